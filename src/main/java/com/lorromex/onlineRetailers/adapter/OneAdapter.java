/*
 * Binds video rows with their title and one of three images cycled by the item's position.
 */
package com.lorromex.onlineRetailers.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.bean.VideoResponse;

import java.util.List;

public class OneAdapter extends BaseQuickAdapter<VideoResponse.Row, BaseViewHolder> {


    public OneAdapter(int layoutResId, List<VideoResponse.Row> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoResponse.Row item) {

        // The remainder of the position by 3 picks the picture: positions 0, 3 and 6 get
        // free1_pic, and position 4 gives 4 % 3 = 1, so free2_pic.
        if (getItemPosition(item) % 3 == 0) {
            helper.setImageResource(R.id.iv_item_1, R.drawable.free1_pic);
        } else if (getItemPosition(item) % 3 == 1) {
            helper.setImageResource(R.id.iv_item_1, R.drawable.free2_pic);
        } else if (getItemPosition(item) % 3 == 2) {
            helper.setImageResource(R.id.iv_item_1, R.drawable.free3_pic);
        }
        helper.setText(R.id.tv_item_1_title, item.getTitle());

    }
}
