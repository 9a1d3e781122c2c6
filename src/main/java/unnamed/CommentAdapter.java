/*
 * Binds each comment to a recycled row. createView reuses the CommentViewHolder kept in the row's
 * tag, or inflates a new row and caches its child views, then shows or hides each part depending
 * on whether its field is empty. Image thumbnails get click listeners that share one Intent per
 * row and open ImageViewDialogActivity with the chosen image's sourceId. The like and reply views
 * get listeners that carry the item and its position and later reach back into this adapter and
 * its WeShopCommentListView.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.ImageViewDialogActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.LayoutImageView;
import cn.ralrotra.client2226678.view.WeShopCommentListView;

import java.util.ArrayList;

/** ListView Adapter for comment list */
public final class CommentAdapter extends DecelerateItemAnimator {

	/** Reference to activity */
	BaseActivity activity;// Activity引用

	/** Reference to owner list view */
	final WeShopCommentListView listView;

	private LayoutInflater inflater;// 布局解析

	/**
	 * CommentListUpdateRunnable replaces this list when later pages arrive, and getCount and
	 * getItem read this field, so they follow that replacement.
	 */
	ArrayList items;// Comment数据

	public CommentAdapter(WeShopCommentListView listView, BaseActivity activity,
			AdapterCallback callback, ArrayList items) {
		super(activity, callback, items);
		this.listView = listView;
		this.activity = activity;// 获取Activity
		inflater = LayoutInflater.from(activity);// 通过LayoutInflater从一个layout
		this.items = items;// 获取comment数据
	}

	@Override
	public final int getCount() {
		return items.size();// 获取listview数据数目
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);// 获取指定位置的Item
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed, as
		// when a sent comment is put at index 0.
		return position;// 获取指定Item的id
	}

	@Override
	public final View createView(int position, View convertView, ViewGroup parent) {
		View view = convertView;// convertView为当前可见Item
		CommentViewHolder holder;// ViewHolder指当前可见Item的子view
		// 获取当前Item的数据
		CommentItem item = (CommentItem) items.get(position);
		// When the item or its avatarUrl is null, nothing is bound and convertView is returned as
		// it was passed in.
		if (item != null) {
			if (item.avatarUrl != null) {
				// A recycled row is reused only if it carries a holder in its tag; otherwise a
				// fresh row is inflated and its holder stored with setTag for the next recycle.
				if ((convertView != null) && (convertView.getTag() != null)) {
					holder = (CommentViewHolder) convertView.getTag();
				} else {
					view = inflater.inflate(2130903150, null);
					holder = new CommentViewHolder(listView);
					holder.photo = ((ImageView) view
							.findViewById(R.id.comment_item_photo));
					// 用户名
					holder.selectedMark = ((TextView) view
							.findViewById(R.id.comment_item_selected_mark));
					holder.deleteIcon = ((ImageView) view
							.findViewById(R.id.comment_item_delete_icon));
					// 文本
					holder.titleText = ((TextView) view
							.findViewById(R.id.comment_item_title));
					holder.priceText = ((TextView) view
							.findViewById(R.id.comment_item_price));
					// 回复按钮
					holder.badgeIcon = ((ImageView) view
							.findViewById(R.id.department_item_badge));
					holder.countText = ((TextView) view
							.findViewById(R.id.comment_item_count));
					holder.imageLayout = ((LayoutImageView) view
							.findViewById(R.id.comment_item_image_grid));
					view.setTag(holder);
				}

				// 根据Item的图片个数设置view的布局
				if ((item.images != null) && (item.images.size() > 0)) {
					holder.imageLayout.setVisibility(View.VISIBLE);
					holder.imageLayout.setImageResource(activity,
							item.images);
					// One Intent is shared by every image listener on this row; each listener
					// writes the SourceID extra just before starting the activity, so the value
					// from the latest click is the one sent.
					Intent intent = new Intent(activity,
							ImageViewDialogActivity.class);
					// 只有一张图片的点击事件
					if (item.images.size() == 1) {
						// With exactly one image, the single-image view also gets a listener for
						// index 0.
						holder.imageLayout.getOnlyOneIv()
								.setOnClickListener(
										new CommentFirstImageClickListener(
												this, intent, item));
					}
					// 多张图片，根据实际情况进行判断
					if (item.images.size() > 0) {
						// Thumbnail k gets a listener only when the list has more than k images;
						// with 3 images the first three views are wired and the rest get no new
						// listener here.
						holder.imageLayout.getOneIv()
								.setOnClickListener(
										new CommentImageClickListener(this,
												intent, item));
					}
					if (item.images.size() > 1) {
						holder.imageLayout.getTwoIv()
								.setOnClickListener(
										new CommentSecondImageClickListener(
												this, intent, item));
					}
					if (item.images.size() > 2) {
						holder.imageLayout.getThreeIv()
								.setOnClickListener(
										new CommentThirdImageClickListener(
												this, intent, item));
					}
					if (item.images.size() > 3) {
						holder.imageLayout.getFourIv()
								.setOnClickListener(
										new CommentFourthImageClickListener(
												this, intent, item));
					}
					if (item.images.size() > 4) {
						holder.imageLayout.getFiveIv()
								.setOnClickListener(
										new CommentFifthImageClickListener(
												this, intent, item));
					}
					if (item.images.size() > 5) {
						holder.imageLayout.getSixIv()
								.setOnClickListener(
										new SourceTab5ClickListener(this,
												intent, item));
					}
					if (item.images.size() > 6) {
						holder.imageLayout.getSevenIv()
								.setOnClickListener(
										new SourceTab6ClickListener(this,
												intent, item));
					}
					if (item.images.size() > 7) {
						holder.imageLayout.getEightIv()
								.setOnClickListener(
										new SourceTab7ClickListener(this,
												intent, item));
					}
					if (item.images.size() > 8) {
						holder.imageLayout.getNineIv()
								.setOnClickListener(
										new CommentNinthImageClickListener(
												this, intent, item));
					}
				} else {
					holder.imageLayout.setVisibility(View.GONE);
				}

				// 根据是否含有相关信息进行控件显示判断
				// 用户头像
				if (!item.avatarUrl.equals("")) {
					// The avatar request size is the screen width by 739/1000 of it in integer
					// math; a 1080-pixel screen asks for 1080 by 798.
					holder.photo.setVisibility(View.VISIBLE);
					// 获取用户头像
					activity.imageLoader.loadImage(activity,
							ImageUrlBuilder.buildImageUrl(activity,
									item.avatarUrl, activity.screenWidth,
									activity.screenWidth * 739 / 1000),
							holder.photo, activity.placeholderImage, 0, 0, null, 0);
				} else {
					holder.photo.setVisibility(View.GONE);
				}
				// 用户名
				if (!item.userName.equals("")) {
					// selectedMark is the view that shows the user name here.
					holder.selectedMark.setVisibility(View.VISIBLE);
					holder.selectedMark.setText(item.userName);
				} else {
					holder.selectedMark.setVisibility(View.GONE);
				}
				// 标记图标
				if (item.badgeType != 0) {
					holder.deleteIcon.setVisibility(View.VISIBLE);
					// A badgeType of 1 picks one drawable and any other non-zero value picks the
					// second.
					if (item.badgeType == 1) {
						holder.deleteIcon
								.setImageResource(2130837696);
					} else {
						holder.deleteIcon.setImageResource(2130837656);
					}
				} else {
					holder.deleteIcon.setVisibility(View.GONE);
				}
				// 评论内容
				if (!item.content.equals("")) {
					holder.titleText.setVisibility(View.VISIBLE);
					holder.titleText.setText(item.content);
				} else {
					holder.titleText.setVisibility(View.GONE);
				}
				// 价格
				if (!item.time.equals("")) {
					// priceText carries the comment's time string.
					holder.priceText.setVisibility(View.VISIBLE);
					holder.priceText.setText(item.time);
				} else {
					holder.priceText.setVisibility(View.GONE);
				}
				// 评论操作按钮开关
				if (item.showCount) {
					// The like view appears and is wired only when showCount is set; its listener
					// carries position so the later fade can find the row on screen.
					holder.countText.setVisibility(View.VISIBLE);
					holder.countText
							.setOnClickListener(new CommentLikeClickListener(
									this, item, position));
				} else {
					holder.countText.setVisibility(View.GONE);
				}
				// 评论回复按钮点击事件
				holder.badgeIcon.setOnClickListener(new CommentReplyClickListener(
						this, item, position));
			}
		}
		return view;
	}
}
