/*
 * Opens a chat-style action, type 240, with the user of the clicked message row.
 */
package unnamed;

import android.view.View;

final class MessageItemClickListener
  implements View.OnClickListener
{
  private MessageListAdapter owner;
  private MessageEntry item;

  MessageItemClickListener(MessageListAdapter paramMessageListAdapter, MessageEntry paramMessageEntry)
  {
    this.owner = paramMessageListAdapter;
    this.item = paramMessageEntry;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = 240;
    // For a userId of 42 the param is "&ToUID=42&ItemId=0"; the item id is always 0.
    localActionItem.actionParam = ("&ToUID=" + this.item.userId + "&ItemId=0");
    ActionLauncher.startAction(this.owner.activity, localActionItem, null);
  }
}
