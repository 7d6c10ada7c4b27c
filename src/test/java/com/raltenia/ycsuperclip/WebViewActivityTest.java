/*
 * Checks the path from the main screen's drawer to the web page screen. Clicking the fourth drawer
 * row starts WebViewActivity, which shows the service-agreement title and loads the server page
 * under ADSDK.HOST behind a loading dialog. The dialog goes away once the page finishes, and the
 * back button closes the screen.
 */
package com.raltenia.ycsuperclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.ycsuperclip.AD.ADSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheTitleLoadsThePageAndGoesBack() throws Exception {
        MainActivity main = Launch.main();
        ((RecyclerView) main.findViewById(R.id.set_items)).getChildAt(3).performClick();
        // Robolectric does not launch started activities itself, so the intent recorded by the
        // main activity's shadow is built into the activity here, and setup drives it to the
        // resumed state.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ViewGroup titleBar = page.findViewById(R.id.id_title_bar);
        // The indexes used here and below rely on the title bar's child order: 0 is back and 1 is
        // the title.
        assertEquals("《服务协议》", ((TextView) titleBar.getChildAt(1)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        String url = ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The most recently shown dialog is taken to be the page's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // No page really loads under Robolectric, so the finish callback is fired by hand on the
        // client the activity installed.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(loading.isShowing());
        titleBar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }
}
