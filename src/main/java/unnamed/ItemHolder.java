package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * 保存ActionData、对应View及位置信息
 */
public final class ItemHolder {
	/**
	 * 保存对应ActionData引用
	 */
	public ActionData item;
	
	/**
	 * 保存对应的View引用
	 */
	public View view;
	
	/**
	 * 保存位置
	 */
	public int position = 0;
	
	/**
	 * 附加列表，初始为空引用
	 */
	public ArrayList list;

	/**
	 * 构造方法，初始化
	 * @param el 对应ActionData引用
	 * @param vw 对应View引用
	 * @param pstn 位置
	 */
	public ItemHolder(ActionData el, View vw, int pstn) {
		// The list field is left null until a caller assigns it.
		this.item = el;
		this.view = vw;
		this.position = pstn;
	}
}
