/*
 * Describes one selectable label: its text, key, status and default marker as strings, plus a
 * boolean selection state.
 */
package com.drarerix.marry.bean;

public class LabelConfig {
    /**
     * Unlike the getX/setX pairs, this field is read with isSelect() and written with setSelect();
     * it starts false.
     */
    private boolean isSelect;
    private String label;
    private String status;
    private String key;
    /**
     * isDefault is a String, not a boolean, so callers compare its text rather than test it.
     */
    private String isDefault;

    public boolean isSelect() {
        return isSelect;
    }

    public String getKey() {
        return key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public String getStatus() {
        return status;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
