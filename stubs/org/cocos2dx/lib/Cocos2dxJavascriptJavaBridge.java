// Plain stand-in for the Cocos2d-x engine's JavaScript bridge; the engine is not served. It logs the
// script and runs nothing.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
