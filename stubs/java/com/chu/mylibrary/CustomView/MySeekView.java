// Replacement for com.chu.mylibrary's MySeekView, written for this project from this app's calls.
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MySeekView extends SeekBar {
    public MySeekView(Context context) {
        super(context);
    }

    public MySeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
