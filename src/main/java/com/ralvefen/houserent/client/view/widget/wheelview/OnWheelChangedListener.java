/*
 * Callback that receives a WheelView together with its previous and new values.
 */
package com.ralvefen.houserent.client.view.widget.wheelview;

public interface OnWheelChangedListener {
	// 回调接口
	  void onChanged(WheelView wheel, int oldValue, int newValue);
}
