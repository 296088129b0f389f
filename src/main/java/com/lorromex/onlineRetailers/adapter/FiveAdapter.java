/*
 * Binds video rows to a single image view, choosing one of five images in turn by the item's
 * position in the adapter, so the pictures repeat every five rows.
 */
package com.lorromex.onlineRetailers.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.bean.VideoResponse;

import java.util.List;

public class FiveAdapter extends BaseQuickAdapter<VideoResponse.Row, BaseViewHolder> {


    public FiveAdapter(int layoutResId, List<VideoResponse.Row> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoResponse.Row item) {

        // The branches cover remainders 0 to 4; for example position 7 gives 7 % 5 = 2 and shows
        // special_subject3. No other field of the row is used.
        if (getItemPosition(item)%5==0){
            helper.setImageResource(R.id.iv_item_5,R.drawable.special_subject1);
        }else if (getItemPosition(item)%5==1){
            helper.setImageResource(R.id.iv_item_5,R.drawable.special_subject2);
        }else if (getItemPosition(item)%5==2){
            helper.setImageResource(R.id.iv_item_5,R.drawable.special_subject3);
        }else if (getItemPosition(item)%5==3){
            helper.setImageResource(R.id.iv_item_5,R.drawable.special_subject4);
        }else if (getItemPosition(item)%5==4){
            helper.setImageResource(R.id.iv_item_5,R.drawable.special_subject5);
        }



    }

}
