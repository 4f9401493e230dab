package com.belvitor.freewifianywhere.SplashExit;

import android.content.Context;

import ads.AdsApplication;

import b1.e_2;

public class MyApplication extends AdsApplication {

    public static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        e_2.e(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


}
