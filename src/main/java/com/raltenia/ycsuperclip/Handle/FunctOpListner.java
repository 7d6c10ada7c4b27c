/*
 * Runs the floating-ball screenshot flow. FullScreen and RectScreen hide the ball and capture the
 * screen. When HandleData.subtract("vip") returns a negative value, they first show an ad and then
 * add a random amount back to "vip". The bitmap then goes to saveToFunct2 (full screen) or
 * saveToFunct (rectangle), which switch on an action index read from the persisted RecordData. The
 * actions save to the gallery, store in the app, share, or run OCR and then copy, translate,
 * navigate or search. Shared state lives in FinalData's static flags and buffers and in
 * HandleData's "vip" value, and showNotification posts a short-lived notification whenever
 * FinalData.isapp is false.
 */
package com.raltenia.ycsuperclip.Handle;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.chu.bdlargemodel.BigModelUtils;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.google.gson.Gson;
import com.raltenia.ycsuperclip.AD.ADSDK;
import com.raltenia.ycsuperclip.Enity.RecordData;
import com.raltenia.ycsuperclip.Enity.TxtData;
import com.raltenia.ycsuperclip.R;
import com.raltenia.ycsuperclip.SuperClipApplication;
import com.raltenia.ycsuperclip.Utils.FinalData;
import com.raltenia.ycsuperclip.Utils.MapUtil;
import com.raltenia.ycsuperclip.Utils.RandomUtil;
import com.raltenia.ycsuperclip.Utils.SDK.HuaOCRSDK;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Date;

public class FunctOpListner {
    /**
     * Overwritten on every getRecordData call, so it only caches the most recently parsed
     * settings.
     */
    private static RecordData recordData ;
    private static final String CHANNEL_ID = "1001";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Reads the stored string "datas" on every call, so a changed action choice applies to the
     * next capture. The value "0" is treated as no saved settings and yields a default RecordData;
     * anything else is parsed as RecordData JSON with Gson.
     */
    private static RecordData getRecordData(){
        if ("0".equals(SuperClipApplication.getInstance().getStringData("datas"))){
            recordData=new RecordData();
        }else{
            recordData= new Gson().fromJson(SuperClipApplication.getInstance().getStringData("datas"),RecordData.class);
        }
        return recordData ;
    }
    //---------调用截图监听------------------------------
    public static void FullScreen(){
        FloatBallManager.hide();
        // The ball stays hidden until the chosen action finishes or the failure branch below calls
        // FloatBallManager.show.
        YYScreenCutSDK.getInstance().cutFull(SuperClipApplication.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean flag, Bitmap bitmap) {
                if (flag){
                    // A negative result from subtract gates the capture behind an ad. The ad
                    // callback ignores its own flag: it always thanks the user, runs saveToFunct2,
                    // then adds RandomUtil.getRandomNum(2,5) to "vip".
                    if (HandleData.subtract("vip")<0){
                        ADSDK.getInstance().showAD(SuperClipApplication.getContext(), false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean flag) {
                                ToastUtil.info("感谢支持！");
                                saveToFunct2(bitmap);
                                int score=RandomUtil.getRandomNum(2,5);
                                HandleData.add("vip",score);
                            }
                        });
                    }else{
                        saveToFunct2(bitmap);
                    }

                }else{
                    // The capture was not delivered, so the ball is shown again and no action
                    // runs.
                    FloatBallManager.show(SuperClipApplication.getContext());
                }
            }
        });
    }
    //---------调用截图监听------------------------------
    public static void RectScreen(){
        FloatBallManager.hide();
        // Same flow as FullScreen, but it captures a user-chosen rectangle (second argument null)
        // and dispatches to saveToFunct, which uses record1. In the ad path, the random "vip"
        // amount is added before the action runs rather than after.
        YYScreenCutSDK.getInstance().cutRect(SuperClipApplication.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean flag, Bitmap bitmap) {
                if (flag){
                    if (HandleData.subtract("vip")<0){
                        ADSDK.getInstance().showAD(SuperClipApplication.getContext(), false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean flag) {
                                ToastUtil.info("感谢支持！");
                                int score=RandomUtil.getRandomNum(2,5);
                                HandleData.add("vip",score);
                                saveToFunct(bitmap);
                            }
                        });
                    }else{
                        saveToFunct(bitmap);
                    }
                }else{
                    FloatBallManager.show(SuperClipApplication.getContext());
                }
            }
        });
    }

    //---------节点2丨功能操作枚举------------------------------
    private static void saveToFunct2(Bitmap bitmap) {
        // Continuous-copy buffer rule: the buffer survives only if the previous capture set
        // iscoiled2. Example: two case-3 captures reading "ab" then "cd" leave "abcd" on the
        // clipboard. If another action or an OCR failure happens in between, the flag stays false
        // and the next capture starts from an empty buffer.
        if (!FinalData.iscoiled2) FinalData.coiledtext2="";
        FinalData.iscoiled2=false;
        // An index outside 0 to 15 matches no case, so nothing runs and the floating ball is not
        // shown again.
        switch (getRecordData().getRecord2()) {
            case 0://保存到相册-----------------------------
                //相册保存
                SuperClipApplication.getInstance().noticSystem(bitmap);
                // Notifications appear only when FinalData.isapp is false; the toast is shown
                // either way.
                if (!FinalData.isapp) showNotification("保存成功");
                ToastUtil.success("保存成功！");
                FloatBallManager.show(SuperClipApplication.getContext());
                break;
            case 1://保存到应用-----------------------------
                saveop(bitmap);
                break;
            case 2://分享-------------------------------------
                // The bitmap is first written to an app file ("temp", "hi"), and Share_img
                // receives the returned path. Here the ball reappears after sharing starts,
                // whereas saveToFunct shows it before.
                String path = SuperClipApplication.getInstance().saveBitmapToAppFile(bitmap, "temp", "hi");
                SuperClipApplication.getInstance().Share_img(SuperClipApplication.getInstance().getApplicationContext(), path);
                FloatBallManager.show(SuperClipApplication.getContext());
                break;
            case 3://连续复制文字-------------------------------------
                //ocr图片识别
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        Log.d("测试", "测试ss在此" + data);
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            FinalData.iscoiled2=true;
                            // Text is appended with no separator between captures.
                            FinalData.coiledtext2=FinalData.coiledtext2+data;
                            SuperClipApplication.getInstance().CopyToClipboard(FinalData.coiledtext2);
                            if (!FinalData.isapp) showNotification("复制成功");
                            // Saves the whole accumulated text each time, so history gets one
                            // entry per capture. Example: after "ab" and then "cd", the entries
                            // are "ab" and "abcd".
                            savedata(FinalData.coiledtext2);
                            ToastUtil.success("复制成功");
                        } else {
                            ToastUtil.err("识别失败");
                            // On OCR failure, 1 is added to "vip". Unlike case 4, this branch
                            // posts no notification.
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;
            case 4://单击复制文字-------------------------------------
                //ocr图片识别
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            SuperClipApplication.getInstance().CopyToClipboard(data);
                            if (!FinalData.isapp) showNotification("复制成功");
                            savedata(data);
                            ToastUtil.success("复制成功");
                        } else {
                            if (!FinalData.isapp) showNotification("识别失败");
                            ToastUtil.err("识别失败");
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;
            case 5://翻译为中文-------------------------------------
                // The target language is passed to BigModelUtils as a Chinese language name; cases
                // 5 to 12 differ only in this string.
                translateop(bitmap, "中文");
                break;
            case 6://翻译为英文-------------------------------------
                translateop(bitmap, "英语");
                break;
            case 7://翻译为韩文-------------------------------------
                translateop(bitmap, "韩语");
                break;
            case 8://翻译为日语-------------------------------------
                translateop(bitmap, "日语");
                break;
            case 9://翻译为阿拉伯-------------------------------------
                translateop(bitmap, "阿拉伯语");
                break;
            case 10://翻译为法语-------------------------------------
                translateop(bitmap, "法语");
                break;
            case 11://翻译为俄语-------------------------------------
                translateop(bitmap, "俄语");
                break;
            case 12://翻译为德语-------------------------------------
                translateop(bitmap, "德语");
                break;
            case 13:
                //导航
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            // The whole OCR text is used as the destination name for go_where.
                            go_where(SuperClipApplication.getInstance().getApplicationContext(), data);
                        } else {
                            if (!FinalData.isapp) showNotification("识别失败");
                            ToastUtil.err("识别失败");
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;
            case 14:
                //浏览器搜索
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            // The OCR text is handed unchanged to openUrlInBrowser.
                            HandleFunction01.openUrlInBrowser(SuperClipApplication.getInstance().getApplicationContext(), data);
                        } else {
                            if (!FinalData.isapp) showNotification("识别失败");
                            ToastUtil.err("识别失败");
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;
            case 15:
                //应用市场搜索
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            // The OCR text is handed unchanged to go_new as the app-store query.
                            HandleFunction01.go_new(SuperClipApplication.getInstance().getApplicationContext(), data);
                        } else {
                            if (!FinalData.isapp) showNotification("识别失败");
                            ToastUtil.err("识别失败");
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;


        }

    }
    //打开地图
    public static void go_where( Context context,String name){
        // The name is copied first, so it is on the clipboard even when neither map app opens.
        SuperClipApplication.getInstance().CopyToClipboard(name);
        try {
            // The Tencent fallback runs only if openGaoDeNavi throws. The outcome is stored under
            // "quick_map": 1 for Gaode, 2 for Tencent (opened with 0.0, 0.0 coordinates and the
            // name), 3 when both throw.
            MapUtil.openGaoDeNavi(context, name);
            HandleData.setstatus("quick_map",1);
        } catch (Exception e) {
            try {
                MapUtil.openTencentMap(context, 0.0, 0.0, name);
                HandleData.setstatus("quick_map",2);
            } catch (Exception e2) {
                ToastUtil.info("没有安装腾讯地图或者是高德地图");
                HandleData.setstatus("quick_map",3);
            }
        }

    }
    //翻译操作
    private static void translateop(Bitmap bitmap,String language){
        //ocr图片识别
        HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
            @Override
            public void result(boolean flag, String data) {
                Log.d("测试", "测试aa在此");
                if (flag) {
                    // Runs only after OCR succeeds, so the ball stays hidden through both the OCR
                    // and the translation calls and is shown again in the translation callback.
                    BigModelUtils.getInstance().translte(data, language, new BigModelUtils.ResultListner() {
                        @Override
                        public void onResult(boolean flag2, Object obj) {
                            Log.d("测试", "测试aa在此" + flag2 + language);
                            FloatBallManager.show(SuperClipApplication.getContext());
                            if (flag2) {
                                // obj + "" turns the result into text; a null obj becomes the
                                // string "null".
                                SuperClipApplication.getInstance().CopyToClipboard(obj + "");
                                if (!FinalData.isapp) {
                                    showNotification("翻译复制成功");
                                    // Unlike the copy cases, the translation is saved to history
                                    // only when isapp is false, together with the notification.
                                    savedata(obj + "");
                                }
                                ToastUtil.success("翻译复制成功");
                            } else {
                                // On failure, obj is shown as the error prefix, 1 is added to
                                // "vip", and a notification is posted when isapp is false.
                                ToastUtil.err(obj + "翻译失败");
                                HandleData.add("vip", 1);
                                if (!FinalData.isapp) showNotification(obj + "翻译失败");
                            }

                        }
                    });
                } else {
                    // OCR failure: the ball is shown here because the translation callback never
                    // runs.
                    ToastUtil.err("识别失败");
                    HandleData.add("vip", 1);
                    FloatBallManager.show(SuperClipApplication.getContext());
                    if (!FinalData.isapp) showNotification("识别失败");
                }
            }
        });
    }
    //添加文本内容
    private static void savedata(String content) {
        // Stores clipboard text as a history entry of type "剪切板" with no file path. This also
        // toasts "保存成功", so callers follow it with a second toast.
        TxtData txtData=new TxtData();
        // The timestamp comes from TimeUtils for the current Date.
        txtData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        txtData.setType("剪切板");
        txtData.setContent(content);
        // A null path marks a text entry, as opposed to saveop's "图片" entries, which carry the
        // saved file path.
        txtData.setPath(null);
        SuperClipApplication.getInstance().insertData(txtData);
        ToastUtil.success("保存成功");
    }


    //---------节点1丨功能操作枚举------------------------------
    private static void saveToFunct(Bitmap bitmap) {
        //      节点1
        if (!FinalData.iscoiled1) FinalData.coiledtext1="";
        // Same reset rule as saveToFunct2, applied to the iscoiled1/coiledtext1 buffer.
        FinalData.iscoiled1=false;
        // Same dispatch as saveToFunct2, but driven by getRecord1, so rectangle and full-screen
        // captures keep separate continuous-copy buffers.
        switch(getRecordData().getRecord1()) {
            case 0://保存到相册-----------------------------
                //相册保存
                SuperClipApplication.getInstance().noticSystem(bitmap);
                if (!FinalData.isapp) showNotification("保存成功");
                ToastUtil.success("保存成功！");
                FloatBallManager.show(SuperClipApplication.getContext());
                break;
            case 1://保存到应用-----------------------------
                saveop(bitmap);
                break;
            case 2://分享-------------------------------------
                // The ball is shown before the bitmap is written and shared.
                FloatBallManager.show(SuperClipApplication.getContext());
                String path = SuperClipApplication.getInstance().saveBitmapToAppFile(bitmap, "temp", "hi");
                SuperClipApplication.getInstance().Share_img(SuperClipApplication.getInstance().getApplicationContext(), path);
                break;
            case 3://连续复制文字-------------------------------------
                //ocr图片识别
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        Log.d("测试", "测试ss在此" + data);
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            FinalData.iscoiled1=true;
                            // Appends to coiledtext1 only; the full-screen buffer coiledtext2 is
                            // left untouched.
                            FinalData.coiledtext1=FinalData.coiledtext1+data;
                            SuperClipApplication.getInstance().CopyToClipboard(FinalData.coiledtext1);
                            if (!FinalData.isapp) showNotification("复制成功");
                            savedata(FinalData.coiledtext1);
                            ToastUtil.success("复制成功");
                        } else {
                            ToastUtil.err("识别失败");
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;
            case 4://单击复制文字-------------------------------------
                //ocr图片识别
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            // Single copy replaces the clipboard with this capture's text alone
                            // and leaves coiledtext1 as it is.
                            SuperClipApplication.getInstance().CopyToClipboard(data);
                            if (!FinalData.isapp) showNotification("复制成功");
                            savedata( data);
                            ToastUtil.success("复制成功");
                        } else {
                            if (!FinalData.isapp) showNotification("识别失败");
                            ToastUtil.err("识别失败");
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;
            case 5://翻译为中文-------------------------------------
                // Shares translateop with saveToFunct2, so translation behaves the same for both
                // capture kinds.
                translateop(bitmap,"中文");
                break;
            case 6://翻译为英文-------------------------------------
                translateop(bitmap,"英语");
                break;
            case 7://翻译为韩文-------------------------------------
                translateop(bitmap,"韩语");
                break;
            case 8://翻译为日语-------------------------------------
                translateop(bitmap,"日语");
                break;
            case 9://翻译为阿拉伯-------------------------------------
                translateop(bitmap,"阿拉伯语");
                break;
            case 10://翻译为法语-------------------------------------
                translateop(bitmap,"法语");
                break;
            case 11://翻译为俄语-------------------------------------
                translateop(bitmap,"俄语");
                break;
            case 12://翻译为德语-------------------------------------
                translateop(bitmap,"德语");
                break;
            case 13:
                //导航
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            // Map launch and the clipboard copy happen in go_where; this callback
                            // only reports OCR failure.
                            go_where(SuperClipApplication.getInstance().getApplicationContext(), data);
                        } else {
                            if (!FinalData.isapp) showNotification("识别失败");
                            ToastUtil.err("识别失败");
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;
            case 14:
                //浏览器搜索
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            HandleFunction01.openUrlInBrowser(SuperClipApplication.getInstance().getApplicationContext(), data);
                        } else {
                            if (!FinalData.isapp) showNotification("识别失败");
                            ToastUtil.err("识别失败");
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;
            case 15:
                //应用市场搜索
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean flag, String data) {
                        FloatBallManager.show(SuperClipApplication.getContext());
                        if (flag) {
                            // As in saveToFunct2, OCR failures in cases 13 to 15 add 1 to "vip"
                            // and post a notification when isapp is false.
                            HandleFunction01.go_new(SuperClipApplication.getInstance().getApplicationContext(), data);
                        } else {
                            if (!FinalData.isapp) showNotification("识别失败");
                            ToastUtil.err("识别失败");
                            HandleData.add("vip", 1);
                        }
                    }
                });
                break;


        }
    }

//---------------其他操作----------------------------------
    /**存入文件**/
    private static void saveop(Bitmap bitmap) {
        TxtData txtData=new TxtData();
        txtData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        txtData.setType("图片");
        // Stores the image under "imgs", named by the current millisecond time, so separate saves
        // get distinct names unless two land in the same millisecond. The returned path is kept on
        // the "图片" history entry.
        String path= SuperClipApplication.getInstance().saveBitmapToAppFile(bitmap, "imgs", System.currentTimeMillis() + "");
        txtData.setPath(path);
        SuperClipApplication.getInstance().insertData(txtData);
        if (!FinalData.isapp) showNotification("保存成功");
        ToastUtil.success("保存成功");
        // This is where the ball reappears for the "save to app" action.
        FloatBallManager.show(SuperClipApplication.getContext());
    }
    /**显示通知**/
    private static void showNotification(String title) {
        // A random id from RandomUtil.getRandomNum(9,111) lets several notifications show at once
        // without replacing each other, unless two draws coincide. The delayed cancel uses the
        // same id.
        int rId=RandomUtil.getRandomNum(9,111);
        // 获取应用程序的Context
        Context context = SuperClipApplication.getInstance().getApplicationContext();

        // 创建通知构造器
        Notification.Builder builder = new Notification.Builder(context,"通知服务");

        // 设置通知的小图标
        builder.setSmallIcon(R.mipmap.icon);

        // 设置通知的标题
        builder.setContentTitle(title);

        // 设置通知的图标
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));

        // 创建通知
        Notification notification = builder.build();

        // 设置为常驻通知
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // 获取通知管理器
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 创建通知渠道（仅适用于Android 8.0及更高版本）
        NotificationChannel channel = new NotificationChannel("通知服务",
                "通知服务", NotificationManager.IMPORTANCE_DEFAULT);
        // 注册通知渠道
        notificationManager.createNotificationChannel(channel);

        // 发送通知
        notificationManager.notify(rId, notification);
        // 延迟3s后关闭通知
        Handler handler = new Handler();
        // The no-argument Handler binds to the calling thread's Looper, so showNotification must
        // run on a thread that has one, such as the main thread. After 3000 ms, the notification
        // with id rId is cancelled.
        handler.postDelayed(() -> {
            // 关闭通知
            notificationManager.cancel(rId);
        }, 3000); // 延迟3s


    }






}
