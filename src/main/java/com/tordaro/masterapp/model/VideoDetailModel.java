/*
 * Holds the details of one video: ten text values, including the counts, kept as strings, and two
 * Boolean flags. Gson fills them from JSON keys that match the field names. The class is also
 * Parcelable, so Android can pass an instance between components. writeToParcel writes the ten
 * strings and then one byte per flag. The Parcel constructor reads them back through
 * readFromParcel in exactly that order, and CREATOR is the hook Android calls to rebuild an
 * instance. The getters and setters only read or replace single fields.
 */
package com.tordaro.masterapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoDetailModel implements Parcelable {

    /**
     * Each JSON key is spelled the same as its field, and the counts stay strings, so nothing here
     * parses numbers.
     */
    @SerializedName("VIDEO_ID")
    @Expose
    private String VIDEO_ID;

    @SerializedName("VIDEO_TITLE")
    @Expose
    private String VIDEO_TITLE;

    @SerializedName("VIDEO_DESC")
    @Expose
    private String VIDEO_DESC;

    @SerializedName("VIDEO_IMAGE_URL")
    @Expose
    private String VIDEO_IMAGE_URL;

    @SerializedName("VIDEO_DURATION")
    @Expose
    private String VIDEO_DURATION;

    @SerializedName("VIDEO_VIEW_COUNT")
    @Expose
    private String VIDEO_VIEW_COUNT;

    @SerializedName("VIDEO_LIKE_COUNT")
    @Expose
    private String VIDEO_LIKE_COUNT;

    @SerializedName("VIDEO_DISLIKE_COUNT")
    @Expose
    private String VIDEO_DISLIKE_COUNT;

    @SerializedName("VIDEO_FAVORITE_COUNT")
    @Expose
    private String VIDEO_FAVORITE_COUNT;

    @SerializedName("VIDEO_COMMENT_COUNT")
    @Expose
    private String VIDEO_COMMENT_COUNT;

    /**
     * The flags are boxed, so they stay null when the JSON has no such key or no setter was
     * called.
     */
    @SerializedName("IS_FAVORITE")
    @Expose
    private Boolean IS_FAVORITE;

    @SerializedName("IS_DOWNLOADED")
    @Expose
    private Boolean IS_DOWNLOADED;

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public VideoDetailModel() {

    }


    /*
    PARCELING PART
     */
    public VideoDetailModel(Parcel in) {

        // A parcel written by writeToParcel is read back here, so both methods must list the
        // fields in the same order.
        readFromParcel(in);

    }

    /**
     * The order of writes is the wire format. A new field must be written and read at the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeString accepts null, so an unset string comes back as null after the round trip.
        dest.writeString(VIDEO_ID);
        dest.writeString(VIDEO_TITLE);
        dest.writeString(VIDEO_DESC);
        dest.writeString(VIDEO_IMAGE_URL);
        dest.writeString(VIDEO_DURATION);
        dest.writeString(VIDEO_VIEW_COUNT);
        dest.writeString(VIDEO_LIKE_COUNT);
        dest.writeString(VIDEO_DISLIKE_COUNT);
        dest.writeString(VIDEO_FAVORITE_COUNT);
        dest.writeString(VIDEO_COMMENT_COUNT);
        // Each flag is written as one byte, 1 for true and 0 for false (also for an unset flag),
        // because this parcel format has no direct Boolean slot.
        dest.writeByte((byte) (Boolean.TRUE.equals(IS_FAVORITE) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(IS_DOWNLOADED) ? 1 : 0));
    }

    /**
     * Reads the ten strings and then the two flag bytes, matching the order used when writing.
     */
    private void readFromParcel(Parcel in) {

        VIDEO_ID = in.readString();
        VIDEO_TITLE = in.readString();
        VIDEO_DESC = in.readString();
        VIDEO_IMAGE_URL = in.readString();
        VIDEO_DURATION = in.readString();
        VIDEO_VIEW_COUNT = in.readString();

        VIDEO_LIKE_COUNT = in.readString();
        VIDEO_DISLIKE_COUNT = in.readString();
        VIDEO_FAVORITE_COUNT = in.readString();
        VIDEO_COMMENT_COUNT = in.readString();

        // Any nonzero byte reads as true, so a null flag is written as 0 and comes back as false,
        // not null.
        IS_FAVORITE = in.readByte() != 0;
        IS_DOWNLOADED = in.readByte() != 0;

    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances, so
     * the name and modifiers must stay.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public VideoDetailModel createFromParcel(Parcel in) {
            return new VideoDetailModel(in);
        }

        // Creates an array of the requested size with every slot null, to be filled by the caller.
        @Override
        public VideoDetailModel[] newArray(int size) {
            return new VideoDetailModel[size];
        }
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /*
    PARCELING PART
     */

    /*
    GETTER SETTER PART ==
     */

    public String get_VIDEO_ID() {
        return VIDEO_ID;
    }

    public void set_VIDEO_ID(String VIDEO_ID) {
        this.VIDEO_ID = VIDEO_ID;
    }

    public String get_VIDEO_TITLE() {
        return VIDEO_TITLE;
    }

    public void set_VIDEO_TITLE(String VIDEO_TITLE) {
        this.VIDEO_TITLE = VIDEO_TITLE;
    }

    public String get_VIDEO_DESC() {
        return VIDEO_DESC;
    }

    public void set_VIDEO_DESC(String VIDEO_DESC) {
        this.VIDEO_DESC = VIDEO_DESC;
    }

    public String get_VIDEO_IMAGE_URL() {
        return VIDEO_IMAGE_URL;
    }

    public void set_VIDEO_IMAGE_URL(String VIDEO_IMAGE_URL) {
        this.VIDEO_IMAGE_URL = VIDEO_IMAGE_URL;
    }

    public String get_VIDEO_DURATION() {
        return VIDEO_DURATION;
    }

    public void set_VIDEO_DURATION(String VIDEO_DURATION) {
        this.VIDEO_DURATION = VIDEO_DURATION;
    }

    public String get_VIDEO_VIEW_COUNT() {
        return VIDEO_VIEW_COUNT;
    }

    public void set_VIDEO_VIEW_COUNT(String VIDEO_VIEW_COUNT) {
        this.VIDEO_VIEW_COUNT = VIDEO_VIEW_COUNT;
    }

    public String get_VIDEO_LIKE_COUNT() {
        return VIDEO_LIKE_COUNT;
    }

    public void set_VIDEO_LIKE_COUNT(String VIDEO_LIKE_COUNT) {
        this.VIDEO_LIKE_COUNT = VIDEO_LIKE_COUNT;
    }

    public String get_VIDEO_DISLIKE_COUNT() {
        return VIDEO_DISLIKE_COUNT;
    }

    public void set_VIDEO_DISLIKE_COUNT(String VIDEO_DISLIKE_COUNT) {
        this.VIDEO_DISLIKE_COUNT = VIDEO_DISLIKE_COUNT;
    }

    public String get_VIDEO_FAVORITE_COUNT() {
        return VIDEO_FAVORITE_COUNT;
    }

    public void set_VIDEO_FAVORITE_COUNT(String VIDEO_FAVORITE_COUNT) {
        this.VIDEO_FAVORITE_COUNT = VIDEO_FAVORITE_COUNT;
    }

    public String get_VIDEO_COMMENT_COUNT() {
        return VIDEO_COMMENT_COUNT;
    }

    public void set_VIDEO_COMMENT_COUNT(String VIDEO_COMMENT_COUNT) {
        this.VIDEO_COMMENT_COUNT = VIDEO_COMMENT_COUNT;
    }

    /**
     * Can return null for an object built from JSON or by the no-arg constructor, but never for
     * one rebuilt from a parcel.
     */
    public Boolean get_IS_FAVORITE() {
        return IS_FAVORITE;
    }

    public void set_IS_FAVORITE(Boolean IS_FAVORITE) {
        this.IS_FAVORITE = IS_FAVORITE;
    }

    public Boolean get_IS_DOWNLOADED() {
        return IS_DOWNLOADED;
    }

    public void set_IS_DOWNLOADED(Boolean IS_DOWNLOADED) {
        this.IS_DOWNLOADED = IS_DOWNLOADED;
    }

    /*
    GETTER SETTER PART ==
     */

}
