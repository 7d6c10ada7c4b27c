// Replacement for com.chu.mylibrary's SVProgressHUD, written for this project from this app's calls.
package com.chu.mylibrary.CustomView.svprogresshud;

import android.app.Activity;
import android.app.ProgressDialog;

/** One modal progress dialog at a time, owned by the activity that showed it. */
public class SVProgressHUD {
    private static ProgressDialog dialog;

    public static void showWithStatus(Activity activity, String text) {
        dismiss();
        dialog = ProgressDialog.show(activity, null, text, true, true);
        dialog.setOwnerActivity(activity);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void dismiss() {
        // A dialog whose activity is already destroyed has lost its window and cannot be dismissed.
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static boolean isShowing(Activity activity) {
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity;
    }
}
