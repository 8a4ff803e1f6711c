package com.ixrelin.brc.http;

import android.content.Context;

import com.mrxmgd.baselib.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a reply: one the server accepts goes to onSuccess; one it refuses, by its status code or
 * an HTTP error, goes to onFailed with ERRORTYPE.ERROR and the server's message; a failed
 * connection goes through onFailure to onFailed with ERRORTYPE.NETWORK.
 */
public abstract class WxAPICallback<T> implements Callback<T> {

    public enum ERRORTYPE {
        ERROR, NETWORK
    }

    protected Context mContext;

    public WxAPICallback(Context context) {
        mContext = context;
    }

    public abstract void onSuccess(T response);

    public abstract void onFailed(int code, String msg, int errorType);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailed(response.code(), response.message(), ERRORTYPE.ERROR.ordinal());
        } else if (body instanceof BaseResponse && ((BaseResponse) body).getCode() != BaseResponse.SUCCESS) {
            onFailed(((BaseResponse) body).getCode(), ((BaseResponse) body).getMsg(), ERRORTYPE.ERROR.ordinal());
        } else {
            onSuccess(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(-1, "" + t.getMessage(), ERRORTYPE.NETWORK.ordinal());
    }
}
