// Stand-in for the swipe-to-load layout's load-more callback interface, as the app implements it.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
