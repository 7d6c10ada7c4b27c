// Replacement for com.chu.mylibrary's MySwitchView, written for this project from this app's calls.
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

/**
 * An on/off switch. A user's tap (or drag of the thumb) flips it and tells the listener;
 * setChecked from code only changes the state.
 */
public class MySwitchView extends Switch {
    private onItemClickListener listener;
    private boolean clicked;

    public MySwitchView(Context context) {
        super(context);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        clicked = true;
        notifyUser();
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag of the thumb sets the new state inside the touch event without performClick; a
        // click run right away (view not attached) has already told the listener.
        boolean before = isChecked();
        clicked = false;
        boolean handled = super.onTouchEvent(ev);
        if (!clicked && before != isChecked()) {
            notifyUser();
        }
        return handled;
    }

    private void notifyUser() {
        if (listener != null) {
            listener.onItemClick(this);
            listener.onChecked(isChecked());
        }
    }

    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean isOn);
    }
}
