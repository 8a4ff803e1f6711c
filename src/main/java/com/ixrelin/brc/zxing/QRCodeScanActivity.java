/*
 * Opens the camera while the screen is resumed, draws its preview into a SurfaceView, and releases
 * the camera on pause. Preview can start only once the camera is open and the surface exists.
 * onResume and surfaceCreated each start it when the other has already happened, with hasSurface
 * recording the surface side. Every preview frame goes to decode, and the first successful decode
 * sets the result and finishes the screen.
 */
package com.ixrelin.brc.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;

import java.io.IOException;

/**
 * Scans a QR code: the back camera's preview frames are decoded with ZXing, and the first text
 * found goes back to the caller under "recode" with RESULT_OK.
 */
public class QRCodeScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    Camera mCamera;
    /**
     * True between surfaceCreated and surfaceDestroyed. It tells onResume whether it must start
     * the preview itself.
     */
    boolean hasSurface;
    /**
     * One reader serves every frame, and decode resets it after each attempt.
     */
    QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("扫一扫");
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // open() throws when the camera is busy or not permitted, and returns null when there
            // is no back camera. Both cases end as null here.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            Toast.makeText(mContext, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // Registered before the preview starts so that the first frames reach onPreviewFrame.
        mCamera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before release so that no frame arrives for a released camera.
        // Setting mCamera to null lets the next onResume open a fresh one.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(surfaceView.getHolder());
            // Rotates only what is shown. The bytes passed to onPreviewFrame keep the sensor's
            // orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        } catch (IOException e) {
            Toast.makeText(mContext, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The byte layout follows the camera's current preview size, so the frame's width and
        // height are read from there.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decode(data, size.width, size.height);
    }

    /**
     * Decodes one preview frame (its luminance plane comes first, width x height bytes). On a
     * decode it returns the text under "recode" with RESULT_OK, finishes and answers true.
     */
    boolean decode(byte[] yuv, int width, int height) {
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false))));
            setResult(RESULT_OK, new Intent().putExtra("recode", result.getText()));
            finish();
            return true;
        } catch (ReaderException e) {
            // No code was found in this frame, so the method waits for the next one.
            return false;
        } finally {
            // Runs on both paths so that state from one frame does not carry into the next.
            reader.reset();
        }
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        finish();
    }
}
