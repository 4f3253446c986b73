package com.drarerix.marry.bean;

/**
 * Temporary upload credentials and target paths for photos: the public path, and the private one
 * for identity and diploma photos. The paths come without extension; the uploader appends it.
 */
public class OssConfig {

    private String endpoint;
    private String bucketName;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String filePathWithoutExt;
    private String privateFilePathWithoutExt;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getFilePathWithoutExt() {
        return filePathWithoutExt;
    }

    public String getPrivateFilePathWithoutExt() {
        return privateFilePathWithoutExt;
    }
}
