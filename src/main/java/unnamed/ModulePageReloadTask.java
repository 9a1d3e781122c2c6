package unnamed;

import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * RefreshCallback whose onReload calls ModulePageView.reload for its view, just as the refresh
 * task does.
 */
public final class ModulePageReloadTask implements RefreshCallback {

    private ModulePageView view;

    public ModulePageReloadTask(ModulePageView modulePageView) {
        super();
        view = modulePageView;
    }

    @Override
    public final void onReload() {
        ModulePageView.reload(view);
    }

}
