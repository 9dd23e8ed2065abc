// Plain stand-in for the ad SDK, an ad service that no registry serves. It shows nothing: each show
// keeps the ad id and callback last asked for, for whoever acts as the viewer to close, skip or reward.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {

    private static final MetaAdApi api = new MetaAdApi();

    private boolean initialised = false;

    public int lastAdId;

    public IAdCallback lastCallback;

    public boolean bannerOn;

    public static MetaAdApi get() {
        return api;
    }

    public void init(Application application, String appId, InitCallback callback) {
        initialised = application != null;
        if (initialised) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(-1, "no application");
        }
    }

    public void showInterstitialAd(int adId, IAdCallback callback) {
        show(adId, callback);
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        show(adId, callback);
    }

    public void showBannerAd(int adId, IAdCallback callback) {
        bannerOn = initialised;
        show(adId, callback);
    }

    public void hideBannerAd(IAdCallback callback) {
        bannerOn = false;
    }

    private void show(int adId, IAdCallback callback) {
        lastAdId = adId;
        lastCallback = callback;
        if (initialised) {
            callback.onAdShow();
        } else {
            callback.onAdShowFailed(-1, "not initialised");
        }
    }
}
