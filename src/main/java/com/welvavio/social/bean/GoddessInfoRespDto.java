/*
 * Plain response holder for a goddess badge: an icon address, a jump address and a flag, each read
 * and written through unchecked accessors. Unlike most beans here, it does not implement
 * Serializable, and the flag's accessors isGoddess/setGoddess make its bean property name
 * "goddess".
 */
package com.welvavio.social.bean;

public class GoddessInfoRespDto {
    private String goddessIcon; //女神图标  url
    private String goddessJumpUrl; //女神跳转地址  url
    private boolean isGoddess; //是否是女神

    public String getGoddessIcon() {
        return goddessIcon;
    }

    public void setGoddessIcon(String goddessIcon) {
        this.goddessIcon = goddessIcon;
    }

    public String getGoddessJumpUrl() {
        return goddessJumpUrl;
    }

    public void setGoddessJumpUrl(String goddessJumpUrl) {
        this.goddessJumpUrl = goddessJumpUrl;
    }

    public boolean isGoddess() {
        return isGoddess;
    }

    public void setGoddess(boolean goddess) {
        isGoddess = goddess;
    }
}
