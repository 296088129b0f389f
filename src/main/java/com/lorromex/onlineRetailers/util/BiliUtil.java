/*
 * Turns a page link into a playable video address with two look-ups against the bilibili web API.
 * The BV id found in the link gives the video's cid, and the id together with the cid gives a list
 * of stream addresses, of which the first is used. Results sit in a static map shared by every
 * caller and keyed by the caller's key rather than by the link. get() unwraps each answer and
 * turns a non-zero code into an IOException, which getUrl passes on through the listener's error.
 */
package com.lorromex.onlineRetailers.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves the play address of a bilibili video page through bilibili's look-up: the page's BV id
 * gives its cid, and the BV id with the cid gives the address. Addresses are remembered per key.
 */
public class BiliUtil {

    /**
     * Receives the outcome of getUrl; on a cache miss the call arrives on the background thread,
     * not on the caller's thread.
     */
    public interface BiliListener {
        void success(String url);

        void error(String msg);
    }

    /**
     * Takes the first run of letters and digits after "BV", so "…/video/BV1ab2?p=3" yields
     * "BV1ab2" and stops at "?".
     */
    private static final Pattern BVID = Pattern.compile("BV[0-9A-Za-z]+");
    private static final Map<String, String> urls = new ConcurrentHashMap<>();
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Answers at once for a remembered key, otherwise from a background thread.
     */
    public static void getUrl(String key, String sourceLink, BiliListener listener) {
        String url = urls.get(key);
        if (url != null) {
            listener.success(url);
            return;
        }
        Matcher matcher = BVID.matcher(sourceLink);
        if (!matcher.find()) {
            listener.error("no BV id in " + sourceLink);
            return;
        }
        String bvid = matcher.group();
        String api = MyConstant.server("https://api.bilibili.com/");
        new Thread(() -> {
            try {
                long cid = get(api + "x/web-interface/view?bvid=" + bvid).getAsJsonObject("data").get("cid").getAsLong();
                JsonObject data = get(api + "x/player/playurl?bvid=" + bvid + "&cid=" + cid + "&qn=16&platform=html5").getAsJsonObject("data");
                // A missing data, cid, durl or url field throws here or above, and the catch
                // reports it as an error without caching anything.
                String playUrl = data.getAsJsonArray("durl").get(0).getAsJsonObject().get("url").getAsString();
                urls.put(key, playUrl);
                listener.success(playUrl);
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null".
                listener.error(String.valueOf(e.getMessage()));
            }
        }).start();
    }

    private static JsonObject get(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("Referer", "https://www.bilibili.com/").build();
        try (Response response = client.newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (body.get("code").getAsInt() != 0) {
                throw new IOException(body.get("message").getAsString());
            }
            return body;
        }
    }
}
