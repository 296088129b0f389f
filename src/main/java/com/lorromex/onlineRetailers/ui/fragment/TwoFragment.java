/*
 * Shows one vertical list of video rows, fetched once from AppService.getVideoInfo with type
 * VIDEO8 and page 1. initView builds the adapter over list, and initListen attaches the click
 * handler to it, so initView must run before initListen. initData starts the request, whose
 * callback appends rows to the same list and refreshes the adapter. A tap opens ListVideoActivity
 * with the tapped index as position and VIDEO8 as video_type. When the pay flag is on and the user
 * is not VIP, it opens VipActivity instead.
 */
package com.lorromex.onlineRetailers.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.adapter.FourAdapter;
import com.lorromex.onlineRetailers.api.AppService;
import com.lorromex.onlineRetailers.base.fragment.BaseFragment;
import com.lorromex.onlineRetailers.bean.VideoResponse;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.databinding.FragmentFindBinding;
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

public class TwoFragment extends BaseFragment {
    private FragmentFindBinding binding;
    private FourAdapter adapter;
    /**
     * Backing data for the adapter. Each successful response is appended here and nothing in this
     * class clears it.
     */
    private List<VideoResponse.Row> list = new ArrayList<>();
    /**
     * Starts at 1 and is never changed here, so only the first page is requested.
     */
    private int currentPage = 1;

    @Override
    protected void initBinding() {
        binding = (FragmentFindBinding) dataBinding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initListen() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                 // With the pay flag off, every user reaches the list. With it on, only a VIP user
                 // does, and anyone else is sent to VipActivity.
                 if (InitAdConfig.isOpenPayFlag()) {
                    if(ResponseUtils.isVipUser()) {
                        startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("position", position).putExtra("video_type", MyConstant.VIDEO8));
                    }else{
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("position", position).putExtra("video_type", MyConstant.VIDEO8));
                }
            }
        });
    }

    @Override
    protected void initData() {
        getVideoData();
    }

    @Override
    protected void initStatusBarHeight() {
    }

    @Override
    protected void initView() {
        // The adapter is built over list, so rows the callback adds show up once
        // notifyDataSetChanged runs.
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        binding.rv.setLayoutManager(manager);
        adapter = new FourAdapter(R.layout.item_four, list);
        binding.rv.setAdapter(adapter);
    }

    private void getVideoData() {
        // Creates a new OkHttp client per call that logs full bodies, plus a Retrofit instance
        // that uses Gson to parse the reply into VideoResponse.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(interceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyConstant.server("https://app.video-shop.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build()
                ;
        AppService service = retrofit.create(AppService.class);
        Call<VideoResponse> call = service.getVideoInfo(MyConstant.VIDEO8, currentPage);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                VideoResponse res = response.body();
                // A null body, which Retrofit returns for non-2xx statuses, is ignored, and so is
                // a code other than 0. Either way the list is left unchanged.
                if (res != null) {
                    if (res.getCode() == 0) {
                        list.addAll(res.getRows());
                        // Retrofit delivers this callback on the Android main thread, so redrawing
                        // the adapter here is allowed.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {

            }
        });
    }
}
