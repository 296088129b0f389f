/*
 * Holds the twenty-one views of the vip screen, each looked up once by id under the root and kept
 * in a final field. They form a header with the user's details, the AutoScrollRecyclerView strip
 * and a price list, the rows llWx and llZfb each paired with an ImageView, a CheckBox followed by
 * four texts (tvFwxy, tvDyxy, tvYhxy, tvYszc), and tvPay with tvTip1.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.view.AutoScrollRecyclerView;

/** Views of activity_vip.xml. */
public class ActivityVipBinding extends ViewDataBinding {
    public final View statusBar;
    public final TextView ivBack;
    /**
     * llLogin through ivVipTip use the same five ids as the first five fields of
     * FragmentMyBinding; each binding searches only its own root, so the shared ids do not clash.
     */
    public final LinearLayout llLogin;
    public final ImageView ivUserHeard;
    public final TextView tvUserName;
    public final TextView tvShengTime;
    public final ImageView ivVipTip;
    /**
     * AutoScrollRecyclerView is the app's own view type, so the layout must declare that class for
     * rv_scroll or the assignment throws ClassCastException.
     */
    public final AutoScrollRecyclerView rvScroll;
    public final RecyclerView rvPrice;
    public final TextView tvNext;
    public final LinearLayout llWx;
    public final ImageView ivWx;
    public final LinearLayout llZfb;
    public final ImageView ivZfb;
    public final CheckBox cb;
    public final TextView tvFwxy;
    public final TextView tvDyxy;
    public final TextView tvYhxy;
    public final TextView tvYszc;
    public final TextView tvPay;
    public final TextView tvTip1;

    public ActivityVipBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivBack = root.findViewById(R.id.iv_back);
        llLogin = root.findViewById(R.id.ll_login);
        ivUserHeard = root.findViewById(R.id.iv_user_heard);
        tvUserName = root.findViewById(R.id.tv_user_name);
        tvShengTime = root.findViewById(R.id.tv_sheng_time);
        ivVipTip = root.findViewById(R.id.iv_vip_tip);
        rvScroll = root.findViewById(R.id.rv_scroll);
        rvPrice = root.findViewById(R.id.rv_price);
        tvNext = root.findViewById(R.id.tv_next);
        llWx = root.findViewById(R.id.ll_wx);
        ivWx = root.findViewById(R.id.iv_wx);
        llZfb = root.findViewById(R.id.ll_zfb);
        ivZfb = root.findViewById(R.id.iv_zfb);
        cb = root.findViewById(R.id.cb);
        tvFwxy = root.findViewById(R.id.tv_fwxy);
        tvDyxy = root.findViewById(R.id.tv_dyxy);
        tvYhxy = root.findViewById(R.id.tv_yhxy);
        tvYszc = root.findViewById(R.id.tv_yszc);
        tvPay = root.findViewById(R.id.tv_pay);
        tvTip1 = root.findViewById(R.id.tv_tip1);
    }
}
