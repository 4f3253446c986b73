package com.drarerix.marry.bean;

/**
 * The newest app version: version name, title and notes shown by UpdateDialog, the APK address,
 * and isSupported (1 = the update is forced and the dialog cannot be closed).
 */
public class UpdateVersionModel {

    private String clientVersion;
    private String title;
    private String updateContent;
    private String fileUrl;
    private int isSupported;

    public String getClientVersion() {
        return clientVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getIsSupported() {
        return isSupported;
    }
}
