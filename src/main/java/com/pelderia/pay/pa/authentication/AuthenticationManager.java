/*
 * Holds the real-name settings, welfare info and location info in one eagerly created instance.
 * Every caller of getInstance shares the same values until a setter replaces them.
 */
package com.pelderia.pay.pa.authentication;

import com.pelderia.pay.pa.bean.RealnameAuthenticationInfo;
import com.pelderia.pay.pa.bean.WelfareInfo;
import com.pelderia.pay.pa.dto.LocationInfo;

/**
 * The real-name settings of the backend's config.
 */
public class AuthenticationManager {
    private static final AuthenticationManager INSTANCE = new AuthenticationManager();
    /**
     * This is null until set, unlike the authentication info, which has a default.
     */
    private WelfareInfo welfareInfo;
    private RealnameAuthenticationInfo authenticationInfo;
    private LocationInfo locationInfo;

    public static AuthenticationManager getInstance() {
        return INSTANCE;
    }

    public WelfareInfo getWelfareInfo() {
        return welfareInfo;
    }

    public void setWelfareInfo(WelfareInfo welfareInfo) {
        this.welfareInfo = welfareInfo;
    }

    /**
     * The config's real-name settings; before a config arrives, the dialog may be closed and login asks for nothing.
     */
    public RealnameAuthenticationInfo getAuthenticationInfo() {
        // The default is built on first read: close is set true and login_certification keeps
        // Java's default of false. A later setter replaces it, and setting null brings the default
        // back on the next read.
        if (authenticationInfo == null) {
            authenticationInfo = new RealnameAuthenticationInfo();
            authenticationInfo.setClose(true);
        }
        return authenticationInfo;
    }

    public void setAuthenticationInfo(RealnameAuthenticationInfo authenticationInfo) {
        this.authenticationInfo = authenticationInfo;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }
}
