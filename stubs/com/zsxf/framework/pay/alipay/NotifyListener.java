// Stand-in for the framework's Alipay result listener.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {

    void success(Object object);

    void error(Object object);
}
