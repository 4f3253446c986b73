package com.drarerix.marry.bean;

/**
 * Counters of the "me" tab: how many people I like, and how many like each other with me. Kept as
 * text because they go straight into TextView.setText.
 */
public class LikeConfig {

    private String like;
    private String likeEach;

    public String getLike() {
        return like;
    }

    public String getLikeEach() {
        return likeEach;
    }
}
