/*
 * Holds the views of one list row so adapters can refill a reused row without looking its views up
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder
{
    TextView title;
    ImageView icon;
    TextView subtitle;
    TextView detail;
    /**
     * Looked up only when the divider style is nonzero; otherwise it stays null.
     */
    View divider;

    private ItemViewHolder(ItemListAdapter itemlistadapter)
    {
    }

    /**
     * The byte argument is ignored.
     */
    ItemViewHolder(ItemListAdapter itemlistadapter, byte b)
    {
        this(itemlistadapter);
    }

    /** An option row: title and icon. */
    ItemViewHolder(OptionListAdapter optionlistadapter)
    {
    }

}
