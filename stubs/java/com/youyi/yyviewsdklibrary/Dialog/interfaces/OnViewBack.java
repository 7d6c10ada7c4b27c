// Replacement for com.youyi.yyviewsdklibrary's OnViewBack, written for this project from this app's calls.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;

public interface OnViewBack {
    void result(XDialog dialog, View view);
}
