package unnamed;

import cn.ralrotra.client2226678.view.PersonDetailPageView;

/**
 * Loads a person's detail page for PersonDetailPageView through ImageUrlBuilder.loadHtmlPage,
 * using the person item's zid, action id and parameter. It then displays the content, posts an
 * action dialog for a failed status, or posts an error dialog when an exception is thrown. Once
 * the loading flag is set, every exit path clears it. The progress dialog is dismissed on success
 * and on exception, but not when the status fails.
 */
public final class PersonDetailLoadRunnable implements Runnable {

    /**
     * Package-visible so the posted result and error runnables can reach the view.
     */
    final PersonDetailPageView view;

    public PersonDetailLoadRunnable(PersonDetailPageView personDetailPageView) {
        view = personDetailPageView;
    }

    @Override
    public final void run() {
        // Skips the whole load if one is already running. The flag is cleared again when the load
        // ends.
        if (!PersonDetailPageView.isLoading(view)) {
            PersonDetailPageView.setLoading(view, true);
            ImageUrlBuilder.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                PersonDetailPageView.setDetail(view, ImageUrlBuilder.loadHtmlPage(PersonDetailPageView.getActivity(view),
                        PersonDetailPageView.getPersonItem(view).zid, PersonDetailPageView.getPersonItem(view).actionId, "",
                        PersonDetailPageView.getPersonItem(view).actionParam, 1, 0, "", "", 200,
                        PersonDetailPageView.getPersonItem(view), true));
                ImageUrlBuilder.logDebug("ZhuiDebug", "EndLoadingHtml");
                // A failed result goes to the UI thread as an action dialog.
                if (!PersonDetailPageView.getDetail(view).status.success) {
                    // The flag is cleared before posting, so it is already false when the action
                    // dialog appears.
                    PersonDetailPageView.setLoading(view, false);
                    ApiResult apiResult = PersonDetailPageView.getDetail(view).status;
                    PersonDetailPageView.getHandler(view).post(new PersonDetailLoadPost(this, apiResult));
                } else {
                    // displayDetail receives the page content only after the status check has
                    // passed.
                    PersonDetailPageView.displayDetail(view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getDetail(view).page.content);
                    PersonDetailPageView.setLoading(view, false);
                    PersonDetailPageView.getProgressDialog(view).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PersonDetailPageView.setLoading(view, false);
                PersonDetailPageView.getProgressDialog(view).dismiss();
                // Errors are shown through the handler, like failed results, rather than from this
                // method directly.
                PersonDetailPageView.getHandler(view).post(new PersonDetailErrorDialog(this, e));
            }
        }
    }

}
