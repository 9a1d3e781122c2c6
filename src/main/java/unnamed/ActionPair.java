package unnamed;

import cn.ralrotra.client2226678.view.ActionView;

/**
 * 两个字符串值的组合
 */
public final class ActionPair {
	
	/**
	 * 第一个值
	 */
	public String first = "";
	
	/**
	 * 第二个值
	 */
	public String second = "";

	/**
	 * 构造方法
	 * @param actionView 外部ActionView引用
	 * @param first 第一个值
	 * @param second 第二个值
	 */
	public ActionPair(ActionView actionView, String first, String second) {
		// The view argument is not kept. Only the two strings are stored.
		this.first = first;
		this.second = second;
	}

}
