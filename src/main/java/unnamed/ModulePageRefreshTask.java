package unnamed;

import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * RefreshCallback that reloads its ModulePageView through ModulePageView.reload whenever onReload
 * is called.
 */
public final class ModulePageRefreshTask implements RefreshCallback {

    private ModulePageView view;

    public ModulePageRefreshTask(ModulePageView modulePageView) {
        super();
        view = modulePageView;
    }

    @Override
    public final void onReload() {
        ModulePageView.reload(view);
    }

}
