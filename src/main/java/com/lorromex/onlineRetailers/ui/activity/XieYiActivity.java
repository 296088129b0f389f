/*
 * Displays a static screen whose content comes entirely from the activity_xieyi layout. No extras
 * or data are loaded. The back icon finishes the activity, and the statusBar spacer is set to the
 * system status bar height so the header clears it.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.view.View;

import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.databinding.ActivityXieyiBinding;
import com.lorromex.onlineRetailers.util.StatusBarUtils;

public class XieYiActivity extends BaseActivity {
    private ActivityXieyiBinding binding;

    @Override
    protected void getBinding() {
        binding = (ActivityXieyiBinding) dataBinding;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListen() {
        binding.ivEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }
}
