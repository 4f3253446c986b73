/*
 * Serializable tag with a code, index, display text and a selection flag; the code, index and text
 * are set at construction and can be changed later by setters.
 */
package com.welvavio.social.bean;

import java.io.Serializable;

/**
 * 标签
 */

public class LabelVO implements Serializable {
    private String labelCode;
    private int labelIndex;
    private String labelVal;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * This is the only declared constructor, so Java supplies no no-argument one; isSelect is not
     * a parameter and starts false.
     */
    public LabelVO(String code,int index,String val){
        labelCode = code;
        labelIndex = index;
        labelVal = val;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public int getLabelIndex() {
        return labelIndex;
    }

    public void setLabelIndex(int labelIndex) {
        this.labelIndex = labelIndex;
    }

    public String getLabelVal() {
        return labelVal;
    }

    public void setLabelVal(String labelVal) {
        this.labelVal = labelVal;
    }
}
