package com.renlerio.igaoi.zouq.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout of getLayoutId(), binds ButterKnife, then calls initData().
 */
public abstract class ActivityContext extends AppCompatActivity {
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }
}
