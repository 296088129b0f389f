/*
 * Holds the feedback screen's views, each found once by id under the root; IdeaActivity reads both
 * EditText fields on submit and clears them after a successful send.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.onlineRetailers.R;

/** Views of activity_idea.xml. */
public class ActivityIdeaBinding extends ViewDataBinding {
    public final View statusBarIdea;
    public final TextView ivIdeaBack;
    public final EditText etIdeaOpinion;
    public final EditText etIdeaPhone;
    public final TextView tvIdeaSubmit;
    /**
     * Lists past feedback through CommitAdapter, with the vertical LinearLayoutManager that
     * IdeaActivity.initView sets.
     */
    public final RecyclerView rvIdea;

    public ActivityIdeaBinding(View root) {
        super(root);
        statusBarIdea = root.findViewById(R.id.status_bar_idea);
        ivIdeaBack = root.findViewById(R.id.iv_idea_back);
        etIdeaOpinion = root.findViewById(R.id.et_idea_opinion);
        etIdeaPhone = root.findViewById(R.id.et_idea_phone);
        tvIdeaSubmit = root.findViewById(R.id.tv_idea_submit);
        rvIdea = root.findViewById(R.id.rv_idea);
    }
}
