package com.mrxmgd.baselib.retrofit.response;

/**
 * Stand-in for the base library's envelope whose result is one object.
 */
public class BaseDictResponse<T> extends BaseResponse {
    private T result;

    public T getResult() {
        return result;
    }
}
