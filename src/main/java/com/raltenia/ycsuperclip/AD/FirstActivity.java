package com.raltenia.ycsuperclip.AD;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raltenia.ycsuperclip.MainActivity;
import com.raltenia.ycsuperclip.SuperClipApplication;

/**
 * The launcher, also opened by the float ball's "go home": runs the deferred init (analytics),
 * opens the main screen and closes.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperClipApplication.getInstance().startInit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
