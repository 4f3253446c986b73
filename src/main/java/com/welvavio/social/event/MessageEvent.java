/*
 * General-purpose event keyed by a string code, with an optional payload object, id, count,
 * position and show flag. Each constructor fills only some fields and the rest keep Java defaults
 * (null, 0 or false). A receiver should read only the fields that the sender's constructor set for
 * that code.
 */
package com.welvavio.social.event;

public class MessageEvent {

    private String mCode;
    /**
     * mId has no setter; only the (code, object, id) and (code, id) constructors assign it, so it
     * stays null for every other constructor.
     */
    private String mId;
    private int count;
    private boolean isShow;

    private int position;

    /**
     * Position stays 0 here, so a receiver that reads getPosition() on this event gets 0.
     */
    public MessageEvent(String mCode, boolean isShow) {
        this.mCode = mCode;
        this.isShow = isShow;
    }

    public MessageEvent(String mCode, int position) {
        this.mCode = mCode;
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public MessageEvent() {
    }

    public MessageEvent(String mCode, Object mObject, String mId) {
        this.mCode = mCode;
        this.mObject = mObject;
        this.mId = mId;
    }

    /**
     * Placement below the constructors has no effect; like the other reference fields it starts as
     * null until a constructor or setObject assigns it.
     */
    private Object mObject;

    public MessageEvent(String mCode, Object mObject) {
        this.mCode = mCode;
        this.mObject = mObject;
    }

    public MessageEvent(String mCode, Object mObject, int pos) {
        this.mCode = mCode;
        this.mObject = mObject;
        this.position = pos;
    }

    /**
     * Arguments are (code, position, count), not (code, count, position): new MessageEvent("x", 3,
     * 7) gives position 3 and count 7.
     */
    public MessageEvent(String mCode, int position, int count) {
        this.mCode = mCode;
        this.count = count;
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Leaves the code null, so getCode() returns null for events built this way.
     */
    public MessageEvent(Object mObject) {
        this.mObject = mObject;
    }

    public MessageEvent(String mCode) {
        this.mCode = mCode;
    }

    public MessageEvent(String mCode, String id) {
        this.mCode = mCode;
        this.mId = id;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public void setObject(Object mObject) {
        this.mObject = mObject;
    }

    public String getCode() {
        return mCode;
    }

    public Object getObject() {
        return mObject;
    }

    public String getId() {
        return mId;
    }

}
