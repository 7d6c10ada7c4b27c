/*
 * A settings screen whose one switch turns wallpaper guard on or off by way of the app's own live
 * wallpaper. Turning it on, when that wallpaper is not active, shows a confirm dialog; confirming
 * requests storage permissions, and the permission result opens the system live-wallpaper screen
 * preset to LiveWallpaperService. Turning it off resets the wallpaper through WallpaperManager.
 * onResume re-reads which live wallpaper is active and sets the switch to match, so the switch
 * follows the real outcome after the user leaves the system screen. The activity also listens on
 * EventBus and closes itself when it gets the "销毁" string.
 */
package com.raltenia.ycsuperclip.Page.Set_Page;

import android.Manifest;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.raltenia.ycsuperclip.R;
import com.raltenia.ycsuperclip.SuperClipApplication;
import com.raltenia.ycsuperclip.Tools.LiveWallpaperService;
import com.raltenia.ycsuperclip.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener{

    private TitleBarView mSetTurntableTitlebar;
    private MySwitchView mSw1;
    /**
     * Links the permission request made in the dialog to the check in onRequestPermissionsResult.
     */
    final int requestCode = 13056;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        init();
        // Guards against registering the same subscriber twice, which EventBus rejects with an
        // error.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds or delivers to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /** 收到了通知 */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetMessage(String msg) {
        // Only the "销毁" string closes the screen; any other String posted on the bus is ignored
        // here.
        switch (msg) {
            case "销毁":
                finish();
                break;
        }
    }

    public void init() {
        mSetTurntableTitlebar = findViewById(R.id.set_turntable_titlebar);
        mSetTurntableTitlebar.setOnItemClickListener(this);
        mSw1 = findViewById(R.id.sw1);



        mSw1.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }
            @Override
            public void onChecked(boolean isChecked) {
                // Checked starts the enable flow; unchecked resets the wallpaper at once, with no
                // dialog.
                if (isChecked) {
                    showWallpaperGuardDialog();
                }else {

                    try {
                        // clear() puts back the system default wallpaper, which also removes this
                        // app's live wallpaper; an IOException is only logged.
                        WallpaperManager manager = WallpaperManager.getInstance(SuperClipApplication.getContext());
                        manager.clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        });



    }


    /**
     * 壁纸守护未开启时提示开启
     */
    private void showWallpaperGuardDialog(){
        // If this package's live wallpaper is already running, nothing is shown and the switch
        // stays checked.
        if (!isLiveWallpaperRunning(SuperClipApplication.getContext(), getPackageName())){
            YYSDK.getInstance().showSure(Set_main.this, "是否开启壁纸守护？", "壁纸守护：可以保证你在后台使用时，\n减少小球突然关闭的可能。", "取消", "确定", false, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    String[] granted = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // The dialog's confirm path goes no further than this request; the wallpaper
                    // screen is opened from onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(Set_main.this,granted,requestCode);

                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    // Declining reverts the switch, since the guard was not turned on.
                    mSw1.setChecked(false);
                }
            });
        }

    }





    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reacts to this screen's request code whether or not the permissions were granted,
        // because grantResults is not read.
        if(requestCode==this.requestCode) {
            // This intent with the component extra opens the system preview for
            // LiveWallpaperService; the user still has to apply it there, and onResume then picks
            // up the result.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(SuperClipApplication.getContext(), LiveWallpaperService.class));
            startActivity(intent);

        }



        // Passes the result on to the base class as well, after the wallpaper screen has been
        // started.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True only when a live wallpaper is set and it comes from the given package; with a static
     * wallpaper getWallpaperInfo returns null, so the result is false.
     */
    public static boolean isLiveWallpaperRunning(Context ctx, String packageName) {

        WallpaperInfo info = WallpaperManager.getInstance(ctx).getWallpaperInfo();
        if (info != null && info.getPackageName().equals(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including back from the wallpaper chooser, so the
        // toast shows each time the guard is found active.
        if (isLiveWallpaperRunning(SuperClipApplication.getContext(), getPackageName())){
            mSw1.setChecked(true);
            ToastUtil.success("壁纸守护已开启!");
        }else {
            mSw1.setChecked(false);
        }


    }

}
