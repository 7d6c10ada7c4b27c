/*
 * Drives the float ball end to end under Robolectric. Setup points the system property
 * ycsuperclip.screen at the test resource screen.png, grants overlay permission, sets ten uses
 * under "vip" and switches the ball on from the main screen. Each test picks actions on the two
 * radio grids and taps a ball menu item. It then checks the toast, clipboard, stored history,
 * started intents, notifications or the remaining count. The action numbers passed to choose are
 * radio button positions, so reordering the action list moves them.
 */
package com.raltenia.ycsuperclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.raltenia.ycsuperclip.AD.FirstActivity;
import com.raltenia.ycsuperclip.Enity.TxtData;
import com.raltenia.ycsuperclip.Page.Set_Page.Set_main;
import com.raltenia.ycsuperclip.Utils.FinalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /**
     * Child positions in the ball's menu, in the order its items appear.
     */
    private static final int RECT = 0, FULL = 1, HOME = 2;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startWithTheBall() throws Exception {
        // failedRecognitionGivesTheUseBack swaps this for blank.png, and clearScreen removes the
        // property so later test classes don't inherit it.
        System.setProperty("ycsuperclip.screen", new File(getClass().getResource("/screen.png").toURI()).getPath());
        // These continuous-copy flags are static in FinalData and survive from one test to the
        // next in the same process, so they are reset before each test.
        FinalData.iscoiled1 = FinalData.iscoiled2 = false;
        // Ten uses: one successful copy should leave 9, and a failed recognition should leave 10.
        app().setIntegerData("vip", 10);
        // Makes Settings.canDrawOverlays report true before the switch below is clicked.
        ShadowSettings.setCanDrawOverlays(true);
        controller = Launch.start();
        main = controller.get();
        ((MySwitchView) main.findViewById(R.id.o_switch)).performClick();
    }

    @After
    public void clearScreen() {
        System.clearProperty("ycsuperclip.screen");
    }

    private static SuperClipApplication app() {
        return SuperClipApplication.getInstance();
    }

    /**
     * grid is a radio group's id; action is the index among the RadioButtons that Launch.find
     * returns for it.
     */
    private void choose(int grid, int action) {
        Launch.find(main.findViewById(grid), RadioButton.class).get(action).performClick();
    }

    /**
     * Opens the ball's menu and taps item (局部, 全屏, go home), then waits until the ball is back.
     */
    private static void tap(int item) throws Exception {
        // The ball is the first overlay. Its first child opens the menu and its second child holds
        // the menu items.
        ViewGroup ball = (ViewGroup) Launch.overlays().get(0);
        ball.getChildAt(0).performClick();
        ((ViewGroup) ball.getChildAt(1)).getChildAt(item).performClick();
        Launch.waitFor(() -> Launch.overlays().size() == 1);
    }

    private static void waitForToast(String text) throws Exception {
        // Polls the latest toast. Tests that tap twice reset ShadowToast in between, so an earlier
        // toast with the same text can't end the wait.
        Launch.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rectangleRunsRecord1AndFullScreenRecord2() throws Exception {
        // Action 4 on the rectangle grid copies the recognized text; action 2 on the full-screen
        // grid shares the capture.
        choose(R.id.o_teasure1, 4);
        choose(R.id.o_teasure2, 2);
        tap(RECT);
        waitForToast("复制成功");
        assertEquals("Hello World", Launch.clipboard());
        // The second argument picks the kind of row: 2 returns text rows with content, 1 returns
        // image rows with a path.
        List<TxtData> texts = app().queryAll(TxtData.class, 2);
        assertEquals("Hello World", texts.get(0).getContent());
        // One successful use takes the count from 10 to 9.
        assertEquals(9, (int) app().getIntegerData("vip"));

        tap(FULL);
        // The share is started as a chooser; the real share intent is inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.raltenia.ycsuperclip.fileprovider/temp/hi.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The uri's temp/hi.png matches files/temp/hi.png, which must be a non-empty file.
        assertTrue(new File(app().getFilesDir(), "temp/hi.png").length() > 0);
    }

    @Test
    public void saveToGalleryAndToApp() throws Exception {
        // Action 0 saves the rectangle capture to the gallery; action 1 saves the full-screen
        // capture into the app's history.
        choose(R.id.o_teasure1, 0);
        choose(R.id.o_teasure2, 1);
        tap(RECT);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Exactly one MediaStore image row shows the gallery save happened once.
        try (Cursor images = app().getContentResolver().query(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), null, null, null, null)) {
            assertEquals(1, images.getCount());
        }

        tap(FULL);
        List<TxtData> images = app().queryAll(TxtData.class, 1);
        assertEquals(1, images.size());
        File saved = new File(images.get(0).getPath());
        // Images saved to the app go under files/imgs, and their history row records that path.
        assertEquals(new File(app().getFilesDir(), "imgs"), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void continuousCopyJoinsTheCaptures() throws Exception {
        // Action 3 is continuous copy: the second capture's text is appended to the first, giving
        // Hello WorldHello World.
        choose(R.id.o_teasure2, 3);
        tap(FULL);
        waitForToast("复制成功");
        // Without this reset, the first copy's toast would already satisfy the second wait.
        ShadowToast.reset();
        tap(FULL);
        waitForToast("复制成功");
        assertEquals("Hello WorldHello World", Launch.clipboard());
    }

    @Test
    public void translateIntoEachLanguage() throws Exception {
        String[] languages = {"中文", "英语", "韩语", "日语", "阿拉伯语", "法语", "俄语", "德语"};
        for (int i = 0; i < languages.length; i++) {
            // Actions 5 to 12 are the eight languages in array order. For example, i = 2 picks
            // action 7 and expects the third name in the bracketed prefix.
            choose(R.id.o_teasure1, 5 + i);
            ShadowToast.reset();
            tap(RECT);
            waitForToast("翻译复制成功");
            assertEquals("[" + languages[i] + "] Hello World", Launch.clipboard());
        }
    }

    @Test
    public void navigateOpensAMap() throws Exception {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package under the map app's name makes MapUtil's package lookup succeed, so
        // navigation starts.
        shadowOf(app().getPackageManager()).installPackage(amap);
        choose(R.id.o_teasure1, 13);
        tap(RECT);
        // Waits until the quick_map count reaches 1 before taking the started intent.
        Launch.waitFor(() -> app().getIntegerData("quick_map") == 1);
        Intent navi = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The keyword parameter carries the recognized text; getQueryParameter decodes it back
        // from its encoded form.
        assertEquals("Hello World", Uri.parse(navi.getDataString()).getQueryParameter("keyword"));
        assertEquals("Hello World", Launch.clipboard());
    }

    @Test
    public void browserAndMarketSearch() throws Exception {
        // Action 14 opens the browser and action 15 searches the app market. Hello World is not a
        // web address, so it becomes a search, with its space encoded as %20.
        choose(R.id.o_teasure1, 14);
        choose(R.id.o_teasure2, 15);
        tap(RECT);
        // The intent is started asynchronously, so the test peeks until it appears and then takes
        // it.
        Launch.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("https://www.baidu.com/s?wd=Hello%20World", shadowOf(app()).getNextStartedActivity().getDataString());
        tap(FULL);
        Launch.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("market://search?q=Hello%20World", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void withNoFreeUseTheAdRunsFirst() throws Exception {
        // With the count at 0 the copy still succeeds. The count afterwards can vary, so only the
        // range 1 to 4 is checked.
        app().setIntegerData("vip", 0);
        choose(R.id.o_teasure1, 4);
        tap(RECT);
        waitForToast("复制成功");
        int vip = app().getIntegerData("vip");
        assertTrue("vip " + vip, vip >= 1 && vip <= 4);
    }

    @Test
    public void failedRecognitionGivesTheUseBack() throws Exception {
        // A blank image yields no text: the use comes back, leaving 10, and the clipboard stays
        // empty.
        System.setProperty("ycsuperclip.screen", new File(getClass().getResource("/blank.png").toURI()).getPath());
        choose(R.id.o_teasure1, 4);
        tap(RECT);
        waitForToast("识别失败");
        assertEquals(10, (int) app().getIntegerData("vip"));
        assertEquals("", Launch.clipboard());
    }

    @Test
    public void outsideTheAppANotificationShows() throws Exception {
        choose(R.id.o_teasure1, 4);
        // Pausing the main screen makes this capture run while no screen of the app is resumed.
        controller.pause();
        tap(RECT);
        waitForToast("复制成功");
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("复制成功", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString());
    }

    @Test
    public void goHome() throws Exception {
        // While the main screen is resumed, go home only shows a toast.
        tap(HOME);
        assertEquals("已经在应用内了", ShadowToast.getTextOfLatestToast());

        // A second screen, paused right after setup, shows that go home finishes every open
        // screen, not just the main one, and then starts FirstActivity.
        Set_main settings = Robolectric.buildActivity(Set_main.class).setup().pause().get();
        tap(HOME);
        // Runs the work posted to the main looper, so the finishes have happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        Intent first = shadowOf(app()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
    }
}
