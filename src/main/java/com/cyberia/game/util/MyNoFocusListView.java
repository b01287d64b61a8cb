/*
 * A ListView that takes over a touch gesture from its children only when the default ListView
 * logic would intercept it and the gesture detector reports a scroll at least as vertical as it is
 * horizontal. Mostly horizontal drags therefore stay with the touched child.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyNoFocusListView extends ListView {

	private GestureDetector mGestureDetector;

	public MyNoFocusListView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	public MyNoFocusListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector());

		// Only this constructor, which LayoutInflater uses when inflating from XML, turns off the
		// fading edge.
		setFadingEdgeLength(0);
	}

	public MyNoFocusListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the detector receives the event only when super has already
		// chosen to intercept.
		return super.onInterceptTouchEvent(ev)
				&& mGestureDetector.onTouchEvent(ev);
	}


	/**
	 * onScroll returns true when a drag is at least as vertical as it is horizontal: distances dx
	 * -5, dy 5 give true, and dx 6, dy 5 give false.
	 */
	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// 如果纵向滑动距离大于横向滑动，则当做ListView来处理，否则交给上级View处理
			return (Math.abs(distanceY) >= Math.abs(distanceX)) ? true : false;
		}

	}

}
