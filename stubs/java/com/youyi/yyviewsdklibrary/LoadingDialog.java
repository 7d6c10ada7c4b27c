// Replacement for com.youyi.yyviewsdklibrary's LoadingDialog, written for this project from this app's calls.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Gravity;

/** One loading dialog (a spinner and a text) that stays up until hidden() is called. */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Activity activity, DialogType type, boolean cancelable, String text) {
        hidden();
        dialog = ProgressDialog.show(activity, null, text, true, cancelable);
        dialog.setOwnerActivity(activity);
        if (type == DialogType.CENTER) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static void hidden() {
        // A dialog whose activity is already destroyed has lost its window and cannot be dismissed.
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public enum DialogType {
        CENTER
    }
}
