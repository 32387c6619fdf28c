/*
 * Tells a listener when a WheelView begins scrolling and when it stops.
 */
package com.ralvefen.houserent.client.view.widget.wheelview;

public interface OnWheelScrollListener {
	/**
	 * 滚动开始
	 */
	  void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动结束
	 */
	  void onScrollingFinished(WheelView wheel);

}
