/*
 * Tells a listener when a RangeWheelView begins scrolling and when it stops.
 */
package com.ralvefen.houserent.client.view.widget.wheelview;

public interface OnWheelRangeScrollListener {
	/**
	 * 滚动开始
	 */
	  void onScrollingStarted(RangeWheelView wheel);

	/**
	 * 滚动结束
	 */
	  void onScrollingFinished(RangeWheelView wheel);

}
