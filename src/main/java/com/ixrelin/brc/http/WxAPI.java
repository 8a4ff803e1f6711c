/*
 * Declares the app's server endpoints for Retrofit. Each method returns an unexecuted Call, which
 * a caller runs with execute(), as the tests do, or with enqueue(). GET endpoints carry their
 * arguments as query parameters. POST endpoints carry them as form fields, except the file upload,
 * which is multipart. Twenty of the methods send the session token that login returns. Login,
 * register, forgot, SMS send, pay-password reset, the fee quote and the file upload do not.
 * Replies arrive as the base library's BaseResponse, BaseDictResponse with a single result, or
 * BaseListResponse with a list result.
 */
package com.ixrelin.brc.http;

import com.ixrelin.brc.bean.AddrBean;
import com.ixrelin.brc.bean.FeeBean;
import com.ixrelin.brc.bean.FileUploadBean;
import com.ixrelin.brc.bean.LockBean;
import com.ixrelin.brc.bean.LuckyDrawBean;
import com.ixrelin.brc.bean.MessageBean;
import com.ixrelin.brc.bean.PrizeDetailsBean;
import com.ixrelin.brc.bean.TransactionRecordBean;
import com.ixrelin.brc.bean.UpgradeBean;
import com.ixrelin.brc.bean.UserInfoBean;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseListResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's server calls. Paged lists take page and pagesize; a null argument is left out of the
 * request.
 */
public interface WxAPI {

    /**
     * Goes to api/site/upgrade and answers an UpgradeBean. The test support calls it right after
     * login and keeps the result with app.setUpgrade.
     */
    @GET("api/site/upgrade")
    Call<BaseDictResponse<UpgradeBean>> getWelcomeAd(@Query("token") String token, @Query("platform") String platform,
                                                     @Query("version") String version, @Query("version_code") String versionCode);

    /**
     * Sends a push user id for this token. postUserUnbind below sends the same token, platform and
     * type without the id.
     */
    @FormUrlEncoded
    @POST("api/user/bind")
    Call<BaseResponse> postUserBind(@Field("token") String token, @Field("push_user_id") String pushUserId,
                                    @Field("platform") String platform, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/user/unbind")
    Call<BaseResponse> postUserUnbind(@Field("token") String token, @Field("platform") String platform, @Field("type") String type);

    /**
     * Mobile and password go as plain form fields. The UserInfoBean it answers holds the token the
     * other calls need.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Call<BaseDictResponse<UserInfoBean>> postUserLogin(@Field("mobile") String mobile, @Field("password") String password,
                                                       @Field("platform") String platform);

    /**
     * Registration carries the SMS code and an invite code beside the new password.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Call<BaseResponse> postUserRegister(@Field("mobile") String mobile, @Field("code") String code,
                                        @Field("password") String password, @Field("invite_code") String inviteCode);

    @FormUrlEncoded
    @POST("api/user/forgot")
    Call<BaseResponse> postUserForgot(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    /**
     * type is a primitive int, so unlike the String fields it is always present. sign and
     * timestamp travel next to the mobile.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Call<BaseResponse> postSmsSend(@Field("mobile") String mobile, @Field("type") int type, @Field("sign") String sign,
                                   @Field("timestamp") String timestamp);

    /**
     * Resets the pay password by mobile and SMS code without a token. postSetPayPwd below changes
     * it with the token and the old password instead.
     */
    @FormUrlEncoded
    @POST("api/user/paypwd/reset")
    Call<BaseResponse> postPayPwd(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password,
                                  @Field("repassword") String repassword);

    @FormUrlEncoded
    @POST("api/user/paypwd")
    Call<BaseResponse> postSetPayPwd(@Field("token") String token, @Field("old_password") String oldPassword,
                                     @Field("password") String password, @Field("repassword") String repassword);

    /**
     * A POST that only reads. The tests take the balance from its result.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    Call<BaseDictResponse<UserInfoBean>> postUserInfo(@Field("token") String token);

    /**
     * Avatar and nickname are sent together in one call.
     */
    @FormUrlEncoded
    @POST("api/user/nickname")
    Call<BaseResponse> postUserNickname(@Field("token") String token, @Field("avatar") String avatar, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("api/user/certification")
    Call<BaseResponse> postCertification(@Field("token") String token, @Field("name") String name, @Field("idcard") String idcard);

    /**
     * The caller builds the whole MultipartBody.Part, including its form name and file name. No
     * token is sent.
     */
    @Multipart
    @POST("api/basis/file")
    Call<BaseDictResponse<FileUploadBean>> postBasisFile(@Part MultipartBody.Part file);

    /**
     * Each LockBean carries a quantity, which the tests read. unlocklog below narrows the log to
     * one lock by id.
     */
    @GET("api/lockposition/log")
    Call<BaseListResponse<LockBean>> getLockpositionLog(@Query("token") String token, @Query("page") int page, @Query("pagesize") int pagesize);

    @GET("api/lockposition/unlocklog")
    Call<BaseListResponse<LockBean>> getLockpositionUnlocklog(@Query("token") String token, @Query("id") String id,
                                                             @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Takes only the token. The reply is a bare BaseResponse with no result.
     */
    @GET("api/lockposition/transfer_open")
    Call<BaseResponse> gettransfer_open(@Query("token") String token);

    /**
     * Moves amount from the lock with this id to address. The pay password goes as an ordinary
     * form field.
     */
    @FormUrlEncoded
    @POST("api/lockposition/transfer")
    Call<BaseResponse> postLockingTransfer(@Field("token") String token, @Field("id") String id, @Field("address") String address,
                                           @Field("amount") String amount, @Field("pay_password") String payPassword);

    @GET("api/message/list")
    Call<BaseListResponse<MessageBean>> getMessageList(@Query("token") String token, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Paged like the other lists, but page and pagesize travel as POST form fields.
     */
    @FormUrlEncoded
    @POST("api/prize/details")
    Call<BaseListResponse<PrizeDetailsBean>> postPrizeDetails(@Field("token") String token, @Field("page") int page,
                                                              @Field("pagesize") int pagesize);

    /**
     * amount is text, so a value such as 100.5 is sent exactly as typed. No token is sent.
     */
    @GET("api/coin/poundage")
    Call<BaseDictResponse<FeeBean>> getPoundage(@Query("type") String type, @Query("amount") String amount);

    /**
     * Takes the same five fields as postUserSendcoin below but posts to a different endpoint.
     */
    @FormUrlEncoded
    @POST("api/coin/putforward")
    Call<BaseResponse> postPutForward(@Field("token") String token, @Field("address") String address, @Field("amount") String amount,
                                      @Field("notes") String notes, @Field("pay_password") String payPassword);

    @FormUrlEncoded
    @POST("api/coin/sendcoin")
    Call<BaseResponse> postUserSendcoin(@Field("token") String token, @Field("address") String address, @Field("amount") String amount,
                                        @Field("notes") String notes, @Field("pay_password") String payPassword);

    /**
     * The tests read the newest type 1 record with page 1 and pagesize 1.
     */
    @GET("api/coin/flow")
    Call<BaseListResponse<TransactionRecordBean>> getFlow(@Query("token") String token, @Query("type") int type,
                                                         @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Raw BaseDictResponse, so its result is untyped. The tests take the result's toString() as
     * the new address.
     */
    @GET("api/coin/createbrc")
    Call<BaseDictResponse> getCreatebrc(@Query("token") String token);

    @FormUrlEncoded
    @POST("api/prize/draw")
    Call<BaseDictResponse<LuckyDrawBean>> postLuckyDraw(@Field("token") String token, @Field("sn") String sn);

    /**
     * Returns the whole address book at once, without paging.
     */
    @GET("api/addr/list")
    Call<BaseListResponse<AddrBean>> getAddrList(@Query("token") String token);

    @FormUrlEncoded
    @POST("api/addr/add")
    Call<BaseResponse> postAddAddr(@Field("token") String token, @Field("name") String name, @Field("address") String address);
}
