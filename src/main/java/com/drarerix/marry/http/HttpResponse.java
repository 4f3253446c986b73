package com.drarerix.marry.http;

/**
 * The envelope every gateway reply shares: {"resultCode":1,"errorCode":…,"errorDesc":…,"data":…}.
 * A resultCode of 1 means success; otherwise errorCode and errorDesc say what failed (errorCode
 * "401" means the session was taken over by another login). BaseEntity and BaseListEntity add the
 * data.
 */
public class HttpResponse {

    private int resultCode;
    private String errorCode;
    private String errorDesc;

    public boolean isSuccess() {
        return resultCode == 1;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
