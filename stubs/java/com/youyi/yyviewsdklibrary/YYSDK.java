// Replacement for com.youyi.yyviewsdklibrary's YYSDK, written for this project from this app's calls.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

/**
 * Entry point: keeps the application for the toasts and shows this app's dialogs. In showSure and
 * showDefine, dismissOnBack lets the back key close the dialog and dismissOnTouchOutside lets a
 * touch outside it do so; in showSure either of these counts as cancel.
 */
public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private Application application;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void showSure(Context context, String title, String message, String cancelText, String sureText,
                         boolean dismissOnBack, boolean dismissOnTouchOutside,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, (d, which) -> cancelListener.onCancel())
                .setPositiveButton(sureText, (d, which) -> confirmListener.onConfirm())
                .setOnCancelListener(d -> cancelListener.onCancel())
                .create();
        setDismiss(dialog, dismissOnBack, dismissOnTouchOutside);
        dialog.show();
    }

    public void showDefine(Activity activity, boolean dismissOnBack, boolean dismissOnTouchOutside, int layoutId, OnViewBack back) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        XDialog dialog = new XDialog(activity);
        dialog.setContentView(view);
        setDismiss(dialog, dismissOnBack, dismissOnTouchOutside);
        back.result(dialog, view);
        dialog.show();
    }

    /** 个人信息收集清单 */
    public void jumpShareList(Activity activity) {
        showList(activity, "个人信息收集清单",
                "1. 截图：通过悬浮球截取的屏幕图片，只保存在本机（应用文件目录或系统相册）。\n"
                        + "2. 识别的文字：从截图中识别出的文字会复制到剪切板，历史记录保存在应用本地数据库中。\n"
                        + "3. 权限：悬浮窗权限（显示悬浮球）、存储权限（壁纸守护）、通知权限（提示操作结果）。");
    }

    /** 第三方信息共享清单 */
    public void jumpShareSDK(Activity activity) {
        showList(activity, "第三方信息共享清单",
                "1. 文字识别（OCR）服务：复制文字、翻译、导航、搜索时，截图图片会发送给该服务识别文字。\n"
                        + "2. 大模型翻译服务：翻译时，识别出的文字会发送给该服务。\n"
                        + "3. 广告SDK：观看激励广告获得免费使用次数，广告SDK会获取设备信息。\n"
                        + "4. 友盟统计SDK（Umeng）：获取设备信息，用于统计分析。");
    }

    private void showList(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }

    private void setDismiss(Dialog dialog, boolean dismissOnBack, boolean dismissOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        if (!dismissOnBack) {
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
    }
}
