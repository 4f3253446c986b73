package com.welvavio.social.home.model;

/**
 * Payload of the "dating event matched" team message.
 */
public class TeamDateSuccessBean {

    private String address;

    public String getAddress() {
        return address;
    }
}
