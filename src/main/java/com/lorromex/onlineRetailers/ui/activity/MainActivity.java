/*
 * Hosts the app's four main pages in a ViewPager2 that only the bottom navigation bar moves, and
 * runs app-wide start-up work. initView registers this activity as SfApp.instance, sets global
 * dialog styling, builds the pager and starts an update check. initData reports the device and
 * login, then may show a screen ad. The listeners keep the bar and pager on the same index. The
 * activity also handles double-back exit and results returned from share or login screens.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.SfApp;
import com.lorromex.onlineRetailers.adapter.MainPager2Adapter;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.databinding.ActivityMainBinding;
import com.lorromex.onlineRetailers.util.DeviceUtils;
import com.lorromex.onlineRetailers.util.LoginUtils;
import com.lorromex.onlineRetailers.util.PlatFormAdUtil;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.lorromex.onlineRetailers.util.StatusBarUtils;
import com.kongzue.dialog.v2.DialogSettings;
import com.umeng.socialize.UMShareAPI;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.util.UpdateChecker;

/**
 * @ClassName MainActivity
 * @Description 主页面
 */
public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityMainBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        // Maps each menu item to its page constant. Returning true keeps the tapped item shown as
        // selected.
        binding.bnv.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_one:
                        binding.pager.setCurrentItem(MainPager2Adapter.ONE);
                        break;
                    case R.id.item_two:
                        binding.pager.setCurrentItem(MainPager2Adapter.TWO);
                        break;
                    case R.id.item_three:
                        binding.pager.setCurrentItem(MainPager2Adapter.THREE);
                        break;
                    case R.id.item_my:
                       binding.pager.setCurrentItem(MainPager2Adapter.FOUR);
                        break;
                }
                return true;
            }
        });
        // Mirrors page changes back onto the bar, so a page set from code also moves the
        // highlight.
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        binding.bnv.setSelectedItemId(R.id.item_one);
                        break;
                    case 1:
                        binding.bnv.setSelectedItemId(R.id.item_two);
                        break;
                    case 2:
                        binding.bnv.setSelectedItemId(R.id.item_three);
                        break;
                    case 3:
                        binding.bnv.setSelectedItemId(R.id.item_my);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Runs before the ad check. The ad is shown only when the remote flag is on and the user
        // is not a VIP.
        backgroundStatistics();
        if (InitAdConfig.isOpenFlag()){
            if (!ResponseUtils.isVipUser()){
                PlatFormAdUtil.getScreenAd(this,"",false);
            }
        }
    }

    private void backgroundStatistics() {
        // Called on the UI thread, so the block runs immediately. Any exception from the device
        // report or login update is discarded, so start-up continues.
        runOnUiThread(() -> {
            try {
                DeviceUtils.addDevice(this);
                ResponseUtils.updateLogin();
            }catch (Exception e){}

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume so that SfApp.instance points at this activity whenever it
        // returns to the front.
        SfApp.instance = MainActivity.this;
    }

    @Override
    protected void initView() {
        SfApp.instance = MainActivity.this;
        setDialogTheme();
        initPager2();
        setUpBnv();
        refreshApp();
    }

    private void setUpBnv() {
        binding.bnv.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        binding.bnv.setItemIconTintList(null);
    }

    /**
     * Builds the version request from the app id, the stored channel (or "Umeng" when none is
     * saved), the app code and the package name, then hands it to UpdateChecker.
     */
    private void refreshApp() {
        ReqVersion version = new ReqVersion();
        version.setAppId("online_retailers");
        version.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","Umeng"));
        version.setAppCode("1.0.6");
        version.setPackageName("com.lorromex.onlineRetailers");
        UpdateChecker.getInstance(this,version).checkForUpdates();
    }

    private void setDialogTheme() {
        // These are static settings, so every dialog the library shows afterwards uses this style.
        DialogSettings.use_blur = true;
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
    }

    private void initPager2() {
        binding.pager.setAdapter(new MainPager2Adapter(this));
        // A limit of 4 covers all four pages, so none is rebuilt when switching. Swiping is
        // disabled, so only the bar changes pages.
        binding.pager.setOffscreenPageLimit(4);
        binding.pager.setUserInputEnabled(false);
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBarMain.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // Example: a press at t=0 shows the hint; a second press 1500 ms later exits the
            // process; one 2500 ms later shows the hint again and resets the timer.
            if(System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(this,"再按一次退出应用", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so that share and social-login screens still receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Stores the returned "resultKey" token and then fetches the user's info. A missing intent
        // or an empty token changes nothing, and errors are only printed.
        if (requestCode == 2457){
            if (data != null){
                try {
                    String token = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(token)){
                        ResponseUtils.setUserToken(token);
                        LoginUtils.getUserInfo();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
