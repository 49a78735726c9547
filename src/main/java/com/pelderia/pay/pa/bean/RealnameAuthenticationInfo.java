package com.pelderia.pay.pa.bean;

/**
 * The config's realname_authentication part: whether the real-name dialog may be closed and whether login asks for it.
 */
public class RealnameAuthenticationInfo {
    private boolean close;
    private boolean login_certification;

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isLogin_certification() {
        return login_certification;
    }

    public void setLogin_certification(boolean login_certification) {
        this.login_certification = login_certification;
    }
}
