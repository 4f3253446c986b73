/*
 * Groups fixed names and numeric codes into nested interfaces and one class: label and user field
 * names, intent extra keys, like states as ints, match states as strings, and photo slot numbers.
 */
package com.drarerix.marry.constant;

public class Constant {

    public static final String UNDER_REVIEW = "under_review";

    public interface LabelType {
        String EDUCATION = "education";
        String INDUSTRY = "industry";
        String JOB = "job";
        String INCOME = "income";
        String MARRIAGE = "marriage";
        String LOCK_REASON = "complainItemType";
    }

    public interface UserType {
        String HEAD = "head";
        String SCHOOL = "school";
        String HEIGHT = "height";
        String JOB = "job";
        String INDUSTRY = "industry";
        String INCOME = "income";
    }

    public interface IntentType {
        String TYPE = "type";
        String USER_ID = "user_id";
        String PROVINCE_CODE = "province_code";
        /**
         * The value begins with a capital C, unlike the other keys here; keys match only when the
         * case is exact, so senders and readers should both use this constant.
         */
        String CITY_CODE = "City_code";
        String BIRTHDAY = "birthday";
        String SEX = "sex";
        String PHONE = "phone";
        String SMS_CODE = "smsCode";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";

    }

    /**
     * 0:初始化 10:xihuan ,20: 互相喜欢,99:不喜欢
     */
    public interface LikeType {
        /**
         * LIKE and LIKE_BOTH use the same 10 and 20 listed in the matchType comment in UsersBean,
         * while UN_LIKE uses 99, which that list does not include.
         */
        int NORMAL_LIKE = 0;
        int LIKE = 10;
        int LIKE_BOTH = 20;
        int UN_LIKE = 99;
    }
    /**
     * String counterparts of the like states, with no entry for the initial state; nothing here
     * converts between these strings and the LikeType ints.
     */
    public interface MatchType {
        String LIKE = "LIKE";
        String LIKE_BOTH = "LIKE_BOTH";
        String UNLIKE = "UNLIKE";
    }

    /**
     * An inner class rather than a static one, yet it holds only static constants, so code reads
     * them as Constant.PhotoType.PHOTO1 without any instance.
     */
    public class PhotoType {
        public static final int PHOTO1 = 1;
        public final static int PHOTO2 = 2;
        public final static int PHOTO3 = 3;
        public final static int PHOTO4 = 4;
        public final static int PHOTO5 = 5;
        public final static int PHOTO6 = 6;
    }

    /**
     * IDCARD and HEAD_IDCARD reuse the values 1 and 2, the same as PHOTO1 and PHOTO2, so the
     * number alone does not tell which set it came from.
     */
    public final static int IDCARD = 1;
    public final static int HEAD_IDCARD = 2;
}
