/*
 * Reload callback that delegates straight to CListGridImgTxtView.reload for the view given at
 * construction; it keeps no other state.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridImgTxtView;

/**
 * 重复加载数据接口实现
 */
public final class GridReloadCallback 
	implements RefreshCallback {
	/**
	 * 网格视图引用
	 */
	private CListGridImgTxtView view = null;
	
	
	/**
	 * 构造方法
	 * @param view 网格视图引用
	 */
	public GridReloadCallback(CListGridImgTxtView view) {
		this.view = view;
	}
	
	/*
	 * 重新加载数据
	 */
	@Override
    public final void onReload() {
    	CListGridImgTxtView.reload(view);
    }
}
