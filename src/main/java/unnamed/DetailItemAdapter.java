/*
 * List adapter that renders comment rows for a detail page, reusing inflated rows through a holder
 * kept in each view's tag. getView hides each optional part (images, avatar, name, badge, time,
 * content, count button) when its data is empty. It also wires image taps to an image viewer
 * activity that receives the tapped image's source id. Each row gets a count-button listener,
 * which runs a background request and may fade and remove the row, and a cover listener; both are
 * given the item and its position. The items list is shared, and the removal listener deletes from
 * it directly.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.ImageViewDialogActivity;
import cn.ralrotra.client2226678.component.LayoutImageView;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Package-visible so the click and animation listeners can remove entries; the constructor
     * keeps the list it is given rather than a copy.
     */
    ArrayList<CommentItem> items;
    /**
     * Host page, used to reach its activity for inflating, loading images and starting activities.
     */
    final WeShopDetailPageView detailPage;

    public DetailItemAdapter(WeShopDetailPageView pageView, ArrayList list) {
        super();
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
        detailPage = pageView;
        items = list;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup parent) {
        CommentItem item = items.get(i);
        // A null entry returns the recycled view unchanged, which is null when no row was
        // recycled.
        if (item == null)
            return view;
        DetailItemHolder detailItemHolder = null;
        // A recycled view is expected to carry the holder set below, since it is cast without a
        // check.
        if (view == null) {
            view = inflater.inflate(2130903150, null);
            DetailItemHolder holder = new DetailItemHolder(this);
            holder.photo = (ImageView) view.findViewById(2131296337);
            holder.nameText = (TextView) view.findViewById(2131296338);
            holder.badge = (ImageView) view.findViewById(2131296741);
            holder.timeText = (TextView) view.findViewById(2131296339);
            holder.contentText = (TextView) view.findViewById(2131296742);
            holder.cover = (ImageView) view.findViewById(2131296432);
            holder.countText = (TextView) view.findViewById(2131296744);
            holder.imageLayout = (LayoutImageView) view.findViewById(2131296743);
            view.setTag(holder);
            detailItemHolder = holder;
        } else {
            detailItemHolder = (DetailItemHolder) view.getTag();
        }
        if (item.images == null || item.images.size() <= 0) {
            detailItemHolder.imageLayout.setVisibility(View.GONE);
        } else {
            detailItemHolder.imageLayout.setVisibility(View.VISIBLE);
            detailItemHolder.imageLayout.setImageResource(WeShopDetailPageView.getActivity(detailPage), item.images);
            // One intent is shared by all image listeners of this row; each click overwrites its
            // SourceID extra before starting the viewer.
            Intent intent = new Intent(WeShopDetailPageView.getActivity(detailPage), ImageViewDialogActivity.class);
            // With exactly one image the single-image view gets a listener, and the first indexed
            // view below is wired as well, because the size > 0 test also holds.
            if (item.images.size() == 1) {
                detailItemHolder.imageLayout.getOnlyOneIv().setOnClickListener(new FirstImageClickListener(this, intent, item));
            }
            // Each threshold wires the view for image n only when at least n images exist; for
            // example, 3 images wire the first three views, up to a maximum of nine.
            if (item.images.size() > 0) {
                detailItemHolder.imageLayout.getOneIv().setOnClickListener(new FirstSourceClickListener(this, intent, item));
            }
            if (item.images.size() > 1) {
                detailItemHolder.imageLayout.getTwoIv().setOnClickListener(new SecondSourceClickListener(this, intent, item));
            }
            if (item.images.size() > 2) {
                detailItemHolder.imageLayout.getThreeIv().setOnClickListener(new ThirdSourceClickListener(this, intent, item));
            }
            if (item.images.size() > 3) {
                detailItemHolder.imageLayout.getFourIv().setOnClickListener(new FourthSourceClickListener(this, intent, item));
            }
            if (item.images.size() > 4) {
                detailItemHolder.imageLayout.getFiveIv().setOnClickListener(new FifthSourceClickListener(this, intent, item));
            }
            if (item.images.size() > 5) {
                detailItemHolder.imageLayout.getSixIv().setOnClickListener(new SixthSourceClickListener(this, intent, item));
            }
            if (item.images.size() > 6) {
                detailItemHolder.imageLayout.getSevenIv().setOnClickListener(new SeventhSourceClickListener(this, intent, item));
            }
            if (item.images.size() > 7) {
                detailItemHolder.imageLayout.getEightIv().setOnClickListener(new EighthSourceClickListener(this, intent, item));
            }
            if (item.images.size() > 8) {
                detailItemHolder.imageLayout.getNineIv().setOnClickListener(new NinthImageClickListener(this, intent, item));
            }
        }
        // The text fields are tested with equals on the value itself, so they must be non-null; an
        // empty string hides the field.
        if (!item.avatarUrl.equals("")) {
            detailItemHolder.photo.setVisibility(View.VISIBLE);
            // The avatar is requested at the screen width by 739/1000 of it; for a 1080-pixel
            // width, 739 × 1080 = 798120, which integer division by 1000 turns into 798.
            WeShopDetailPageView.getActivity(detailPage).imageLoader.loadImage(WeShopDetailPageView.getActivity(detailPage), ImageUrlBuilder.buildImageUrl(WeShopDetailPageView.getActivity(detailPage), item.avatarUrl, WeShopDetailPageView.getActivity(detailPage).screenWidth, 739 * WeShopDetailPageView.getActivity(detailPage).screenWidth / 1000), detailItemHolder.photo, WeShopDetailPageView.getActivity(detailPage).placeholderImage, 0, 0, null, 0);
        } else {
            detailItemHolder.photo.setVisibility(View.GONE);
        }
        if (!item.userName.equals("")) {
            detailItemHolder.nameText.setVisibility(View.VISIBLE);
            detailItemHolder.nameText.setText(item.userName);
        } else {
            detailItemHolder.nameText.setVisibility(View.GONE);
        }
        // Badge type 0 hides the badge, 1 shows one image, and any other value shows the other
        // image.
        if (item.badgeType != 0) {
            detailItemHolder.badge.setVisibility(View.VISIBLE);
            if (item.badgeType == 1) {
                detailItemHolder.badge.setImageResource(2130837696);
            } else {
                detailItemHolder.badge.setImageResource(2130837656);
            }
        } else {
            detailItemHolder.badge.setVisibility(View.GONE);
        }
        if (!item.time.equals("")) {
            detailItemHolder.timeText.setVisibility(View.VISIBLE);
            detailItemHolder.timeText.setText(item.time);
        } else {
            detailItemHolder.timeText.setVisibility(View.GONE);
        }
        if (!item.content.equals("")) {
            detailItemHolder.contentText.setVisibility(View.VISIBLE);
            detailItemHolder.contentText.setText(item.content);
        } else {
            detailItemHolder.contentText.setVisibility(View.GONE);
        }
        // showCount only toggles visibility; the listener below is attached either way.
        if (item.showCount) {
            detailItemHolder.countText.setVisibility(View.VISIBLE);
        } else {
            detailItemHolder.countText.setVisibility(View.GONE);
        }
        // Listeners are recreated on each bind, so a recycled row acts on the current item and
        // position.
        detailItemHolder.countText.setOnClickListener(new RefreshClickListener(this, item, i));
        detailItemHolder.cover.setOnClickListener(new ReplyClickListener(this, item, i));
        return view;
    }
}
