package com.welvavio.social.im.commom.service;

import android.content.Context;

import com.welvavio.social.im.commom.callback.IMRequestCallback;

/**
 * ServiceManager finds an implementation by class only if it was added under the name
 * "IIMService".
 */
public interface IIMService {

        /**
         * @param account
         * @param token
         * @param callback
         */
        void login(String account, String token, IMRequestCallback callback);

        void logout();

        /**
         * 发起开启私聊
         * @param context
         * @param accid
         * @param nickName
         */
        void startChat(Context context, String accid, String nickName, int peopleCount);

}
