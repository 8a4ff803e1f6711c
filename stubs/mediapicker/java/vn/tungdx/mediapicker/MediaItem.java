package vn.tungdx.mediapicker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the MediaPicker library's MediaItem: one picked item with the path of its cropped
 * copy.
 */
public class MediaItem implements Parcelable {
    private final String pathCropped;

    public MediaItem(String pathCropped) {
        this.pathCropped = pathCropped;
    }

    /**
     * The context goes unused here; the library uses it to resolve the path from a URI.
     */
    public String getPathCropped(Context context) {
        return pathCropped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pathCropped);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in.readString());
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
