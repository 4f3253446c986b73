// Stand-in for vivo push UPSNotificationMessage (not served): the content a notification click opens.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String skipContent;

    public String getSkipContent() {
        return skipContent;
    }
}
