/*
 * Shows one vertical list of video rows, fetched once from AppService.getVideoInfo with type
 * VIDEO9 and page 1. initView creates the adapter over list, and initListen attaches the click
 * handler to that adapter, so initView must run before initListen. initData starts the request,
 * whose callback appends rows to the same list and refreshes the adapter. A tap opens
 * ListVideoActivity with the tapped row's video id as video_ext. If the pay flag is on and the
 * user is not VIP, VipActivity opens instead.
 */
package com.lorromex.onlineRetailers.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.adapter.FiveAdapter;
import com.lorromex.onlineRetailers.api.AppService;
import com.lorromex.onlineRetailers.base.fragment.BaseFragment;
import com.lorromex.onlineRetailers.bean.VideoResponse;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.databinding.FragmentOtherBinding;
import com.lorromex.onlineRetailers.ui.activity.ListVideoActivity;
import com.lorromex.onlineRetailers.ui.activity.VipActivity;
import com.lorromex.onlineRetailers.util.MyConstant;
import com.lorromex.onlineRetailers.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ThreeFragment extends BaseFragment {
    private FragmentOtherBinding binding;
    private FiveAdapter fiveAdapter;
    /**
     * Backing data for fiveAdapter. It is only appended to by the request callback and is read by
     * index in the click handler.
     */
    private List<VideoResponse.Row> list = new ArrayList<>();
    private int currentPage = 1;

    @Override
    protected void initBinding() {
        binding = (FragmentOtherBinding) dataBinding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initListen() {
        fiveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                 if (InitAdConfig.isOpenPayFlag()) {
                    if(ResponseUtils.isVipUser()) {
                        // Looks the row up by adapter position in list, which is the adapter's own
                        // data, so the index and the row match. Unlike the other screens, it sends
                        // a video id under video_ext rather than a type and position.
                        startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_ext", list.get(position).getVideoId()));
                    }else{
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_ext", list.get(position).getVideoId()));
                }
            }
        });
    }

    @Override
    protected void initData() {
        getVideoData();
    }

    private void getVideoData() {
        // Builds a fresh OkHttp client that logs full bodies and a Retrofit instance that uses
        // Gson to parse the reply into VideoResponse.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(interceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyConstant.server("https://app.video-shop.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        AppService service = retrofit.create(AppService.class);
        Call<VideoResponse> call = service.getVideoInfo(MyConstant.VIDEO9, currentPage);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                VideoResponse res = response.body();
                // A null body, which Retrofit returns for non-2xx statuses, is skipped, and so is
                // a code other than 0. In both cases the list stays as it was.
                if (res != null) {
                    if (res.getCode() == 0) {
                        list.addAll(res.getRows());
                        // Retrofit runs this callback on the Android main thread, so notifying the
                        // adapter here is allowed.
                        fiveAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initStatusBarHeight() {

    }

    @Override
    protected void initView() {
        // The adapter is created over list, so rows added by the callback appear after
        // notifyDataSetChanged.
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        binding.rv5.setLayoutManager(manager);
        fiveAdapter = new FiveAdapter(R.layout.item_five, list);
        binding.rv5.setAdapter(fiveAdapter);
    }
}
