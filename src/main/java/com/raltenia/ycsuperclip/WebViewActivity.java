/*
 * Full-screen browser page that shows the URL and title passed in the "url" and "title" extras.
 * initView binds the title bar and WebView first, then the back button is wired to finish(), and a
 * centred loading dialog stays up until the first onPageFinished hides it. JavaScript is enabled,
 * and tapped links load inside the same WebView instead of going to an external browser.
 */
package com.raltenia.ycsuperclip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends AppCompatActivity {

    private String mUrl;
    TitleBarView mIdTitleBar;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        // Must run before the title bar and WebView are used below, since it assigns both fields.
        initView();
        //标题栏设置返回键监听
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }

        });

        LoadingDialog.show(WebViewActivity.this, LoadingDialog.DialogType.CENTER, true, "加载中");

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished page load, so the dialog shown in onCreate is hidden
                // once the first page finishes.
                LoadingDialog.hidden();
            }
        });
        mWebView.loadUrl(mUrl);

    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }

}
