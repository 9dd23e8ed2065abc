// Stand-in for the ad SDK's init callback; the SDK is an ad service that no registry serves.
package com.meta.android.mpg.cm.api;

public interface InitCallback {

    void onInitFailed(int errCode, String errMsg);

    void onInitSuccess();
}
