/*
 * Carries one certificate record: a code string, an integer type and a URL string, each with an
 * unchecked getter and setter.
 */
package com.drarerix.marry.bean;

public class CertificateBean {

    private String certificateCode;
    /**
     * certificateType is a plain int, so it reads as 0 until set, and nothing here limits which
     * values it may take.
     */
    private int certificateType;
    private String certificateUrl;

    public String getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }
}
