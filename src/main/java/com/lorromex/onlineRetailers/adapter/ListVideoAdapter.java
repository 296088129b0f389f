/*
 * Binds video list rows with a title and a prefixed duration, and styles each row as highlighted
 * or normal from the item's show flag; it implements LoadMoreModule for the quick-adapter
 * library's load-more support.
 */
package com.lorromex.onlineRetailers.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.bean.VideoResponse;

import java.util.List;

public class ListVideoAdapter extends BaseQuickAdapter<VideoResponse.Row, BaseViewHolder> implements LoadMoreModule {


    public ListVideoAdapter(int layoutResId, List<VideoResponse.Row> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoResponse.Row item) {

        helper.setText(R.id.tv_video,item.getTitle());
        helper.setText(R.id.tv_time,"时间:"+item.getDuration());

        // The tv_student background is the same for every row, so it is set once before the
        // branch.
        helper.setBackgroundResource(R.id.tv_student,R.drawable.shape_list_video_child_btn_bg);
        // Each branch sets background, icon and title colour together so a recycled row does not
        // keep parts of its previous style: show true gives play_s with dark text, false gives
        // pause_n with light grey text.
        if (item.getShow()){
            helper.setBackgroundResource(R.id.rl_details,R.drawable.shape_list_video_item_bg);
            helper.setImageResource(R.id.iv_video, R.drawable.play_s);
            helper.setTextColor(R.id.tv_video, Color.parseColor("#39424E"));
        }else {
            helper.setBackgroundResource(R.id.rl_details,R.drawable.shape_list_video_item_nomal_bg);
            helper.setImageResource(R.id.iv_video, R.drawable.pause_n);
            helper.setTextColor(R.id.tv_video, Color.parseColor("#C1C7CF"));
        }




    }
}
