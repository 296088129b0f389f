// Stand-in for the framework's RespFeedBackBean: the feedback list answer.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.RespCommon;

import java.util.List;

public class RespFeedBackBean extends RespCommon {
    private List<FeedBackBean> data;

    public List<FeedBackBean> getData() {
        return data;
    }
}
