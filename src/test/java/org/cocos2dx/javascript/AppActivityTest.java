/*
 * Tests that call AppActivity's static entry points and check MetaManager's counters and flags and
 * what the ad API was last asked for. Static state carries across tests, so each test first sets
 * the values it depends on. Tests act as the viewer by calling the stored callback's methods.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.cocos2dx.MyApplication;
import org.cocos2dx.javascript.Meta.MetaManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Each test launches the app, calls AppActivity as the game does and acts as the viewer.
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * get returns one static instance, so this sees each request the manager makes through it.
     */
    private final MetaAdApi api = MetaAdApi.get();

    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Cleared after setup so that assertNull checks see only requests made by the test itself.
        api.lastCallback = null;
    }

    @Test
    public void start() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(RuntimeEnvironment.getApplication(), MyApplication.application);
        assertEquals(activity, AppActivity.instance);
        // Resets shared banner state so that showBanner is allowed to show and start counting.
        MetaManager.getInstance().bannerIsOn = false;
        MetaManager.bannerSecond = 60;
        MetaManager.bannerCloseTimes = 0;
        AppActivity.showBanner();
        assertTrue(MetaManager.getInstance().bannerIsOn);
        // Earlier tests' launches left tickers of their own: wait for the next tick of any.
        int banner = MetaManager.bannerSecond;
        int chaPing = MetaManager.chaPingSecond;
        // Polls about every millisecond, up to 6000 times, until bannerSecond changes. The 5 ms
        // sleep then gives that tick time to finish before both counters are checked for a rise of
        // 5.
        for (int i = 0; i < 6000 && MetaManager.bannerSecond == banner; i++) {
            Thread.sleep(1);
        }
        Thread.sleep(5);
        assertEquals(banner + 5, MetaManager.bannerSecond);
        assertEquals(chaPing + 5, MetaManager.chaPingSecond);
    }

    @Test
    public void chaPing() {
        // At 55 the interstitial is refused and no callback reaches the API. At 60 it is
        // requested, and closing it resets chaPingSecond to 0.
        MetaManager.chaPingSecond = 55;
        AppActivity.chaPing();
        assertNull(api.lastCallback);
        MetaManager.chaPingSecond = 60;
        AppActivity.chaPing();
        assertEquals(999000003, api.lastAdId);
        api.lastCallback.onAdClose();
        assertEquals(0, MetaManager.chaPingSecond);
    }

    @Test
    public void showVideo() {
        // runOnGLThread hands the Runnable to runOnUiThread, which runs it at once here because
        // the test calls it on the UI thread. So the emit log already exists when checked.
        AppActivity.showVideo();
        assertEquals(999000000, api.lastAdId);
        ((IAdCallback.IVideoIAdCallback) api.lastCallback).onAdReward();
        assertEquals("cc.game.emit('reward')",
                ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);
    }

    @Test
    public void chaPingVideo() throws InterruptedException {
        // With autoVideoReady false nothing is requested. Once it is true, the video is requested,
        // the showing flag is set and readiness is used up.
        MetaManager.autoVideoReady = false;
        AppActivity.chaPingVideo();
        assertNull(api.lastCallback);
        MetaManager.autoVideoReady = true;
        AppActivity.chaPingVideo();
        assertEquals(999000001, api.lastAdId);
        assertTrue(AppActivity.chaPingVideoIsShowing);
        assertFalse(MetaManager.autoVideoReady);
        api.lastCallback.onAdClose();
        // Closing does not clear the flag at once, so the sleep must outlast the delay that clears
        // it.
        assertTrue(AppActivity.chaPingVideoIsShowing);
        Thread.sleep(5500);
        assertFalse(AppActivity.chaPingVideoIsShowing);
    }

    @Test
    public void showBanner() {
        MetaManager manager = MetaManager.getInstance();
        manager.bannerIsOn = false;
        // With five earlier closes and bannerSecond at 60 the banner shows. A second call while
        // bannerIsOn is true requests nothing. Closing resets bannerSecond to 0 and counts a sixth
        // close, after which even bannerSecond 60 no longer brings the banner back.
        MetaManager.bannerCloseTimes = 5;
        MetaManager.bannerSecond = 60;
        AppActivity.showBanner();
        assertEquals(999000002, api.lastAdId);
        assertTrue(manager.bannerIsOn);
        IAdCallback banner = api.lastCallback;
        api.lastCallback = null;
        AppActivity.showBanner();
        assertNull(api.lastCallback);
        banner.onAdClose();
        assertEquals(0, MetaManager.bannerSecond);
        assertEquals(6, MetaManager.bannerCloseTimes);
        MetaManager.bannerSecond = 60;
        AppActivity.showBanner();
        assertNull(api.lastCallback);
    }

    @Test
    public void hideBanner() {
        MetaManager manager = MetaManager.getInstance();
        // hideBanner acts only when the manager thinks the banner is on. With bannerIsOn false,
        // the API's bannerOn stays true; with it true, both flags end false.
        manager.bannerIsOn = false;
        api.bannerOn = true;
        AppActivity.hideBanner();
        assertTrue(api.bannerOn);
        manager.bannerIsOn = true;
        AppActivity.hideBanner();
        assertFalse(api.bannerOn);
        assertFalse(manager.bannerIsOn);
    }
}
