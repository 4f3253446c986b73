package com.netease.nim.uikit.api.model.gift;

import java.io.Serializable;

/**
 * The JSON of a greeting-gift message, {"type":..,"data":{..}}, as Gson reads it.
 */
public class ZhaoSendDataModel implements Serializable {
    private ZhaoSendData data;

    public ZhaoSendData getData() {
        return data;
    }
}
