/*
 * Event object carrying one boolean, isRegister, fixed when it is constructed.
 */
package com.welvavio.social.event;

/**
 * 描述：IM登录完成
 *
 */
public class ImRegisterEvent {

    public boolean isRegister;

    public ImRegisterEvent(boolean isRegister) {
        this.isRegister = isRegister;
    }
}
