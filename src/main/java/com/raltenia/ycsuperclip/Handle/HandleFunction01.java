package com.raltenia.ycsuperclip.Handle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import com.raltenia.ycsuperclip.R;
import com.raltenia.ycsuperclip.WebViewActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Jumps to the app's screens and to other apps (mail, market, browser).
 */
public class HandleFunction01 {

    /**
     * Starts activityClass. Callers may pass the application context, hence NEW_TASK.
     */
    public static void Jump_Common(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void Jump_web(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Opens a mail app to send feedback.
     */
    public static void feedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + "意见反馈");
        start(activity, intent, "没有可以发送邮件的应用");
    }

    /**
     * The update check: this app's page in the app market.
     */
    public static void go_new(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), "没有安装应用市场");
    }

    /**
     * Searches the app market for text.
     */
    public static void go_new(Context context, String text) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(text))), "没有安装应用市场");
    }

    /**
     * Opens text in the browser when it is a web address, else a web search for it.
     */
    public static void openUrlInBrowser(Context context, String text) {
        String url = text.trim();
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            url = "https://www.baidu.com/s?wd=" + Uri.encode(url);
        } else if (!url.contains("://")) {
            url = "http://" + url;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "没有可以打开网页的浏览器");
    }

    private static void start(Context context, Intent intent, String none) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.warning(none);
        }
    }
}
