/*
 * Click handler that takes the user from the finish view's activity back to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.main;
import cn.ralrotra.client2226678.view.WeShopFinishView;

public final class GoHomeClickListener implements View.OnClickListener {
    private WeShopFinishView view;

    public GoHomeClickListener(WeShopFinishView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main activity in the back stack
        // and removes the activities above it, instead of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopFinishView.getActivity(this.view).startActivity(intent);
    }
}
