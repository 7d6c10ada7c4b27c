/*
 * Opens the settings screen the way a user reaches it, through row 6 of the main screen's drawer,
 * and checks its wallpaper switch against the system wallpaper state. The Wallpapers shadow gives
 * a drawable of the stored bitmap and makes clearing end the live wallpaper, so switching off and
 * resuming shows the switch off again. The switch follows the wallpaper actually set, so tests
 * change that wallpaper and then pause and resume the screen. The last test drives
 * LiveWallpaperService's engine directly against a surface backed by a bitmap.
 */
package com.raltenia.ycsuperclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.raltenia.ycsuperclip.Page.Set_Page.Set_main;
import com.raltenia.ycsuperclip.Tools.LiveWallpaperService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetMainTest.Wallpapers.class)
public class SetMainTest {

    /**
     * Robolectric keeps the wallpaper bitmap and component, but gives no drawable of the bitmap
     * and ignores clear(): here clear() ends the live wallpaper, as on a device.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpapers extends ShadowWallpaperManager {
        /**
         * Set by clearWallpaper and never reset; once true, getWallpaperInfo reports no live
         * wallpaper.
         */
        private boolean cleared;

        @Implementation
        protected Drawable getDrawable() {
            // Wraps the bitmap stored for the system wallpaper, with no Resources, so code that
            // draws the wallpaper drawable gets the test's pixels.
            return new BitmapDrawable(null, getBitmap(WallpaperManager.FLAG_SYSTEM));
        }

        @Implementation
        protected void clearWallpaper(int which, int userId) {
            // Only marks the wallpaper as cleared; which and userId are ignored.
            cleared = true;
        }

        @Implementation
        @Override
        protected WallpaperInfo getWallpaperInfo() {
            return cleared ? null : super.getWallpaperInfo();
        }
    }

    private static SuperClipApplication app() {
        return SuperClipApplication.getInstance();
    }

    /**
     * The component the chooser intent must carry, and the one the test sets as the live
     * wallpaper.
     */
    private static ComponentName service() {
        return new ComponentName(app(), LiveWallpaperService.class);
    }

    /**
     * Opens the settings from the main screen's drawer, as the user does.
     */
    private static ActivityController<Set_main> open() throws Exception {
        MainActivity main = Launch.main();
        // Row 6 of the drawer list opens the settings screen; building it from the started intent
        // gives it the extras a real launch would.
        main.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.set_items).getChildAt(6).performClick();
        return Robolectric.buildActivity(Set_main.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void switchingOnAsksThenRequestsStorageAndOpensTheChooser() throws Exception {
        Set_main settings = open().get();
        MySwitchView guard = settings.findViewById(R.id.sw1);
        guard.performClick();
        // Declining the explanation dialog must leave the switch off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guard.isChecked());

        guard.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting requests both storage permissions under request code 13056; the result is then
        // fed back by hand with that same code.
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(13056, request.requestCode);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(java.util.List.of(storage), java.util.List.of(request.requestedPermissions));
        settings.onRequestPermissionsResult(request.requestCode, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // Once both are granted, the screen opens the live-wallpaper chooser with this app's
        // service preselected.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(service(), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void resumeShowsTheRealStateAndOffClearsTheWallpaper() throws Exception {
        ActivityController<Set_main> controller = open();
        MySwitchView guard = controller.get().findViewById(R.id.sw1);
        assertFalse(guard.isChecked());

        WallpaperManager wallpapers = WallpaperManager.getInstance(app());
        // Granted before setWallpaperComponent, which needs this permission.
        shadowOf(app()).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        wallpapers.setWallpaperComponent(service());
        // Resuming reads the wallpaper again, so the switch turns on and a toast confirms it.
        controller.pause().resume();
        assertTrue(guard.isChecked());
        assertEquals("壁纸守护已开启!", ShadowToast.getTextOfLatestToast());

        // Switching off clears the wallpaper, which through the shadow leaves no wallpaper info;
        // the next resume then shows the switch off.
        guard.performClick();
        assertNull(wallpapers.getWallpaperInfo());
        controller.pause().resume();
        assertFalse(guard.isChecked());
    }

    @Test
    public void destroyMessageClosesTheScreen() throws Exception {
        Set_main settings = open().get();
        // The screen finishes on this EventBus string; idle lets a delivery posted to the main
        // thread run first.
        EventBus.getDefault().post("销毁");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEngineDrawsTheSystemWallpaperWhenVisible() throws Exception {
        // An 8 by 8 red system wallpaper, which the shadow's getDrawable hands out as a drawable.
        Bitmap wallpaper = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        WallpaperManager.getInstance(app()).setBitmap(wallpaper);
        Bitmap screen = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Canvas[] posted = {null};
        // The device's surface: a canvas over the screen bitmap.
        SurfaceHolder surface = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(screen);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                posted[0] = canvas;
            }
        };
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        // WallpaperEngine is an inner class of the service, so it is created through that
        // instance, with getSurfaceHolder overridden to return the fake surface.
        LiveWallpaperService.WallpaperEngine engine = service.new WallpaperEngine(service) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return surface;
            }
        };
        // Turning invisible posts no frame; turning visible draws the wallpaper, so the middle
        // pixel (4,4) of the 8 by 8 screen becomes red.
        engine.onVisibilityChanged(false);
        assertNull(posted[0]);
        engine.onVisibilityChanged(true);
        assertEquals(Color.RED, screen.getPixel(4, 4));
    }
}
