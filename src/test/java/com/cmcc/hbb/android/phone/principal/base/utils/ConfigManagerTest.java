/*
 * Each case sets up start-up state and runs ConfigManager.initConfig. startWith stores a version
 * under LoadingActivity.PREFER_VERSION, empties hbb_configs and can save an endpoint there. It
 * then runs initConfig and returns the endpoint the app ended up with. The tests compare that
 * endpoint, and what is left in hbb_configs, against the asset's value or the saved one; the last
 * case gives initConfig no assets at all.
 */
package com.cmcc.hbb.android.phone.principal.base.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.cmcc.hbb.android.phone.principal.splash.activity.LoadingActivity;
import com.hx.hbb.data.common.constant.UrlConstants;
import com.hx.hbb.data.common.utils.SpUtils;
import com.telvavex.hbb.android.common.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Which config the app starts with: the asset's on a new version or with nothing saved, else the saved one. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    /**
     * The endpoint the config asset holds, as these tests expect it.
     */
    private static final String ASSET = "http://127.0.0.1:8765";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The preference file that initConfig reads the saved config from and writes it to.
     */
    private final SharedPreferences saved = app.getSharedPreferences("hbb_configs", Context.MODE_PRIVATE);

    private String startWith(int storedVersion, String savedEndpoint) {
        SpUtils.getInstance().putInt(LoadingActivity.PREFER_VERSION, storedVersion);
        // commit writes synchronously, so initConfig sees the cleared file.
        saved.edit().clear().commit();
        if (savedEndpoint != null) {
            saved.edit().putString("api_endpoint", savedEndpoint).commit();
        }
        ConfigManager.initConfig(app);
        return UrlConstants.API_ENDPOINT;
    }

    @Test
    public void sameVersionUsesTheSavedConfig() {
        // With the current version code and an endpoint saved, the saved one wins.
        assertEquals("http://saved", startWith(DeviceUtils.getVersionCode(app), "http://saved"));
    }

    @Test
    public void newVersionOrNothingSavedReadsAndSavesTheAsset() {
        int version = DeviceUtils.getVersionCode(app);
        // A stored version one above the current one counts as a new version: the asset is read
        // and overwrites the saved endpoint.
        assertEquals(ASSET, startWith(version + 1, "http://saved"));
        assertEquals(ASSET, saved.getString("api_endpoint", null));
        // With the same version but nothing saved, the app still falls back to the asset.
        assertEquals(ASSET, startWith(version, null));
        // Reading the asset also stores its FIR_IM_TOKEN.
        assertEquals("stub-fir-token", saved.getString("FIR_IM_TOKEN", null));
    }

    @Test
    public void anUnreadableAssetLeavesTheDefaultsInPlace() {
        SpUtils.getInstance().putInt(LoadingActivity.PREFER_VERSION, 0);
        saved.edit().clear().commit();
        UrlConstants.API_ENDPOINT = "http://default";
        // The wrapper passes everything else through to the application but returns no
        // AssetManager.
        ConfigManager.initConfig(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return null; // the asset can't be opened
            }
        });
        assertEquals("http://default", UrlConstants.API_ENDPOINT);
        // Nothing is written to hbb_configs when the asset can't be read.
        assertEquals(0, saved.getAll().size());
    }
}
