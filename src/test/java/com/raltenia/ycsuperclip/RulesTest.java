/*
 * Calls app-level rules directly instead of through screens: the history store in
 * SuperClipApplication, the map and browser handlers, screen capture, image sharing and clearing
 * the share folder. Results are read back from stored values, the clipboard, toasts, overlay
 * windows and intents queued on the shadow application. The entry helper both builds and stores a
 * record, so later updates and deletes act on stored rows.
 */
package com.raltenia.ycsuperclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.raltenia.ycsuperclip.Enity.TxtData;
import com.raltenia.ycsuperclip.Handle.FunctOpListner;
import com.raltenia.ycsuperclip.Handle.HandleFunction01;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The rules and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static SuperClipApplication app() {
        return SuperClipApplication.getInstance();
    }

    /**
     * Inserts at once and returns the same object, which the test later changes, inserts again or
     * deletes by id.
     */
    private static TxtData entry(String type, String content) {
        TxtData data = new TxtData();
        data.setType(type);
        data.setContent(content);
        app().insertData(data);
        return data;
    }

    private static List<String> contents(int type) {
        return app().queryAll(TxtData.class, type).stream().map(TxtData::getContent).collect(Collectors.toList());
    }

    @Test
    public void historyQueriesByTypeAndDeletes() {
        TxtData image = entry("图片", "a");
        TxtData text = entry("剪切板", "b");
        entry("", "c");
        TxtData other = entry("剪切板", "d");
        // Type 0 returns every entry except the one stored with an empty type, 1 and 2 select by
        // their type string, and 3 gives null rather than an empty list.
        assertEquals(List.of("a", "b", "d"), contents(0));
        assertEquals(List.of("a"), contents(1));
        assertEquals(List.of("b", "d"), contents(2));
        assertNull(app().queryAll(TxtData.class, 3));

        text.setContent("b2");
        // Inserting an entry that already has an id updates that row and returns the same id, so
        // "b" is replaced by "b2" rather than added.
        assertEquals(text.getId(), app().insertData(text));
        assertEquals(List.of("b2", "d"), contents(2));

        app().deleteById(Set.of(image.getId(), other.getId()));
        assertEquals(List.of("b2"), contents(0));
        app().deleteInTxs(List.of(text));
        // The untyped query still returns "c", the empty-type entry and the only one left.
        assertEquals(List.of("c"), app().queryAll(TxtData.class).stream().map(TxtData::getContent).collect(Collectors.toList()));
    }

    @Test
    public void navigationFallsBackToTencentThenToAHint() {
        // With no map app installed, a toast says so, quick_map is stored as 3 and the place goes
        // to the clipboard; once the Tencent package is installed, quick_map becomes 2 and a route
        // intent aimed at that package starts.
        FunctOpListner.go_where(app(), "天安门");
        assertEquals("没有安装腾讯地图或者是高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals(3, (int) app().getIntegerData("quick_map"));
        assertEquals("天安门", Launch.clipboard());

        PackageInfo tencent = new PackageInfo();
        tencent.packageName = "com.tencent.map";
        shadowOf(app().getPackageManager()).installPackage(tencent);
        FunctOpListner.go_where(app(), "天安门");
        assertEquals(2, (int) app().getIntegerData("quick_map"));
        Intent route = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.map", route.getPackage());
        // The destination is percent-encoded in "to", with zero coordinates and this package as
        // referer.
        assertEquals("qqmap://map/routeplan?type=drive&to=%E5%A4%A9%E5%AE%89%E9%97%A8&tocoord=0.0,0.0&referer=com.raltenia.ycsuperclip", route.getDataString());
    }

    @Test
    public void browserOpensAddressesAndSaysWhenNothingCanOpenThem() {
        HandleFunction01.openUrlInBrowser(app(), " www.example.com\n");
        assertEquals("http://www.example.com", shadowOf(app()).getNextStartedActivity().getDataString());
        HandleFunction01.openUrlInBrowser(app(), "https://example.com/a?b=1");
        assertEquals("https://example.com/a?b=1", shadowOf(app()).getNextStartedActivity().getDataString());

        // With activity checking on, starting an intent that nothing resolves fails, and the
        // handler turns that into a toast.
        shadowOf(app()).checkActivities(true);
        HandleFunction01.openUrlInBrowser(app(), "天气");
        assertEquals("没有可以打开网页的浏览器", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledCaptureBringsTheBallBackAndCostsNothing() throws Exception {
        app().setIntegerData("vip", 3);
        // waitFor pumps the main looper until the ball's overlay window is back; the free-use
        // count must still be 3 afterwards.
        FunctOpListner.RectScreen();
        Launch.waitFor(() -> Launch.overlays().size() == 1);
        assertEquals(3, (int) app().getIntegerData("vip"));
    }

    @Test
    public void sharingAnUnsavedImageSaysItFailed() {
        // An empty path starts nothing and shows a failure toast.
        app().Share_img(app(), "");
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theMainScreenClearsTheShareFolder() throws Exception {
        File shared = new File(app().getFilesDir(), "temp/hi.png");
        shared.getParentFile().mkdirs();
        shared.createNewFile();
        // The clearing may finish after launch returns, so the test polls until the file is gone
        // and then checks that the temp folder itself was removed.
        Launch.main();
        Launch.waitFor(() -> !shared.exists());
        assertFalse(shared.getParentFile().exists());
    }
}
