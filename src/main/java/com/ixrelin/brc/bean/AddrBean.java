package com.ixrelin.brc.bean;

import java.io.Serializable;

/**
 * One address book entry; it travels back to the transfer screens as the "addr" extra.
 */
public class AddrBean implements Serializable {
    private String id;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
