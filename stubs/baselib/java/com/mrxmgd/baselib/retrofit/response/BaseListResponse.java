package com.mrxmgd.baselib.retrofit.response;

import java.util.List;

/**
 * Stand-in for the base library's envelope whose result is a list (one page of a paged list).
 */
public class BaseListResponse<T> extends BaseResponse {
    private List<T> result;

    public List<T> getResult() {
        return result;
    }
}
