/*
 * Shows Meta SDK ads (interstitial, rewarded video, automatic video, banner) and spaces them out
 * with timers and shared static flags. A repeating timer started in init adds 5 every 5 seconds to
 * bannerSecond and chaPingSecond. The interstitial and the banner each wait until their counter
 * reaches 60, and their close callbacks reset it to 0. The automatic video waits for
 * autoVideoReady, which a one-shot timer sets after chaPingVideoTime minutes. init must run first,
 * or the counters never advance and no interstitial or banner is shown.
 */
package org.cocos2dx.javascript.Meta;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.MyApplication;
import org.cocos2dx.javascript.AppActivity;

public class MetaManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MetaManager metaManager;

    public AppActivity appActivity;

    public static int videoNum = 0;

    /**
     * Set by the autoTime timer and consumed by chaPingVideo, so at most one automatic video is
     * shown per interval.
     */
    public static boolean autoVideoReady = false;

    private static final String TAG = "chaPingShiPin";

    /**
     * True from the banner's onAdShow until its close or hideBanner, which stops showBanner from
     * requesting a second banner.
     */
    public boolean bannerIsOn = false;

    public static MetaManager getInstance() {
        if (metaManager == null) {
            metaManager = new MetaManager();
        }
        return metaManager;
    }

    //复位时间
    public static int bannerSecond = 60;

    //banner关闭次数
    public static int bannerCloseTimes = 0;

    //插屏间隔时间
    public static int chaPingSecond = 0;

    /**
     * Starts the 5 second counters before the SDK init call, then arms the first automatic video
     * timer.
     */
    public void init(AppActivity ca) {
        appActivity = ca;
        bannerTime();
        MetaAdApi.get().init(MyApplication.application, "YOUR_META_APP_ID", new InitCallback() {

            @Override
            public void onInitFailed(int errCode, String errMsg) {
            }

            @Override
            public void onInitSuccess() {
            }
        });
        autoTime();
    }

    public void chaPing() {
        // For example, bannerTime adds 5 every 5 seconds, so after 12 ticks, about 60 seconds,
        // chaPingSecond reaches 60 and the ad may show.
        if(chaPingSecond < 60 ) {
            return;
        }
        MetaAdApi.get().showInterstitialAd( 999000003, new IAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdShowFailed(int code, String msg) {

            }

            @Override
            public void onAdClose() {
                // Only a close restarts the wait, so after a failed show the next call tries again
                // at once.
                chaPingSecond = 0;
            }

            @Override
            public void onAdClick() {
            }
        });
    }

    public void showVideo() {
        MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdReward() {
                // The reward is granted only here; onAdClose with isRewarded grants nothing.
                AppActivity.reward();
            }

            @Override
            public void onAdClose(Boolean isRewarded) {
            }

            @Override
            public void onAdClickSkip() {
            }
        });

    }

    public void chaPingVideo() {
        if (autoVideoReady == false) {
            return;
        }
        // The flag is cleared and the timer re-armed before showing, so the next automatic video
        // waits a full interval whatever this one does.
        autoVideoReady = false;
        autoTime();
        // resumeChaPing clears this flag 5 seconds after any callback; several callbacks may each
        // schedule a clear.
        AppActivity.chaPingVideoIsShowing = true;
        MetaAdApi.get().showVideoAd(999000001, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                resumeChaPing();
            }

            @Override
            public void onAdClick() {
                resumeChaPing();
            }

            @Override
            public void onAdClose() {
                resumeChaPing();
            }

            @Override
            public void onAdReward() {
                resumeChaPing();
            }

            @Override
            public void onAdClose(Boolean isRewarded) {
                resumeChaPing();
            }

            @Override
            public void onAdClickSkip() {
                resumeChaPing();
            }
        });
    }

    public void resumeChaPing() {
        // A new Timer on each call, firing once after 5000 ms.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                AppActivity.chaPingVideoIsShowing = false;
            }
        }, 5000);
    }

    //隐藏banner
    public void hideBanner() {
        if( bannerIsOn == false) {
            return;
        }
        // Cleared before the SDK call, so repeated hide calls return early.
        bannerIsOn = false;
        MetaAdApi.get().hideBannerAd(new IAdCallback() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClick() {
            }
        });
    }

    //显示banner
    public void showBanner() {
        // After a close, bannerSecond is 0 and needs 12 ticks to reach 60 again; once
        // bannerCloseTimes reaches 6, the banner is never shown again.
        if( bannerSecond < 60 || bannerIsOn  || bannerCloseTimes > 5 ) {
            return;
        }
        MetaAdApi.get().showBannerAd(999000002, new IAdCallback() {
            @Override
            public void onAdShow() {
                bannerIsOn = true;
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
            }

            @Override
            public void onAdClose() {
                // Every close restarts the 60 second wait and counts toward the six close limit.
                bannerSecond = 0;
                bannerCloseTimes ++;
                bannerIsOn = false;
            }

            @Override
            public void onAdClick() {
            }
        });
    }

    //按 chaPingVideoTime 分钟计时后允许弹视屏
    public void autoTime(){
        // The delay is 60000 ms times chaPingVideoTime, so 2 gives 120000 ms; AppActivity.instance
        // must already be set.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                autoVideoReady = true;
            }
        }, 60000 * AppActivity.instance.chaPingVideoTime);
    }

    //banner计时
    public void bannerTime() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The first tick runs after 1 ms, then every 5000 ms, adding 5 seconds to both
                // counters each time.
                bannerSecond+=5;
                chaPingSecond+=5;
            }
        }, 1, 5000);
    }
}
