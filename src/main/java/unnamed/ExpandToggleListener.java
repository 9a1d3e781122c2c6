/*
 * Toggles the detail page's info layout with a ScrollAnimTask. The enabled flag picks the
 * direction. When it is set, the layout is made visible, the header image turns to 180 degrees and
 * the task scrolls in steps of 15. When it is clear, the header turns to 360 and the steps are
 * -22.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ExpandToggleListener implements View.OnClickListener {

    private WeShopDetailPageView page;

    public ExpandToggleListener(WeShopDetailPageView page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // ScrollAnimTask sets this flag while it runs, so clicks during an animation are ignored.
        if (!WeShopDetailPageView.isSkuSelected(page)) {
            if (WeShopDetailPageView.getEnabledFlag(page)) {
                WeShopDetailPageView.getInfoLayout(page).setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getHeaderImage(page).setRotation(180);
                }
                new ScrollAnimTask(page).execute(Math.abs(WeShopDetailPageView.getInfoLayout(page).getHeight()), 15);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getHeaderImage(page).setRotation(360);
                }
                new ScrollAnimTask(page).execute(Math.abs(WeShopDetailPageView.getInfoLayout(page).getHeight()), -22);
            }
        }
    }
}
