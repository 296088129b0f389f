package com.lorromex.onlineRetailers.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of every screen: binds the layout, lets it draw under a transparent status bar, then runs
 * the screen's steps in order: getBinding, initStatusBarHeight, initView, initListen, initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    protected ViewDataBinding dataBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        getBinding();
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initStatusBarHeight();
        initView();
        initListen();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void getBinding();

    protected abstract void initStatusBarHeight();

    protected abstract void initView();

    protected abstract void initListen();

    protected abstract void initData();
}
