/*
 * Feeds camera preview frames to QRCodeScanActivity. A blank frame leaves the screen open, while a
 * frame holding a QR code finishes it with RESULT_OK and the decoded text in the recode extra.
 */
package com.ixrelin.brc.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.ixrelin.brc.AppTestSupport;
import com.ixrelin.brc.utils.QrCodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScanTest extends AppTestSupport {

    @Test
    public void decodesAQrFrameAndReturnsItsText() {
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        int size = 240;
        Camera.Parameters params = scan.mCamera.getParameters();
        params.setPreviewSize(size, size);
        scan.mCamera.setParameters(params);
        // An NV21 preview frame is width times height luminance bytes plus half that again for
        // colour, 240*240*3/2 = 86400; all zeros hold no code.
        byte[] frame = new byte[size * size * 3 / 2];
        shadowOf(scan.mCamera).invokePreviewCallback(frame);
        assertFalse(scan.isFinishing());

        Bitmap qr = QrCodeUtils.createImage("ethereum:0x5a0b54d5dc17e0aadc383d2db43b0a0d3e029c4c", size, size);
        // Only the luminance plane is filled, from the red channel of the black and white QR
        // image.
        for (int i = 0; i < size * size; i++) {
            frame[i] = (byte) Color.red(qr.getPixel(i % size, i / size));
        }
        shadowOf(scan.mCamera).invokePreviewCallback(frame);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("ethereum:0x5a0b54d5dc17e0aadc383d2db43b0a0d3e029c4c",
                shadowOf(scan).getResultIntent().getStringExtra("recode"));
    }
}
