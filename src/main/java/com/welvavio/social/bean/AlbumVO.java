/*
 * Serializable data holder for one album picture: its image and cover addresses, album code,
 * review error text, sequence number and several integer status codes, plus two view flags for
 * selection and for marking the last item. Getters and setters store and return values unchanged
 * with no validation, so the meaning of each code rests on the caller.
 */
package com.welvavio.social.bean;

import java.io.Serializable;

public class AlbumVO implements Serializable{
    /**
     * No setter exists for dataFlag, so nothing in this class moves it off its default 0 after
     * construction.
     */
    private int dataFlag;  //dataFlag  0 还没有选择  1 已经选择
    /**
     * Accessors are named isLast/setLast, so bean-style tools see this property as "last", not
     * "isLast"; the same holds for isSelect below.
     */
    private boolean isLast;
    private boolean isSelect;

    public int getDataFlag() {
        return dataFlag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    private String coverUrl; //封面地址
    private String albumCode; //相册Code
    private String errorMsg; //审核不通过原因（业务逻辑错误提示）

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAlbumCode() {
        return albumCode;
    }

    public void setAlbumCode(String albumCode) {
        this.albumCode = albumCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Unset int codes read as 0; for albumStatus, 0 is itself listed as a meaning for male
     * viewers, so an unfilled field cannot be told apart from that state.
     */
    private int verifySeq; //此处值是 1 、 2 、 3 、 4 、 5  表示第几张，均有审核，
    private String albumUrl; //原图地址  (所有用户都可以访问)
    private int albumFiredStatus; //1：阅后即焚 (男用户进入该页面会显示，女用户不显示)
    private int albumPayAmount;
    private int albumPayStatus; //男用户看 ：1 （收费图 ） 女用户看 1收费图
    private int albumStatus; //女用户看 ： 1正常  2隐藏  3审核不通过    男用户看 ：1 正常 0密码

    private int albumType; //用户类型  2 未认证 3认证跳转

    public int getVerifySeq() {
        return verifySeq;
    }

    public void setVerifySeq(int verifySeq) {
        this.verifySeq = verifySeq;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    public int getAlbumFiredStatus() {
        return albumFiredStatus;
    }

    public void setAlbumFiredStatus(int albumFiredStatus) {
        this.albumFiredStatus = albumFiredStatus;
    }

    public int getAlbumPayAmount() {
        return albumPayAmount;
    }

    public void setAlbumPayAmount(int albumPayAmount) {
        this.albumPayAmount = albumPayAmount;
    }

    public int getAlbumPayStatus() {
        return albumPayStatus;
    }

    public void setAlbumPayStatus(int albumPayStatus) {
        this.albumPayStatus = albumPayStatus;
    }

    public int getAlbumStatus() {
        return albumStatus;
    }

    public void setAlbumStatus(int albumStatus) {
        this.albumStatus = albumStatus;
    }

    public int getAlbumType() {
        return albumType;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }
}
