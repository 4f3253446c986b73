// Stand-in for the NetEase NIM UIKit's SessionCustomization: what a chat screen offers besides text.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    /** The buttons beside the chat input. */
    public ArrayList<BaseAction> actions;
}
