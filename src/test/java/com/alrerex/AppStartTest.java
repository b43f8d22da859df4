/*
 * Robolectric tests of App start-up and its cloud config path: the bundled config reaching
 * TelsavioLibSdk at start, a served config being fetched, stored and handed to listeners, and a
 * body that fails to parse. Each fetch test points CloudCfgManager.AD_CLOUD_CFG_URL at a local
 * server from SdkTestBase.serve, and resetSdk restores it afterwards.
 */
package com.alrerex;

import static org.junit.Assert.*;

import com.alrerex.cloud.CloudCfgManager;
import com.alrerex.cloud.response.CloudConfigResponse;
import com.alrerex.common.SharedPrefUtils;
import com.alrerex.util.OnFinishListener;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.init.TelsavioLibSdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppStartTest extends SdkTestBase {

    private static final String SERVED_BODY = "{\"ad_config\":{\"credit_ad_cloud\":[{\"id\":100001,"
            + "\"name\":\"served_i\",\"unit\":\"served_unit\",\"weight\":1}]}}";

    @Test
    public void appStartHandsBundledConfigToSdk() {
        // App.onCreate has already run before the test body, so the static field holds
        // Robolectric's application.
        assertSame(RuntimeEnvironment.getApplication(), App.getApp());
        List<AdCloudMeta> credit = TelsavioLibSdk.sAdConfigBean.getCreditCloud();
        // No fetch has answered yet, so these entries come from the bundled config.
        assertEquals(2, credit.size());
        assertEquals("YOUR_ADMOB_UNIT_ID_1", credit.get(0).getUnit());
        List<AdCloudMeta> video = TelsavioLibSdk.sAdConfigBean.getCatRewardCloud();
        assertEquals(300001, video.get(0).getId());
        assertEquals(300003, video.get(1).getId());
        assertEquals("iron_reward_video", video.get(1).getName());
    }

    @Test
    public void updateStoresServedConfigAndHandsItOn() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        CloudCfgManager.AD_CLOUD_CFG_URL = serve("/cloud_cfg.json", "application/json",
                SERVED_BODY.getBytes(StandardCharsets.UTF_8), hits);
        final List<CloudConfigResponse> heard = new ArrayList<>();
        CloudCfgManager.getInstance().registerCloudConfigListener(App.getApp(), new OnFinishListener<CloudConfigResponse>() {
            @Override
            public void onFinish(CloudConfigResponse response) {
                heard.add(response);
            }
        });

        CloudCfgManager.getInstance().updateCloudConfig(App.getApp());
        // Two calls are expected: registering hands over the current config at once, and the
        // fetched one follows.
        idleUntil(() -> heard.size() == 2);

        // The raw body is stored unchanged in the default preferences, which is what a later start
        // reads.
        assertEquals(SERVED_BODY, SharedPrefUtils.getSharedPref(App.getApp()).getString("turbo_cloud_app_config", null));
        assertEquals("served_unit", heard.get(1).getAdConfig().getCreditCloud().get(0).getUnit());
        assertEquals("served_unit", TelsavioLibSdk.sAdConfigBean.getCreditCloud().get(0).getUnit());
        // App's listener puts the same bean object into the SDK field and into its LiveData.
        assertSame(TelsavioLibSdk.sAdConfigBean, TelsavioLibSdk.getInfoResponseLiveData().getValue());

        // Inside the one-hour delay a second update fetches nothing.
        CloudCfgManager.getInstance().updateCloudConfig(App.getApp());
        // Gives any background fetch real time to run before the hit count is checked.
        Thread.sleep(300);
        idle();
        // Both updates produced only one hit, because the second fell within
        // cloud_update_delay_ms.
        assertEquals(1, hits.get());
    }

    @Test
    public void unparsableBodyLeavesAppRunning() throws Exception {
        CloudCfgManager.AD_CLOUD_CFG_URL = serve("/cloud_cfg.json", "application/json",
                "not a config".getBytes(StandardCharsets.UTF_8), null);

        CloudCfgManager.getInstance().updateCloudConfig(App.getApp());
        // The update-time key shows that the attempt finished even though parsing failed.
        idleUntil(() -> SharedPrefUtils.getSharedPref(App.getApp()).contains("turbo_cloud_app_update_time"));
        idle();

        // The SDK keeps the bundled config.
        assertEquals("YOUR_ADMOB_UNIT_ID_1", TelsavioLibSdk.sAdConfigBean.getCreditCloud().get(0).getUnit());
        // The body is not stored, so the next start still reads a config.
        setField(CloudCfgManager.getInstance(), "mCloudConfigResponse", null);
        // With the cached response cleared, the getter must produce one again, and it carries the
        // bundled unit rather than the unparsable body.
        assertEquals("YOUR_ADMOB_UNIT_ID_1", CloudCfgManager.getInstance().getCloudConfigResponse(App.getApp())
                .getAdConfig().getCreditCloud().get(0).getUnit());
    }
}
