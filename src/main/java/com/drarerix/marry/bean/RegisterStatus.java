/*
 * Reports registration state for one user: two Approve flag sets, two integer review statuses, an
 * integer completion value, a likeSomeone flag and three strings. approve and fill share the
 * Approve type but are separate references, so each keeps its own flags and either can be null
 * until set.
 */
package com.drarerix.marry.bean;

public class RegisterStatus {

    private Approve approve;
    /**
     * Both review statuses and completion are plain ints with no range check, and they read as 0
     * until set.
     */
    private int certificateReviewStatus;
    private int completion;
    private Approve fill;
    private int idCardReviewStatus;
    private boolean likeSomeone;
    /**
     * authFailedType, title and desc have getters only, so they can be filled only by code that
     * writes fields directly, such as reflection-based parsing.
     */
    private String authFailedType;
    private String title;
    private String desc;

    public String getAuthFailedType() {
        return authFailedType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void setApprove(Approve approve) {
        this.approve = approve;
    }

    public Approve getApprove() {
        return approve;
    }

    public void setCertificateReviewStatus(int certificateReviewStatus) {
        this.certificateReviewStatus = certificateReviewStatus;
    }

    public int getCertificateReviewStatus() {
        return certificateReviewStatus;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public int getCompletion() {
        return completion;
    }

    public void setFill(Approve fill) {
        this.fill = fill;
    }

    public Approve getFill() {
        return fill;
    }

    public void setIdCardReviewStatus(int idCardReviewStatus) {
        this.idCardReviewStatus = idCardReviewStatus;
    }

    public int getIdCardReviewStatus() {
        return idCardReviewStatus;
    }

    public void setLikeSomeone(boolean likeSomeone) {
        this.likeSomeone = likeSomeone;
    }

    public boolean getLikeSomeone() {
        return likeSomeone;
    }
}
