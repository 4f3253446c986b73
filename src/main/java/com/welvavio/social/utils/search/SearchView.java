/*
 * Builds its only child, a single-line EditText, in code and routes the IME search action through
 * an editor-action listener to whichever ICallBack is set at that moment; the other methods just
 * read and write the field's text and hint.
 */
package com.welvavio.social.utils.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavio.social.utils.DensityUtil;

/**
 * The search box of the web page's title bar: one line of text; the keyboard's search key hands
 * the text to the ICallBack set with setOnClickSearch.
 */
public class SearchView extends LinearLayout {

    private final EditText editText;
    private ICallBack callBack;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setTextSize(14);
        // Makes the keyboard offer a search key, whose action the listener below catches.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        editText.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4));
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action returns false, leaving it to the EditText's own handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                if (callBack != null) {
                    callBack.SearchAciton(getTextSearch());
                }
                // The search action is consumed even with no callback set, so it never falls
                // through.
                return true;
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnClickSearch(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns the current text as typed, without trimming; an empty field gives an empty string.
     */
    public String getTextSearch() {
        return editText.getText().toString();
    }

    public void setTextSearch(String text) {
        editText.setText(text);
    }

    public void setTextHintSearch(String hint) {
        editText.setHint(hint);
    }
}
