/*
 * Serializable bean holding four strings: an activity code, a group code, a content and a
 * sub-content. They are exposed only through plain getters and setters, with no validation or
 * derived values.
 */
package com.welvavio.social.home.model;

import java.io.Serializable;

public class TeamLookPicBean implements Serializable {

    /**
     * Every field starts as null until its setter is called, and the getters return exactly what
     * was last set.
     */
    private String actCode;
    private String groupCode;
    private String content;
    private String subContent;

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getActCode() {
        return actCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getSubContent() {
        return subContent;
    }
}
