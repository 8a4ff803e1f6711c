package com.ixrelin.brc.bean;

/**
 * One row of the inviter's prize details.
 */
public class PrizeDetailsBean {
    private String str;
    private String amount;
    private String ctime;

    public String getStr() {
        return str;
    }

    public String getAmount() {
        return amount;
    }

    public String getCtime() {
        return ctime;
    }
}
