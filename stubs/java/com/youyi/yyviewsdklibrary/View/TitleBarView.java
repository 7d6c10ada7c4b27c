// Replacement for com.youyi.yyviewsdklibrary's TitleBarView, written for this project from this app's calls.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * A title bar: back button "<", the title, and menu button "···", as children 0, 1 and 2. The
 * title can be given in the layout with android:title.
 */
public class TitleBarView extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView menu;
    private onItemClickListener listener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.maincolor));

        back = addText("<", 22);
        title = addText("", 18);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        menu = addText("···", 22);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        String text = a.getString(0);
        a.recycle();
        if (text != null) {
            title.setText(text);
        }

        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick(v);
            }
        });
        title.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(v);
            }
        });
        menu.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuClick(v);
            }
        });
    }

    private TextView addText(String text, int sp) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setPadding(pad, pad, pad, pad);
        addView(view);
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
