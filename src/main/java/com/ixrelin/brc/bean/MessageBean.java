/*
 * One message item: a numeric type (1 is a system message) with its display text, content, send
 * time and a link.
 */
package com.ixrelin.brc.bean;

/**
 * One message; type 1 is a system message.
 */
public class MessageBean {
    /**
     * An int, unlike the text fields; type_text carries its display form.
     */
    private int type;
    private String type_text;
    private String content;
    private String send_time;
    private String url;

    public int getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public String getContent() {
        return content;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getUrl() {
        return url;
    }
}
