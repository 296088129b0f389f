/*
 * Runs the feedback screen: it checks and sends one opinion with a phone number, and shows the
 * feedback entries the server returns in a list. newReq builds both requests with the same app id,
 * user token and device number. The list field backs the adapter: each successful list response
 * clears it, refills it in place and then notifies the adapter, and a successful send starts a
 * fresh list load. Both requests report through StringCallback objects, whose methods then touch
 * the views and the list.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.adapter.CommitAdapter;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.databinding.ActivityIdeaBinding;
import com.lorromex.onlineRetailers.util.DeviceUuidFactory;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.lorromex.onlineRetailers.util.StatusBarUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.bean.resp.RespFeedBackBean;
import com.zsxf.framework.request.RequestFeedBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Feedback: sends an opinion with a phone number and lists this user's past feedback with replies.
 */
public class IdeaActivity extends BaseActivity {
    private ActivityIdeaBinding binding;
    private CommitAdapter commitAdapter;
    /**
     * The adapter receives this object in initView, so responses change its contents in place
     * rather than assigning a new list.
     */
    private final List<FeedBackBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idea;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityIdeaBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBarIdea.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initView() {
        binding.rvIdea.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty list; rows appear only once getFeedBackList succeeds.
        commitAdapter = new CommitAdapter(R.layout.item_commit, list);
        binding.rvIdea.setAdapter(commitAdapter);
    }

    @Override
    protected void initListen() {
        binding.ivIdeaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvIdeaSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String opinion = binding.etIdeaOpinion.getText().toString().trim();
                String phone = binding.etIdeaPhone.getText().toString().trim();
                // The checks run in order, so an empty opinion is reported before the phone and
                // nothing is sent until both pass; both fields are trimmed first, so text of only
                // spaces counts as empty.
                if (opinion.isEmpty()) {
                    Toast.makeText(IdeaActivity.this, "请输入您的意见", Toast.LENGTH_SHORT).show();
                } else if (!phone.matches("\\d{11}")) {
                    Toast.makeText(IdeaActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    submit(phone, opinion);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getFeedBackList();
    }

    /**
     * Builds a fresh request on each call, filling the fields that the send and the list requests
     * share; submit adds the phone and the opinion on top.
     */
    private ReqFeedBack newReq() {
        ReqFeedBack req = new ReqFeedBack();
        req.setAppId("online_retailers");
        req.setToken(ResponseUtils.getUserToken());
        req.setDeviceNo(String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid()));
        return req;
    }

    private void submit(String phone, String opinion) {
        // The try catches only exceptions thrown while building or queuing the request; failures
        // reported later arrive in onError or onResponse.
        try {
            ReqFeedBack req = newReq();
            req.setPhone(phone);
            req.setOpinion(opinion);
            RequestFeedBack.addFeedBack(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(IdeaActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The response is unwrapped with getRealResponse before isSuccess checks it;
                    // any other result shows the same failure toast as onError.
                    if (ResponseBaseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        Toast.makeText(IdeaActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        binding.etIdeaOpinion.setText("");
                        binding.etIdeaPhone.setText("");
                        // Reloading after a successful send shows the server's current list, which
                        // then includes the new entry if the server returns it.
                        getFeedBackList();
                    } else {
                        Toast.makeText(IdeaActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getFeedBackList() {
        try {
            RequestFeedBack.getFeedBackList(newReq(), new StringCallback() {
                // A failed list load leaves the current rows as they are.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // The unwrapped text is reassigned, so the success check and Gson both read
                    // the same body.
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseBaseUtils.isSuccess(response)) {
                        RespFeedBackBean bean = new Gson().fromJson(response, RespFeedBackBean.class);
                        // Clearing before the null checks means a successful response without data
                        // empties the list instead of keeping the old rows.
                        list.clear();
                        if (bean != null && bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                        // Runs even when the list was only cleared, so the view drops rows that
                        // are gone.
                        commitAdapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
