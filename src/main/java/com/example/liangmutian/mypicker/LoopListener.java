package com.example.liangmutian.mypicker;

/**
 * Told the index a LoopView came to rest on after the user turned it.
 */
public interface LoopListener {
    void onItemSelect(int index);
}
