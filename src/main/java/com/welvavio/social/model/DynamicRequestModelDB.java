/*
 * Stores a post draft, or one awaiting upload, as a row in the Sugar ORM table named "Dynamic".
 * Each field maps to a snake_case column through @Column, and persistence methods come from
 * SugarRecord. The full constructor fills every field except is_draft, which stays 0 until
 * setIs_draft is called. The class is also Serializable, so the same object can be put into an
 * Intent or Bundle as well as stored in the database.
 */
package com.welvavio.social.model;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table(name = "Dynamic")
public class DynamicRequestModelDB extends SugarRecord implements Serializable{
    /**
     * user_id and is_draft have package-private access, unlike the other private columns, so
     * classes in this package can read them without the getters.
     */
    @Column(name = "user_id")
    String user_id;
    @Column(name = "address")
    private String address; // ,//动态发布所在坐标的地址
    @Column(name = "city_name")
    private String city_name; // ,//动态发布所在的城市名称 如：深圳
    @Column(name = "dynamic_code")
    private String dynamic_code; // ,//动态码
    /**
     * Declared as Integer, so this column can hold null, while resource_num below is a primitive
     * int and is 0 when unset.
     */
    @Column(name = "dynamic_type")
    private Integer dynamic_type; // ,//动态类型
    /**
     * Latitude and longitude are stored as text, so any numeric use needs parsing by the caller.
     */
    @Column(name = "latitude")
    private String latitude; // ,//动态发布时所在纬度
    @Column(name = "longitude")
    private String longitude; // ,//动态发布时所在经度
    @Column(name = "publish_location")
    private String publish_location; // ,//动态发布的位置
    @Column(name = "resource_num")
    private int resource_num; // ,//动态资源的数量
    @Column(name = "text")
    private String text;
    @Column(name = "is_draft")
    int is_draft;
    /**
     * Holds error text for the row; the full constructor takes it as its last argument.
     */
    @Column(name = "error")
    private String error;

    public int getIs_draft() {
        return is_draft;
    }

    public void setIs_draft(int is_draft) {
        this.is_draft = is_draft;
    }

    public DynamicRequestModelDB() {
    }

    /**
     * Arguments are assigned in the listed order to the matching fields. Swapping two String
     * parameters at a call site compiles without complaint but stores values in the wrong columns.
     */
    public DynamicRequestModelDB(String user_id, String address, String city_name, String dynamic_code, Integer dynamic_type, String latitude, String longitude, String publish_location, int resource_num, String text,String error) {
        this.user_id = user_id;
        this.address = address;
        this.city_name = city_name;
        this.dynamic_code = dynamic_code;
        this.dynamic_type = dynamic_type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.publish_location = publish_location;
        this.resource_num = resource_num;
        this.text = text;
        this.error = error;
    }
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDynamic_code() {
        return dynamic_code;
    }

    public void setDynamic_code(String dynamic_code) {
        this.dynamic_code = dynamic_code;
    }

    public Integer getDynamic_type() {
        return dynamic_type;
    }

    public void setDynamic_type(Integer dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPublish_location() {
        return publish_location;
    }

    public void setPublish_location(String publish_location) {
        this.publish_location = publish_location;
    }

    public int getResource_num() {
        return resource_num;
    }

    public void setResource_num(int resource_num) {
        this.resource_num = resource_num;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
