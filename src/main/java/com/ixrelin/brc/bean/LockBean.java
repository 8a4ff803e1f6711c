package com.ixrelin.brc.bean;

import java.io.Serializable;

/**
 * One lock log or release log row; it travels as the "LockBean" extra.
 */
public class LockBean implements Serializable {
    private String id;
    private String name;
    private String quantity;
    private String prize_quantity;
    private String time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrize_quantity() {
        return prize_quantity;
    }

    public String getTime() {
        return time;
    }
}
