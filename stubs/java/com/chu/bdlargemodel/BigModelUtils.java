package com.chu.bdlargemodel;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's client of a hosted large language model that translates: no such
 * service can be had here, so translte computes a marked result, not a translation:
 * "[" + language + "] " + text. Answers come on the main thread.
 */
public class BigModelUtils {

    private static String apiKey;
    private static String secretKey;
    private static final BigModelUtils instance = new BigModelUtils();

    /**
     * Keeps the keys; nothing is sent with them.
     */
    public static void init(String apiKey, String secretKey) {
        BigModelUtils.apiKey = apiKey;
        BigModelUtils.secretKey = secretKey;
    }

    public static BigModelUtils getInstance() {
        return instance;
    }

    /**
     * false with "内容为空" for null or blank text, else true with the marked text.
     */
    public void translte(final String text, final String language, final ResultListner listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (text == null || text.trim().isEmpty()) {
                    listener.onResult(false, "内容为空");
                } else {
                    listener.onResult(true, "[" + language + "] " + text);
                }
            }
        });
    }

    public interface ResultListner {
        void onResult(boolean flag, Object obj);
    }
}
