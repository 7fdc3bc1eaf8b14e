/*
 * Getters and setters over eleven strings and one flag. The Parcel constructor and writeToParcel
 * must handle the fields in the same order. CREATOR rebuilds an item from a Parcel, which lets
 * items travel in intents: FolderFragment sends one under EXTRA_TRACK, and VideoPlayerActivity
 * reads a list of them under EXTRA_VIDEOS.
 */
package zalrirex.xxvideoplayer.hdhotplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of a list or of the play queue. It travels in intents, so it is Parcelable.
 */
public class TrackItem implements Parcelable {

    /**
     * Every field starts as null and may stay null; writeString and readString carry null through
     * the Parcel.
     */
    private String id;
    private String title;
    private String albumName;
    private String albumId;
    private String path;
    private String type;
    private String artwork;
    /**
     * duration and date are strings, and AppUtils.addToHistory stores them as they are in TEXT
     * columns.
     */
    private String duration;
    private String date;
    private String resolution;
    private String category;
    private boolean online;

    public TrackItem() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A new field has to be added
     * at the same place in both methods, or every later field is read from the wrong slot.
     */
    protected TrackItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        albumName = in.readString();
        albumId = in.readString();
        path = in.readString();
        type = in.readString();
        artwork = in.readString();
        duration = in.readString();
        date = in.readString();
        resolution = in.readString();
        category = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        online = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(albumName);
        dest.writeString(albumId);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeString(artwork);
        dest.writeString(duration);
        dest.writeString(date);
        dest.writeString(resolution);
        dest.writeString(category);
        dest.writeByte((byte) (online ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this field to be named CREATOR; Android finds it by reflection when
     * unparcelling.
     */
    public static final Creator<TrackItem> CREATOR = new Creator<TrackItem>() {
        @Override
        public TrackItem createFromParcel(Parcel in) {
            return new TrackItem(in);
        }

        @Override
        public TrackItem[] newArray(int size) {
            return new TrackItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArtwork() {
        return artwork;
    }

    public void setArtwork(String artwork) {
        this.artwork = artwork;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /** The folder's bucket id, for a folder shown on the category screen. */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
