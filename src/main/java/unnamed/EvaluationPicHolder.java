/*
 * Holder for the views of one picture cell: its root, photo, delete icon and label, filled in by
 * whoever creates it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class EvaluationPicHolder {
    public View root;
    public ImageView photo;
    public ImageView deleteIcon;
    public TextView label;

    EvaluationPicHolder(WeShopEvaluationAdapter weShopEvaluationAdapter) {
    }
}
