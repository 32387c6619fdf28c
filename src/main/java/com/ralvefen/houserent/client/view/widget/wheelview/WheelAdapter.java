package com.ralvefen.houserent.client.view.widget.wheelview;

/**
 * Supplies the wheel's items as strings, with count and maximum length.
 */
public interface WheelAdapter {

	/**
	 * 获取该适配器中的item总数
	 * 
	 * @return 项数
	 */
	public int getItemsCount();

	/**
	 * 获得一项
	 * 
	 * @param index the item index
	 * @return item值
	 */
	public String getItem(int index);

	/**
	 * 获取一个item允许的最大长度
	 * 
	 * @return 最大长度
	 */
	public int getMaximumLength();
}
