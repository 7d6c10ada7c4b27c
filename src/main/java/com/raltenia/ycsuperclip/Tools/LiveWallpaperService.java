/*
 * Live wallpaper whose engine copies the device's current system wallpaper onto its own surface.
 * Each time the engine becomes visible, showWall locks the surface canvas, gets the wallpaper as a
 * bitmap from createBitmap and draws it at the top-left corner. When no bitmap comes back, it
 * fills the surface with plain white. createBitmap reads the wallpaper through WallpaperManager,
 * and drawableToBitmap renders that drawable at its intrinsic size.
 */
package com.raltenia.ycsuperclip.Tools;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * 一个可以被展现到手机桌面的被称之为"活壁纸",绘制当前系统壁纸
 * Live wallpaper that redraws the current system wallpaper each time it becomes visible.
 */
public class LiveWallpaperService extends WallpaperService {

    private static final String TAG = "LiveWaperServiceCamera";

    /**
     * 对于一个壁纸的可操作和可显示内容由这个引擎决定
     *
     * @return
     */


    @Override
    public Engine onCreateEngine() {
        // The system calls this for each wallpaper instance, and each instance gets its own
        // engine.
        return new WallpaperEngine(this);
    }

    public class WallpaperEngine extends Engine {
        private MediaPlayer mediaPlayer = null;
        private Context context;

        public WallpaperEngine(LiveWallpaperService liveWallpaperService) {
            this.context = liveWallpaperService;
        }

        /**
         * 一个surface呗创建
         *
         * @param holder 操作surface对象的句柄
         */


        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {

            super.onSurfaceCreated(holder);
        }

        /**
         * 显示图片
         */
        public void showWall() {
            try {
                // lockCanvas returns null when the surface is not ready, and then nothing is
                // drawn; any exception while drawing is swallowed.
                Canvas canvas = getSurfaceHolder().lockCanvas();
                //获取不到画布就不显示
                if (canvas == null) {
                    return;
                }
                Bitmap map = createBitmap();
                if (map != null) {
                    // Drawn unscaled at (0,0), so a wallpaper larger than the surface is cropped
                    // on the right and bottom.
                    canvas.drawBitmap(map, 0, 0, new Paint());
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                //提交画布
                getSurfaceHolder().unlockCanvasAndPost(canvas);
            } catch (Exception e) {
            }

        }

        /**
         * 获取系统壁纸,需要7.0及以上
         *
         * @return
         */
        public Bitmap createBitmap() {
            Bitmap mBitmap = null;
            // Below API 24 no wallpaper is read, so the caller falls back to white; any failure
            // while reading or converting also leaves null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                    //把Drawable转换成Bitmap
                    mBitmap = drawableToBitmap(wallpaperDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mBitmap;
        }

        /**
         * 转化
         *
         * @param drawable
         * @return
         */
        public  Bitmap drawableToBitmap(Drawable drawable){
            // 取 drawable 的长宽
            int w = drawable.getIntrinsicWidth();
            // Drawables without an intrinsic size report -1. createBitmap then throws, which
            // createBitmap catches, returning null.
            int h = drawable.getIntrinsicHeight();
            // 取 drawable 的颜色格式
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565;
            // 建立对应 bitmap
            Bitmap bitmap = Bitmap.createBitmap(w,h,config);
            // 建立对应 bitmap 的画布
            Canvas canvas = new Canvas(bitmap);
            // Bounds match the bitmap so that draw fills it exactly.
            drawable.setBounds(0, 0, w, h);
            // 把 drawable 内容画到画布中
            drawable.draw(canvas);
            return bitmap;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {

            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            Log.i("方法方法付", "onDestroy()");
            // Releases the player if one was set, resetting it first, and nulls the field so it is
            // not released twice.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            super.onDestroy();
        }

        /**
         * 可见性变化时调用,可见时绘制壁纸
         *
         * @param visible
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            Log.d(TAG, "onVisibilityChangedvisible:" + visible);
            // Only becoming visible triggers a redraw; hiding leaves the surface as it was.
            if (visible) {
                showWall();
            }
        }

    }
}
