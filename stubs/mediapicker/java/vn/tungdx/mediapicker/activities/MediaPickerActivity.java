package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

/**
 * Stand-in for the MediaPicker library's MediaPickerActivity: lets the user pick through the
 * system's picker, crops a picked image to a centred square PNG in the options' cropped file when
 * asked, and returns the selection.
 */
public class MediaPickerActivity extends Activity {
    private static final String EXTRA_OPTIONS = "vn.tungdx.mediapicker.options";
    private static final String EXTRA_SELECTED = "vn.tungdx.mediapicker.selected";
    private static final int REQUEST_PICK = 1;

    private MediaOptions options;

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class)
                .putExtra(EXTRA_OPTIONS, options), requestCode);
    }

    /** The picked items, or null when nothing was picked. */
    public static List<MediaItem> getMediaItemSelected(Intent data) {
        return data == null ? null : data.<MediaItem>getParcelableArrayListExtra(EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (MediaOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (savedInstanceState == null) {
            // Uses the system's content picker where the library opens its own media grid, and a
            // picked image skips the library's crop screen, getting an automatic centred square
            // instead.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(options.getMimeType()).addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                String cropped = options.isCropped() ? cropToSquare(data.getData(), options.getCroppedFile()) : null;
                ArrayList<MediaItem> items = new ArrayList<>();
                items.add(new MediaItem(cropped));
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_SELECTED, items));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String cropToSquare(Uri uri, File file) throws IOException {
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("not an image: " + uri);
        }
        int size = Math.min(image.getWidth(), image.getHeight());
        Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - size) / 2, (image.getHeight() - size) / 2, size, size);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
