/*
 * A plain holder of two strings that PostCustomAdapter reads.
 */
package com.youtube.videos;

/**
 * One video of the list: its YouTube id and its title.
 */
public class ListModelPost {
    /**
     * PostCustomAdapter appends this to the YouTube watch address.
     */
    private String videoId;
    private String videoTitle;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
