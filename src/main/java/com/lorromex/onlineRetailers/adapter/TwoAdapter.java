/*
 * Binds video rows with title, duration and one of six images cycled by the item's position in the
 * adapter.
 */
package com.lorromex.onlineRetailers.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.bean.VideoResponse;

import java.util.List;

public class TwoAdapter extends BaseQuickAdapter<VideoResponse.Row, BaseViewHolder> {


    public TwoAdapter(int layoutResId, List<VideoResponse.Row> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoResponse.Row item) {

        helper.setText(R.id.tv_item_2_title,item.getTitle());
        helper.setText(R.id.tv_item_2_time,item.getDuration());

        // Remainders 0 to 5 map to dry_goods1 to dry_goods6 in order; position 13 gives 13 % 6 = 1
        // and shows dry_goods2, while the title and duration above are set for every row
        // regardless.
        if (getItemPosition(item) % 6 == 0) {
            helper.setImageResource(R.id.iv_item_2, R.drawable.dry_goods1);
        } else if (getItemPosition(item) % 6 == 1) {
            helper.setImageResource(R.id.iv_item_2, R.drawable.dry_goods2);
        } else if (getItemPosition(item) % 6 == 2) {
            helper.setImageResource(R.id.iv_item_2, R.drawable.dry_goods3);
        } else if (getItemPosition(item) % 6 == 3) {
            helper.setImageResource(R.id.iv_item_2, R.drawable.dry_goods4);
        } else if (getItemPosition(item) % 6 == 4) {
            helper.setImageResource(R.id.iv_item_2, R.drawable.dry_goods5);
        } else if (getItemPosition(item) % 6 == 5) {
            helper.setImageResource(R.id.iv_item_2, R.drawable.dry_goods6);
        }

    }
}
