/*
 * Shows a vertical list of video rows and plays the selected one in the single player view above
 * it. The intent's position, video type and ext values pick the starting row and which of two
 * requests loads the first page. Scrolling to the end appends further pages to the same datalist
 * until total is reached. Choosing a row marks it shown, refreshes the cover and title, and
 * resolves its play address (through BiliUtil for bilibili rows with a source link, else the row's
 * own link) before playVideo rebuilds the controller. Playback starts by itself only after the
 * play overlay has been tapped once.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.adapter.ListVideoAdapter;
import com.lorromex.onlineRetailers.api.AppService;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.bean.VideoResponse;
import com.lorromex.onlineRetailers.databinding.ActivityListVideoBinding;
import com.lorromex.onlineRetailers.util.BiliUtil;
import com.lorromex.onlineRetailers.util.MyConstant;
import com.lorromex.onlineRetailers.util.StatusBarUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.ControlWrapper;

/**
 * @ClassName ListVideoActivity
 * @Description 视频列表播放
 */
public class ListVideoActivity extends BaseActivity {
    private ActivityListVideoBinding binding;

    private ListVideoAdapter adapter;

    /**
     * Shared with the adapter, which receives this same list in initAdapter. Every loader appends
     * rows and none clears them, so an index held in currentPosition stays valid across pages.
     */
    private List<VideoResponse.Row> datalist = new ArrayList<>();

    private LinearLayoutManager manager;
    private StandardVideoController controller;
    private ControlWrapper wrapper;
    /**
     * Index into datalist of the playing row. It is seeded from the intent's "position" extra, so
     * that row must exist in the first page or refreshUi's get throws.
     */
    private int currentPosition = 0;
    /**
     * Row count reported by the first-page response. It stays 0 until that arrives, so an earlier
     * load-more request ends at once.
     */
    private int total;
    private int currentPage = 1;
    /**
     * Both videoType and videoExt are -1 when their extra is absent. videoType wins whenever it is
     * set.
     */
    private int videoType;
    private int videoExt;
    /**
     * Set on the first overlay tap and never cleared. After that, row taps start playback directly
     * instead of showing the overlay.
     */
    private boolean isClickPlay;
    /**
     * Row whose play address was last requested. The bilibili callback compares against it.
     */
    private VideoResponse.Row currentBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_video;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityListVideoBinding) dataBinding;
    }

    /**
     * Uses the adapter created in initAdapter, so it must run after initView.
     */
    @Override
    protected void initListen() {
        binding.ivDetailBack.setOnClickListener(v -> supportFinishAfterTransition());
        binding.rlPlay.setOnClickListener(v -> {
            isClickPlay = true;
            setDataDetail(currentPosition, true);
        });
        // Exactly one row keeps the show flag. The field is updated before setDataDetail, which
        // reads the row from its argument.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < datalist.size(); i++) {
                if (i == position) {
                    datalist.get(i).setShow(true);
                } else {
                    datalist.get(i).setShow(false);
                }
            }
            adapter.notifyDataSetChanged();
            refreshUi(position);
            currentPosition = position;
            setDataDetail(currentPosition, true);
        });

        // Example: with total 45 and 20 rows loaded, page 2 is requested; at 40 rows, page 3; at
        // 45 rows, loadMoreEnd stops further requests.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (datalist.size() < total) {
                currentPage = currentPage + 1;
                // Paging follows the path that loaded the first page: videoType, else videoExt.
                getDataMore(videoType, currentPage);
            }else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    /**
     * Builds a new Retrofit client with full body logging on every call. total is not updated
     * here, so paging keeps the first page's count.
     */
    private void getDataMore(int id, int page) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyConstant.server("https://api.video-list.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpBuilder.build())
                .build();
        AppService appService = retrofit.create(AppService.class);
        Call<VideoResponse> call = videoType != -1 ? appService.getVideoInfo(id, page) : appService.getVideoExtInfo(MyConstant.VIDEO9, videoExt, page);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                VideoResponse infoResponse = response.body();
                // Only code 0 is accepted here. Any other reply ends paging, as a failure does.
                if (infoResponse != null && infoResponse.getCode() == 0) {
                    datalist.addAll(infoResponse.getRows());
                    // New rows are appended, so the show flag is applied again over the whole list
                    // to keep only currentPosition marked.
                    for (int i = 0; i < datalist.size(); i++) {
                        if (i == currentPosition) {
                            datalist.get(i).setShow(true);
                        } else {
                            datalist.get(i).setShow(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    /**
     * Reads the extras stored by initIntentData, so it must follow initView. When both are -1,
     * nothing is requested and the list stays empty.
     */
    @Override
    protected void initData() {
        if (videoType != -1){
            getData(videoType);
        }else if (videoExt != -1){
            getVideoExtData();
        }
    }

    /**
     * Loads the first ext-path page. On code 0 it stores total, shows the overlay and the count
     * label, then prepares the current row without starting it. Any other reply or a failure
     * leaves the overlay hidden.
     */
    private void getVideoExtData() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyConstant.server("https://api.video-list.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpBuilder.build())
                .build();
        AppService appService = retrofit.create(AppService.class);
        Call<VideoResponse> call = appService.getVideoExtInfo(MyConstant.VIDEO9, videoExt,currentPage);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                VideoResponse infoResponse = response.body();
                if (infoResponse != null && infoResponse.getCode() == 0) {
                    total = infoResponse.getTotal();
                    datalist.addAll(infoResponse.getRows());
                    for (int i = 0; i < datalist.size(); i++) {
                        if (i == currentPosition) {
                            datalist.get(i).setShow(true);
                        } else {
                            datalist.get(i).setShow(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    binding.rlPlay.setVisibility(View.VISIBLE);
                    binding.tvAll.setText("共" + infoResponse.getTotal() + "节");
                    refreshUi(currentPosition);
                    setDataDetail(currentPosition, false);
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {

            }
        });
    }

    /**
     * initIntentData runs last, so currentPosition is overwritten with the intent value before
     * initData can use it.
     */
    @Override
    protected void initView() {
        initDk();
        initAdapter();
        initIntentData();
    }

    private void initAdapter() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvDetails.setLayoutManager(manager);
        adapter = new ListVideoAdapter(R.layout.item_list_video, datalist);
        binding.rvDetails.setAdapter(adapter);
    }

    private void initDk() {
        controller = new StandardVideoController(this);
        wrapper = new ControlWrapper(binding.dk, controller);
    }

    private void initIntentData() {
        currentPosition = getIntent().getIntExtra("position", 0);
        videoType = getIntent().getIntExtra("video_type", -1);
        videoExt = getIntent().getIntExtra("video_ext", -1);
    }

    /**
     * Loads the first type-path page. Unlike the ext path, it accepts any body whose rows are
     * non-null, whatever its code. The rest of the handling matches getVideoExtData.
     */
    private void getData(int id) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyConstant.server("https://api.video-list.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpBuilder.build())
                .build();
        AppService appService = retrofit.create(AppService.class);
        Call<VideoResponse> call = appService.getVideoInfo(id, currentPage);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                VideoResponse infoResponse = response.body();
                if (infoResponse != null && infoResponse.getRows() != null) {
                    total = infoResponse.getTotal();
                    datalist.addAll(infoResponse.getRows());
                    for (int i = 0; i < datalist.size(); i++) {
                        if (i == currentPosition) {
                            datalist.get(i).setShow(true);
                        } else {
                            datalist.get(i).setShow(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    binding.rlPlay.setVisibility(View.VISIBLE);
                    binding.tvAll.setText("共" + infoResponse.getTotal() + "节");
                    refreshUi(currentPosition);
                    setDataDetail(currentPosition, false);
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {

            }
        });
    }

    //刷新数据
    private void refreshUi(int position) {
        // Responses can arrive after the activity is gone, so the cover load is skipped once it is
        // destroyed. The title is still set.
        if (!isDestroyed()) {
            Glide.with(this)
                    .load(datalist.get(position).getCoverImage())
                    .into(binding.ivDkBg);
        }
        VideoResponse.Row row = datalist.get(position);
        binding.tvDetailTitle.setText(row.getTitle());
    }

    /**
     * The parameter shadows the field of the same name. Any exception, such as an index past the
     * loaded rows, is printed and swallowed, which leaves the player unchanged.
     */
    public void setDataDetail(int currentPosition, boolean playFlag) {
        currentBean = datalist.get(currentPosition);
        try {
            // bilibili sources need their real play address resolved first
            if (StringUtils.equals(currentBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(currentBean.getSourceLink())) {
                VideoResponse.Row requested = currentBean;
                // The key passed to BiliUtil joins the row's video id and id with an underscore,
                // for example "12_345".
                BiliUtil.getUrl(currentBean.getVideoId() + "_" + currentBean.getId(), currentBean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        Log.d("xxxxxxx", "id=========: " + currentBean.getVideoId() + "_" + currentBean.getId() + "    url = " + url);
                        runOnUiThread(() -> {
                            // A late answer for a row the user has since left is dropped.
                            if (requested == currentBean) playVideo(url, playFlag);
                        });

                    }

                    @Override
                    public void error(String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ListVideoActivity.this, "播放地址出错啦", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                playVideo(currentBean.getLink(), playFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the previous source before setting the new URL. A fresh controller and wrapper are
     * built for each video, so onBackPressed always queries the current one. With playFlag false,
     * the video is only prepared and the overlay is left as it was.
     */
    public void playVideo(String videoUrl, boolean playFlag) {
        try {
            binding.dk.release();
            binding.dk.setUrl(videoUrl);
            controller = new StandardVideoController(this);
            wrapper = new ControlWrapper(binding.dk, controller);
            // The title comes from currentBean, so this must run after setDataDetail has assigned
            // it.
            controller.addDefaultControlComponent(currentBean.getTitle(), false);
            binding.dk.setVideoController(controller);
            if (playFlag) {
                if (isClickPlay) {
                    binding.ivDkBg.setVisibility(View.GONE);
                    binding.rlPlay.setVisibility(View.GONE);
                    binding.dk.start();
                } else {
                    binding.rlPlay.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initStatusBarHeight() {
        // Sizes the spacer view to the real status bar height, then makes the bar transparent with
        // light icons.
        binding.statusBarDetail.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        ImmersionBar.with(this)
                .statusBarAlpha(0f)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onBackPressed() {
        // wrapper is set in initDk, so it is null only if initView has not run. A full-screen
        // player leaves full screen first; a second back then finishes.
        if (wrapper == null) {
            finish();
        } else {
            if (wrapper.isFullScreen()) {
                wrapper.toggleFullScreen(this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base teardown so that playback does not outlive the
        // screen.
        binding.dk.release();
    }
}
