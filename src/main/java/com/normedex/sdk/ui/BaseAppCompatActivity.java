package com.normedex.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUtils.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseUtils.onPause(this);
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) getSupportActionBar().hide();
    }

    public Activity getActivity() {
        return this;
    }
}
