/*
 * Gathers String and int constants that other code refers to by name, plus a few reassignable
 * static fields that act as process-wide shared state. Most String constants equal their own name
 * in lower case, so two places agree on a key only when both use the same constant. The non-final
 * statics (PRIVATE_GIFT_PATH, IM_ACCOUNT, DYNAMIC, DYNAMIC_POSITION, DYNAMIC_TYPE, RETURN_DATE)
 * can be reassigned from anywhere and are neither volatile nor guarded by a lock, so readers see
 * whatever value was written last. Nested interfaces group further keys, and their fields are
 * implicitly public static final.
 */
package com.drarerix.marry.constant;

public class C {
    /**
     * 关闭引导头像
     */
    public static final String CLOSE_GUIDE_HEAD = "close_guide_head";
    /**
     * 关闭引导照片
     */
    public static final String CLOSE_GUIDE_PHOTO = "close_guide_photo";

    /**
     * 自定义消息
     */
    public static final String CMD_MESSAGE = "cmd_message";
    public static final String TEAM_LOOK_PIC = "team_look_pic";
    public static final String TEAM_INFO = "team_info";
    public static final String TEAM_SEND_GIFT = "team_send_gift";

    public static final String DELETE_DYNAMIC = "delete_dynamic";

    /**
     * 删除动态评论
     */
    public static final String DELETE_COMMENT_DYNAMIC = "delete_comment_dynamic";

    public static final String RED_MESSAGE_COUNT = "red_message_count";
    public static final String DEL_PHOTO_DYNAMIC = "del_photo_dynamic";

    public static final String REFRESH_TO = "refresh_to";
    public static final String REFRESH_NOTICE = "refresh_notice";
    public static final String REFRESH_INDEX = "refresh_index";
    public static final String LOGIN_SUCCESS = "login_success";
    public static final String GUIDE_SUCCESS = "guide_success";
    public static final String EDIT_SUCCESS = "edit_success";
    public static final String SHARE_SUCCESS = "share_success";
    public static final String RE_SEND_CODE = "re_send_code";
    public static final String VERIFICATION = "verification";
    public static final String QQ_ID = "qq_id";
    public static final String QQ_TOKEN = "qq_token";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String PLAY_ANIM = "play_anim";
    public static final String FATE_PLAY_ANIM = "fate_play_anim";
    /**
     * 动态点赞
     */
    public static final String DYNAMIC_LIKE = "dynamic_like";
    public static final String HIDE_DIALOG = "hide_dialog";
    /**
     *显示
     */
    public static final String HEAD_VISIBLE = "head_visible";
    /**
     *隐藏
     */
    public static final String HEAD_GONE = "head_gone";
    /**
     * Not final: starts as an empty string and then holds whatever value code assigns to it later.
     */
    public static String PRIVATE_GIFT_PATH = "";
    /**
     * 看微信
     */
    public static final String LOOK_WE_CHAT = "look_we_chat";
    public static final String WE_CODE = "we_code";


    public static final String DISMISS_DIALOG = "dismiss_dialog";
    public static final String DYNAMIC_COUNT = "dynamic_count";
    public static final String CLICK_ACT_INFO = "click_act_info";

    public static final String FINISH_ACT = "finish_act";
    public static final String STOP_PLAY = "stop_play";

    /**
     * Reassignable like PRIVATE_GIFT_PATH; it is empty until some code assigns it.
     */
    public  static String IM_ACCOUNT = "";
    public static final String SHOW_BTN = "show_btn";
    public static final String HIDE_BTN = "hide_btn";
    public static final String HIDE_INPUT = "hide_input";


    public static final String PUSH_LIKE = "push_like";

    /**
     * FEMALE, MALE and ALL are upper-case values, unlike the lower-case keys around them.
     * String.equals is case-sensitive, so "female" would not match FEMALE.
     */
    public static final String FEMALE = "FEMALE";
    public static final String MALE = "MALE";
    public static final String ALL = "ALL";

    public static final String UPDATE_INFO = "update_info";
    public static final String LOGOUT = "logout";
    public static final String UPDATE_LIKE = "update_like";
    public static final String FINISH_BIND = "finish_bind";
    public static final String FINISH_AUTH = "finish_auth";
    public static final String MOVE_RIGHT = "move_right";
    public static final String TYPE = "type";
    /**
     * DYNAMIC, DYNAMIC_POSITION and DYNAMIC_TYPE are shared and reassignable. DYNAMIC_POSITION
     * starts at -1, below any valid list index, and DYNAMIC_TYPE starts at 0.
     */
    public static String DYNAMIC = "";
    public static int DYNAMIC_POSITION = -1;
    public static int DYNAMIC_TYPE = 0;
    public static final String UPDATE_NOTICE = "update_notice";

    public static final String UPDATE_COUNT = "update_count";

    public static final String FAN_RED_DOT = "fan_red_dot";

    public static final String FATE_BEAN = "fate_bean";
    public static final String UPDATE_STATUS = "update_status";
    public static final String UPDATE_RED_DOT = "update_red_dot";
    /**
     * The value is the same text as the encUserId field name in UsersBean, not the lower-case form
     * of the constant's own name.
     */
    public  static final String USER_ID_KEY="encUserId";
    public static final String COMMENT_DYNAMIC = "comment_dynamic";
    public static final String GO_HEART = "go_heart";
    /**
     * 是否立即返回相亲 true 是
     */
    public static  boolean RETURN_DATE = false;

    /**
     * Its members carry no modifiers but are still public static final constants, because they are
     * interface fields.
     */
    public interface SPC {
        String POSITIONING_PERMISSION_TIME = "positioning_permission_time";
        String READ_AND_WRITE_PERMISSION_TIME = "read_and_write_permission_time";
        String CAMERA_PERMISSION_TIME = "camera_permission_time";
        String PERMISSION_TIME = "permission_time";
        String AREA = "area";
        String IS_CLICK_NO_SHOW_TODAY = "is_click_no_show_today";
        String IMG_URL="img_url";
        String POLICY_DIALOG="policy_dialog";
        String MINE_RED_DOT = "mine_red_dot";
        String INDEX_GUIDE_KEY ="index_guide_key";
        String TEAM_KEY = "team_key";
        String MAP_KEY = "map_key";
        String KEY_IS_GUIDE = "key_is_guide";

        String EDIT_USER_KEY = "edit_user_key";
        String SINGLE_CHAT_TOKEN = "single_chat_token";
        String SINGLE_CHAT_ACCOUNT = "single_chat_account";
        String USER_INFO = "user_info";
        String TOKEN = "token";
        String IS_FINISH_REGISTER = "is_finish_register" ;
        String OSS = "oss";
        String TEST_URL= "test_url";
        String PUBLISH_TYPE = "publish_type";

        String PUBLISH_PHOTO = "publish_photo";
        String PUBLISH_DATE = "publish_date";
        String PUBLISH_ACT_CODE = "publish_act_code";
    }
    /**
     * FATE_TYPE, with the value 1, is its only member.
     */
    public interface SPC_TYPE{
        int FATE_TYPE= 1;
    }
}
