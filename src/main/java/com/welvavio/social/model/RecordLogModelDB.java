/*
 * Holds one action log entry: action code, description, time and business code. Values are set
 * only through the constructor and exposed only through getters, so an instance cannot be changed
 * after creation. It carries a @Table annotation but does not extend SugarRecord.
 */
package com.welvavio.social.model;

import com.orm.dsl.Table;

import java.io.Serializable;

@Table(name = "Record")
public class RecordLogModelDB implements Serializable {
    String actionCode; // ,//接口陈列id
    String actionDesc; // ,//埋点描述
    /**
     * The action time is kept as the string the caller passed, with no parsing or formatting.
     */
    String actionTime; // ,//接口调用时间
    String bizCode; // ,//业务类型id
    public RecordLogModelDB(String actionCode, String actionDesc, String actionTime, String bizCode) {
        this.actionCode = actionCode;
        this.actionDesc = actionDesc;
        this.actionTime = actionTime;
        this.bizCode = bizCode;
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public String getActionTime() {
        return actionTime;
    }

    public String getBizCode() {
        return bizCode;
    }
}
