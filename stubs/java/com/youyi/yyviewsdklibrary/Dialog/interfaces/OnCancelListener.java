// Replacement for com.youyi.yyviewsdklibrary's OnCancelListener, written for this project from this app's calls.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
