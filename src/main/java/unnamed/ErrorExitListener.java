/*
 * Negative button of the fetch error dialog built by FetchErrorRunnable: it finishes the grid's
 * activity, which closes the screen instead of retrying the fetch.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.CListGridView;

final class ErrorExitListener implements DialogInterface.OnClickListener {

    private FetchErrorRunnable errorRunnable;

    ErrorExitListener(FetchErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CListGridView.getActivity(errorRunnable.owner.grid).finish();
    }
}
