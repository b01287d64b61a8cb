// Stand-in for the swipe-to-load layout's refresh callback interface, as the app implements it.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
