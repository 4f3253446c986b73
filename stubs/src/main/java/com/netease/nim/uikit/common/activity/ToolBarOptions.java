// Stand-in for the NetEase NIM UIKit's ToolBarOptions: how a UIKit screen's toolbar looks.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    public String titleString;
    public int navigateId;
    public boolean isNeedNavigate = true;
}
