// Stand-in for the ad SDK's show callbacks; the SDK is an ad service that no registry serves.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {

    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClose();

    void onAdClick();

    interface IVideoIAdCallback extends IAdCallback {

        void onAdReward();

        void onAdClose(Boolean isRewarded);

        void onAdClickSkip();
    }
}
