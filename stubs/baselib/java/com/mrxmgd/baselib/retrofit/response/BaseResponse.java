package com.mrxmgd.baselib.retrofit.response;

/**
 * Stand-in for the base library's reply envelope: every reply of the server carries a status
 * code (200 when the call succeeded) and a message; gettransfer_open's reply also carries
 * transfer_open.
 */
public class BaseResponse {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private String transfer_open;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTransfer_open() {
        return transfer_open;
    }
}
