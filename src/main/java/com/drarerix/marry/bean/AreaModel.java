package com.drarerix.marry.bean;

/**
 * One preferred match city of the recommendation settings; sort is its slot.
 */
public class AreaModel {

    private String cityCode;
    private String cityName;
    private int sort;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
