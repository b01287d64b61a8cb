// Stand-in for the swipe-menu list library's SwipeMenuCreator: fills the menu of each row.
package com.gnet.uc.swipe.listview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
