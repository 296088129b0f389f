/*
 * Holds the thirteen views of the "my" page, each found once by id. The first five form the user
 * header and share their ids with the header of ActivityVipBinding; the rest are text rows, then
 * the RelativeLayout rlContact followed by tvQq and tvEmail.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorromex.onlineRetailers.R;

/** Views of fragment_my.xml. */
public class FragmentMyBinding extends ViewDataBinding {
    public final LinearLayout llLogin;
    public final ImageView ivUserHeard;
    public final TextView tvUserName;
    public final TextView tvShengTime;
    public final ImageView ivVipTip;
    /**
     * ivSetUp and rlGoVip are declared as TextView despite their prefixes; the layout's views for
     * those ids must be TextViews, or the generic findViewById assignment throws
     * ClassCastException.
     */
    public final TextView ivSetUp;
    public final TextView rlGoVip;
    public final TextView tvZskf;
    public final TextView tvCjwt;
    public final TextView tvIdea;
    public final RelativeLayout rlContact;
    public final TextView tvQq;
    public final TextView tvEmail;

    public FragmentMyBinding(View root) {
        super(root);
        llLogin = root.findViewById(R.id.ll_login);
        ivUserHeard = root.findViewById(R.id.iv_user_heard);
        tvUserName = root.findViewById(R.id.tv_user_name);
        tvShengTime = root.findViewById(R.id.tv_sheng_time);
        ivVipTip = root.findViewById(R.id.iv_vip_tip);
        ivSetUp = root.findViewById(R.id.iv_set_up);
        rlGoVip = root.findViewById(R.id.rl_go_vip);
        tvZskf = root.findViewById(R.id.tv_zskf);
        tvCjwt = root.findViewById(R.id.tv_cjwt);
        tvIdea = root.findViewById(R.id.tv_idea);
        rlContact = root.findViewById(R.id.rl_contact);
        tvQq = root.findViewById(R.id.tv_qq);
        tvEmail = root.findViewById(R.id.tv_email);
    }
}
