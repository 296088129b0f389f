/*
 * Binds feedback entries to rows, showing a masked phone number, the creation time, the opinion
 * text and, when one exists, the reply block.
 */
package com.lorromex.onlineRetailers.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorromex.onlineRetailers.R;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class CommitAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {


    public CommitAdapter(int layoutResId, List<FeedBackBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedBackBean item) {

        String phone = item.getPhone();
        // Characters at indices 3 to 6 become asterisks, so "13812345678" shows as "138****5678";
        // a number of three characters or fewer is shown unchanged.
        StringBuilder fourPhone = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            if (i == 3 || i == 4 || i == 5 || i == 6) {
                fourPhone.append("*");
            } else {
                fourPhone.append(phone.charAt(i));
            }
        }

        //手机号
        holder.setText(R.id.tv_user_phone, fourPhone.toString());
        //发布时间
        holder.setText(R.id.tv_user_commit_time, item.getCreateTime());
        //写意见
        holder.setText(R.id.tv_user_say, item.getOpinion());

        //回复
        if (item.getReply() == null) {
            // Visibility is set in both branches because a recycled row would otherwise keep the
            // reply block state of the entry it showed before.
            holder.getView(R.id.rl_hf).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rl_hf).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_background_reply_end, item.getReply());
        }


    }
}
