/*
 * Binds video rows with their title and an image chosen from six, repeating every six rows by the
 * item's position in the adapter.
 */
package com.lorromex.onlineRetailers.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.bean.VideoResponse;

import java.util.List;

public class ThreeAdapter extends BaseQuickAdapter<VideoResponse.Row, BaseViewHolder> {


    public ThreeAdapter(int layoutResId, List<VideoResponse.Row> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoResponse.Row item) {

        helper.setText(R.id.tv_item_3_title,item.getTitle());

        // Each remainder 0 to 5 maps to selected1 to selected6 in order; position 8 gives 8 % 6 =
        // 2 and shows selected3, and position 12 starts the cycle again at selected1.
        if (getItemPosition(item)%6==0){
            helper.setImageResource(R.id.iv_item_3,R.drawable.selected1);
        }else if (getItemPosition(item)%6==1){
            helper.setImageResource(R.id.iv_item_3,R.drawable.selected2);
        }else if (getItemPosition(item)%6==2){
            helper.setImageResource(R.id.iv_item_3,R.drawable.selected3);
        }else if (getItemPosition(item)%6==3){
            helper.setImageResource(R.id.iv_item_3,R.drawable.selected4);
        }else if (getItemPosition(item)%6==4){
            helper.setImageResource(R.id.iv_item_3,R.drawable.selected5);
        }else if (getItemPosition(item)%6==5){
            helper.setImageResource(R.id.iv_item_3,R.drawable.selected6);
        }

    }
}
