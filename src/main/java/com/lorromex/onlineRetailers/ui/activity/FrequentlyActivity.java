/*
 * Shows the FAQ text in one TextView. BaseActivity drives the steps: the binding cast comes first,
 * then the spacer is sized to the status bar, then the text is chosen. The back control only
 * closes the screen.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.databinding.ActivityFrequentlyBinding;
import com.lorromex.onlineRetailers.util.StatusBarUtils;

/**
 * FAQ: the cached "frequently" text when the "frequentlyBoole" extra is true, else the layout's own text.
 */
public class FrequentlyActivity extends BaseActivity {
    private ActivityFrequentlyBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frequently;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityFrequentlyBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        // Sizing the spacer matters because BaseActivity makes the status bar transparent and lets
        // the layout draw under it.
        binding.statusBarFrequently.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initView() {
        // A missing extra counts as false and keeps the layout's text; when it is true, the text
        // is replaced by whatever is stored under "frequently", even if nothing is stored.
        if (getIntent().getBooleanExtra("frequentlyBoole", false)) {
            binding.tvFrequently.setText(SPUtils.getInstance().getString("frequently"));
        }
    }

    @Override
    protected void initListen() {
        binding.ivFrequentlyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
