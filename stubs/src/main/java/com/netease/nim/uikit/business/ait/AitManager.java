// Stand-in for the NetEase NIM UIKit's AitManager: the @-mentions typed into a team chat's input.
// The IM relay has no teams, so no chat creates one (SingleChatFragment.aitManager stays null).
package com.netease.nim.uikit.business.ait;

public class AitManager {
    public void reset() {
    }
}
