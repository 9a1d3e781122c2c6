package unnamed;

import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * Runnable posted to the view's handler when a module page load returns a failed status. It shows
 * the action dialog for that ApiResult on the page's activity.
 */
final class ModulePageLoadPost implements Runnable {

    private ModulePageLoadRunnable owner;
    private ApiResult result;

    ModulePageLoadPost(ModulePageLoadRunnable moduleLoader, ApiResult apiResult) {
        owner = moduleLoader;
        result = apiResult;
    }

    @Override
    public final void run() {
        owner.view.showActionDialog(ModulePageView.getActivity(owner.view), result);
    }
}
