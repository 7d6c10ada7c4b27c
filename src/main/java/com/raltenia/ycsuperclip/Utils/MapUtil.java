package com.raltenia.ycsuperclip.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Starts navigation in the map apps. Each method throws NameNotFoundException when its map app is
 * not installed.
 */
public class MapUtil {
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * AMap's navigation to the place name.
     */
    public static void openGaoDeNavi(Context context, String name) throws PackageManager.NameNotFoundException {
        open(context, GAODE_PACKAGE, "androidamap://keywordNavi?sourceApplication=" + context.getPackageName()
                + "&keyword=" + Uri.encode(name) + "&style=2");
    }

    /**
     * Tencent Maps' route planning to the place at lat, lon named name.
     */
    public static void openTencentMap(Context context, double lat, double lon, String name) throws PackageManager.NameNotFoundException {
        open(context, TENCENT_PACKAGE, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                + "&tocoord=" + lat + "," + lon + "&referer=" + context.getPackageName());
    }

    private static void open(Context context, String packageName, String uri) throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(packageName, 0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
