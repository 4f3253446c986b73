/*
 * Serializable data bean pairing a value with an IM account id and nickname.
 */
package com.welvavio.social.im.commom.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PointToSomeoneData implements Serializable {

    public String value;
    public String imId;
    public String nickName;

}
