package com.welvavio.social.event;

/**
 * 描述：收件箱 更换女神通知男朋友
 *
 */
public class ShowWomenDialogEvent {
}
