package com.welvavio.social.bean;

/**
 * The user's benefit (VIP) data, cached by AuthUtil.
 */
public class UserBenefitVO {
}
