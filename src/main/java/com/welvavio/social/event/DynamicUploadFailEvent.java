package com.welvavio.social.event;

/**
 * 描述：广场动态 发布失败
 *
 */
public class DynamicUploadFailEvent {
}
