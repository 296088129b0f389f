/*
 * Shows a home screen with four fixed entry buttons and three lists of video rows. Each list is
 * filled by its own request to AppService.getVideoInfo. initView creates the adapters over list1,
 * list2 and list3, and initListen attaches click handlers to those adapters, so initView must run
 * before initListen. initData starts the three asynchronous requests, and their callbacks append
 * rows to the same lists and tell the matching adapter to redraw. Most entry points open
 * ListVideoActivity with a video_type extra. When InitAdConfig.isOpenPayFlag() is true and
 * ResponseUtils.isVipUser() is false, they open VipActivity instead; items in the first list skip
 * that check.
 */
package com.lorromex.onlineRetailers.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.adapter.OneAdapter;
import com.lorromex.onlineRetailers.adapter.ThreeAdapter;
import com.lorromex.onlineRetailers.adapter.TwoAdapter;
import com.lorromex.onlineRetailers.api.AppService;
import com.lorromex.onlineRetailers.base.fragment.BaseFragment;
import com.lorromex.onlineRetailers.bean.VideoResponse;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.databinding.FragmentHomeBinding;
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

public class OneFragment extends BaseFragment {
    /**
     * Set from dataBinding in initBinding, and every view access goes through it, so initBinding
     * must run before initView and initListen.
     */
    private FragmentHomeBinding binding;
    private OneAdapter oneAdapter;
    private TwoAdapter twoAdapter;
    private ThreeAdapter threeAdapter;
    /**
     * Each list is handed to its adapter in initView and is only grown by the matching request
     * callback. Nothing here clears them, so every successful response adds to what is already
     * held.
     */
    private List<VideoResponse.Row> list1 = new ArrayList<>();
    private List<VideoResponse.Row> list2 = new ArrayList<>();
    private List<VideoResponse.Row> list3 = new ArrayList<>();
    /**
     * Page number sent with each request. It starts at 1 and nothing in this class changes it, so
     * all three lists show the first page.
     */
    private int currentPage = 1;

    @Override
    protected void initBinding() {
        binding = (FragmentHomeBinding) dataBinding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListen() {
        // Each of the four buttons maps to one video type, tv1 to VIDEO1 through tv4 to VIDEO4,
        // and all follow the same rule. With the pay flag on, only a VIP user reaches the list and
        // anyone else is sent to VipActivity; with the flag off, every user goes straight to the
        // list.
        binding.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()) {
                        startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_type", MyConstant.VIDEO1));
                    } else {
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_type", MyConstant.VIDEO1));
                }
            }
        });
        binding.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()) {
                        startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_type", MyConstant.VIDEO2));
                    } else {
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_type", MyConstant.VIDEO2));
                }
            }
        });
        binding.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()) {
                        startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_type", MyConstant.VIDEO3));
                    } else {
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_type", MyConstant.VIDEO3));
                }
            }
        });
        binding.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()) {
                        startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_type", MyConstant.VIDEO4));
                    } else {
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("video_type", MyConstant.VIDEO4));
                }
            }
        });
        // Items in the horizontal list open the list screen with no pay or VIP check. The tap
        // passes the item's index as position together with VIDEO5, the same type that filled
        // list1.
        oneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("position", position).putExtra("video_type", MyConstant.VIDEO5));
            }
        });
        // Uses the same pay/VIP gate as the buttons. A permitted tap passes the grid index, which
        // lines up with list2 because that list keeps the first rows of the response in their
        // original order.
        twoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                 if (InitAdConfig.isOpenPayFlag()) {
                    if(ResponseUtils.isVipUser()) {
                        startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("position", position).putExtra("video_type", MyConstant.VIDEO6));
                    }else{
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("position", position).putExtra("video_type", MyConstant.VIDEO6));
                }
            }
        });
        // Gated the same way. A permitted tap passes the vertical list's index with VIDEO7, the
        // type that filled list3.
        threeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                 if (InitAdConfig.isOpenPayFlag()) {
                    if(ResponseUtils.isVipUser()) {
                        startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("position", position).putExtra("video_type", MyConstant.VIDEO7));
                    }else{
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startActivity(new Intent(requireActivity(), ListVideoActivity.class).putExtra("position", position).putExtra("video_type", MyConstant.VIDEO7));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The three requests run concurrently and may finish in any order. Each callback touches
        // only its own list and adapter, so completion order does not change the result.
        getVideoData1();
        getVideoData2();
        getVideoData3();
    }

    @Override
    protected void initStatusBarHeight() {

    }

    @Override
    protected void initView() {
        // The first row scrolls sideways, the second is a two-column grid and the third is a
        // vertical list. Each adapter is built over the list that its request later fills.
        LinearLayoutManager manager1 = new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);
        binding.rv1.setLayoutManager(manager1);
        oneAdapter = new OneAdapter(R.layout.item_one, list1);
        binding.rv1.setAdapter(oneAdapter);
        GridLayoutManager manager2 = new GridLayoutManager(requireActivity(), 2);
        binding.rv2.setLayoutManager(manager2);
        twoAdapter = new TwoAdapter(R.layout.item_two, list2);
        binding.rv2.setAdapter(twoAdapter);
        LinearLayoutManager manager3 = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        binding.rv3.setLayoutManager(manager3);
        threeAdapter = new ThreeAdapter(R.layout.item_three, list3);
        binding.rv3.setAdapter(threeAdapter);
    }

    private void getVideoData1() {
        // Each request builds its own OkHttp client and Retrofit instance. The client logs full
        // request and response bodies, and Gson parses the reply into VideoResponse.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(interceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyConstant.server("https://app.video-shop.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        AppService service = retrofit.create(AppService.class);
        // VIDEO5 selects the rows for the horizontal list, and currentPage asks for page 1.
        Call<VideoResponse> call = service.getVideoInfo(MyConstant.VIDEO5, currentPage);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                VideoResponse res = response.body();
                // A null body and any code other than 0 are both ignored, leaving the list
                // unchanged. For a non-2xx HTTP status, Retrofit returns null from body().
                if (res != null) {
                    if (res.getCode() == 0) {
                        // Appends every returned row, then redraws the whole list. Retrofit
                        // delivers this callback on the Android main thread, so updating the
                        // adapter here is allowed.
                        list1.addAll(res.getRows());
                        oneAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Network and parsing failures are dropped, so list1 keeps whatever it already held.
            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {

            }
        });
    }

    private void getVideoData2() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(interceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyConstant.server("https://app.video-shop.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        AppService service = retrofit.create(AppService.class);
        Call<VideoResponse> call = service.getVideoInfo(MyConstant.VIDEO6, currentPage);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                VideoResponse res = response.body();
                if (res != null) {
                    if (res.getCode() == 0) {
                        // Caps the grid at six rows. With 10 rows returned, the loop visits
                        // indexes 0 to 9 but adds only 0 to 5, giving six. With 4 rows, the else
                        // branch adds all four.
                        if (res.getRows().size() > 6) {
                            for (int i = 0; i < res.getRows().size(); i++) {
                                if (i < 6) {
                                    list2.add(res.getRows().get(i));
                                }
                            }
                        } else {
                            list2.addAll(res.getRows());
                        }
                        twoAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {

            }
        });
    }

    private void getVideoData3() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(interceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyConstant.server("https://app.video-shop.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        AppService service = retrofit.create(AppService.class);
        Call<VideoResponse> call = service.getVideoInfo(MyConstant.VIDEO7, currentPage);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                VideoResponse res = response.body();
                if (res != null) {
                    if (res.getCode() == 0) {
                        // Applies the same six-row cap to the vertical list. For example, 8
                        // returned rows become rows 0 to 5 in list3.
                        if (res.getRows().size() > 6) {
                            for (int i = 0; i < res.getRows().size(); i++) {
                                if (i < 6) {
                                    list3.add(res.getRows().get(i));
                                }
                            }
                        } else {
                            list3.addAll(res.getRows());
                        }
                        threeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {

            }
        });
    }
}
