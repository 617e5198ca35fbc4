/*
 * Payload of the config response that groups feature flags, third-party keys, switch settings and
 * environment endpoints, with a getter and setter for each. Any of the four can be null when the
 * response leaves it out.
 */
package com.hx.hbb.data.config.responseentity;

public class ConfigDataEntity {


    private FeatureFlagsConfigEntity feature_flags;

    /**
     * Unlike the other three fields, this one is named in camelCase, so a parser that maps by
     * field name would look for the key thirdpartySecretsConfigEntity.
     */
    private ThirdpartySecretsConfigEntity thirdpartySecretsConfigEntity;

    private SwitchConfigEntity switch_configs;

    private EnvConfigEntity env_configs;

    public FeatureFlagsConfigEntity getFeature_flags() {
        return feature_flags;
    }

    public void setFeature_flags(FeatureFlagsConfigEntity feature_flags) {
        this.feature_flags = feature_flags;
    }

    public ThirdpartySecretsConfigEntity getThirdpartySecretsConfigEntity() {
        return thirdpartySecretsConfigEntity;
    }

    public void setThirdpartySecretsConfigEntity(ThirdpartySecretsConfigEntity thirdpartySecretsConfigEntity) {
        this.thirdpartySecretsConfigEntity = thirdpartySecretsConfigEntity;
    }

    public SwitchConfigEntity getSwitch_configs() {
        return switch_configs;
    }

    public void setSwitch_configs(SwitchConfigEntity switch_configs) {
        this.switch_configs = switch_configs;
    }

    public EnvConfigEntity getEnv_configs() {
        return env_configs;
    }

    public void setEnv_configs(EnvConfigEntity env_configs) {
        this.env_configs = env_configs;
    }
}
