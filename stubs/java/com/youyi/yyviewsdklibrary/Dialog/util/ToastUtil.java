// Replacement for com.youyi.yyviewsdklibrary's ToastUtil, written for this project from this app's calls.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.YYSDK;

/** Short toasts on the application context given to YYSDK.init; the four kinds look the same. */
public class ToastUtil {
    public static void info(String text) {
        show(text);
    }

    public static void success(String text) {
        show(text);
    }

    public static void warning(String text) {
        show(text);
    }

    public static void err(String text) {
        show(text);
    }

    private static void show(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(YYSDK.getInstance().getApplication(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
        }
    }
}
