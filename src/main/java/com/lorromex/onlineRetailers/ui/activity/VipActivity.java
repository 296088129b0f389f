/*
 * Shows the VIP purchase screen: a horizontal list of paid products, a scrolling strip of recent
 * successful orders, a user header, and a WeChat/Alipay pay flow. initView builds the dialog and
 * the price adapter over the shared list. initData then fires two independent requests whose
 * callbacks fill the lists. initListen attaches the click handlers and dereferences
 * vipPriceAdapter, so it depends on initAdapter having run first. A pay click is throttled, checks
 * the chosen channel's init flag and the agreement checkbox, then toPay requests an order and
 * hands it to an H5 pay page, the WeChat SDK, or Alipay. onResume and onActivityResult refresh the
 * header from the login state.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.adapter.ByItemAutoAdapter;
import com.lorromex.onlineRetailers.adapter.VipPriceAdapter;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.databinding.ActivityVipBinding;
import com.lorromex.onlineRetailers.util.LoginUtil;
import com.lorromex.onlineRetailers.util.LoginUtils;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.lorromex.onlineRetailers.util.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.SuccOrderBean;
import com.zsxf.framework.bean.SuccOrderDataBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class VipActivity extends BaseActivity {

    /**
     * Assigned in getBinding from the base class's dataBinding; every view access below goes
     * through it, so nothing may touch views before getBinding runs.
     */
    private ActivityVipBinding binding;

    /**
     * Created in initAdapter over the same list instance as the field below, so appending to list
     * and calling notifyDataSetChanged is how new products reach the screen.
     */
    private VipPriceAdapter vipPriceAdapter;
    /**
     * Products from getPriceData, each with an itemSelect flag kept as "1" for the chosen item and
     * "0" for the rest; it is filled once per initData and never cleared.
     */
    private ArrayList<RechageBean> list = new ArrayList<>();
    /**
     * Index into list of the chosen product; starts at 0 to match the first item being flagged "1"
     * when the products load.
     */
    private int currentPosition = 0;
    private PromptDialog promptDialog;

    /**
     * 1 selects the WeChat path and 2 the Alipay path, both in the click check and as the pay type
     * sent with the order request; showXy and clickShowXy may overwrite it when a product limits
     * the channels.
     */
    private int payType = 1;

    private ByItemAutoAdapter byAdapter;
    /**
     * Rows of one page of successful orders, appended in getSuccOrderList and shared with
     * byAdapter.
     */
    private List<SuccOrderBean> byList = new ArrayList<>();

    /**
     * Milliseconds a pay click must trail the last accepted one. Example: accepted at 10000, a
     * click at 11000 (gap 1000) is ignored, one at 12600 (gap 2600) is accepted.
     */
    private int MIN_CLICK_DELAY_TIME = 2500;//设置支付点击的间隔时间
    /**
     * Updated only when a click is accepted; starting at 0 makes the first click always pass.
     */
    private long lastClickTime = 0;

    @Override
    protected void getBinding() {
        binding = (ActivityVipBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        // The four agreement links open WebActivity with a key in the "url" extra and a page title
        // in "ysorxy"; only the key and title differ between them.
        binding.tvDyxy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, WebActivity.class).putExtra("url","app.renewal.agreement").putExtra("ysorxy", "自动订阅协议"));
            }
        });
        binding.tvFwxy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, WebActivity.class).putExtra("url","app.vip.service.protocol").putExtra("ysorxy", "会员服务协议"));
            }
        });
        binding.tvYhxy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, WebActivity.class).putExtra("url","app.protocol.url").putExtra("ysorxy", "用户协议"));
            }
        });
        binding.tvYszc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, WebActivity.class).putExtra("url","app.privacy.url").putExtra("ysorxy", "隐私政策"));
            }
        });

        // Tapping the header starts login only when logged out, with the same extras as login().
        // The result returns to onActivityResult under request code 2457.
        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ResponseUtils.isLogin()){
                    Intent intent = new Intent(VipActivity.this, LoginBaseActivity.class);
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

        // Pay flow: throttle, then the channel in payType must be initialized and the agreement
        // ticked before toPay runs.
        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                long now = Calendar.getInstance().getTimeInMillis();
                if (now - lastClickTime > MIN_CLICK_DELAY_TIME){
                    lastClickTime = now;
                    // WeChat counts as available if either its native or H5 flag is set. If
                    // payType is 1 but neither flag is set, the Alipay branch also fails its
                    // payType == 2 test, so the error message is shown.
                    if((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && payType == 1){
                        if(binding.cb.isChecked()){
                            toPay(payType);
                        } else {
                            Toast.makeText(VipActivity.this,"请先勾选相关协议",Toast.LENGTH_SHORT).show();
                        }
                    } else if( InitPayConfig.ALI_INIT_FLAG && payType == 2) {
                        if(binding.cb.isChecked()){
                            toPay(payType);
                        } else {
                            Toast.makeText(VipActivity.this,"请先勾选相关协议",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        promptDialog.showError("请检查网络后重启应用");
                    }
                }
            }
        });

        // The two channel rows only set payType and redraw the icons; visibility of the rows is
        // managed by showXy and clickShowXy.
        binding.llWx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                payType = 1;
                updatePayChoose(payType);
            }
        });
        binding.llZfb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                payType = 2;
                updatePayChoose(payType);
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        //价格选择
        vipPriceAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Re-flags every item so exactly the tapped one is "1", redraws the whole list, then
            // clickShowXy adapts the channels and agreements to the new product's sign type.
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                currentPosition = position;
                for (int i = 0; i < list.size(); i++) {
                    if (i == currentPosition) {
                        list.get(i).setItemSelect("1");
                    } else {
                        list.get(i).setItemSelect("0");
                    }
                }
                vipPriceAdapter.notifyDataSetChanged();

                clickShowXy();
            }
        });
    }

    /**
     * The payType parameter shadows the field, so the callbacks below use the value captured at
     * call time even if the user switches channel before the order response arrives.
     */
    private void toPay(int payType) {
        try {
            // With an empty list no request is sent, because the bounds check below fails.
            if(list == null || list.size() == 0){
                promptDialog.showError("获取不到支付产品");
            }
            // A logged-out user is routed to login instead; the pay click must be repeated
            // afterwards.
            if(ResponseUtils.isLogin()){
                if (currentPosition >= 0 && currentPosition < list.size()) {
                    RechageBean rechageBean = list.get(currentPosition);

                    ReqOrderBean reqBean = new ReqOrderBean();
                    reqBean.setPayType(payType);
                    reqBean.setToken(ResponseUtils.getUserToken());
                    reqBean.setAppId("online_retailers");
                    reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
                    reqBean.setProductId(rechageBean.getProductId());
                    // Asynchronous; a failed request is only logged, so the user sees no message
                    // for a network error here.
                    RequestGetOrderInfo.getData(reqBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The body is unwrapped, checked as a RespCommon for code "0", then
                            // parsed a second time as RespOrderBean to read the order data.
                            String realResponse = ResponseBaseUtils.getRealResponse(response);
                            Log.d(TAG, "getPrepayId success=====" + realResponse);
                            if(EmptyUtils.isNotEmpty(realResponse)){
                                RespCommon respBase = new Gson().fromJson(realResponse, RespCommon.class);
                                if(respBase != null && "0".equals(respBase.getCode())){
                                    RespOrderBean orderBean = new Gson().fromJson(realResponse,RespOrderBean.class);

                                    if (payType == 1) {
                                        // A non-blank mweb URL means H5 payment in
                                        // PayWebBaseActivity (request code 2184); otherwise the
                                        // native WeChat SDK registered in initView takes the
                                        // order.
                                        if(!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                            Intent intent = new Intent(VipActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "online_retailers");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", orderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", orderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 2184);
                                        } else {
                                            WXPayUtil.startPay(orderBean,rechageBean);
                                        }
                                    } else if (payType == 2) {
                                        // Alipay reports back through the listener. On success the
                                        // order is notified by its prepay id and
                                        // ResponseUtils.updateLogin refreshes the account, which
                                        // can change the VIP state shown in the header.
                                        new AlipayUtils(VipActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object object) {
                                                promptDialog.showSuccess("支付成功");
                                                AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                            }
                                            @Override
                                            public void error(Object object) {
                                                promptDialog.showError("支付失败");
                                            }
                                        }).startPay(orderBean,rechageBean);
                                    }
                                } else {
                                    // A non-zero code shows the server's message to the user.
                                    promptDialog.showError(respBase.getMsg());
                                }
                            } else {
                                promptDialog.showError("支付异常");
                            }
                        }
                    });
                }
            } else {
                login();
            }
        } catch (Exception e){
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Same extras as the header handler; onActivityResult depends on request code 2457 and on the
     * token coming back under the "resultKey" extra name, so both launch sites must change
     * together.
     */
    private void login() {
        Intent intent = new Intent(VipActivity.this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "online_retailers");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        intent.putExtra("appVersion", "1.0.6");
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457);
    }

    @Override
    protected void initData() {
        getPriceData();
        getSuccOrderList();
    }

    /**
     * Fetches only page 1 with 20 rows. The layout manager and adapter are created only when rows
     * come back, so with no rows rvScroll keeps no adapter.
     */
    private void getSuccOrderList() {
        try {
            ReqOrderBean bean = new ReqOrderBean();
            bean.setAppId("online_retailers");
            bean.setPageIndex("1");
            bean.setPageSize("20");
            RequestGetOrderInfo.getSuccListData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + response);
                    if(ResponseBaseUtils.isSuccess(response)){
                        SuccOrderDataBean bean = new Gson().fromJson(response,SuccOrderDataBean.class);
                        if(bean != null && CollectionUtils.isNotEmpty(bean.getRows())){
                            byList.addAll(bean.getRows());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(VipActivity.this,
                                    RecyclerView.HORIZONTAL, false);
                            binding.rvScroll.setLayoutManager(layoutManager);
                            byAdapter = new ByItemAutoAdapter(VipActivity.this,byList);
                            binding.rvScroll.setAdapter(byAdapter);
                            binding.rvScroll.start();
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error:" + e);
        }
    }

    @Override
    protected void initView() {
        initDialog();
        initAdapter();
        WXPayUtil.registerApp(VipActivity.this);
        binding.tvTip1.setText("1、"+getResources().getString(R.string.app_name)+"VIP为虚拟产品，基于虚拟产品的性质和特征，请您理解，除重复支付、7天内产品质量问题（需有证据表明）外，您所获得的虚拟产品不支持退货、退款。");
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//通过布局管理器,设置页面效果为横向滚动效果
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvPrice.setLayoutManager(layoutManager);
        vipPriceAdapter = new VipPriceAdapter(R.layout.item_vip_price, list);//绑定适配器
        binding.rvPrice.setAdapter(vipPriceAdapter);
    }

    /**
     * Loads the products for the price list. On code "0" with data the items are appended and the
     * first is flagged. Example: three products become "1", "0", "0" with currentPosition still 0.
     * Then showXy sets the channels for that first product.
     */
    private void getPriceData() {
        try {
            ReqRechageBean bean = new ReqRechageBean();
            bean.setAppId("online_retailers");
            bean.setToken(LoginUtils.getUserToken());
            RequestGetProductInfo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    // The response is parsed with no emptiness check first; the null check on bean
                    // guards the case where parsing yields nothing.
                    Log.d(TAG, "h返回:" + response);
                    RespRechageBean bean = new Gson().fromJson(response,RespRechageBean.class);
                    if(bean != null && "0".equals(bean.getCode()) && bean.getData() != null){
                        list.addAll(bean.getData());
                        if (list.size() > 0) {
                            for (int i = 0 ; i < list.size(); i++) {
                                if(i == 0){
                                    list.get(i).setItemSelect("1");
                                } else {
                                    list.get(i).setItemSelect("0");
                                }
                            }
                        }
                        vipPriceAdapter.notifyDataSetChanged();
                        showXy();
                        // Every product with sign type 1 rewrites tvNext, so with several such
                        // products the last one's single amount is the one shown.
                        for (RechageBean info : list) {
                            if(info.getSignType() == 1){
                                binding.tvNext.setText("体验结束后"+info.getSingleAmount()+"元/月"+getResources().getString(R.string.price_next));
                            }
                        }

                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "h返回:" + e);
        }
    }

    /**
     * Sets channels and agreement links for the product at currentPosition after loading. Sign
     * type 1 hides WeChat and the service agreement, shows the subscription agreement and tvNext,
     * and forces Alipay when available. Otherwise WeChat is preferred when initialized, else
     * Alipay.
     */
    private void showXy(){
        // No products loaded, nothing to show
        if(list.isEmpty()){
            return;
        }
        // Only called after the products load, while currentPosition is still 0, so this reads the
        // first product.
        if(list.get(currentPosition).getSignType() == 1){
            binding.llWx.setVisibility(View.GONE);
            binding.tvFwxy.setVisibility(View.GONE);
            binding.tvDyxy.setVisibility(View.VISIBLE);
            binding.tvNext.setVisibility(View.VISIBLE);
            if(InitPayConfig.ALI_INIT_FLAG){
                payType = 2;
                updatePayChoose(payType);
                binding.llZfb.setVisibility(View.VISIBLE);
            } else {
                binding.llZfb.setVisibility(View.GONE);
            }
        } else {
            binding.tvFwxy.setVisibility(View.VISIBLE);
            binding.tvDyxy.setVisibility(View.GONE);
            binding.tvNext.setVisibility(View.GONE);
            if(InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG){
                binding.llWx.setVisibility(View.VISIBLE);
                // WeChat is ticked, so it is also the channel that pays.
                payType = 1;
                updatePayChoose(payType);
                if(InitPayConfig.ALI_INIT_FLAG){
                    binding.llZfb.setVisibility(View.VISIBLE);
                } else {
                    binding.llZfb.setVisibility(View.GONE);
                }
            } else {
                binding.llWx.setVisibility(View.GONE);
                if(InitPayConfig.ALI_INIT_FLAG){
                    payType = 2;
                    binding.llZfb.setVisibility(View.VISIBLE);
                    updatePayChoose(payType);
                } else {
                    binding.llZfb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Variant of showXy for a tap on a product. It unticks the agreement checkbox so every product
     * change needs a fresh tick, and in the WeChat-available branch it leaves payType as it was,
     * keeping the user's last channel. It has no empty-list check because an item tap implies a
     * non-empty list.
     */
    private void clickShowXy(){
        binding.cb.setChecked(false);
        if(list.get(currentPosition).getSignType() == 1){
            binding.llWx.setVisibility(View.GONE);
            binding.tvFwxy.setVisibility(View.GONE);
            binding.tvDyxy.setVisibility(View.VISIBLE);
            binding.tvNext.setVisibility(View.VISIBLE);
            if(InitPayConfig.ALI_INIT_FLAG){
                payType = 2;
                updatePayChoose(payType);
                binding.llZfb.setVisibility(View.VISIBLE);
            } else {
                binding.llZfb.setVisibility(View.GONE);
            }
        } else {
            binding.tvFwxy.setVisibility(View.VISIBLE);
            binding.tvDyxy.setVisibility(View.GONE);
            binding.tvNext.setVisibility(View.GONE);
            if(InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG){
                binding.llWx.setVisibility(View.VISIBLE);
                if(InitPayConfig.ALI_INIT_FLAG){
                    binding.llZfb.setVisibility(View.VISIBLE);
                } else {
                    binding.llZfb.setVisibility(View.GONE);
                }
            } else {
                binding.llWx.setVisibility(View.GONE);
                if(InitPayConfig.ALI_INIT_FLAG){
                    payType = 2;
                    binding.llZfb.setVisibility(View.VISIBLE);
                    updatePayChoose(payType);
                } else {
                    binding.llZfb.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Only toggles the selected state of the two icons and never changes payType, so callers set
     * the field first. Any value other than 2 shows WeChat as selected.
     */
    private void updatePayChoose(int type) {
        if (type == 1) {
            binding.ivWx.setSelected(true);
            binding.ivZfb.setSelected(false);
        } else if (type == 2) {
            binding.ivWx.setSelected(false);
            binding.ivZfb.setSelected(true);
        }else {
            binding.ivWx.setSelected(true);
            binding.ivZfb.setSelected(false);
        }
    }

    private void initDialog() {
        // One dialog instance serves all success and error messages on this screen, including
        // those from network callbacks, so it must exist before initData starts requests.
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(800);
    }

    @Override
    protected void initStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = binding.statusBar.getLayoutParams();
        layoutParams.height= StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!ResponseUtils.isLogin()){
            binding.tvUserName.setText("登录/注册");
            binding.tvShengTime.setText("登录查看更多");
            binding.ivVipTip.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.logo).fitCenter().into(binding.ivUserHeard);
        } else {
            // Logged in: user info is fetched asynchronously, and setViewInfo fills the header
            // only on success; a failure shows the message as a long toast.
            LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                @Override
                public void success(RespUserInfoBean.UserInfo infoBean) {
                    setViewInfo(infoBean);
                }

                @Override
                public void error(String msg) {
                    Toast.makeText(VipActivity.this, msg,Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share API before this screen's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode,data);
        // Only the login result is handled here; a non-empty token is stored first so the user
        // info request that follows is made as the new user.
        if (requestCode == 2457 && data != null) {
            try {
                String userToken = data.getStringExtra("resultKey");
                if(!StringUtils.isEmpty(userToken)){
                    ResponseUtils.setUserToken(userToken);
                    LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                        @Override
                        public void success(RespUserInfoBean.UserInfo infoBean) {
                            setViewInfo(infoBean);
                        }

                        @Override
                        public void error(String msg) {
                            Toast.makeText(VipActivity.this, msg,Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Name and avatar come from the fetched info, falling back to the bundled logo when the avatar
     * is empty. The VIP badge's visibility follows InitAdConfig.isOpenPayFlag, while its icon and
     * the remaining-days text follow ResponseUtils.isVipUser and getExpiresDateDays.
     */
    private void setViewInfo(RespUserInfoBean.UserInfo infoBean) {
        binding.tvUserName.setText(infoBean.getUserName());
        if(InitAdConfig.isOpenPayFlag()){
            binding.ivVipTip.setVisibility(View.VISIBLE);
        } else {
            binding.ivVipTip.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(infoBean.getAvatar())) {
            Glide.with(this).load(infoBean.getAvatar()).fitCenter().into(binding.ivUserHeard);
        } else {
            Glide.with(this).load(R.drawable.logo).fitCenter().into(binding.ivUserHeard);
        }
        if(ResponseUtils.isVipUser()){
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_s);
            binding.tvShengTime.setText("你的会员还剩"+ResponseUtils.getExpiresDateDays()+"天");
        } else {
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_n);
            binding.tvShengTime.setText("您还不是会员哦~");
        }
    }
}
