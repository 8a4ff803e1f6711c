package com.ixrelin.brc.bean;

/**
 * A prize code's draw: status 1 no prize, 2 won quantity, 3 code already used.
 */
public class LuckyDrawBean {
    private String status;
    private String quantity;

    public String getStatus() {
        return status;
    }

    public String getQuantity() {
        return quantity;
    }
}
