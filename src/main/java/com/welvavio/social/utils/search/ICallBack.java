package com.welvavio.social.utils.search;

/**
 * Told the text when the user searches in a SearchView.
 */
public interface ICallBack {
    void SearchAciton(String text);
}
