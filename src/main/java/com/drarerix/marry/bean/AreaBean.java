package com.drarerix.marry.bean;

import java.util.List;

/**
 * One province of the area tree (HttpService.getCityIfo) with its cities. select is only the area
 * picker's mark of the highlighted row; it is not sent by the server.
 */
public class AreaBean {

    private String provinceCode;
    private String provinceName;
    private List<CitiesBean> cities;
    private boolean select;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One city of a province; select marks the highlighted row in the picker.
     */
    public static class CitiesBean {

        private String cityCode;
        private String cityName;
        private boolean select;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
