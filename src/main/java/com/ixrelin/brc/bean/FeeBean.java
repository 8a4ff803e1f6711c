package com.ixrelin.brc.bean;

/**
 * The fee quoted for an amount.
 */
public class FeeBean {
    private String fee;
    private String currency;

    public String getFee() {
        return fee;
    }

    public String getCurrency() {
        return currency;
    }
}
