/*
 * Drives the main screen through Launch, clicking its real views and then checking what the app
 * leaves behind: values stored through SuperClipApplication, intents queued on the shadow activity
 * or application, overlay windows, toasts, dialogs and the clipboard. Each test starts from the
 * launcher activity, so stored values set before Launch.main shape the first render, while values
 * set afterwards only count once the screen reads them again. Many tests idle the main looper
 * after a click, so that work posted by dialogs, toasts and the drawer has run. The helpers texts
 * and checked read results back out of view trees with Launch.find.
 */
package com.raltenia.ycsuperclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.raltenia.ycsuperclip.AD.ADSDK;
import com.raltenia.ycsuperclip.AD.FirstActivity;
import com.raltenia.ycsuperclip.Enity.ChuReCyle03;
import com.raltenia.ycsuperclip.Page.DataHis;
import com.raltenia.ycsuperclip.Page.Set_Page.Set_main;
import com.raltenia.ycsuperclip.Tools.Chu_Recyle_Adapter01;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The app instance Robolectric created from the manifest; every stored value in these tests is
     * set and read through it.
     */
    private static SuperClipApplication app() {
        return SuperClipApplication.getInstance();
    }

    /**
     * Collects the text of every TextView under root whose id matches, in tree order, so a list's
     * rows can be compared with one List; an id that no view has gives an empty list.
     */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (TextView view : Launch.find(root, TextView.class)) {
            if (view.getId() == id) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Returns the label of the checked radio button in a grid, or null when none is checked.
     */
    private static String checked(RecyclerView grid) {
        String checked = null;
        for (RadioButton item : Launch.find(grid, RadioButton.class)) {
            if (item.isChecked()) {
                // A second checked button finds checked already set and fails here, so the helper
                // also proves that only one choice is on at a time.
                assertEquals(null, checked);
                checked = item.getText().toString();
            }
        }
        return checked;
    }

    @Test
    public void startShowsDrawerGridsAndFreeUses() throws Exception {
        // Stored before launch so the first render reads them: 7 free uses, and choice indices 4
        // and 13 for the two grids, which the checked assertions below expect to select those two
        // labels.
        app().setIntegerData("vip", 7);
        app().setStringData("datas", "{\"record1\":4,\"record2\":13}");
        MainActivity main = Launch.main();

        assertEquals(List.of("问题反馈", "检测更新", "隐私政策", "服务协议", "个人信息收集清单", "第三方信息共享清单", "设置"),
                texts(main.findViewById(R.id.set_items), R.id.chu_recyle_01_t1));
        RecyclerView grid1 = main.findViewById(R.id.o_teasure1);
        RecyclerView grid2 = main.findViewById(R.id.o_teasure2);
        // Each grid must hold 16 radio buttons as children of the RecyclerView.
        assertEquals(16, Launch.find(grid1, RadioButton.class).size());
        assertEquals(16, Launch.find(grid2, RadioButton.class).size());
        assertEquals("复制文字", checked(grid1));
        assertEquals("导航", checked(grid2));
        TextView vip = main.findViewById(R.id.main_vip);
        assertEquals("当前免费使用次数（点击广告加使用次数）：7次", vip.getText().toString());
        assertEquals(View.VISIBLE, vip.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.reward).getVisibility());
    }

    @Test
    public void choosingAnActionIsStoredAndKeptAfterARestart() throws Exception {
        MainActivity main = Launch.main();
        // Clicking positions 2 and 14 stores those indices as JSON under "datas", as the next
        // assertion shows; a second launch must then restore them from that string.
        Launch.find(main.findViewById(R.id.o_teasure1), RadioButton.class).get(2).performClick();
        Launch.find(main.findViewById(R.id.o_teasure2), RadioButton.class).get(14).performClick();
        assertEquals("{\"record1\":2,\"record2\":14}", app().getStringData("datas"));

        // A fresh launch in the same test reads the stored indices back, so position 2 of the
        // first grid and position 14 of the second start checked.
        MainActivity again = Launch.main();
        assertEquals("分享", checked(again.findViewById(R.id.o_teasure1)));
        assertEquals("浏览器搜索", checked(again.findViewById(R.id.o_teasure2)));
    }

    @Test
    public void ballSwitchWithPermissionShowsTheBall() throws Exception {
        // With overlay permission granted up front, each click flips "ball1" and adds or removes
        // the single overlay window.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Launch.main();
        MySwitchView ballSwitch = main.findViewById(R.id.o_switch);
        ballSwitch.performClick();
        assertTrue(app().getBooleanData("ball1"));
        assertEquals(1, Launch.overlays().size());

        ballSwitch.performClick();
        assertFalse(app().getBooleanData("ball1"));
        assertEquals(0, Launch.overlays().size());
    }

    @Test
    public void ballSwitchWithoutPermissionAsksFirst() throws Exception {
        // Keeps the controller so the test can later pause and resume the same activity, as coming
        // back from the system settings screen would.
        ActivityController<MainActivity> controller = Launch.start();
        MainActivity main = controller.get();
        MySwitchView ballSwitch = main.findViewById(R.id.o_switch);

        ballSwitch.performClick();
        // Declining the dialog must leave both the switch and the stored flag off; idle lets the
        // dialog's posted work run before the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ballSwitch.isChecked());
        assertFalse(app().getBooleanData("ball1"));

        ballSwitch.performClick();
        // Accepting stores the flag even though permission is still missing, puts the app name on
        // the clipboard and opens the overlay permission screen with a "package:" data URI for
        // this app.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app().getBooleanData("ball1"));
        assertEquals(main.getString(R.string.app_name), Launch.clipboard());
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());

        // Back without the permission: the stored flag is reconciled and the switch turned off.
        controller.pause().resume();
        assertFalse(app().getBooleanData("ball1"));
        assertFalse(ballSwitch.isChecked());
        assertEquals(0, Launch.overlays().size());

        // Back with it granted: the ball shows.
        app().setBooleanData("ball1", true);
        // The flag is set by hand because the earlier resume cleared it; with both the flag and
        // the permission, resume turns the switch on and adds the ball window.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertTrue(ballSwitch.isChecked());
        assertEquals(1, Launch.overlays().size());
    }

    @Test
    public void rewardAddsFiveToTenFreeUses() throws Exception {
        MainActivity main = Launch.main();
        // Set after launch so the starting count is known: 1 plus a reward of 5 to 10 gives the
        // accepted range 6 to 11.
        app().setIntegerData("vip", 1);
        main.findViewById(R.id.reward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
        int vip = app().getIntegerData("vip");
        assertTrue("vip " + vip, vip >= 6 && vip <= 11);
    }

    @Test
    public void drawerOpensFromTheTitleBarAndEachRowAndIconActs() throws Exception {
        MainActivity main = Launch.main();
        TitleBarView titleBar = main.findViewById(R.id.main_titlebar);
        // The title bar's first child opens the drawer.
        titleBar.getChildAt(0).performClick();
        DrawerLayout drawer = main.findViewById(R.id.text_drawer_layout);
        // The drawer slides in on draw passes, which Robolectric doesn't run by itself.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        RecyclerView items = main.findViewById(R.id.set_items);
        // Runs the same seven checks twice, first clicking whole rows and then the small image
        // inside each row, so both targets must lead to the same action. Row order: 0 mail, 1
        // market page, 2 privacy page, 3 terms page, 4 and 5 dialogs, 6 settings screen.
        for (boolean icon : new boolean[]{false, true}) {
            List<View> rows = new ArrayList<>();
            for (int i = 0; i < items.getChildCount(); i++) {
                View row = items.getChildAt(i);
                rows.add(icon ? row.findViewById(R.id.chu_recyle_01_img2) : row);
            }
            rows.get(0).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // intent started by the click just before it.
            Intent mail = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:", mail.getDataString());
            assertEquals(main.getString(R.string.app_name) + "意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));

            rows.get(1).performClick();
            assertEquals("market://details?id=com.raltenia.ycsuperclip", shadowOf(main).getNextStartedActivity().getDataString());

            rows.get(2).performClick();
            Intent privacy = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
            assertEquals("《隐私政策》", privacy.getStringExtra("title"));
            // Both web pages open in WebViewActivity, with a title extra and a url built from
            // ADSDK.HOST and ADSDK.appFlag.
            assertEquals(ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html", privacy.getStringExtra("url"));

            rows.get(3).performClick();
            Intent terms = shadowOf(main).getNextStartedActivity();
            assertEquals("《服务协议》", terms.getStringExtra("title"));
            assertEquals(ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html", terms.getStringExtra("url"));

            rows.get(4).performClick();
            // These two rows open dialogs rather than screens, so the latest dialog's title shows
            // which row acted.
            assertEquals("个人信息收集清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            rows.get(5).performClick();
            assertEquals("第三方信息共享清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

            rows.get(6).performClick();
            assertEquals(Set_main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A long press leaves the list as it was: no check boxes, and a tap still acts.
        items.getChildAt(0).performLongClick();
        // Idle first so anything the long press posted has run before the check box is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, items.getChildAt(0).findViewById(R.id.chu_recyle_01_check01).getVisibility());
        items.getChildAt(6).performClick();
        assertEquals(Set_main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleBarMenuOpensHistory() throws Exception {
        MainActivity main = Launch.main();
        ((ViewGroup) main.findViewById(R.id.main_titlebar)).getChildAt(2).performClick();
        assertEquals(DataHis.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = Launch.main();
        // The first press only shows a hint toast and keeps the screen; a second press straight
        // after finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitButtonFinishesEveryScreenAndEndsTheProcess() throws Exception {
        MainActivity main = Launch.main();
        // A second screen built on its own, so the test can see that the exit button also finishes
        // screens other than the one clicked.
        Set_main settings = Robolectric.buildActivity(Set_main.class).setup().get();
        // Restored in finally, so later tests in the same JVM run under the previous security
        // manager again.
        SecurityManager before = System.getSecurityManager();
        // Starts at -1 so the assertion below can tell an exit with status 0 from no exit at all.
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission check lets the test install and later remove this
            // manager.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.findViewById(R.id.set_b1).performClick();
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(0, exitStatus[0]);
    }

    /**
     * Binds one drawer-row holder to another row and back, as scrolling does.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aReboundDrawerRowShowsThatRowsImageSubtitleAndSelection() throws Exception {
        MainActivity main = Launch.main();
        // Each checkclick adds position when checked and -1 - position when unchecked, so an
        // uncheck of row 0 (-1) can't be mistaken for a check of row 0 (0).
        List<Integer> checks = new ArrayList<>();
        // Row a has no second image and an empty subtitle, row b has both, so rebinding one holder
        // between them shows whether each bind sets those views again.
        List<ChuReCyle03> items = List.of(new ChuReCyle03(R.drawable.share, 0, "a", ""),
                new ChuReCyle03(R.drawable.share, R.drawable.edit, "b", "sub"));
        Chu_Recyle_Adapter01 rows = new Chu_Recyle_Adapter01(main, items, true, R.drawable.bianhua01);
        rows.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            public void click(int position) {}
            public void longclick() {}
            public void checkclick(boolean is_check, int position) {
                checks.add(is_check ? position : -1 - position);
            }
        });
        // The raw type lets the test call createViewHolder and bindViewHolder without naming the
        // adapter's holder class, hence the suppressed warnings.
        RecyclerView.Adapter adapter = rows;
        // The drawer's list serves only as the parent for inflating the row; view type 0 is
        // passed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(main.findViewById(R.id.set_items), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.chu_recyle_01_img2).getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.chu_recyle_01_img2).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.chu_recyle_01_t2).getVisibility());

        // After setData with these flags, a tap on the row checks its box and reports
        // checkclick(true, 0).
        rows.setData(items, true, false);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        adapter.bindViewHolder(holder, 1);
        // Binding row 1 and then row 0 again must bring the check back, so the selection is kept
        // per position and not in the recycled view.
        adapter.bindViewHolder(holder, 0);
        assertTrue(((CheckBox) holder.itemView.findViewById(R.id.chu_recyle_01_check01)).isChecked());
        // Exactly one callback, a check of position 0: the rebinds themselves report nothing.
        assertEquals(List.of(0), checks);
    }
}
