package unnamed;

import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * RefreshListener that tells the ModulePageView to complete its refresh whenever a refresh fires.
 */
public final class ModulePageHideTask implements RefreshListener {

	private ModulePageView view;

	public ModulePageHideTask(ModulePageView modulePageView) {
		view = modulePageView;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.completeRefresh(view);
	}

}
