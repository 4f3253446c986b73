/*
 * Builds styled price text and indented text as Spannables for TextViews. formatPrice accepts a
 * plain number or two numbers joined by "~" and puts a yuan sign in front. It shrinks the sign and
 * any decimal part by the given proportion so the integer part stands out.
 */
package com.welvavio.social.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;

public class PriceUtils {
    public static CharSequence formatPrice(String price, float proportion) {
        if(price == null) {
            return "";
        }
        // matches() needs the whole string to fit, so "12.5~30" takes this branch while "12.5~" or
        // "~30" fall through and come back unchanged.
        if(price.matches("^\\d+(\\.\\d+)?~\\d+(\\.\\d+)?") ) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString symbol = new SpannableString("¥");
            symbol.setSpan(new RelativeSizeSpan(proportion), 0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(symbol);
            String[] split = price.split("~");
            // The pattern allows exactly one "~", so the split gives two parts and the separator
            // goes after the first only. For "12.5~30" this appends a scaled ¥, "12", a scaled
            // ".5", "~", then "30".
            for(int i = 0; i < split.length; i++) {
                String n = split[i];
                String[] arr = n.split("\\.");
                builder.append(arr[0]);
                if (arr.length >= 2) {
                    SpannableString decs = new SpannableString(String.format(".%s", arr[1]));
                    // The span covers the dot plus the digits, hence length + 1.
                    decs.setSpan(new RelativeSizeSpan(proportion), 0, arr[1].length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(decs);
                }
                if( i == 0) {
                    builder.append("~");
                }

            }
            return builder;
        } else if(price.matches("^\\d+(\\.\\d+)?$")) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString symbol = new SpannableString("¥");
            symbol.setSpan(new RelativeSizeSpan(proportion), 0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(symbol);
            String[] arr = price.split("\\.");
            builder.append(arr[0]);
            if (arr.length >= 2) {
                SpannableString decs = new SpannableString(String.format(".%s", arr[1]));
                decs.setSpan(new RelativeSizeSpan(proportion), 0, arr[1].length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(decs);
            }
            return builder;
        }
        // Any other text, such as an empty string or words, is returned without styling.
        return price;
    }

    /**
     * Indents the first line by firstLineMargin pixels and each wrapped line by subLineMargin,
     * across the whole string.
     */
    public static SpannableString createIndentedText(String s, int firstLineMargin, int subLineMargin) {
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new LeadingMarginSpan.Standard(firstLineMargin, subLineMargin), 0, s.length(), 0);
        return spannableString;
    }

}
