// Stand-in for the framework's ad callback (not served here).
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void success(String id);

    void fail(String cpName);

    void error(String error);

    void onTimeout(String info);

    void close(String info);
}
