package unnamed;

import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * Loads a ModulePageView's data when run. If a load is already flagged, it does nothing. Otherwise
 * it fetches the page, then either posts an action dialog for a failed status or shows the content
 * and dismisses the progress dialog. An exception clears the flag, dismisses the progress dialog
 * and posts an error dialog.
 */
public final class ModulePageLoadRunnable implements Runnable {

    /**
     * Package-visible so the posted dialog runnables can reach the view.
     */
    final ModulePageView view;

    public ModulePageLoadRunnable(ModulePageView modulePageView) {
        super();
        view = modulePageView;
    }

    @Override
    public final void run() {
        try {
            if (!ModulePageView.isLoading(view)) {
                ModulePageView.setLoading(view, true);
                
                ModulePageView.setPageData(view, ImageUrlBuilder.fetchModulePage(ModulePageView.getActivity(view),
                        ModulePageView.getModule(view).domain, ModulePageView.getModuleParams(view)));
                
                if (!ModulePageView.getPageData(view).status.success) {
                    ApiResult apiResult = ModulePageView.getPageData(view).status;
                    // The dialog is posted to the handler rather than shown here, so that it is
                    // built on the handler's thread.
                    ModulePageView.getHandler(view).post(new ModulePageLoadPost(this, apiResult));
                } else {
                    ModulePageView.showContent(view);
                    ModulePageView.getProgressDialog(view).dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ModulePageView.setLoading(view, false);
            ModulePageView.getProgressDialog(view).dismiss();
            ModulePageView.getHandler(view).post(new ModulePageErrorDialog(this, e));
        }
    }

}
