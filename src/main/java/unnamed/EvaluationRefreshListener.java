/*
 * On refresh, reloads the album list through WeShopEvaluationView.loadAlbums and stores it back;
 * PickPhotosClickListener opens the picker only when that list is non-empty.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

public final class EvaluationRefreshListener implements RefreshListener {

    private WeShopEvaluationView evaluationView;

    public EvaluationRefreshListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void onRefresh() {
        WeShopEvaluationView.setAlbums(evaluationView, WeShopEvaluationView.loadAlbums(evaluationView));
    }
}
