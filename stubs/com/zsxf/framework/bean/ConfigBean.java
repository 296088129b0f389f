// Stand-in for the framework's ConfigBean: the config entries answered for a keyword.
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean extends RespCommon {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String configKey;
        private String configValue;
        private String adType;
        private String payType;
        private String remark;

        public String getConfigKey() {
            return configKey;
        }

        public String getConfigValue() {
            return configValue;
        }

        public String getAdType() {
            return adType;
        }

        public String getPayType() {
            return payType;
        }

        public String getRemark() {
            return remark;
        }
    }
}
