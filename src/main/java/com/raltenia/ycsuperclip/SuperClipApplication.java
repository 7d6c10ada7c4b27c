/*
 * Application entry that prepares process-wide state in a fixed order and offers shared helpers to
 * the rest of the app. onCreate publishes the singleton and context, measures the screen, opens
 * the greenDao session, then builds the floating-ball menu, so the helpers below can be used once
 * it returns. The database helpers all go through the one DaoSession, and the key-value helpers
 * all read and write the SharedPreferences file "DataUtil_1". The sharing and saving helpers turn
 * file paths into content URIs or MediaStore entries, and the activity list lets exit() finish
 * every registered screen before the process ends.
 */
package com.raltenia.ycsuperclip;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.chu.bdlargemodel.BigModelUtils;
import com.raltenia.ycsuperclip.AD.FirstActivity;
import com.raltenia.ycsuperclip.Enity.TxtData;
import com.raltenia.ycsuperclip.Handle.FunctOpListner;
import com.raltenia.ycsuperclip.Handle.HandleFunction01;
import com.raltenia.ycsuperclip.Tools.Floatmanager;
import com.raltenia.ycsuperclip.Utils.FinalData;
import com.raltenia.ycsuperclip.greenDao.DaoMaster;
import com.raltenia.ycsuperclip.greenDao.DaoSession;
import com.raltenia.ycsuperclip.greenDao.TxtDataDao;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.umeng.commonsdk.UMConfigure;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SuperClipApplication extends Application {

    private final static String TAG = "SuperClipApplication";
    private static SuperClipApplication instance;
    /**
     * Filled only by addActivity and emptied only by removeActivity; exit() walks it to finish
     * each screen still registered.
     */
    private List<Activity> activityList = new LinkedList<>();
    private static Context mContext;
    /**
     * Opened once in initGreenDao during onCreate; the query, insert and delete helpers
     * dereference it, so they must not run before onCreate.
     */
    private DaoSession daoSession;

    /**
     * Screen size in pixels, filled by setWidthAndHeight during onCreate and read statically
     * elsewhere.
     */
    public static int mWidth;
    public static int mHeight;

    /**
     * Rebuilt by addmenuitem and handed to FloatBallManager in initBall, so it must be filled
     * before that call.
     */
    private List<MenuItem> menuItems = new ArrayList<>();   ///快捷球

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps because getContext() and getInstance() are used by the
        // floating-ball setup and the menu actions further down.
        instance = this;
        mContext = getApplicationContext();
        //初始化基础库
        YYSDK.getInstance().init(this);

        setWidthAndHeight();

        // Opened before any UI setup so the session exists before any screen or menu action
        // queries it.
        initGreenDao();                                                     ///初始化数据库

        Log.d("测试", "测试在此初始化");
        Floatmanager.init(getContext()); ///初始化悬浮窗
        mainActivity = new MainActivity();
        // Runs after Floatmanager.init and the screen measurement, so the ball is set up with the
        // context and sizes already in place.
        initBall();

        BigModelUtils.init("YOUR_API_KEY", "YOUR_SECRET_KEY");
        Log.d("测试", "测试在此初始化");

    }

    private void initBall() {
        // The menu list is filled first, because initSinglePageFloatball receives the same list
        // object.
        addmenuitem(this);
        FloatBallManager.setMenusize_(50);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.fastball);

        // The ball icon is the fastball drawable, shown at size 55.
        FloatBallManager.style(getContext(), 55, new BitmapDrawable(logo));
        FloatBallManager.initSinglePageFloatball(getContext(), true, true, menuItems);


    }

    /**
     * Builds one MenuItem per label; the labels and icon ids are parallel lists matched by index,
     * so "局部" gets ishot, "全屏" gets ashot and "go home" gets home.
     */
    private void addmenuitem(Context context) {
        // Cleared first so that a second call does not add duplicate items.
        menuItems.clear();
        List<String> items = new ArrayList<>();
        items.add("局部");
        items.add("全屏");
        items.add("go home");

        List<Integer> iconIds = new ArrayList<>();
        iconIds.add(R.drawable.ishot);
        iconIds.add(R.drawable.ashot);
        iconIds.add(R.drawable.home);

        for (int i = 0; i < items.size(); i++) {
            Drawable icon = ContextCompat.getDrawable(context, iconIds.get(i));
            // A copy of the loop index, because the anonymous class can only capture an
            // effectively final variable.
            int finalI = i;
            MenuItem menuItem = new MenuItem(icon) {
                @Override
                public void action() {
                    // Dispatches on the label text rather than the index, so a label edited here
                    // must also be edited in its case.
                    switch (items.get(finalI)) {
                        case "全屏":
                            FunctOpListner.FullScreen();
                            break;
                        case "局部":
                            FunctOpListner.RectScreen();
                            break;
                        case "go home":
                            // Inside the app it only shows a toast; outside it posts "销毁" on the
                            // EventBus and then opens FirstActivity.
                            if (FinalData.isapp) {
                                ToastUtil.info("已经在应用内了");
                            } else {
                                EventBus.getDefault().post("销毁");
                                HandleFunction01.Jump_Common(SuperClipApplication.getInstance().getApplicationContext(), FirstActivity.class);
                            }
                            break;
                    }
                    // Runs after every branch, so the menu closes whichever item was tapped.
                    FloatBallManager.closeMenu();
                }
            };
            menuItems.add(menuItem);
        }
    }

    public static MainActivity mainActivity;

    /**
     * Initialises the analytics SDK; onCreate does not call it, and startInit forwards to it. A
     * failure is printed and ignored.
     */
    public void init() {
        try {
            UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, ""); //初始化
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    private void setWidthAndHeight() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        //屏幕高度
        mHeight = display.getHeight();
        //屏幕宽度
        mWidth = display.getWidth();
    }


    public static SuperClipApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }


    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes each registered activity, then ends the process with System.exit(0); a thrown
     * exception is only printed.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将文本写入粘贴板
     *
     * @param textData
     */
    public void CopyToClipboard(String textData) {
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        // Plain-text clip labelled "simple text"; it replaces whatever was on the clipboard.
        ClipData mClipData = ClipData.newPlainText("simple text", textData);
        cmb.setPrimaryClip(mClipData);
    }

    /**
     * 所有软件分享文字
     * <p>
     * 所有软件用于文字分享工具类
     *
     * @param activity
     * @param strings
     */
    public void Share_txt(Context activity, String strings) {
        Intent intentShare = new Intent();
        intentShare.setAction(Intent.ACTION_SEND);
        intentShare.putExtra(Intent.EXTRA_TEXT, strings);
        intentShare.setType("text/plain");
        // NEW_TASK lets the chooser start from a non-activity context such as the application.
        activity.startActivity(Intent.createChooser(intentShare, "分享标题").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    /**
     * 初始化greendao
     */
    private void initGreenDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "aserbao3.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        daoSession = master.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Loads every row of the entity class given, through the shared session.
     */
    public <T> List<T> queryAll(Class<T> tClass) {
        return daoSession.loadAll(tClass);
    }

    /**
     * The query always runs on TxtData whatever tClass is, so the unchecked cast only holds for
     * TxtData. Type 0 keeps rows whose Type is not equal to empty text, 1 keeps "图片", 2 keeps
     * "剪切板", and any other value returns null.
     */
    public <T> List<T> queryAll(Class<T> tClass, int type) {
        List<T> list;
        switch (type) {
            case 0:
                list = (List<T>) daoSession.queryBuilder(TxtData.class)
                        .where(TxtDataDao.Properties.Type.notEq(""))
                        .list();
                break;
            case 1:
                list = (List<T>) daoSession.queryBuilder(TxtData.class)
                        .where(TxtDataDao.Properties.Type.eq("图片"))
                        .list();
                break;
            case 2:
                list = (List<T>) daoSession.queryBuilder(TxtData.class)
                        .where(TxtDataDao.Properties.Type.eq("剪切板"))
                        .list();
                break;
            default:
                list = null;
                break;
        }
        return list;
    }

    public void startInit() {
        //执行Application的初始化
        init();
    }

    /**
     * insertOrReplace overwrites a row that has the same key; a row id above zero is returned,
     * anything else becomes 0L.
     */
    public <T> Long insertData(T t) {
        Long aLong = getDaoSession().insertOrReplace(t);
        if (aLong > 0) return aLong;
        return 0L;
    }

    public <T> void deleteData(T t) {
        getDaoSession().delete(t);
    }

    /**
     * One bulk DELETE for the given ids; entities already cached in the session stay attached, and
     * the result is always true.
     */
    public boolean deleteById(Set<Long> ids) {
        daoSession.queryBuilder(TxtData.class).where(TxtDataDao.Properties.Id.in(ids)).buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    /**
     * Deletes the given entities in a single transaction through TxtDataDao; always returns true.
     */
    public boolean deleteInTxs(List<TxtData> ids) {
        DaoSession daoSession = getDaoSession();
        TxtDataDao txtDataDao = daoSession.getTxtDataDao();
        txtDataDao.deleteInTx(ids);
        return true;
    }


    /**
     * 将多图分享封装到公用方法里，分享本地存在的图片，传入图片路径列表即可
     *
     * @param activity
     * @param list
     */
    public void Share_imgs(Context activity, List<String> list) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (list.size() == 0) {
            ToastUtil.warning("没有选择图片");
            return;
        }
        Uri uri;
        for (String url : list) {
            uri = Uri.fromFile(new File(url));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, activity.getPackageName() + ".fileprovider", new File(url));

            }
            uris.add(uri);
        }

        //分享多图的Intent
        Intent intent_send = new Intent();
        //设置过滤
        intent_send.setAction(Intent.ACTION_SEND_MULTIPLE);
        //设置图片格式
        intent_send.setType("image/png");
        // Gives the receiving app access to the provider URIs in EXTRA_STREAM.
        intent_send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent_send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        //启动 Activity
        activity.startActivity(Intent.createChooser(intent_send, "分享到"));
    }

    /**
     * <h3>图片分享</h3>
     * <p>
     * 直接传递图片路径参数即可分享
     *
     * @param activity
     * @param filePath
     */
    public void Share_img(Context activity, String filePath) {
        if (TextUtils.isEmpty(filePath)) ToastUtil.err("分享失败！");
        else {
            Uri uri = Uri.fromFile(new File(filePath));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(mContext, activity.getPackageName() + ".fileprovider", new File(filePath));
            Intent intentShare = new Intent();
            intentShare.setAction(Intent.ACTION_SEND);
            intentShare.putExtra(Intent.EXTRA_STREAM, uri);
            intentShare.setType("image/*");
            activity.startActivity(Intent.createChooser(intentShare, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Decodes the file and writes it as PNG into a new MediaStore image under Pictures, named with
     * the current time in milliseconds, for example 1700000000000.png; any exception is printed
     * and swallowed.
     */
    public void noticSystem(String filePath) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            //设置文件相对路径
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri insertUri = getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
            // The try-with-resources closes the stream even if compress throws.
            try (OutputStream os = getContentResolver().openOutputStream(insertUri)) {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the path overload, but compresses the given bitmap directly.
     */
    public void noticSystem(Bitmap bitmap) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            //设置文件相对路径
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri insertUri = getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
            try (OutputStream os = getContentResolver().openOutputStream(insertUri)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a PNG to <filesDir>/<file_name>/<img_name>.png and returns its absolute path, or ""
     * on any exception; for "shots" and "a" the result ends in /shots/a.png.
     */
    public String saveBitmapToAppFile(Bitmap bitmap, String file_name, String img_name) {
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, result);
            InputStream inputStream = new ByteArrayInputStream(result.toByteArray());
            File file = new File(getContext().getFilesDir() + "/" + file_name, img_name + ".png");
            // Creates missing parent folders first, because createNewFile fails when the directory
            // does not exist.
            if (!file.exists()) {
                File parentFile = new File(file.getParent());
                parentFile.mkdirs();
                file.createNewFile();
            }
            // Opening the stream truncates an existing file, so the same names overwrite an
            // earlier image.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bytes = new byte[10];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 0;
            // Copies the encoded bytes in 10-byte chunks into a second buffer, which is then
            // written in one call.
            while ((n = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, n);
            }
            fileOutputStream.write(out.toByteArray());
            out.close();
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setBooleanData(String key, boolean value) {
        // commit writes synchronously on the calling thread; every helper here shares the
        // "DataUtil_1" file.
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    public boolean getBooleanData(String key) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public String getStringData(String key) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // A missing key gives the string "0", not null.
        return sp.getString(key, "0");
    }

    public void setStringData(String key, String value) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setIntegerData(String key, Integer value) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    public Integer getIntegerData(String key) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // A missing key gives 0; the getBoolean helper gives false.
        return sp.getInt(key, 0);
    }

}
