package com.raltenia.ycsuperclip.AD;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raltenia.ycsuperclip.BuildConfig;

/**
 * Stand-in for the app's ad SDK wrapper: ads are not rebuilt here. showAD plays no ad and
 * reports it finished. HOST is where the privacy and service pages are served: the maker's host
 * can't be had, so it is the system property "ycsuperclip.host" (default http://localhost:8080).
 */
public class ADSDK {

    public static String HOST = System.getProperty("ycsuperclip.host", "http://localhost:8080");
    public static String appFlag = "ycsuperclip";
    public static boolean mIsGDT = false;
    public static String nowCheckVersion = BuildConfig.FLAVOR;

    private static final ADSDK instance = new ADSDK();

    public static ADSDK getInstance() {
        return instance;
    }

    /**
     * Reports a finished ad on the main thread. The flag is unused here.
     */
    public void showAD(Context context, boolean b, final OnADFinishListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.result(true);
            }
        });
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
