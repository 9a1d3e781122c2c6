package unnamed;

import cn.ralrotra.client2226678.view.PersonDetailPageView;

/**
 * RefreshListener that, on refresh, has the person detail activity bind the detail result the view
 * currently holds.
 */
public final class PersonDetailHideTask implements RefreshListener {

    private PersonDetailPageView view;

    public PersonDetailHideTask(PersonDetailPageView personDetailPageView) {
        view = personDetailPageView;
    }

    @Override
    public final void onRefresh() {
        PersonDetailPageView.getActivity(view).bindPageResult(PersonDetailPageView.getDetail(view));
    }

}
