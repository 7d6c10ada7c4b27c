package com.raltenia.ycsuperclip.Utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raltenia.ycsuperclip.SuperClipApplication;

/**
 * The app's screens: each is kept in SuperClipApplication's list while it lives (exit() finishes
 * that list), and FinalData.isapp is true while one of them is resumed.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperClipApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FinalData.isapp = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        FinalData.isapp = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SuperClipApplication.getInstance().removeActivity(this);
    }
}
