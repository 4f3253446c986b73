package com.drarerix.marry.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers: empty checks, the mainland mobile number check, file extensions, date headers
 * and the decoding of texts that web pages send URL-encoded.
 */
public class StringUtils {

    /** 11 digits starting with 1 and a second digit from 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * The extension with its dot, from the last "." after the last "/": "a/b.jpg" gives ".jpg";
     * a path without one gives "".
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    /**
     * A "yyyy-MM-dd" date as a header text, "2024-03-07" gives "03月07日". Text in another form is
     * returned as it is.
     */
    public static String getFormatTime(String date) {
        if (isEmpty(date)) {
            return "";
        }
        try {
            return new SimpleDateFormat("MM月dd日", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Web pages pass titles, texts and image addresses URL-encoded, and they are shown or loaded
     * decoded ("%E4%BD%A0%E5%A5%BD" gives "你好").
     * Text that is not valid URL encoding is returned as it is.
     */
    public static String urlDecode(String s) {
        if (isEmpty(s)) {
            return s;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }
}
