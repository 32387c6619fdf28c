/*
 * Callback that receives a RangeWheelView together with its previous and new values.
 */
package com.ralvefen.houserent.client.view.widget.wheelview;

public interface OnWheelRangeChangedListener {
	// 回调接口
	  void onChanged(RangeWheelView wheel, int oldValue, int newValue);
}
