/*
 * GridFetchTask posts this to the grid's handler when the fetched page's status reports failure.
 * On the handler's thread it passes that status and the grid's activity to the grid's
 * showSelectionDialog.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class FetchSuccessRunnable implements Runnable {

    private GridFetchTask owner;
    private ApiResult result;
    private String message;

    FetchSuccessRunnable(GridFetchTask task, ApiResult result, String message) {
        owner = task;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.grid.showSelectionDialog(CListGridView.getActivity(owner.grid), result);
        ArrayList data = new ArrayList();
        HashMap map = new HashMap();
        map.put("text", message);
        data.add(map);
    }
}
