/*
 * Drives the account page: it shows who is signed in, offers support contacts and leads to the
 * VIP, settings, feedback and FAQ screens. initData fires independent remote-config lookups. Their
 * answers fill the contact text views, the WeChat and QQ group keys held in wxQun and qqQun, and a
 * cached FAQ remark in preferences. Click handlers read those fields later, so a tap made before
 * an answer lands sees null. Sign-in goes out to LoginBaseActivity with request code 2457 and
 * comes back through onActivityResult, which stores the token and reloads the profile through
 * setViewInfo; onResume does the same reload on each return to the page.
 */
package com.lorromex.onlineRetailers.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.base.fragment.BaseFragment;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.databinding.FragmentMyBinding;
import com.lorromex.onlineRetailers.ui.activity.FrequentlyActivity;
import com.lorromex.onlineRetailers.ui.activity.IdeaActivity;
import com.lorromex.onlineRetailers.ui.activity.SetUpActivity;
import com.lorromex.onlineRetailers.ui.activity.VipActivity;
import com.lorromex.onlineRetailers.util.LoginUtil;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.Objects;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class MyFragment extends BaseFragment {

    private FragmentMyBinding binding;
    private PromptDialog promptDialog;

    /**
     * Group key from the app.qq.group.switch config. It is null until getQqQun's answer arrives,
     * and it keeps its value when an answer fails or has no data.
     */
    private String qqQun;
    /**
     * Link from the app.wx.group.switch config, fetched only when the pay flag is on. Otherwise it
     * stays null, which makes setVipUri use its fixed address.
     */
    private String wxQun;

    @Override
    protected void initBinding() {
        binding = (FragmentMyBinding) dataBinding;
    }

    @Override
    protected void initListen() {

        binding.tvZskf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//专属客服
                setVipUri(wxQun);
            }
        });

        binding.tvCjwt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//常见问题
                setFrequently();
            }
        });

        // A view keeps only its last click listener, so this one is replaced by the rlContact
        // listener set further down.
        binding.rlContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//联系客服
                joinQQGroup(qqQun);
            }
        });

        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//去登录--
                // Only signed-out users are sent to sign in; a tap while signed in does nothing.
                // The request code 2457 and the extra key resultKey must match what
                // onActivityResult checks and reads.
                if (!ResponseUtils.isLogin()) {
                    Intent intent = new Intent(requireActivity(), LoginBaseActivity.class);
                    intent.putExtra("myAppId", "online_retailers");
                    intent.putExtra("requestCode", 2457);
                    intent.putExtra("resultKey", "resultKey");
                    intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                    intent.putExtra("appVersion", "1.0.6");
                    intent.putExtra("platform", "android");
                    startActivityForResult(intent, 2457);
                }
            }
        });

        binding.rlGoVip.setOnClickListener(new View.OnClickListener() {//升级vip
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipActivity.class));
            }
        });
        binding.tvIdea.setOnClickListener(new View.OnClickListener() { //弹窗，评价
            @Override
            public void onClick(View v) {
                evaluate();
            }
        });
        binding.ivSetUp.setOnClickListener(new View.OnClickListener() {//点击设置按钮
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SetUpActivity.class));
            }
        });

        // Supersedes the earlier rlContact listener. This one does nothing while qqQun is still
        // null, so taps made before getQqQun answers are ignored.
        binding.rlContact.setOnClickListener(new View.OnClickListener() {//点击设置qq一键联系
            @Override
            public void onClick(View v) {
                if (qqQun != null) {
                    joinQQGroup(qqQun);
                }
            }
        });


    }

    /**
     * Opens the FAQ screen and tells it, through frequentlyBoole, whether a non-empty remark is
     * cached under the frequently preference. The flag stays false until some getConfig answer has
     * stored such a remark.
     */
    private void setFrequently() {
        try {
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("frequently"))) {
                Intent intent = new Intent(getContext(), FrequentlyActivity.class);
                intent.putExtra("frequentlyBoole", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), FrequentlyActivity.class);
                intent.putExtra("frequentlyBoole", false);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-VIP users are sent to VipActivity instead. For VIP users, a null or empty url falls back
     * to the fixed address. Any exception from parsing or starting the view intent, such as no app
     * being able to open it, shows the tip about WeChat not being installed.
     */
    private void setVipUri(String url) {
        //微信跳转
        try {
            if (ResponseUtils.isVipUser()) {
                Uri uri = Uri.parse(StringUtils.isEmpty(url) ? "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER" : url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                startActivity(new Intent(requireActivity(), VipActivity.class));
            }
        } catch (Exception e) {
            TipDialog.show(requireActivity(), "检查到您手机没有安装微信，请安装后使用该功能", 1, 1);
        }
    }

    /**
     * Only a successful response with at least one data item changes qqQun, and only the first
     * item's value is used. Network errors and exceptions are dropped, leaving the previous value.
     */
    private void getQqQun() {
        try {

            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("online_retailers");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.6");
            reqConfig.setKeyword("app.qq.group.switch");

            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {

                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (configBean != null) {
                            if (configBean.getData() != null && configBean.getData().size() > 0) {
                                qqQun = configBean.getData().get(0).getConfigValue();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /******************
     * 发起添加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功, 返回fals表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unencoded to the end of the already percent-encoded inner address; a
        // null key would be appended as the text null.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            TipDialog.show(requireActivity(), "未安装手Q或安装的版本不支持", 1, 1);
            return false;
        }
    }


    /**
     * These requests run independently, and their answers may arrive in any order. Each callback
     * writes only its own field, view or preference, so the order does not matter. The WeChat
     * lookup and the tvZskf entry depend on the same pay flag that setUpIsShowVipBg checks.
     */
    @Override
    protected void initData() {
        getContactInfo("app.contact.qq.url", binding.tvQq);
        getContactInfo("app.contact.url", binding.tvEmail);

        if (InitAdConfig.isOpenPayFlag()) {
            binding.tvZskf.setVisibility(View.VISIBLE);
            getWxQun();
        } else {
            binding.tvZskf.setVisibility(View.GONE);
        }

        getConfig("app.frequently.switch");
        getQqQun();
    }

    private void getWxQun() {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("online_retailers");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.6");
            reqConfig.setKeyword("app.wx.group.switch");

            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (configBean != null) {
                            if (configBean.getData() != null && configBean.getData().size() > 0) {
                                wxQun =configBean.getData().get(0).getConfigValue();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other lookups, this one sets the channel number with no default, so an unset
     * app_channel_no preference is sent as whatever SPUtils returns for a missing key. A non-empty
     * answer reveals the FAQ entry and caches the first item's remark, not its config value, for
     * setFrequently. This code never hides the entry again.
     */
    private void getConfig(String configKey) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("online_retailers");
            reqConfig.setKeyword(configKey);
            reqConfig.setAppCode("1.0.6");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));

            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (configBean != null) {
                            if (configBean.getData() != null && configBean.getData().size() > 0) {
                                binding.tvCjwt.setVisibility(View.VISIBLE);
                                SPUtils.getInstance().put("frequently", configBean.getData().get(0).getRemark());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 获取联系qq和email
     */
    private void getContactInfo(String configKey, TextView textView) {
        // Returns early on a null view. The callback keeps the view reference and writes the first
        // item's value into it; failed or empty answers leave its text unchanged.
        if (textView == null) return;
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("online_retailers");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.6");
            reqConfig.setKeyword(configKey);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (configBean != null) {
                            if (configBean.getData() != null && configBean.getData().size() > 0) {
                                String contactInfo = configBean.getData().get(0).getConfigValue();
                                textView.setText(contactInfo);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds the prompt dialog and sets the VIP banner's visibility from the pay flag before any
     * data arrives.
     */
    @Override
    protected void initView() {

        initDialog();

        setUpIsShowVipBg();
    }

    //弹窗，评价
    private void evaluate() {

        // The first button opens the shared rating dialog and the second opens IdeaActivity for
        // written feedback. setCanCancel(true) lets the user dismiss the dialog without choosing
        // either.
        SelectDialog.show(getActivity(), "温馨提示", "动动手给应用打个分吧！", "立即评价", (dialog, which) -> {
            EvaluateDialogUtil.showEvaluateDialog(requireActivity(), null);
        }, "我要吐槽", (dialog, which) -> {
            startActivity(new Intent(getActivity(), IdeaActivity.class));
        }).setCanCancel(true);
    }

    private void setUpIsShowVipBg() {
        if (InitAdConfig.isOpenPayFlag()) {
            binding.rlGoVip.setVisibility(View.VISIBLE);
        } else binding.rlGoVip.setVisibility(View.GONE);
    }


    private void initDialog() {

        // Objects.requireNonNull throws if the fragment has no activity, so this must run while
        // the fragment is attached.
        promptDialog = new PromptDialog(Objects.requireNonNull(getActivity()));
        promptDialog.setViewAnimDuration(800);
    }

    private void setViewInfo(RespUserInfoBean.UserInfo infoBean) {
        // An answer that lands after the fragment has left its activity has nothing to show on.
        if (!isAdded()) return;
        // The VIP badge is visible only when the pay flag is on, but its icon and the
        // remaining-days text follow isVipUser regardless. For example, a VIP with 12 days left
        // gets ic_vip_s and a text containing 12. A null or empty avatar falls back to the app
        // logo.
        binding.tvUserName.setText(infoBean.getUserName());//获取用户信息
        if (InitAdConfig.isOpenPayFlag()) {
            binding.ivVipTip.setVisibility(View.VISIBLE);
        } else {
            binding.ivVipTip.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(infoBean.getAvatar())) {
            Glide.with(requireActivity()).load(infoBean.getAvatar()).fitCenter().into(binding.ivUserHeard);
        } else {
            Glide.with(requireActivity()).load(R.drawable.logo).fitCenter().into(binding.ivUserHeard);
        }

        if (ResponseUtils.isVipUser()) {
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_s);
            binding.tvShengTime.setText("你的会员还剩" + ResponseUtils.getExpiresDateDays() + "天");
        } else {
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_n);
            binding.tvShengTime.setText("您还不是会员哦~");
        }
    }


    //获取用户信息
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2457 matches the request code used when llLogin starts LoginBaseActivity; other results
        // go only to the superclass.
        if (requestCode == 2457) {
            if (null != data) {
                try {
                    String token = data.getStringExtra("resultKey");
                    // A null or empty token is ignored. Otherwise the token is stored before the
                    // profile is fetched, and setViewInfo fills the page when the answer arrives.
                    if (!StringUtils.isEmpty(token)) {
                        ResponseUtils.setUserToken(token);
                        LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                            @Override
                            public void success(RespUserInfoBean.UserInfo infoBean) {
                                setViewInfo(infoBean);
                            }

                            @Override
                            public void error(String message) {
                                // The toast is shown only while the fragment is attached, because
                                // getActivity returns null after it detaches.
                                if (isAdded()) Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the header on each resume, so changes to the login state since the last visit show
     * up. Signed-out users see the prompt texts and the logo with the badge hidden; signed-in
     * users get a fresh profile fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!ResponseUtils.isLogin()) {
            binding.tvUserName.setText("登录/注册");
            binding.tvShengTime.setText("登录查看更多");
            binding.ivVipTip.setVisibility(View.GONE);
            Glide.with(requireActivity()).load(R.drawable.logo).fitCenter().into(binding.ivUserHeard);
        } else {
            LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                @Override
                public void success(RespUserInfoBean.UserInfo infoBean) {
                    setViewInfo(infoBean);
                }

                @Override
                public void error(String message) {
                    if (isAdded()) Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            });

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initStatusBarHeight() {

    }
}
