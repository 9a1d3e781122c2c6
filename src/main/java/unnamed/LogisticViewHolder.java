/*
 * Plain holder for one logistics row's views; the adapter fills the fields, and the constructor
 * ignores its argument.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.WeShopLogisticView;

public final class LogisticViewHolder {
    RelativeLayout background;
    TextView detailView;
    TextView noteView;
    TextView timeView;

    LogisticViewHolder(WeShopLogisticView logisticView) {
    }
}
