package unnamed;

import cn.ralrotra.client2226678.view.PersonDetailPageView;

/**
 * RefreshCallback that reloads the PersonDetailPageView through PersonDetailPageView.reload,
 * passing the view's own activity.
 */
public final class PersonDetailReloadTask implements RefreshCallback {

    private PersonDetailPageView view;

    public PersonDetailReloadTask(PersonDetailPageView personDetailPageView) {
        view = personDetailPageView;
    }

    @Override
    public final void onReload() {
        PersonDetailPageView.reload(view, PersonDetailPageView.getActivity(view));
    }

}
