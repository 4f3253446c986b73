// Stand-in for OPPO/Heytap push 2.x DataMessage (not served): a pass-through message's content.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
