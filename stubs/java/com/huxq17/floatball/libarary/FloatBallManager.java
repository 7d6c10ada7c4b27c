package com.huxq17.floatball.libarary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.menu.MenuItem;

import java.util.List;

/**
 * Replacement for the app's changed copy of a float-ball library (static API).
 * The ball is an ImageView in an overlay window; tapping it opens or folds a row of menu icons
 * next to it, and tapping an icon runs that MenuItem's action(). Dragging is not supported.
 * Overlay layout: a horizontal LinearLayout whose child 0 is the ball and child 1 the menu row
 * (GONE while folded), which holds one ImageView per MenuItem in list order.
 */
public class FloatBallManager {

    private static int menuSizeDp = 40;
    private static int ballSizeDp = 50;
    private static Drawable ballIcon;

    private static LinearLayout root;
    private static ImageView ball;
    private static LinearLayout menu;
    private static WindowManager windowManager;
    private static boolean shown = false;

    /**
     * Size in dp of each menu icon. Takes effect at initSinglePageFloatball.
     */
    public static void setMenusize_(int dp) {
        menuSizeDp = dp;
    }

    /**
     * Size in dp and icon of the ball. Takes effect at initSinglePageFloatball.
     */
    public static void style(Context context, int sizeDp, Drawable icon) {
        ballSizeDp = sizeDp;
        ballIcon = icon;
    }

    /**
     * Builds the ball and its menu from items. The two flags of the original library are kept
     * for the call's shape and are unused here.
     */
    public static void initSinglePageFloatball(Context context, boolean b1, boolean b2, List<MenuItem> items) {
        Context app = context.getApplicationContext();
        // A new ball starts hidden.
        shown = false;
        float density = app.getResources().getDisplayMetrics().density;

        root = new LinearLayout(app);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);

        int ballPx = (int) (ballSizeDp * density);
        ball = new ImageView(app);
        ball.setImageDrawable(ballIcon);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the menu.
                menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        root.addView(ball, new LinearLayout.LayoutParams(ballPx, ballPx));

        int menuPx = (int) (menuSizeDp * density);
        menu = new LinearLayout(app);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setVisibility(View.GONE);
        for (final MenuItem item : items) {
            ImageView icon = new ImageView(app);
            icon.setImageDrawable(item.getIcon());
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.action();
                }
            });
            menu.addView(icon, new LinearLayout.LayoutParams(menuPx, menuPx));
        }
        root.addView(menu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds the ball to an overlay window of the application context, with the menu folded.
     * Does nothing while it is already shown.
     */
    public static void show(Context context) {
        if (shown) {
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 300;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        menu.setVisibility(View.GONE);
        windowManager.addView(root, layoutParams);
        shown = true;
    }

    /**
     * Removes the ball's overlay window. Does nothing while it is not shown.
     */
    public static void hide() {
        if (!shown) {
            return;
        }
        windowManager.removeView(root);
        shown = false;
    }

    /**
     * Folds the menu.
     */
    public static void closeMenu() {
        menu.setVisibility(View.GONE);
    }
}
