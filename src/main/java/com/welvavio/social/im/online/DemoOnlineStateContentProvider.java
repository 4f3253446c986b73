package com.welvavio.social.im.online;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * The chat title's online-state subtitle. The IM server publishes no presence, so there is never
 * anything to show (null hides the subtitle).
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
    @Override
    public String getDetailDisplay(String account) {
        return null;
    }
}
