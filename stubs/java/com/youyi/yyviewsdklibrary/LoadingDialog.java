// Replacement for com.youyi.yyviewsdklibrary's LoadingDialog, written for this project from this app's calls.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** One loading dialog (a spinner and a text) that stays up until hidden() is called. */
public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Activity activity, DialogType type, boolean cancelable, String text) {
        hidden();
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setPadding(0, pad / 2, 0, 0);
        layout.addView(textView);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        if (type == DialogType.CENTER) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        dialog.show();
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
