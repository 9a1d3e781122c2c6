/*
 * Opens the detail panel for the sender of a history message when the message's action picture is
 * tapped. It searches the list view's users for the one whose id equals the message's user id. It
 * then fills the panel's photo, name and time, slides the panel down, and wires the close view to
 * HideAnimationClickListener. The package-visible adapter field is how the animation and hide
 * listeners reach the list view and activity.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

import java.util.Iterator;

final class HistoryPicClickListener implements View.OnClickListener {
    final MessageHistoryAdapter adapter;
    private ChatMessage item;

    HistoryPicClickListener(MessageHistoryAdapter messageHistoryAdapter, ChatMessage chatMessage) {
        this.adapter = messageHistoryAdapter;
        this.item = chatMessage;
    }

    @Override
    public final void onClick(View v) {
        // If the user list is null or no user matches, the click changes nothing.
        if (WeShopMessageHistroyListView.getUsers(adapter.listView) != null) {
            Iterator iterator = WeShopMessageHistroyListView.getUsers(adapter.listView).iterator();
            while (iterator.hasNext()) {
                ChatUser user = (ChatUser) iterator.next();
                if (user.userId == item.userId) {
                    // The photo is a square three fifths of the screen width, by integer division;
                    // on a 1080-pixel-wide screen that is 1080*3/5 = 648 pixels a side.
                    int width = (adapter.activity.screenWidth * 3) / 5;
                    WeShopMessageHistroyListView.getPhotoView(adapter.listView).getLayoutParams().width = width;
                    WeShopMessageHistroyListView.getPhotoView(adapter.listView).getLayoutParams().height = width;
                    WeShopMessageHistroyListView.getPhotoView(adapter.listView).setScaleType(ImageView.ScaleType.FIT_XY);
                    // The image URL is built for the same 648-by-648 size that the view was just
                    // given.
                    adapter.activity.imageLoader.loadImage(adapter.activity, ImageUrlBuilder.buildImageUrl(adapter.activity, user.avatarUrl, width, width), WeShopMessageHistroyListView.getPhotoView(adapter.listView), adapter.activity.placeholderImage, width, width, null, 0);
                    WeShopMessageHistroyListView.getNameView(adapter.listView).setText(user.name);
                    WeShopMessageHistroyListView.getTimeView(adapter.listView).setText(user.time);
                    WeShopMessageHistroyListView.getDetailLayout(adapter.listView).setVisibility(View.VISIBLE);
                    // slide the detail panel down from above the screen
                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, (float) (adapter.activity.screenHeight * -1), 0.0f);
                    // This listener turns the arrow view while the panel slides in.
                    animation.setAnimationListener(new RotateAnimationListener(this));
                    animation.setDuration(500);
                    WeShopMessageHistroyListView.getDetailLayout(adapter.listView).startAnimation(animation);
                    // Each open sets a fresh close listener, replacing the one set by the previous
                    // open.
                    WeShopMessageHistroyListView.getCloseView(adapter.listView).setOnClickListener(new HideAnimationClickListener(this));
                    // Stops at the first matching user, so a later user with the same id is never
                    // shown.
                    return;
                }
            }
        }
    }
}
