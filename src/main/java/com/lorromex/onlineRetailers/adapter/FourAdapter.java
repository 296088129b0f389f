/*
 * Binds video rows with title, duration and one of ten fixed images chosen by the item's position,
 * and implements LoadMoreModule so the quick-adapter library can attach its load-more behaviour to
 * this list.
 */
package com.lorromex.onlineRetailers.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.bean.VideoResponse;

import java.util.List;

public class FourAdapter extends BaseQuickAdapter<VideoResponse.Row, BaseViewHolder> implements LoadMoreModule {


    public FourAdapter(int layoutResId, List<VideoResponse.Row> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoResponse.Row item) {

        // Text fields are set before the switch for every position, including those that get no
        // image.
        helper.setText(R.id.tv_item_4_title,item.getTitle());
        helper.setText(R.id.tv_item_4_time,item.getDuration());

        // Only positions 0 to 9 match a case, mapping position n to boutique(n+1)_pic, so position
        // 3 shows boutique4_pic; from position 10 on no image is set here and the image view keeps
        // whatever it already holds.
        switch (getItemPosition(item)) {
            case 0:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique1_pic);
                break;
            case 1:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique2_pic);
                break;
            case 2:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique3_pic);
                break;
            case 3:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique4_pic);
                break;
            case 4:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique5_pic);
                break;
            case 5:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique6_pic);
                break;

            case 6:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique7_pic);
                break;
            case 7:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique8_pic);
                break;
            case 8:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique9_pic);
                break;
            case 9:
                helper.setImageResource(R.id.iv_item_4,R.drawable.boutique10_pic);
                break;

        }

    }
}
