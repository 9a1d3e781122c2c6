/*
 * List adapter for the latest-message screen. Each entry becomes a row showing avatar, title, an
 * unread badge, content and a formatted time, and tapping the row opens a conversation with that
 * user through MessageItemClickListener. Rows are bound through a MessageViewHolder2 stored as the
 * view tag, and the date formats come from the owning screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class MessageListAdapter extends DecelerateItemAnimator
{
  private WeShopMessageLastListView owner;
  BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * The same list reference is handed to the superclass, so size and item lookups here read the
   * caller's list directly.
   */
  private List items;

  public MessageListAdapter(WeShopMessageLastListView paramWeShopMessageLast, BaseActivity paramBaseActivity, AdapterCallback paramAdapterCallback, List paramList)
  {
    super(paramBaseActivity, paramAdapterCallback, paramList);
    this.owner = paramWeShopMessageLast;
    this.activity = paramBaseActivity;
    this.inflater = LayoutInflater.from(paramBaseActivity);
    this.items = paramList;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Positions double as ids, so ids are not stable when the list changes.
    return paramInt;
  }

  @Override
  public final View createView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MessageEntry localMessageEntry = (MessageEntry)this.items.get(paramInt);
    View localView;
    // Entries with userId 0 get no row of their own; an empty view stands in their place.
    if (((MessageEntry)this.items.get(paramInt)).userId != 0L)
    {
      MessageViewHolder2 localMessageViewHolder2;
      // Placeholder views for userId 0 carry no tag, so they are never reused and a fresh row is
      // inflated instead.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localMessageViewHolder2 = (MessageViewHolder2)paramView.getTag();
        localView = paramView;
      }
      else
      {
        // Inflated with a null parent, so the row's layout params come from the list when it is
        // attached.
        localView = this.inflater.inflate(2130903160, null);
        localMessageViewHolder2 = new MessageViewHolder2(this.owner);
        localMessageViewHolder2.avatarView = ((ImageView)localView.findViewById(2131296337));
        localMessageViewHolder2.titleView = ((TextView)localView.findViewById(2131296777));
        localMessageViewHolder2.badgeView = ((TextView)localView.findViewById(2131296778));
        localMessageViewHolder2.contentView = ((TextView)localView.findViewById(2131296780));
        localMessageViewHolder2.timeView = ((TextView)localView.findViewById(2131296779));
        localView.setTag(localMessageViewHolder2);
      }
      localMessageViewHolder2.titleView.setText(localMessageEntry.title);
      if (localMessageEntry.unreadCount == 0)
      {
        // INVISIBLE rather than GONE keeps the badge's space, so rows stay aligned.
        localMessageViewHolder2.badgeView.setVisibility(View.INVISIBLE);
      }
      else
      {
        localMessageViewHolder2.badgeView.setVisibility(View.VISIBLE);
        // Counts above 99 are capped: 150 shows "99+", while 7 shows "7".
        if (localMessageEntry.unreadCount > 99)
          localMessageViewHolder2.badgeView.setText("99+");
        else
          localMessageViewHolder2.badgeView.setText("" + localMessageEntry.unreadCount);
      }
      localMessageViewHolder2.contentView.setText(localMessageEntry.content);
      try
      {
        // A null or empty time leaves timeView's text as it was.
        if ((localMessageEntry.time != null) && (!localMessageEntry.time.equals("")))
          localMessageViewHolder2.timeView.setText(WeShopMessageLastListView.getOutputDateFormat(this.owner).format(WeShopMessageLastListView.getInputDateFormat(this.owner).parse(localMessageEntry.time)));
      }
      catch (ParseException localParseException)
      {
        // An unparseable time is only logged; the row still binds.
        localParseException.printStackTrace();
      }
      this.activity.imageLoader.loadImage(this.activity, ImageUrlBuilder.buildImageUrl(this.activity, localMessageEntry.avatar, 0, 0), localMessageViewHolder2.avatarView, null, 0, 0, null, 0);
      // A new listener is attached on every bind, so a recycled row opens the entry currently
      // shown.
      localView.setOnClickListener(new MessageItemClickListener(this, localMessageEntry));
    }
    else
    {
      localView = new View(this.activity);
    }
    return localView;
  }
}
