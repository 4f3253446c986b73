package com.welvavio.social.event;

/**
 * 描述：刷新动态（删除动态之后）
 *
 */
public class RefreshSquareEvent {
}
