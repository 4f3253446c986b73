package com.welvavio.social.event;

/**
 * 描述：关闭未注册的界面
 *
 */
public class CloseNoRegisterEvent {
}
