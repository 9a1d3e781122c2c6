package unnamed;

import cn.ralrotra.client2226678.view.PersonDetailPageView;

/**
 * Runnable posted to the view's handler when a person detail load returns a failed status. It
 * shows the action dialog for that ApiResult on the page's activity.
 */
final class PersonDetailLoadPost implements Runnable {

    private PersonDetailLoadRunnable owner;
    private ApiResult result;

    PersonDetailLoadPost(PersonDetailLoadRunnable moduleLoader,
            ApiResult apiResult) {
        owner = moduleLoader;
        result = apiResult;
    }

    @Override
    public final void run() {
        owner.view.showActionDialog(PersonDetailPageView.getActivity(owner.view), result);
    }
}
