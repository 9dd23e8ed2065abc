/*
 * Publishes the running Application through a static field, set in onCreate after the base setup.
 */
package org.cocos2dx;

import android.app.Application;

public class MyApplication extends Application {

    public static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
