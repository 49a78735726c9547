/*
 * Top-level SDK config: an agreement String plus nested sections for resource URLs, icon,
 * flash_login, login welfare, real-name settings, position data, shanyan and env. It only holds
 * data. Each nested getter returns null when its section was never set, so chained reads need null
 * checks. For example, getResource_url().getSdk_function_url() throws a NullPointerException when
 * resource_url is null.
 */
package com.pelderia.pay.pa.dto;

import com.pelderia.pay.pa.bean.RealnameAuthenticationInfo;
import com.pelderia.pay.pa.bean.WelfareInfo;

public class SdkConfigResponce {
    private String user_agreement;
    private ResourceUrlResponse resource_url;
    /**
     * ResourceIconResponse has no fields, so icon can only show whether the section object exists.
     */
    private ResourceIconResponse icon;
    /**
     * JverificationLoginStatusInfo is also empty, so flash_login carries presence only.
     */
    private JverificationLoginStatusInfo flash_login;
    /**
     * login_welfare is a WelfareInfo, whose type says which of its gift and coupon applies.
     */
    private WelfareInfo login_welfare;
    private RealnameAuthenticationInfo realname_authentication;
    /**
     * position_data is a LocationInfo holding one int, enabled.
     */
    private LocationInfo position_data;
    private ShanyanInfo shanyan;
    /**
     * env is an EnvInfo with a display flag, ip and label.
     */
    private EnvInfo env;

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public ResourceUrlResponse getResource_url() {
        return resource_url;
    }

    public void setResource_url(ResourceUrlResponse resource_url) {
        this.resource_url = resource_url;
    }

    public ResourceIconResponse getIcon() {
        return icon;
    }

    public void setIcon(ResourceIconResponse icon) {
        this.icon = icon;
    }

    public JverificationLoginStatusInfo getFlash_login() {
        return flash_login;
    }

    public void setFlash_login(JverificationLoginStatusInfo flash_login) {
        this.flash_login = flash_login;
    }

    public WelfareInfo getLogin_welfare() {
        return login_welfare;
    }

    public void setLogin_welfare(WelfareInfo login_welfare) {
        this.login_welfare = login_welfare;
    }

    public RealnameAuthenticationInfo getRealname_authentication() {
        return realname_authentication;
    }

    public void setRealname_authentication(RealnameAuthenticationInfo realname_authentication) {
        this.realname_authentication = realname_authentication;
    }

    public LocationInfo getPosition_data() {
        return position_data;
    }

    public void setPosition_data(LocationInfo position_data) {
        this.position_data = position_data;
    }

    public ShanyanInfo getShanyan() {
        return shanyan;
    }

    public void setShanyan(ShanyanInfo shanyan) {
        this.shanyan = shanyan;
    }

    public EnvInfo getEnv() {
        return env;
    }

    public void setEnv(EnvInfo env) {
        this.env = env;
    }
}
