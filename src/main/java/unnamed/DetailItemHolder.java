/*
 * Groups the image and text views of one detail row in package-visible slots; the constructor
 * ignores its adapter argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.component.LayoutImageView;

final class DetailItemHolder {
    ImageView photo;
    TextView nameText;
    ImageView badge;
    TextView contentText;
    TextView timeText;
    ImageView cover;
    TextView countText;
    LayoutImageView imageLayout;

    DetailItemHolder(DetailItemAdapter adapter) {}
}
