package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Stand-in for the screen-capture library: capturing needs the device. The "screen" is the PNG
 * file named by the system property "ycsuperclip.screen"; with it unset or unreadable, a capture
 * ends as a cancelled one does: result(false, null). Answers come on the main thread.
 */
public class YYScreenCutSDK {

    private static final YYScreenCutSDK instance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return instance;
    }

    public void cutFull(Context context, OnCutListener listener) {
        answer(listener);
    }

    /**
     * The rect is unused here: the whole "screen" file is returned.
     */
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        answer(listener);
    }

    private void answer(final OnCutListener listener) {
        String path = System.getProperty("ycsuperclip.screen");
        final Bitmap bitmap = path != null && new File(path).canRead() ? BitmapFactory.decodeFile(path) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.result(bitmap != null, bitmap);
            }
        });
    }

    public interface OnCutListener {
        void result(boolean flag, Bitmap bitmap);
    }
}
