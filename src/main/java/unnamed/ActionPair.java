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
	 * @param elview 外部ActionView引用
	 * @param s1 第一个值
	 * @param s2 第二个值
	 */
	public ActionPair(ActionView elview, String s1, String s2) {
		// The view argument is not kept. Only the two strings are stored.
		first = s1;
		second = s2;
	}

}
