/*
 * Holds the views of the list_video layout, each found once by id under the root: a spacer, back
 * and title texts, the VideoView dk with the ImageView ivDkBg, two more text views and the
 * rvDetails list.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.onlineRetailers.R;
import xyz.doikki.videoplayer.player.VideoView;

/** Views of activity_list_video.xml. */
public class ActivityListVideoBinding extends ViewDataBinding {
    public final View statusBarDetail;
    public final TextView ivDetailBack;
    public final TextView tvDetailTitle;
    public final VideoView dk;
    public final ImageView ivDkBg;
    public final TextView rlPlay;
    public final TextView tvAll;
    public final RecyclerView rvDetails;

    public ActivityListVideoBinding(View root) {
        super(root);
        statusBarDetail = root.findViewById(R.id.status_bar_detail);
        ivDetailBack = root.findViewById(R.id.iv_detail_back);
        tvDetailTitle = root.findViewById(R.id.tv_detail_title);
        // dk is a VideoView from the xyz.doikki player library; like every field here it is null
        // if the layout lacks its id.
        dk = root.findViewById(R.id.dk);
        ivDkBg = root.findViewById(R.id.iv_dk_bg);
        rlPlay = root.findViewById(R.id.rl_play);
        tvAll = root.findViewById(R.id.tv_all);
        rvDetails = root.findViewById(R.id.rv_details);
    }
}
