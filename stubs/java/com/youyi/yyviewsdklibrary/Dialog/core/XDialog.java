// Replacement for com.youyi.yyviewsdklibrary's XDialog, written for this project from this app's calls.
package com.youyi.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A plain dialog without a title area; YYSDK.showDefine puts the caller's layout in it. */
public class XDialog extends Dialog {
    public XDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
