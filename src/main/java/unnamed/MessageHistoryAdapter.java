/*
 * List adapter for the message history screen, backed by a raw list of ChatMessage rows that the
 * list view passes in. Message rows come from a right-side layout when isSelf is set and a
 * left-side layout otherwise. A view holder is cached in each row's tag so recycled rows skip the
 * lookups. Other rows become a loading footer whose tap loads more through RetryClickListener2.
 * Action pictures open the sender's detail panel through HistoryPicClickListener, which reads this
 * adapter's listView and activity fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageHistoryAdapter extends BaseAdapter {
   final WeShopMessageHistroyListView listView;
    BaseActivity activity;
    /**
     * Holds the caller's list by reference and casts each element to ChatMessage, so additions
     * made elsewhere appear after the next notifyDataSetChanged.
     */
    ArrayList items;
    private LayoutInflater inflater;
    /**
     * Values returned by getItemViewType; Android requires them to lie between 0 and
     * getViewTypeCount() minus 1, here 0 and 1.
     */
    private int typeSelf = 0;
    private int typeOther = 1;

    public MessageHistoryAdapter(WeShopMessageHistroyListView listView, BaseActivity activity, ArrayList items) {
        this.listView = listView;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * The type depends only on isSelf, so footer rows are typed by their isSelf flag like any
     * other row.
     */
    public final int getItemViewType(int position) {
        ChatMessage entry = (ChatMessage) this.items.get(position);
        if (entry.isSelf) {
            return this.typeSelf;
        } else {
            return this.typeOther;
        }
    }

    /**
     * Two types keep recycled right-side and left-side rows apart, so a convertView always has the
     * layout of the row's side.
     */
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * A row with a non-zero id is a message; otherwise it is treated as the footer, which is
     * kept as it is while a page is loading.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage item = (ChatMessage) this.items.get(position);
        if (item.id != 0) {
            MessageViewHolder holder;
            // Only message rows carry a tag; a footer view has none, so it is never rebound as a
            // message and a new layout is inflated instead.
            if (convertView != null && convertView.getTag() != null) {
                holder = (MessageViewHolder) convertView.getTag();
            } else {
                holder = new MessageViewHolder(listView);
                if (item.isSelf) {
                    convertView = View.inflate(this.activity, R.layout.history_right_item_3, null);
                } else {
                    convertView = View.inflate(this.activity, R.layout.history_left_item_3, null);
                }
                holder.titleView = (TextView) convertView.findViewById(R.id.TitleText);
                holder.photo = (ImageView) convertView.findViewById(R.id.ListItemPic);
                convertView.findViewById(R.id.ActionFrame);
                holder.contentView = (TextView) convertView.findViewById(R.id.ContentText);
                convertView.findViewById(R.id.ActionFrame1);
                holder.actionView = (ImageView) convertView.findViewById(R.id.ActionPic);
                convertView.setTag(holder);
            }
           // The photo load is started on every bind, for new and recycled rows alike, with 0
           // passed for width and height.
           this.activity.imageLoader.loadImage(this.activity, ImageUrlBuilder.buildImageUrl(this.activity, item.imageUrl, 0, 0), holder.photo, this.activity.placeholderImage, 0, 0, null, 0);
            // Null or empty content hides the text; otherwise its width is capped at half the
            // screen, for example 540 pixels on a 1080-pixel-wide screen.
            if (item.content == null || item.content.equals("")) {
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setMaxWidth((this.activity.screenWidth * 1) / 2);
                holder.contentView.setText(item.content);
            }
            // Unlike content, time is not null-checked here, so a null time throws.
            if (item.time.equals("")) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(item.time);
            }
            // A user id of 0 hides the action picture; otherwise a new listener is set on each
            // bind, so a recycled row opens the sender of its current message.
            if (item.userId == 0) {
                holder.actionView.setVisibility(View.GONE);
            } else {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setOnClickListener(new HistoryPicClickListener(this, item));
            }
        } else if (WeShopMessageHistroyListView.isLoading(listView) && convertView != null && convertView.getTag() == null) {
            // While loading, a passed-in footer is returned unchanged; with no footer to reuse a
            // new one is built below.
            return convertView;
        } else {
            // footer row that loads the next page when tapped
            convertView = this.inflater.inflate(R.layout.more_footer, null);
            // Only the loading text is shown; the other parts of the shared footer layout, retry
            // text included, are hidden.
            convertView.findViewById(R.id.LoadableText).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.OriginText).setVisibility(View.GONE);
            convertView.findViewById(R.id.RetryText).setVisibility(View.GONE);
            convertView.findViewById(R.id.LoadableButton).setVisibility(View.GONE);
            convertView.findViewById(R.id.LogoImage).setVisibility(View.GONE);
            convertView.findViewById(R.id.OriginPrice).setVisibility(View.GONE);
            convertView.findViewById(R.id.FixedPrice).setVisibility(View.GONE);
            // Tapping the footer marks the list as loading and starts another load.
            convertView.setOnClickListener(new RetryClickListener2(this));
        }
        return convertView;
    }
}
