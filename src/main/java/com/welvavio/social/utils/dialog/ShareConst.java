package com.welvavio.social.utils.dialog;

/**
 * The share targets ShareDialog shows, icon and title at the same index.
 */
public class ShareConst {

    public static int[] images = {android.R.drawable.ic_menu_share, android.R.drawable.ic_menu_share,
            android.R.drawable.ic_menu_send, android.R.drawable.ic_menu_save};

    public static String[] shareTitles = {"微信好友", "朋友圈", "QQ好友", "保存图片"};
}
