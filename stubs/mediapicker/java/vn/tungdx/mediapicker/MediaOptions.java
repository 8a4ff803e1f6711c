package vn.tungdx.mediapicker;

import java.io.File;
import java.io.Serializable;

/**
 * Stand-in for the MediaPicker library's MediaOptions: what to pick and where to put the square
 * crop.
 */
public class MediaOptions implements Serializable {
    private final String mimeType;
    private final boolean cropped;
    private final File croppedFile;

    private MediaOptions(Builder builder) {
        mimeType = builder.mimeType;
        cropped = builder.cropped;
        croppedFile = builder.croppedFile;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isCropped() {
        return cropped;
    }

    public File getCroppedFile() {
        return croppedFile;
    }

    public static class Builder {
        private String mimeType = "*/*";
        private boolean cropped;
        private File croppedFile;

        public Builder selectPhoto() {
            mimeType = "image/*";
            return this;
        }

        public Builder setIsCropped(boolean cropped) {
            this.cropped = cropped;
            return this;
        }

        public Builder setCroppedFile(File croppedFile) {
            this.croppedFile = croppedFile;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
