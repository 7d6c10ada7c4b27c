package com.raltenia.ycsuperclip.Handle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.raltenia.ycsuperclip.SuperClipApplication;

/**
 * Small helpers over SuperClipApplication's integer preferences, plus dp and the soft keyboard.
 */
public class HandleData {

    /**
     * Adds n to the integer stored under key.
     */
    public static void add(String key, int n) {
        SuperClipApplication app = SuperClipApplication.getInstance();
        app.setIntegerData(key, app.getIntegerData(key) + n);
    }

    /**
     * Takes one from the integer stored under key, stores it and returns what is left, which may be
     * below zero.
     */
    public static int subtract(String key) {
        SuperClipApplication app = SuperClipApplication.getInstance();
        int left = app.getIntegerData(key) - 1;
        app.setIntegerData(key, left);
        return left;
    }

    public static void setstatus(String key, int status) {
        SuperClipApplication.getInstance().setIntegerData(key, status);
    }

    /**
     * dp to pixels with the screen density.
     */
    public static int dp(int dp) {
        return (int) (dp * SuperClipApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
