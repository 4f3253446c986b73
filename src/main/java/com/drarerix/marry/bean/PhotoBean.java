package com.drarerix.marry.bean;

/**
 * The six profile photo slots sent under "photos". Slot 1 is Photo's; unset slots stay null.
 */
public class PhotoBean extends Photo {

    private String photo2;
    private String photo3;
    private String photo4;
    private String photo5;
    private String photo6;

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public void setPhoto4(String photo4) {
        this.photo4 = photo4;
    }

    public void setPhoto5(String photo5) {
        this.photo5 = photo5;
    }

    public void setPhoto6(String photo6) {
        this.photo6 = photo6;
    }
}
