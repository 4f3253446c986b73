/*
 * Toolbar settings preset for the location screen: a back icon, navigation shown, and the Chinese
 * word for back as the title.
 */
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimLocationOptions extends ToolBarOptions{
    public NimLocationOptions() {
        this.navigateId = R.drawable.icon_back;
        this.isNeedNavigate = true;
        this.titleString = "返回";
    }
}
