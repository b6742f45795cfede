/*
 * Callback through which LoopView reports the item it has settled on.
 */
package com.elvalia.dingdangmall.view.wheelview;

/** Told by LoopView when the wheel comes to rest on an item. */
public interface LoopViewListener {

    /**
     * index is the position in the list last given to setItems.
     */
    void onItemSelected(int index);
}
