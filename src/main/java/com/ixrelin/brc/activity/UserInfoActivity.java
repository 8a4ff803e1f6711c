/*
 * Shows the signed-in user's profile (avatar, nickname and certification state) from the user info
 * held by mWxApplication, and lets the user change it or log out. Taps reach onViewClicked, which
 * opens a dialog or another screen. A picked photo returns through onActivityResult to uploadFile,
 * and its upload result feeds postUserAvatar; the nickname dialog feeds postUserNickname. Each
 * network call goes through mWxAPI with a WxAPICallback, and mLoadingDialog is shown before a
 * change and dismissed in the callbacks that end it. isFirstResume is cleared in onPause and
 * checked in onResume, so every return to the screen after the first fetches the user info again
 * and refreshes the certification text.
 */
package com.ixrelin.brc.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.FileUploadBean;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.dialog.EditNameDialog;
import com.ixrelin.brc.dialog.HeadPortraitDialog;
import com.ixrelin.brc.http.WxAPICallback;
import com.mrxmgd.baselib.dialog.CustomAlertDialog;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.mrxmgd.baselib.util.FileUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.layout_avatar)
    LinearLayout layoutAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_userName)
    LinearLayout layoutUserName;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.layout_certification)
    LinearLayout layoutCertification;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    /**
     * Built once in Init and reused on each avatar tap. hDialog holds the dialog that the latest
     * showDialog() call returned.
     */
    HeadPortraitDialog headPortraitDialog;
    Dialog hDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Kept so that a successful nickname change can be written back to the application-wide
        // user info; the change takes the current one again.
        userInfoBean = mWxApplication.getUserInfo();

        Init();


    }

    EditNameDialog editNameDialog;
    Dialog mDialog;
    Dialog logoutDialog;
    CustomAlertDialog customAlertDialog;
    UserInfoBean userInfoBean;
    /**
     * Must run after ButterKnife.bind in onCreate, because it writes to the bound views.
     */
    private void Init(){
        // Starts true so that the first onResume right after creation skips the refetch; Init
        // fills the views here instead.
        isFirstResume = true;
        customAlertDialog = new CustomAlertDialog(this);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("我的资料");
        headPortraitDialog = new HeadPortraitDialog(this);
        editNameDialog = new EditNameDialog(this);
        tvName.setText("" + mWxApplication.getUserInfo().getNickname());
        // group_apply_status is a string code compared with equals, so it must not be null. "0" to
        // "3" map to unverified, applying, verified and rejected. Any other value leaves the hint
        // as the layout set it.
        if (mWxApplication.getUserInfo().getGroup_apply_status().equals("0")) {
            tvCertification.setHint("未认证");
        } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("1")) {
            tvCertification.setHint("申请中");
        } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("2")) {
            tvCertification.setHint("已认证");
        } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("3")) {
            tvCertification.setHint("已驳回");
        }
        // Picasso loads the avatar asynchronously, so the view keeps its layout image until the
        // download arrives.
        Picasso.with(mContext).load(mWxApplication.getUserInfo().getAvatar()).into(ivAvatar);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Despite its name, true means no pause has happened since creation or since the last refetch.
     */
    Boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Example: after creation, onResume sees true and skips. onPause then sets false, and the
        // next onResume sees false, sets true and calls getUserInfo. Each later return to the
        // screen therefore refetches exactly once.
        if(!isFirstResume){
            isFirstResume = true;
            getUserInfo();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirstResume = false;
    }

    private void getUserInfo() {
        mWxAPI.postUserInfo(mWxApplication.getToken()).enqueue(new WxAPICallback<BaseDictResponse<UserInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                // Replaces the application-wide bean with the server copy before reading the
                // status, so the hint follows the fresh value. The name and avatar views are not
                // refreshed here.
                mWxApplication.setUserInfo(response.getResult());
                if (mWxApplication.getUserInfo().getGroup_apply_status().equals("0")) {
                    tvCertification.setHint("未认证");
                } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("1")) {
                    tvCertification.setHint("申请中");
                } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("2")) {
                    tvCertification.setHint("已认证");
                } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("3")) {
                    tvCertification.setHint("已驳回");
                }
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                // Only errors of type ERROR are shown as a toast. Other error types end silently,
                // apart from closing the loading dialog.
                if(errorType==WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Request code passed to MediaPickerActivity.open and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1000;
    /**
     * Created on the first album tap and reused afterwards, so the photo-only, cropped options are
     * set up once.
     */
    MediaOptions.Builder builder;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // A cancelled pick or an empty selection only logs. Otherwise only the first selected
            // item is uploaded.
            if (MediaPickerActivity.getMediaItemSelected(data) != null && resultCode == Activity.RESULT_OK) {
                uploadFile(MediaPickerActivity.getMediaItemSelected(data).get(0));
            } else {
                Log.e("Log.e", "Error to get media, NULL");
            }
        }
    }

    /**上传文件*/
    private void uploadFile(MediaItem mediaItem){
        // Dismissed only by this call's failure path or by postUserAvatar's callbacks. On success
        // the dialog therefore stays up through both requests.
        mLoadingDialog.show();
        // The cropped copy is uploaded, not the original, and FileUtils derives its MIME type from
        // the path.
        String pathCropped = mediaItem.getPathCropped(this);
        RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(pathCropped)), new File(pathCropped));
        // Sent as multipart form field "file", carrying the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", new File(pathCropped).getName(), requestBody);
        mWxAPI.postBasisFile(part).enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                // The returned hash, not the URL, is sent to the profile. The URL is used only to
                // show the new image at once, before the profile update has answered.
                postUserAvatar(response.getResult().getHash());
                Picasso.with(mContext).load(response.getResult().getUrl()).into(ivAvatar);
            }
            @Override
            public void onFailed(int code, String message, int errorType) {
                if(errorType==WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.layout_avatar, R.id.layout_userName, R.id.layout_certification, R.id.tv_enter})
    public void onViewClicked(View view) {
        // One handler serves all five views bound with @OnClick and picks the branch by view id.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.layout_avatar:
                hDialog = headPortraitDialog.showDialog();
                // The album listener is set again each time the dialog is shown, replacing the
                // previous one on that view.
                hDialog.findViewById(R.id.tv_photo_album).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(builder==null){
                            builder=new MediaOptions.Builder();
                            builder.selectPhoto();
                            builder.setIsCropped(true);
                            // The crop is written to temp.png in external storage, so each new
                            // pick overwrites the previous file.
                            builder.setCroppedFile(new File(Environment.getExternalStorageDirectory().getPath() + "/temp.png"));
                        }
                        MediaPickerActivity.open(UserInfoActivity.this, REQUEST_IMAGE, builder.build());
                        hDialog.dismiss();
                    }
                });
                break;
            case R.id.layout_userName:
                mDialog = editNameDialog.showDialog();
                // Not declared final but effectively final, which lets the listener below capture
                // it.
                EditText editText = mDialog.findViewById(R.id.et_name);
                mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty field is refused; text made only of spaces passes and is
                        // sent.
                        if(editText.getText().toString().length()==0){
                            Toast.makeText(UserInfoActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The dialog closes before the request is made. The field is cleared only
                        // after its text has been passed to postUserNickname.
                        mDialog.dismiss();
                        postUserNickname(editText.getText().toString());
                        editText.setText("");

                    }
                });
                break;
            case R.id.layout_certification:
                // "0" (not applied) and "3" (rejected) both open CertificationActivity so the user
                // can apply again. "1" and "2" only show a toast, and any other value does
                // nothing.
                if (mWxApplication.getUserInfo().getGroup_apply_status().equals("0")) {
                    startActivity(new Intent(mContext, CertificationActivity.class));
                } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("1")) {
                    Toast.makeText(mContext, "申请中", Toast.LENGTH_SHORT).show();
                } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("2")) {
                    Toast.makeText(mContext, "已认证", Toast.LENGTH_SHORT).show();
                } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("3")) {
                    startActivity(new Intent(mContext, CertificationActivity.class));
                }
                break;
            case R.id.tv_enter:

                // The confirm button shares the id tv_enter with this screen's logout text. It is
                // looked up inside logoutDialog, so only the dialog's button gets this listener.
                logoutDialog = customAlertDialog.showDialog("确定要退出登录么?", "取消", "确定", true);
                logoutDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                        // Opens LoginActivity and closes this screen. Nothing in this method
                        // clears the token or the stored user info.
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }
                });
                break;
        }
    }

    /**发送用户头像*/
    private void postUserAvatar(String url){
        // Uses the same postUserNickname call as a name change, with the avatar hash as the second
        // argument and an empty name. It mirrors postUserNickname below, which sends an empty
        // avatar and the name.
        mWxAPI.postUserNickname(mWxApplication.getToken(),url,"").enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                if(errorType==WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }

            // Handles a transport failure on top of the base callback's handling. The loading
            // dialog closes, and the network-problem dialog is shown with its window background
            // replaced by an empty ColorDrawable.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                mLoadingDialog.dismiss();
                networkProblemDialog.showDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
            }
        });
    }

    /**发送用户名称*/
    private void postUserNickname(final String name){
        // name is final so the callback can show and store it once the server accepts the change.
        mLoadingDialog.show();
        mWxAPI.postUserNickname(mWxApplication.getToken(),"",name).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                // The view changes only on success, so a refused change leaves the old name on
                // screen.
                tvName.setText("" + name);
                // The cached bean is updated as well as the view, so other screens that read
                // getUserInfo() see the new name. It is taken afresh, since getUserInfo() may have
                // replaced it after onCreate.
                userInfoBean = mWxApplication.getUserInfo();
                userInfoBean.setNickname(name);
                mWxApplication.setUserInfo(userInfoBean);
                mLoadingDialog.dismiss();
            }
            @Override
            public void onFailed(int code, String message, int errorType) {
                if(errorType==WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                mLoadingDialog.dismiss();
                networkProblemDialog.showDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
            }
        });
    }
}
