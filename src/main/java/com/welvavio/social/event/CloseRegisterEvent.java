package com.welvavio.social.event;

/**
 * 描述：注册成功关闭界面
 *
 */
public class CloseRegisterEvent {
}
