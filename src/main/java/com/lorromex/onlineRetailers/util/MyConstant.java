package com.lorromex.onlineRetailers.util;

public interface MyConstant {

    /**
     * Ends with "/" so paths are appended without a leading slash. For example, systime becomes
     * BASE_URL + "api/relationship/systime".
     */
    String BASE_URL = server("https://app.shop.example/");

    String MY_DB_EDIT_CACHE = "cache";


    ////////////////////////////////// 协议 ///////////////////////////////////////////////////
    String XY = "用户协议";
    String YS = "隐私政策";

    String YS_OR_XY = "ysorxy";

    /**
     * Both this value and WEB_YS_URL are dotted key names, not addresses.
     */
    String WEB_XY_URL = "app.protocol.url";

    String WEB_YS_URL = "app.privacy.url";

    String TYPE_ID = "type_id";

    ////////////////////////////////// 指定位置 ///////////////////////////////////////////////////
    String POSITION = "position";


    ////////////////////////////////// 关键词搜索 ///////////////////////////////////////////////////
    String KEYWORD_URL = "url";

    ////////////////////////////////// 播放方式 ///////////////////////////////////////////////////
    String VIDEO_TYPE = "video_type";
    String VIDEO_EXT = "video_ext";

    /**
     * The codes are neither sequential nor ordered (VIDEO5 is 3526, VIDEO6 is 532). Compare them
     * by constant only.
     */
    int JC_VIDEO = 0;
    int VIDEO1 = 526;
    int VIDEO2 = 527;
    int VIDEO3 = 528;
    int VIDEO4 = 534;
    int VIDEO5 = 3526;
    int VIDEO6 = 532;
    int VIDEO7 = 531;
    int VIDEO8 = 530;
    int VIDEO9 = 3527;

    String IS_AGREE = "agree";

    ////////////////////////////////// 推荐APPId ///////////////////////////////////////////////////
    String APP_RECOMMEND_SWITCH = "app.recommend.switch";

    /**
     * Built from BASE_URL when the interface initializes, so changing BASE_URL changes this
     * address too.
     */
    String systime = MyConstant.BASE_URL + "api/relationship/systime";//获取系统时间

    ////////////////////////////////// 开关 网络 ///////////////////////////////////////////////////
    String QQ_QUN_KEY = "app.qq.group.switch";

    ////////////////////////////////// 自动订阅/会员服务 ///////////////////////////////////////////////////
    String DYXY = "自动订阅协议";
    String FWXY = "会员服务协议";

    /**
     * The address the services answer at: the "app.server" setting (a JVM system property, such as
     * a stand-in server on this machine) when it is set, else the given address.
     */
    static String server(String address) {
        return System.getProperty("app.server", address);
    }
}
