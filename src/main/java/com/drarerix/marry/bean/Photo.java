/*
 * Holds a single photo string in photo1, with a getter and a setter.
 */
package com.drarerix.marry.bean;

public class Photo {

    private String photo1;

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }


    public String getPhoto1() {
        return photo1;
    }

}
