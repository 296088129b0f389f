/*
 * Binds membership price options, outlining the selected one and showing its name, sale price,
 * original price and the saving between them.
 */
package com.lorromex.onlineRetailers.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorromex.onlineRetailers.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class VipPriceAdapter extends BaseQuickAdapter<RechageBean, BaseViewHolder> {


    public VipPriceAdapter(int layoutResId, List<RechageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechageBean item) {

        // An option counts as selected only when getItemSelect equals the string "1"; any other
        // value gets the grey outline.
        if(StringUtils.equals("1",item.getItemSelect())){
            helper.setBackgroundResource(R.id.rl_one,R.drawable.vip_item_selecte_bg);
        }else{
            helper.setBackgroundResource(R.id.rl_one,R.drawable.shape_gray_10_stroke_1_bg);
        }

        // The saving is original minus sale price, so 98 and 68 give 30, shown between 立省 and 元.
        helper.setText(R.id.tv_price_describe,"立省"+(item.getPrice()-item.getSalePrice())+"元");
        helper.setText(R.id.tv_time,item.getName());
        helper.setText(R.id.tv_price,"￥"+item.getSalePrice());
        helper.setText(R.id.tv_last_price,"￥"+item.getPrice());
    }
}
