/*
 * Feeds a list of module items into rows that show an icon, title, subtitle and detail text,
 * styled by one FrameStyle. Rows are reused through ItemViewHolder stored in each row's tag, so
 * one-time styling happens only on inflation, while per-position content and stripe colors are set
 * on every call. Each row gets an ItemTouchListener for press highlighting and an
 * ItemClickListener that launches the item's actions; both read the adapter's context, config and
 * page layout.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.component.ModulePageLayout;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter
{

    Context context;
    FrameStyle config;
    final ModulePageLayout pageLayout;
    /**
     * Elements are cast to ModuleItem in getView, and a position indexes this list directly.
     */
    private ArrayList items;
    /**
     * Square icon edge in pixels, fixed for the adapter's life.
     */
    private int iconSize;
    private LayoutInflater inflater;

    public ItemListAdapter(ModulePageLayout modulepagelayout, Context context1,
            ArrayList arraylist, FrameStyle framestyle)
    {
        super();
        pageLayout = modulepagelayout;
        items = arraylist;
        context = context1;
        inflater = (LayoutInflater) context1
                .getSystemService("layout_inflater");
        config = framestyle;
        // Size 1 gives 32 dp, 2 gives 64 dp, and 3 or any other value gives 96 dp, each converted
        // to pixels by DensityUtil.
        switch (config.iconSize)
        {
        case 1: // '\001'
            iconSize = DensityUtil.dipToPx(context, 32F);
            break;

        case 2: // '\002'
            iconSize = DensityUtil.dipToPx(context, 64F);
            break;

        case 3: // '\003'
        default:
            iconSize = DensityUtil.dipToPx(context, 96F);
            break;
        }

    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The id is just the position, so it is not stable if the list changes.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View row = null;
        ModuleItem moduleitem = (ModuleItem) items.get(i);
        ItemViewHolder itemviewholder;
        // A fresh row is inflated when there is no view to reuse or it carries no holder; since
        // the holder is stored in the tag below, a reused row skips the lookups and the styling.
        if (view == null || view.getTag() == null)
        {
            row = inflater.inflate(2130903077, null);
            itemviewholder = new ItemViewHolder(this, (byte) 0);
            itemviewholder.title = (TextView) row
                    .findViewById(2131296441);
            itemviewholder.icon = (ImageView) row
                    .findViewById(2131296465);
            itemviewholder.subtitle = (TextView) row
                    .findViewById(2131296469);
            itemviewholder.detail = (TextView) row
                    .findViewById(2131296468);
            // applyItemStyle styles the row background and returns the text color that all three
            // labels share.
            int textColor = ModulePageLayout.applyItemStyle(pageLayout, row, config.backgroundStyle);
            itemviewholder.title.setTextColor(textColor);
            itemviewholder.detail.setTextColor(textColor);
            itemviewholder.subtitle.setTextColor(textColor);
            // Style 1 uses the primary divider color and any other nonzero value the secondary
            // one; with 0 the divider is not touched.
            if (config.dividerStyle != 0)
            {
                itemviewholder.divider = row
                        .findViewById(2131296444);
                itemviewholder.divider.setVisibility(View.VISIBLE);
                if (config.dividerStyle == 1)
                    itemviewholder.divider
                            .setBackgroundColor(ModulePageLayout.getColorScheme(
                                    pageLayout).primaryDividerColor);
                else
                    itemviewholder.divider
                            .setBackgroundColor(ModulePageLayout.getColorScheme(
                                    pageLayout).secondaryDividerColor);
            }
            row.setTag(itemviewholder);
        } else
        {
            itemviewholder = (ItemViewHolder) view.getTag();
            row = view;
        }
        // styles 8 and 9 alternate row colors
        if (config.backgroundStyle > 7)
            if (config.backgroundStyle == 8)
            {
                if (i % 2 == 0)
                    row.setBackgroundColor(ModulePageLayout.getColorScheme(
                            pageLayout).rowColorEven);
                else
                    row.setBackgroundColor(ModulePageLayout.getColorScheme(
                            pageLayout).rowColorOdd);
            } else if (config.backgroundStyle == 9)
                if (i % 2 == 0)
                    row.setBackgroundColor(ModulePageLayout.getColorScheme(
                            pageLayout).stripeColorEven);
                else
                    row.setBackgroundColor(ModulePageLayout.getColorScheme(
                            pageLayout).stripeColorOdd);
        // imageUrl must be non-null, since equals is called on it; the icon is sized to iconSize
        // and the thumbnail URL is built for that same size.
        if (!moduleitem.imageUrl.equals(""))
        {
            itemviewholder.icon.setVisibility(View.VISIBLE);
            itemviewholder.icon.getLayoutParams().width = iconSize;
            itemviewholder.icon.getLayoutParams().height = iconSize;
            ModulePageLayout.getImageLoader(pageLayout).loadImage(context,
                    ImageUrlBuilder.buildThumbnailUrl(context, moduleitem.imageUrl, iconSize),
                    itemviewholder.icon,
                    ModulePageLayout.getImagePlaceholder(pageLayout), 0, 0, null, 0);
        } else
        {
            itemviewholder.icon.setVisibility(View.GONE);
        }
        itemviewholder.title.setVisibility(View.VISIBLE);
        itemviewholder.title.setText(Html.fromHtml(moduleitem.title));
        // With no detail text, the title is given at least two lines in place of the hidden
        // detail.
        if (moduleitem.content != null && !moduleitem.content.equals(""))
        {
            itemviewholder.detail.setText(Html.fromHtml(moduleitem.content));
            itemviewholder.detail.setVisibility(View.VISIBLE);
        } else
        {
            itemviewholder.title.setMinLines(2);
            itemviewholder.detail.setVisibility(View.GONE);
        }
        if (moduleitem.subtitle != null && !moduleitem.subtitle.equals(""))
        {
            itemviewholder.subtitle.setText(Html.fromHtml(moduleitem.subtitle));
            itemviewholder.subtitle.setVisibility(View.VISIBLE);
        } else
        {
            itemviewholder.subtitle.setVisibility(View.GONE);
        }
        // New listeners are created on each call because a reused row may now show a different
        // position and item.
        row.setClickable(true);
        row.setOnTouchListener(new ItemTouchListener(this, i));
        row.setOnClickListener(new ItemClickListener(this, moduleitem));
        return row;
    }
}
