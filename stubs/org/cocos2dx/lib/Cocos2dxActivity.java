// Plain stand-in for the Cocos2d-x engine's activity; the engine is not served. It renders nothing.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    // No GL thread here: the Runnable runs on the UI thread.
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
