package com.lorromex.onlineRetailers.api;

import com.lorromex.onlineRetailers.bean.VideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video service: rows of a category, a page at a time, and the rows of one topic (ext).
 */
public interface AppService {

    @GET("video/list")
    Call<VideoResponse> getVideoInfo(@Query("category") int category, @Query("page") int page);

    @GET("video/ext")
    Call<VideoResponse> getVideoExtInfo(@Query("category") int category, @Query("ext") int ext, @Query("page") int page);
}
