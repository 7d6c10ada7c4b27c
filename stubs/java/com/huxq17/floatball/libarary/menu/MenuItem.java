package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

/**
 * Replacement for the float-ball library's menu entry: an icon shown in the ball's menu and the
 * action run when that icon is tapped.
 */
public abstract class MenuItem {

    private Drawable icon;

    public MenuItem(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Read by FloatBallManager to fill the menu icon.
     */
    public Drawable getIcon() {
        return icon;
    }

    public abstract void action();
}
