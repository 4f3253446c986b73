package com.welvavio.social.event;

/**
 * 描述：退出登录 回到启动页
 *
 */
public class LogoutEvent {

}
