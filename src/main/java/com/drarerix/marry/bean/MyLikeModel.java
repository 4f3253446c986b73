package com.drarerix.marry.bean;

/**
 * A row of the "my likes / mutual likes" lists. It is a user profile, so it is UsersBean under the
 * name the list code uses.
 */
public class MyLikeModel extends UsersBean {
}
