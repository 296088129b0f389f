// Stand-in for the framework's ReqLoginBean: sign-in by phone, or by a WeChat/QQ profile (openId, nickName, avatar, gender, accountType).
package com.zsxf.framework.bean.req;

public class ReqLoginBean {
    private String appId;
    private String phone;
    private String openId;
    private String nickName;
    private String avatar;
    private String gender;
    private String accountType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
