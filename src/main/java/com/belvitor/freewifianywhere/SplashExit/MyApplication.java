/*
 * An Application subclass that installs MultiDex right after the base context attaches and
 * publishes itself in the static instance in onCreate, so getInstance returns null before onCreate
 * has run.
 */
package com.belvitor.freewifianywhere.SplashExit;

import android.content.Context;

import ads.AdsApplication;

import androidx.multidex.MultiDex;

public class MyApplication extends AdsApplication {

    public static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


}
