// Replacement for com.chu.mylibrary's SVProgressHUD, written for this project from this app's calls.
package com.chu.mylibrary.CustomView.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** One modal progress dialog at a time, owned by the activity that showed it. */
public class SVProgressHUD {
    private static Dialog dialog;

    public static void showWithStatus(Activity activity, String text) {
        dismiss();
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
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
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
