// Stand-in for the NetEase NIM SDK's MsgAttachment: the attachment of a custom message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** send is true for the JSON that goes to the other side, false for the local copy. */
    String toJson(boolean send);
}
