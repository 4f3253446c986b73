/*
 * Turns stored profile codes for marital status and yearly income into their display labels.
 */
package com.drarerix.marry.util;

import java.util.HashMap;
import java.util.Map;

public class UserInfoMapUtils {

    /**
     * 根据婚姻id 获取婚姻名称
     */
    public static String getMarriage(int code){
        Map<Integer,String> map = new HashMap<>();
        map.put(10,"保密");
        map.put(20,"未婚");
        map.put(30,"离异");
        map.put(40,"丧偶");
        return map.get(code);
    }

    public static String getIncome(int code){
        Map<Integer,String> map = new HashMap<>();
        map.put(10,"保密");
        map.put(20,"小于5W");
        map.put(30,"5W-10W");
        map.put(40,"10W-20W");
        map.put(50,"20W-30W");
        map.put(60,"30W-50W");
        map.put(70,"50W-100W");
        map.put(80,"100W以上");
        return map.get(code);
    }

}
