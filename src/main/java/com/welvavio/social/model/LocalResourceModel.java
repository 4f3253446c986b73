/*
 * Stores one local media file as a row in the Sugar ORM table named "Resource". Each row keeps the
 * id of the post it belongs to, an index, the user id, a file path, a type code and a draft flag.
 * Rows are written and queried through SugarRecord's methods. The convenience constructor sets
 * only the post id, index, user, path and type, leaving album code, resource id and the draft flag
 * at their defaults.
 */
package com.welvavio.social.model;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

@Table(name = "Resource")
public class LocalResourceModel extends SugarRecord {
    @Column(name = "dynamic_id")
    String dynamic_id;
    @Column(name = "album_code")
    String album_code;
    String resourceId;

    /**
     * Index given by the caller through the constructor or setRes_index; nothing here checks it
     * for range or uniqueness.
     */
    @Column(name = "res_index")
    int res_index;
    @Column(name = "user_id")
    String user_id;
    @Column(name = "path")
    String path;
    @Column(name = "type")
    int type;
    /**
     * An int flag that stays 0 unless setIs_draft is called, because neither constructor sets it.
     */
    @Column(name = "is_draft")
    int is_draft;

    public LocalResourceModel() {
    }

    /**
     * A null album_code and resourceId and a zero is_draft follow from this constructor until the
     * setters are used.
     */
    public LocalResourceModel(String dynamic_id, int res_index, String user_id, String path,int type) {
        this.dynamic_id = dynamic_id;
        this.res_index = res_index;
        this.user_id = user_id;
        this.path = path;
        this.type = type;
    }

    public String getAlbum_code() {
        return album_code;
    }

    public int getIs_draft() {
        return is_draft;
    }

    public void setIs_draft(int is_draft) {
        this.is_draft = is_draft;
    }

    public void setAlbum_code(String album_code) {
        this.album_code = album_code;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public int getRes_index() {
        return res_index;
    }

    public void setRes_index(int res_index) {
        this.res_index = res_index;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
 }
