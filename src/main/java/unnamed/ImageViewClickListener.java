/*
 * Opens ImageViewDialogActivity when an image is tapped, passing the ActionData item's source id
 * as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.ImageViewDialogActivity;
import cn.ralrotra.client2226678.view.ActionView;

/**
 * 查看图片点击监听器的实现
 */
public final class ImageViewClickListener
		implements
			android.view.View.OnClickListener {

	/**
	 * 外部ActionView引用
	 */
	private ActionView actionView = null;

	/**
	 * 带图片来源ID的Action数据项
	 */
	private ActionData item = null;

	/**
	 * 构造方法
	 * @param actionView 外部ActionView引用
	 * @param item 带图片来源ID的Action数据项
	 */
	public ImageViewClickListener(ActionView actionView, ActionData item) {
		this.actionView = actionView;
		this.item = item;
	}
	
	

	@Override
	public final void onClick(View v) {
		// The intent targets that activity class explicitly and is started from the ActionView's
		// own activity.
		Intent intent = new Intent(ActionView.getActivity(actionView),
				ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.sourceId);
    	ActionView.getActivity(actionView).startActivity(intent);
	}

}
