/*
 * Keeps two process-wide static caches parsed with Gson: a two-level label map (category key, then
 * sub key, to LabelConfig) and a list of provinces with their cities. The label map is either set
 * directly or, on the first lookup, parsed from the JSON stored under the "map_key" preference.
 * The area list is loaded the same way from "area" by getBeanList. The name lookups read the field
 * directly, so they return empty results until setBeanList or getBeanList has filled it.
 */
package com.drarerix.marry.util;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.AreaBean;
import com.drarerix.marry.bean.LabelConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AreaUtil {
    private static List<AreaBean> beanList;
    /**
     * The outer key is a label category and the inner key a sub key. Gson fills LinkedTreeMap in
     * JSON order, so getListByName returns entries in the stored order.
     */
    private static Map<String, LinkedTreeMap<String, LabelConfig>> map;
    public static void setMap(Map<String, LinkedTreeMap<String, LabelConfig>> map){
        AreaUtil.map=map;
    }

    public static Map<String, LinkedTreeMap<String, LabelConfig>> getMap(){
        return map;
    }

    /**
     * 获取标签
     * @param key
     * @param subkey
     */
    public static String getLabelById(String key,String subkey){
        if (key==null||subkey==null)return "";
       // The map is loaded only when nothing is cached. A missing or empty preference returns ""
       // without caching anything, so the next call reads the preferences again.
       if (getMap()==null) {
           String result_label = PreferenceUtils.getString(MarryApplication.getContext(), "map_key");
           if (StringUtils.isEmpty(result_label))return "";
           Gson gson = new Gson();
           setMap(gson.fromJson(result_label, new TypeToken<Map<String, LinkedTreeMap<String, LabelConfig>>>() {}.getType()));
        }
        LinkedTreeMap<String, LabelConfig> labelMap = getMap().get(key);
        if (labelMap==null)return "";
        LabelConfig config = labelMap.get(subkey);
        JLog.d("打印 ------ "+labelMap);
        if (config!=null) {
            JLog.d("打印 ------ "+config.getLabel());
            return config.getLabel();
        }
        return "";
    }


        /**
         * 获取标签
         * @param key
         */
        public static List getListByName(String key){
            List mList=new ArrayList();
            // The same lazy load as getLabelById, except that a missing or empty preference yields
            // an empty list.
            if (getMap()==null) {
                String result_label = PreferenceUtils.getString(MarryApplication.getContext(), "map_key");
                if (StringUtils.isEmpty(result_label))return mList;
                Gson gson = new Gson();
                setMap(gson.fromJson(result_label, new TypeToken<Map<String, LinkedTreeMap<String, LabelConfig>>>() {}.getType()));
            }
            LinkedTreeMap<String, LabelConfig> labelMap = getMap().get(key);
            // An unknown category returns null, while missing stored data returns an empty list,
            // so callers must handle both cases.
            if (labelMap==null)return null;
                for (Map.Entry<String, LabelConfig> entry : labelMap.entrySet()) {
                    String keys = entry.getKey();
                    LabelConfig value = entry.getValue();
                    // Entries whose status is "1" are skipped. Every other entry has its map key
                    // written into the cached LabelConfig object itself before it is added.
                    if ("1".equals(value.getStatus()))continue;
                    value.setKey(keys);
                    mList.add(value);

                    JLog.d("通用标签 ------ "+keys);
                    JLog.d("通用标签 ------ "+value.getLabel());
                }

            return mList;
        }


    public static void setBeanList(List<AreaBean> beanList) {
        AreaUtil.beanList=beanList;
    }

    public static List<AreaBean> getBeanList() {
        // The "area" preference is parsed only while the field is null. If the preference is
        // empty, null is returned and the next call tries again.
        if (beanList==null) {
            String area = PreferenceUtils.getString(MarryApplication.getContext(), "area");
            Type listType = new TypeToken<List<AreaBean>>() {
            }.getType();
            if(StringUtil.isNotEmpty(area))
                beanList = new Gson().fromJson(area,listType);
        }
        return beanList;
    }

    /**
     * Province and city names are joined with no separator, so a province "A" with city "B" gives
     * "AB". A matched province with no matching city gives only the province name, and an unknown
     * province gives "".
     */
    public static String getCityName(String pCode,String code){
        String pName  = "";
        if (beanList!=null) {
            for (AreaBean bean : beanList) {
                if (bean.getProvinceCode().equals(pCode)) {
                    pName = bean.getProvinceName();
                    List<AreaBean.CitiesBean> cities = bean.getCities();
                    for (AreaBean.CitiesBean beans : cities) {
                        if (code.equals(beans.getCityCode())) {
                            return pName + beans.getCityName();
                        }
                    }
                }
            }
        }
        return pName;
    }
    public static String getOnlyCity(String pCode,String code){
        if (beanList!=null) {
            for (AreaBean bean : beanList) {
                if (bean.getProvinceCode().equals(pCode)) {
                    List<AreaBean.CitiesBean> cities = bean.getCities();
                    for (AreaBean.CitiesBean beans : cities) {
                        if (code.equals(beans.getCityCode())) {
                            return beans.getCityName();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * The loop does not stop at the first match, so if two entries share a code, the later entry's
     * name is returned.
     */
    public static String getProvinceName(String pCode) {
        String pName  = "";
        if (beanList!=null) {
            for (AreaBean bean : beanList) {
                if (bean.getProvinceCode().equals(pCode)) {
                    pName = bean.getProvinceName();
                }
            }
        }
        return pName;
    }
}
