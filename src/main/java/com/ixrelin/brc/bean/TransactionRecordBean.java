/*
 * One flow record: type 1 is income, and the amount and the two addresses are strings. It is
 * Serializable, so it can travel as the "transactionBean" extra.
 */
package com.ixrelin.brc.bean;

import java.io.Serializable;

/**
 * One flow record; type 1 is income. It travels as the "transactionBean" extra.
 */
public class TransactionRecordBean implements Serializable {
    private String id;
    /**
     * The only numeric field; every other field, the amount included, stays a string.
     */
    private int type;
    private String str;
    private String amount;
    private String other_address;
    private String my_address;
    private String notes;
    private String ctime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getStr() {
        return str;
    }

    public String getAmount() {
        return amount;
    }

    public String getOther_address() {
        return other_address;
    }

    public String getMy_address() {
        return my_address;
    }

    public String getNotes() {
        return notes;
    }

    public String getCtime() {
        return ctime;
    }
}
