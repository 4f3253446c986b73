package com.drarerix.marry.bean;

/**
 * Reply of HttpService.checkUserStatus; nothing reads its fields.
 */
public class CheckUser {
}
