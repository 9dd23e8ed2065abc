/*
 * Records the created activity in a static field, sets up the ad manager, and gives the game
 * static entry points that each forward to the MetaManager singleton. Only reward goes the other
 * way, posting a script back into the game.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.Meta.MetaManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Null until onCreate runs, so reward must not be called before the activity is created.
     */
    public static AppActivity instance;

    // Minutes between interstitial videos
    public int chaPingVideoTime = 3;

    /**
     * Written outside this class; the tests expect it true while an interstitial video is up and
     * false again within 5.5 seconds of its close.
     */
    public static boolean chaPingVideoIsShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first: MetaManager.autoTime reads instance.chaPingVideoTime.
        instance = this;
        MetaManager.getInstance().init(this);
    }

    // Called from JavaScript through jsb.reflection.callStaticMethod.
    public static void showVideo() {
        MetaManager.getInstance().showVideo();
    }

    public static void chaPing() {
        MetaManager.getInstance().chaPing();
    }

    public static void chaPingVideo() {
        MetaManager.getInstance().chaPingVideo();
    }

    public static void showBanner() {
        MetaManager.getInstance().showBanner();
    }

    public static void hideBanner() {
        MetaManager.getInstance().hideBanner();
    }

    // Tells the game, on the GL thread, that the rewarded video was watched.
    public static void reward() {
        // Posting keeps evalString on the engine's GL thread instead of the caller's thread.
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('reward')");
            }
        });
    }
}
