package com.drarerix.marry.bean;

import java.util.List;

/**
 * One day's recommendation: the users, the day's like and dislike totals, and when the next batch
 * comes ("yyyy-MM-dd HH:mm:ss").
 */
public class RecommendBean {

    private List<UsersBean> recommendUsers;
    private int like;
    private int dislike;
    private String nextTime;

    public List<UsersBean> getRecommendUsers() {
        return recommendUsers;
    }

    public int getLike() {
        return like;
    }

    public int getDislike() {
        return dislike;
    }

    public String getNextTime() {
        return nextTime;
    }
}
