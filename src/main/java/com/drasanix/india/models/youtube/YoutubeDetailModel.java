/*
 * Plain serializable holder for one video's details, filled and read through get_/set_ pairs that
 * store values as given with no checks. Counts and duration are kept as strings, so any parsing or
 * formatting is left to the caller.
 */
package com.drasanix.india.models.youtube;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or renaming a field changes the computed
 * UID and instances serialized before the change will no longer deserialize.
 */
public class YoutubeDetailModel implements Serializable {

    private String VIDEO_ID;

    private String VIDEO_TITLE;

    private String VIDEO_DESC;

    private String VIDEO_IMAGE_URL;

    /**
     * Stored as an unparsed string; its format is whatever the caller passed to
     * set_VIDEO_DURATION.
     */
    private String VIDEO_DURATION;

    /**
     * The view, like, dislike, favorite and comment counts are all strings, so comparing or
     * summing them needs explicit parsing, and a non-numeric value is accepted here without
     * complaint.
     */
    private String VIDEO_VIEW_COUNT;

    private String VIDEO_LIKE_COUNT;

    private String VIDEO_DISLIKE_COUNT;

    private String VIDEO_FAVORITE_COUNT;

    private String VIDEO_COMMENT_COUNT;

    /**
     * IS_FAVORITE, IS_PREMIUM and IS_YOUTUBE_DOWNLOAD are boxed Boolean values that stay null
     * until set, so using a getter result directly in a condition throws NullPointerException on
     * an unset model.
     */
    private Boolean IS_FAVORITE;

    private Boolean IS_PREMIUM;

    private String YOUTUBE_DOWNLOAD_URL;

    private Boolean IS_YOUTUBE_DOWNLOAD;

    /**
     * Primitive, unlike the other flags, so it reads false until set and can never be null.
     */
    private boolean IS_PLAY_IN_YOUTUBE;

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

    public Boolean get_IS_FAVORITE() {
        return IS_FAVORITE;
    }

    public void set_IS_FAVORITE(Boolean IS_FAVORITE) {
        this.IS_FAVORITE = IS_FAVORITE;
    }

    public Boolean get_IS_YOUTUBE_DOWNLOAD() {
        return IS_YOUTUBE_DOWNLOAD;
    }

    public void set_IS_YOUTUBE_DOWNLOAD(Boolean IS_YOUTUBE_DOWNLOAD) {
        this.IS_YOUTUBE_DOWNLOAD = IS_YOUTUBE_DOWNLOAD;
    }

    public Boolean get_IS_PREMIUM() {
        return IS_PREMIUM;
    }

    public void set_IS_PREMIUM(Boolean IS_PREMIUM) {
        this.IS_PREMIUM = IS_PREMIUM;
    }

    public String get_YOUTUBE_DOWNLOAD_URL() {
        return YOUTUBE_DOWNLOAD_URL;
    }

    public void set_YOUTUBE_DOWNLOAD_URL(String YOUTUBE_DOWNLOAD_URL) {
        this.YOUTUBE_DOWNLOAD_URL = YOUTUBE_DOWNLOAD_URL;
    }

    public boolean get_IS_PLAY_IN_YOUTUBE() {
        return IS_PLAY_IN_YOUTUBE;
    }

    public void set_IS_PLAY_IN_YOUTUBE(boolean _is_play_in_youtube) {
        this.IS_PLAY_IN_YOUTUBE = _is_play_in_youtube;
    }
}
