package com.ixrelin.brc.bean;

/**
 * Upgrade info from the welcome call: the newer version (package_url empty when there is none) and
 * the feature flags, "2" open and "1" not open yet.
 */
public class UpgradeBean {
    private String version;
    private String changelog;
    private String package_url;
    private int is_must;
    private String cash_in;
    private String cash_out;
    private String transfer;
    private String take_out;

    public String getVersion() {
        return version;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getPackage_url() {
        return package_url;
    }

    public int getIs_must() {
        return is_must;
    }

    public String getCash_in() {
        return cash_in;
    }

    public String getCash_out() {
        return cash_out;
    }

    public String getTransfer() {
        return transfer;
    }

    public String getTake_out() {
        return take_out;
    }
}
