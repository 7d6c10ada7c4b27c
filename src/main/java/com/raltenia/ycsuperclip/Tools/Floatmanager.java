/*
 * Shows one draggable floating menu window over other apps through WindowManager, with all state
 * kept in static fields shared by every caller. init must run first to set the context, inflater,
 * window manager and start position. show(layoutId, listener) then inflates the layout, wires its
 * three buttons and adds the window; show() re-adds the view that was last inflated, and remove
 * takes it off. The size list is the shown flag: it holds one entry while the window is attached
 * and is empty otherwise. hasOp and openOp check for and request the overlay permission the window
 * needs.
 */
package com.raltenia.ycsuperclip.Tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.raltenia.ycsuperclip.AD.FirstActivity;
import com.raltenia.ycsuperclip.Handle.HandleFunction01;
import com.raltenia.ycsuperclip.R;
import com.raltenia.ycsuperclip.SuperClipApplication;
import com.raltenia.ycsuperclip.Utils.FinalData;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 悬浮窗管理类
 * 初始化使用
 */


public class Floatmanager {

    private static ImageView imageView;
    private static WindowManager windowManager;
    /**
     * Wrap-content overlay window whose FLAG_NOT_FOCUSABLE sends key input to the window
     * underneath. It is shared by both show methods and the drag handlers, so the window reappears
     * where it was last dragged.
     */
    private static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    /**
     * Empty means hidden. show adds one "0" and remove clears it, so a second show while attached
     * returns early.
     */
    private static List<String> size = new ArrayList<>();
    private static LayoutInflater inflater;
    private static View view;
    private static Context context;

    public static  boolean isHidden(){
        return size.size()==0;
    }

    /**
     * 初始化
     *
     * @param context
     */

    public static void init(Context context) {
        Floatmanager.context = context;
        inflater = LayoutInflater.from(context);
        // START|TOP gravity makes x and y offsets from the top-left corner, so the window starts
        // at the left edge, 100 px down.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 100;
        windowManager = (WindowManager) Floatmanager.context.getSystemService(Context.WINDOW_SERVICE);
        imageView = new ImageView(context);
    }

    /**
     * 显示悬浮窗
     *
     * @param layoutId
     * @param clicklistner
     */
    public static void show(int layoutId, clicklistner clicklistner) {
        // Returns early when the window is already shown, so the listener and view are not
        // replaced while attached.
        if (size.size() != 0) {
            return;
        }
        Floatmanager.clicklistner = clicklistner;
        //找到布局控件
        view = inflater.inflate(layoutId, null);
        final FloatingActionsMenu menu = view.findViewById(R.id.ball_floatmenu);
        final FloatingActionButton ball_op1 = view.findViewById(R.id.ball_op1);
        final FloatingActionButton ball_op2 = view.findViewById(R.id.ball_op2);
        final FloatingActionButton ball_op3 = view.findViewById(R.id.ball_op3);

        // The root and the menu each get their own drag handler; each keeps its own start point,
        // but both move the same shared layoutParams.
        view.setOnTouchListener(new FloatingBallTouchListener());
        menu.setOnTouchListener(new FloatingBallTouchListener());
        //点击事件的处理
        ball_op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.collapse();
                // Buttons 1 and 2 pass the whole floating view and their number to the listener;
                // button 3 runs gohome instead.
                Floatmanager.clicklistner.click(Floatmanager.view, 1);
            }
        });

        ball_op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.collapse();
                Floatmanager.clicklistner.click(Floatmanager.view, 2);
            }
        });

        ball_op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.collapse();
                gohome();
            }
        });
        //显示出来了
        size.add("0");
        windowManager.addView(view, layoutParams);
    }

    /**
     * Inside the app only a toast appears. Outside it, the string event 销毁 is posted on the
     * default EventBus and FirstActivity is opened from the application context.
     */
    private static void gohome() {
        if (FinalData.isapp) {
            ToastUtil.info("已经在应用内了");
        } else {
            EventBus.getDefault().post("销毁");
            HandleFunction01.Jump_Common(SuperClipApplication.getInstance().getApplicationContext(), FirstActivity.class);
        }
    }

    /**
     * 展示悬浮窗
     *
     * @param
     */
    public static void show() {
        if (size.size() != 0) {
            return;
        }
        // Reuses the view from the last show(layoutId, listener), so that call has to come before
        // this one.
        windowManager.addView(view, layoutParams);
        //显示出来了
        size.add("0");
    }

    /**
     * 移除悬浮窗
     */
    public static void remove() {
        if (!isHidden()){
            // Each removal has its own try, so a view that is not attached does not stop the other
            // removal; the flag is cleared either way.
            try{
                windowManager.removeView(view);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                windowManager.removeView(imageView);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        size.clear();
    }



    private static clicklistner clicklistner;
    private static clicklistner02 clicklistner02;

    public interface clicklistner {
        void click(View view, int i);
    }

    public interface clicklistner02 {
        //单击的回调的接口
        void click(int position);
    }

    /**
     * 拖动悬浮窗
     */
    private static class FloatingBallTouchListener implements View.OnTouchListener {

        /**
         * Window position and raw touch point captured at ACTION_DOWN.
         */
        private int initialX, initialY;
        private float initialTouchX, initialTouchY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialX = layoutParams.x;
                    initialY = layoutParams.y;
                    initialTouchX = event.getRawX();
                    initialTouchY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates are used because the view moves with the window. The
                    // move delta is added to the start position: starting at (0,100) with the
                    // finger going from (200,300) to (250,280) puts the window at (50,80).
                    int mx = (int) (event.getRawX() - initialTouchX);
                    int my = (int) (event.getRawY() - initialTouchY);
                    layoutParams.x = initialX + mx;
                    layoutParams.y = initialY + my;
                    windowManager.updateViewLayout(Floatmanager.view, layoutParams);
                    return true;
            }
            return false;
        }
    }

    /**
     * 判断有没有权限
     */
    public static boolean hasOp() {

        // Without init there is no context, so the permission is reported as missing.
        if (null == context)
            return false;

        // From API 23 the platform check answers directly; below KITKAT the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (context.getSystemService(Context.APP_OPS_SERVICE) == null)
                return true;
            // On API 19 to 22, AppOpsManager is reached by reflection: checkOp is called with op
            // code 24, the calling uid and this package, and the result is compared with
            // MODE_ALLOWED. Any reflection failure yields false.
            try {
                Class clazz = Class.forName("android.content.Context");
                Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                Object object = field.get(clazz);
                if (!(object instanceof String))
                    return false;

                String systemService = (String) object;
                Object opsManager = clazz.getMethod("getSystemService", String.class).invoke(context, systemService);

                Class managerClass = Class.forName("android.app.AppOpsManager");
                field = managerClass.getDeclaredField("MODE_ALLOWED");
                field.setAccessible(true);

                int allowMode = (Integer) field.get(managerClass);
                int modeObject = (Integer) managerClass.getMethod("checkOp", int.class, int.class, String.class).invoke(opsManager, 24, Binder.getCallingUid(), context.getPackageName());
                if (modeObject == allowMode) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }


    /***
     * 开启权限
     */
    public static void openOp() {
        if (null != context) {
            try {
                // Opens the overlay permission settings page for this package. NEW_TASK is needed
                // because the stored context may not be an Activity, and failures such as no
                // activity handling the intent are only logged.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
