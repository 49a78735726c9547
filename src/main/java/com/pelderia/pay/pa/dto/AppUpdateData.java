/*
 * Holds an update decision: an int game_upgrade_type plus the package name, version string and
 * download URL it refers to. No comparison or check happens in this class.
 */
package com.pelderia.pay.pa.dto;

/**
 * game_upgrade_type 1: update offered; 2: update when the package sdk_package is older than sdk_version.
 */
public class AppUpdateData {
    private int game_upgrade_type;
    private String sdk_package;
    /**
     * sdk_version is a String, so the caller must compare versions numerically; plain string order
     * ranks "1.10" below "1.9", since '1' sorts before '9'.
     */
    private String sdk_version;
    private String download_url;

    public int getGame_upgrade_type() {
        return game_upgrade_type;
    }

    public void setGame_upgrade_type(int game_upgrade_type) {
        this.game_upgrade_type = game_upgrade_type;
    }

    public String getSdk_package() {
        return sdk_package;
    }

    public void setSdk_package(String sdk_package) {
        this.sdk_package = sdk_package;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
