package com.drarerix.marry.util;

/**
 * Date helpers.
 */
public class DateUtil {

    /** The first day of the second sign of each month: before Jan 20 is Capricorn, from it Aquarius. */
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * The star sign of a date written "year-month-day" (zero padding optional), e.g. "2000-3-7"
     * gives "双鱼座". A text in another form gives "".
     */
    public static String getConstellation(String date) {
        try {
            String[] parts = date.trim().split("-");
            int month = Integer.parseInt(parts[1].trim());
            int day = Integer.parseInt(parts[2].trim());
            if (month < 1 || month > 12 || day < 1 || day > 31) {
                return "";
            }
            return day < SIGN_START_DAY[month - 1] ? SIGNS[month - 1] : SIGNS[month];
        } catch (RuntimeException e) {
            return "";
        }
    }
}
