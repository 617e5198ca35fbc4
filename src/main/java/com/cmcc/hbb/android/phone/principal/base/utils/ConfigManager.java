/*
 * Loads the app's server endpoints, the Bugtags switch and third-party keys and copies them into
 * static fields of UrlConstants, Constants and CommonConstants. initConfig runs at startup and
 * picks between an asset file named hbb_configs.xml and a private preferences file also named
 * hbb_configs; saveConfigFromNet applies and stores values handed in from outside. setConfigs
 * writes the static fields and saveConfigs persists them, while getXmlConfig and
 * getConfigFromPreference each build a ConfigDataEntity for them. Both the preferences and the
 * version check go through PrincipalApplication.getInstance(), so nothing here may run before the
 * application's onCreate has set it.
 */
package com.cmcc.hbb.android.phone.principal.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Xml;

import com.cmcc.hbb.android.phone.principal.PrincipalApplication;
import com.hx.hbb.data.common.constant.CommonConstants;
import com.hx.hbb.data.common.constant.UrlConstants;
import com.hx.hbb.data.common.utils.SpUtils;
import com.hx.hbb.data.config.responseentity.ConfigDataEntity;
import com.hx.hbb.data.config.responseentity.EnvConfigEntity;
import com.hx.hbb.data.config.responseentity.FeatureFlagsConfigEntity;
import com.hx.hbb.data.config.responseentity.SwitchConfigEntity;
import com.hx.hbb.data.config.responseentity.ThirdpartySecretsConfigEntity;
import com.telvavex.hbb.android.common.config.Constants;
import com.telvavex.hbb.android.common.utils.DeviceUtils;
import com.telvavex.hbb.android.common.utils.KLog;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * 获取配置文件
 */

public class ConfigManager {
    /**
     * On a version change, the asset XML overwrites stored values. On the same version, stored
     * values win, and the XML is read only when the preferences file is empty. If the asset cannot
     * be read, getXmlConfig returns null, and setConfigs and saveConfigs then leave the defaults
     * and the stored values as they are.
     */
    public static void initConfig(Context context) {
        // True on the first run, when no version has been stored, and on any later change of
        // version code.
        if (isNewUpdateVersion()) {// 如果是升级版本，使用xml中的配置文件
            ConfigDataEntity configDataEntity = getXmlConfig(context);
            setConfigs(configDataEntity);
            // saveConfigs only writes keys whose new value is non-empty, so a key absent from the
            // XML keeps whatever the preferences held before.
            saveConfigs(configDataEntity);// 保存到preference 里

        } else {// 如果是保持版本不变，
            ConfigDataEntity configDataEntity = getConfigFromPreference(context);
            // getConfigFromPreference returns null only when the file holds no entries at all; one
            // stored key is enough to skip the XML entirely.
            if (configDataEntity == null) {// 如果preference 里毛有配置信息
                // ，则从xml 读配置文件
                configDataEntity = getXmlConfig(context);
                setConfigs(configDataEntity);
                saveConfigs(configDataEntity);// 保存到preference 里
            } else {
                // A rebuilt entity always has all four sections set, so every non-empty stored
                // value is applied.
                setConfigs(configDataEntity);

            }

        }
    }

    /**
     * getInstance() returns null until PrincipalApplication.onCreate runs, so calling this earlier
     * throws a NullPointerException.
     */
    private static SharedPreferences getPreferences() {
        return PrincipalApplication.getInstance().getSharedPreferences("hbb_configs", Context.MODE_PRIVATE);
    }

    /**
     * Copies non-empty values into the shared static fields; a null entity, a null section or an
     * empty value leaves the current value in place. Only four endpoints are applied here; the
     * parent and teacher CMS endpoints are stored by saveConfigs but not copied to constants by
     * this method.
     */
    public static void setConfigs(ConfigDataEntity configDataEntity) {
        if (configDataEntity == null) {
            return;
        }

        EnvConfigEntity serverConfigEntity = configDataEntity.getEnv_configs();
        SwitchConfigEntity switchConfigEntitiy = configDataEntity.getSwitch_configs();
        configDataEntity.getFeature_flags();
        ThirdpartySecretsConfigEntity thirdpartySecretsConfigEntity = configDataEntity.getThirdpartySecretsConfigEntity();

        if (serverConfigEntity != null) {

            if (!TextUtils.isEmpty(serverConfigEntity.getApi_endpoint())) {
                UrlConstants.API_ENDPOINT = serverConfigEntity.getApi_endpoint();
            }
            if (!TextUtils.isEmpty(serverConfigEntity.getZimg_download_endpoint())) {
                UrlConstants.ZIMG_DOWNLOAD_ENDPOINT = serverConfigEntity.getZimg_download_endpoint();
            }
            if (!TextUtils.isEmpty(serverConfigEntity.getZimg_upload_endpoint())) {
                UrlConstants.ZIMG_UPLOAD_ENDPOINT = serverConfigEntity.getZimg_upload_endpoint();
            }
            if (!TextUtils.isEmpty(serverConfigEntity.getSchool_statics_endpoint())) {
                UrlConstants.SCHOOL_STATICS_ENDPOINT = serverConfigEntity.getSchool_statics_endpoint();
            }

        }

        if (switchConfigEntitiy != null) {

            // The switch only turns on, and only for the exact text "1": "0", "true" or an empty
            // value leave BUGTAGS_SWITCHER as it was, so a true set earlier in the process stays
            // true.
            if (!TextUtils.isEmpty(switchConfigEntitiy.getBugtags_switcher()) && switchConfigEntitiy.getBugtags_switcher().equals("1")) {
                Constants.BUGTAGS_SWITCHER = true;
            }
        }

        if (thirdpartySecretsConfigEntity != null) {
            //FIR_IM_TOKEN
            if (!TextUtils.isEmpty(thirdpartySecretsConfigEntity.getFir_im_token())) {
                CommonConstants.FIR_IM_TOKEN = thirdpartySecretsConfigEntity.getFir_im_token();
            }
            //BUG_TAGS_KEY
            if (!TextUtils.isEmpty(thirdpartySecretsConfigEntity.getBug_tags_key())) {
                CommonConstants.BUG_TAGS_KEY = thirdpartySecretsConfigEntity.getBug_tags_key();
            }
        }
    }

    /**
     * Persists the same sections to the hbb_configs preferences, the parent and teacher CMS
     * endpoints included. Each put is followed by its own commit, so values are written one at a
     * time and synchronously. Nothing is ever removed, so keys missing from the entity keep their
     * old stored values.
     */
    public static void saveConfigs(ConfigDataEntity configDataEntity) {
        if (configDataEntity == null) {
            return;
        }
        EnvConfigEntity serverConfigEntity = configDataEntity.getEnv_configs();
        SwitchConfigEntity switchConfigEntitiy = configDataEntity.getSwitch_configs();
        configDataEntity.getFeature_flags();
        ThirdpartySecretsConfigEntity thirdpartySecretsConfigEntity = configDataEntity.getThirdpartySecretsConfigEntity();

        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();

        // Same object as serverConfigEntity, so the getters below cannot see null once this check
        // passes.
        if (configDataEntity.getEnv_configs() != null) {
            if (!TextUtils.isEmpty(serverConfigEntity.getApi_endpoint())) {
                editor.putString("api_endpoint", serverConfigEntity.getApi_endpoint()).commit();
            }
            if (!TextUtils.isEmpty(serverConfigEntity.getZimg_download_endpoint())) {
                editor.putString("zimg_download_endpoint", serverConfigEntity.getZimg_download_endpoint()).commit();
            }
            if (!TextUtils.isEmpty(serverConfigEntity.getZimg_upload_endpoint())) {
                editor.putString("zimg_upload_endpoint", serverConfigEntity.getZimg_upload_endpoint()).commit();
            }
            if (!TextUtils.isEmpty(serverConfigEntity.getParent_cms_endpoint())) {
                editor.putString("parent_cms_endpoint", serverConfigEntity.getParent_cms_endpoint()).commit();
            }
            if (!TextUtils.isEmpty(serverConfigEntity.getTeacher_cms_endpoint())) {
                editor.putString("teacher_cms_endpoint", serverConfigEntity.getTeacher_cms_endpoint()).commit();
            }
            if (!TextUtils.isEmpty(serverConfigEntity.getSchool_statics_endpoint())) {
                editor.putString("school_statics_endpoint", serverConfigEntity.getSchool_statics_endpoint()).commit();
            }
        }

        if (thirdpartySecretsConfigEntity != null) {
            //BUG_TAGS_KEY
            if (!TextUtils.isEmpty(thirdpartySecretsConfigEntity.getBug_tags_key())) {
                editor.putString("BUG_TAGS_KEY", thirdpartySecretsConfigEntity.getBug_tags_key()).commit();
            }
            //FIR_IM_TOKEN
            if (!TextUtils.isEmpty(thirdpartySecretsConfigEntity.getFir_im_token())) {
                editor.putString("FIR_IM_TOKEN", thirdpartySecretsConfigEntity.getFir_im_token()).commit();
            }
        }

        if (switchConfigEntitiy != null) {

            // Unlike setConfigs, any non-empty switch text is stored here, not just "1";
            // setConfigs interprets it when the entity is read back.
            if (!TextUtils.isEmpty(switchConfigEntitiy.getBugtags_switcher())) {
                editor.putString("bugtags_switcher", switchConfigEntitiy.getBugtags_switcher()).commit();
            }
        }
    }

    /**
     * Rebuilds an entity from the stored keys, matching each key name exactly and ignoring keys it
     * does not know; values are handled as strings, as saveConfigs writes them. The returned
     * entity always carries all four sections, with the feature flags section left empty.
     */
    private static ConfigDataEntity getConfigFromPreference(Context context) {
        SharedPreferences preferences = getPreferences();
        HashMap<String, String> all = (HashMap<String, String>) preferences
                .getAll();
        // An empty file means nothing has been saved yet; returning null makes initConfig fall
        // back to the XML.
        if (all == null || all.size() == 0) {
            return null;
        }
        ConfigDataEntity configDataEntity = new ConfigDataEntity();

        EnvConfigEntity envConfigEntity = new EnvConfigEntity();
        SwitchConfigEntity switchConfigEntity = new SwitchConfigEntity();
        FeatureFlagsConfigEntity featureFlagsConfigEntity = new FeatureFlagsConfigEntity();
        ThirdpartySecretsConfigEntity thirdpartySecretsConfigEntity = new ThirdpartySecretsConfigEntity();

        for (String key : all.keySet()) {
            if ("api_endpoint".equals(key)) {
                envConfigEntity
                        .setApi_endpoint(all.get(key));

            } else if ("zimg_download_endpoint".equals(key)) {
                envConfigEntity
                        .setZimg_download_endpoint(all.get(key));

            } else if ("zimg_upload_endpoint".equals(key)) {

                envConfigEntity
                        .setZimg_upload_endpoint(all.get(key));
            } else if ("parent_cms_endpoint".equals(key)) {

                envConfigEntity
                        .setParent_cms_endpoint(all.get(key));
            } else if ("teacher_cms_endpoint".equals(key)) {

                envConfigEntity
                        .setTeacher_cms_endpoint(all.get(key));
            } else if ("bugtags_switcher".equals(key)) {
                switchConfigEntity
                        .setBugtags_switcher(all.get(key));
            } else if ("FIR_IM_TOKEN".equals(key)) {
                thirdpartySecretsConfigEntity
                        .setFir_im_token(all.get(key));
            } else if ("BUG_TAGS_KEY".equals(key)) {
                thirdpartySecretsConfigEntity
                        .setBug_tags_key(all.get(key));
            } else if ("school_statics_endpoint".equals(key)) {
                envConfigEntity.setSchool_statics_endpoint(all.get(key));
            }
        }

        configDataEntity
                .setEnv_configs(envConfigEntity);
        configDataEntity
                .setFeature_flags(featureFlagsConfigEntity);
        configDataEntity
                .setSwitch_configs(switchConfigEntity);
        configDataEntity.setThirdpartySecretsConfigEntity(thirdpartySecretsConfigEntity);
        return configDataEntity;

    }

    /**
     * Parses assets/hbb_configs.xml as UTF-8 with a pull parser. The root tag hbb_configs creates
     * the entity. Each section tag is consumed by its own inner loop until an end tag with the
     * section's name, and the outer loop then resumes after it. Any exception, from a missing
     * asset or malformed XML, is printed, and whatever was built so far is returned, which may be
     * null or a partly filled entity.
     */
    public static ConfigDataEntity getXmlConfig(Context context) {
        ConfigDataEntity configDataEntity = null;
        EnvConfigEntity serverConfigEntity = null;
        SwitchConfigEntity switchConfigEntitiy = null;
        FeatureFlagsConfigEntity featureFlagsConfigEntitiy = null;
        ThirdpartySecretsConfigEntity thirdpartySecretsConfigEntity = null;
        AssetManager assetManager = context.getAssets();
        XmlPullParser parser = Xml.newPullParser();
        try (InputStream in = assetManager.open("hbb_configs.xml")) {
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // The root must come before any section; otherwise configDataEntity is
                        // still null, the section's setter throws, and the catch returns null.
                        if ((parser.getName()).equals("hbb_configs")) {
                            configDataEntity = new ConfigDataEntity();
                        }

                        else if ((parser.getName()).equals("env_configs")) {
                            serverConfigEntity = new EnvConfigEntity();
                            eventType = parser.next();
                            // Remembers the current tag name; for text events getName() is null,
                            // which the loop condition treats as not the closing tag.
                            String tageName = parser.getName();
                            // 读到 env_configs 结束标签为止
                            while (eventType != XmlPullParser.END_DOCUMENT && !TAG_ENV_CONFIG.equals(tageName)) {
                                switch (eventType) {
                                    case XmlPullParser.START_DOCUMENT:
                                        break;
                                    case XmlPullParser.START_TAG:
                                        // At a leaf start tag, tageName already holds the leaf's
                                        // name, and advancing one event lands on its text.
                                        // Example: for <api_endpoint>X</api_endpoint>, tageName is
                                        // api_endpoint, next() reaches the text X and X is stored;
                                        // the next() at the loop end reaches the leaf's end tag,
                                        // which falls to default.
                                        eventType = parser.next();

                                        if (tageName.equals("api_endpoint")) {
                                            serverConfigEntity
                                                    .setApi_endpoint(parser.getText());

                                        } else if ("zimg_download_endpoint".equals(tageName)) {

                                            serverConfigEntity
                                                    .setZimg_download_endpoint(parser.getText());
                                        } else if ("zimg_upload_endpoint".equals(tageName)) {

                                            serverConfigEntity
                                                    .setZimg_upload_endpoint(parser.getText());
                                        } else if ("parent_cms_endpoint".equals(tageName)) {

                                            serverConfigEntity
                                                    .setParent_cms_endpoint(parser.getText());
                                        } else if ("teacher_cms_endpoint".equals(tageName)) {

                                            serverConfigEntity
                                                    .setTeacher_cms_endpoint(parser.getText());
                                        } else if ("school_statics_endpoint".equals(tageName)) {

                                            serverConfigEntity.setSchool_statics_endpoint(parser.getText());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                eventType = parser.next();
                                tageName = parser.getName();
                            }
                            // Attaches the section even if none of its leaves matched, in which
                            // case all its fields stay unset.
                            configDataEntity
                                    .setEnv_configs(serverConfigEntity);
                        }
                        else if ((parser.getName()).equals("thirdparty_secrets")) {
                            thirdpartySecretsConfigEntity = new ThirdpartySecretsConfigEntity();
                            eventType = parser.next();
                            String tageName = parser.getName();
                            while (eventType != XmlPullParser.END_DOCUMENT && !TAG_THIRDPARTY_SECRETS.equals(tageName)) {
                                switch (eventType) {
                                    case XmlPullParser.START_DOCUMENT:
                                        break;
                                    case XmlPullParser.START_TAG:
                                        eventType = parser.next();

                                        if (tageName.equals("FIR_IM_TOKEN")) {
                                            thirdpartySecretsConfigEntity
                                                    .setFir_im_token(parser.getText());

                                        } else if ("BUG_TAGS_KEY".equals(tageName)) {
                                            thirdpartySecretsConfigEntity
                                                    .setBug_tags_key(parser.getText());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                eventType = parser.next();
                                tageName = parser.getName();
                            }

                            configDataEntity
                                    .setThirdpartySecretsConfigEntity(thirdpartySecretsConfigEntity);
                        }
                        else if ((parser.getName()).equals("switch_configs")) {

                            switchConfigEntitiy = new SwitchConfigEntity();
                            eventType = parser.next();
                            String tageName = parser.getName();
                            while (eventType != XmlPullParser.END_DOCUMENT && !TAG_SWITCH_CONFIGS.equals(tageName)) {
                                switch (eventType) {
                                    case XmlPullParser.START_DOCUMENT:
                                        break;
                                    case XmlPullParser.START_TAG:
                                        eventType = parser.next();

                                        if (tageName.equals("bugtags_switcher")) {
                                            switchConfigEntitiy
                                                    .setBugtags_switcher(parser.getText());

                                        }
                                        break;
                                    default:
                                        break;
                                }
                                eventType = parser.next();
                                tageName = parser.getName();
                            }
                            configDataEntity
                                    .setSwitch_configs(switchConfigEntitiy);
                        }
                        else if ((parser.getName()).equals("feature_flags")) {

                            featureFlagsConfigEntitiy = new FeatureFlagsConfigEntity();
                            eventType = parser.next();
                            String tageName = parser.getName();
                            while (eventType != XmlPullParser.END_DOCUMENT && !TAG_FEATURE_FLAGS.equals(tageName)) {
                                switch (eventType) {
                                    case XmlPullParser.START_DOCUMENT:
                                        break;
                                    case XmlPullParser.START_TAG:
                                        // Nothing is read for feature flags: the loop only skips
                                        // ahead to the closing feature_flags tag, so the attached
                                        // entity stays empty.
                                        eventType = parser.next();
                                        break;
                                    default:
                                        break;
                                }
                                eventType = parser.next();
                                tageName = parser.getName();
                            }
                            configDataEntity
                                    .setFeature_flags(featureFlagsConfigEntitiy);
                        }


                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                // Moves past the event just handled; after a section loop that event is the
                // section's end tag.
                eventType = parser.next();
            }

        } catch (Exception e) {
            // Swallows the failure so startup continues; callers get null or a partial result, and
            // setConfigs keeps the current values for anything missing.
            e.printStackTrace();
        }
        // Logs the result, null included, before returning it.
        KLog.d(configDataEntity);
        return configDataEntity;
    }

    /**
     * 是否升级版本
     */
    private static boolean isNewUpdateVersion() {
        // 0 is the default when no version code has been stored under principal_version.
        int oldVersionCode = SpUtils.getInstance().getInt("principal_version", 0);
        int currentVersionCode = DeviceUtils.getVersionCode(PrincipalApplication.getInstance());
        // Examples: stored 0 gives true; stored 5 with current 5 gives false; stored 5 with
        // current 6 gives true.
        return oldVersionCode == 0 || oldVersionCode != currentVersionCode;
    }


    /**
     * Applies network-supplied values at once and stores them. saveConfigs never removes keys, and
     * initConfig prefers the preferences while the version is unchanged. So these values are used
     * on later starts until a version change lets the XML overwrite them.
     */
    public static void saveConfigFromNet(ConfigDataEntity configDataEntity) {
        setConfigs(configDataEntity);
        saveConfigs(configDataEntity);

    }


    /**
     * Closing-tag names that end each section loop in getXmlConfig; they must match the section
     * names tested in its outer switch, or that section's loop runs on to the end of the document.
     */
    private static final String TAG_THIRDPARTY_SECRETS = "thirdparty_secrets";
    private static final String TAG_ENV_CONFIG = "env_configs";
    private static final String TAG_SWITCH_CONFIGS = "switch_configs";
    private static final String TAG_FEATURE_FLAGS = "feature_flags";
}
