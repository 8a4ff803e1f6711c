package com.ixrelin.brc.bean;

/**
 * An uploaded file: the hash stored as the avatar and the URL it is served at.
 */
public class FileUploadBean {
    private String hash;
    private String url;

    public String getHash() {
        return hash;
    }

    public String getUrl() {
        return url;
    }
}
