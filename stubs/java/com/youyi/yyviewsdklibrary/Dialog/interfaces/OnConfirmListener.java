// Replacement for com.youyi.yyviewsdklibrary's OnConfirmListener, written for this project from this app's calls.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
