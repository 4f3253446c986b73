package com.drarerix.marry.bean;

/**
 * The data of a 401 reply (logged in elsewhere): title and text of the re-login dialog.
 */
public class ErrorLogin {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
