/*
 * Plain Serializable bean that pairs an int album type with an album URL, through getters and
 * setters with no other logic.
 */
package com.welvavio.social.home.model;

import java.io.Serializable;

public class TeamActPicModel implements Serializable{
    /**
     * No range is checked, so any int is stored as given.
     */
    private int albumType;
    private String albumUrl;

    public int getAlbumType() {
        return albumType;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

}
