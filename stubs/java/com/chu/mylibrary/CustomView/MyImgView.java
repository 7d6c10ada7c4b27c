// Replacement for com.chu.mylibrary's MyImgView, written for this project from this app's calls.
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImgView extends ImageView {
    public MyImgView(Context context) {
        super(context);
    }

    public MyImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
