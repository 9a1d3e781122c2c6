/*
 * Binds a list of ModuleItem entries to list rows of four layouts, chosen by each item's
 * detail.type: 1 gives an image-and-text row, 2 a feed card, 3 a photo row with three texts, and
 * any other value, including a missing detail, gives a simple title-and-image row. getItemViewType
 * and getView pick the layout by the same rule, so a recycled view handed to a case was built by
 * that case. Colors, content width, placeholders and the image loader all come from the owning
 * ModulePageLayout. Each bind attaches fresh touch and click listeners that carry the row's
 * position and item.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleListAdapter extends BaseAdapter {
	/**
	 * The page that owns the list; read here and by ItemTouchListener2 for item styling, color
	 * schemes, content width, the image loader and placeholders.
	 */
	final ModulePageLayout pageLayout;
	/**
	 * Used for string lookups, dipToPx and image loading; the image click listeners read it to
	 * start ImageViewDialogActivity.
	 */
	Context context;
	/**
	 * Its backgroundStyle is passed to applyItemStyle and, when it is 8 or 9, picks the
	 * alternating row or stripe colors here and in ItemTouchListener2.
	 */
	FrameStyle style;
	/**
	 * Entries are cast to ModuleItem; a null entry is allowed and yields view type 0 and an
	 * unchanged convertView.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Written by each inflation just before that row's texts are colored with it; nothing else
	 * reads it.
	 */
	private int textColor;

	public ModuleListAdapter(ModulePageLayout pageLayout, Context paramContext, ArrayList paramArrayList, FrameStyle paramFrameStyle) {
		this.pageLayout = pageLayout;
		this.context = paramContext;
		this.items = paramArrayList;
		this.style = paramFrameStyle;
		// The "layout_inflater" key is the value of Context.LAYOUT_INFLATER_SERVICE.
		this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		// Null entries are counted too, so every index below this can reach getView.
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		// The id is the position itself, not a value tied to the item, so it changes if items
		// shift.
		return paramInt;
	}

	/** Rows are recycled by layout: detail types 1, 2 and 3, and the simple row (0). */
	public final int getViewTypeCount() {
		return 4;
	}

	public final int getItemViewType(int position) {
		ModuleItem item = (ModuleItem) this.items.get(position);
		// Example: detail.type 2 gives view type 2, while a type of 0, 4 or -1, a null detail or a
		// null item all give 0, the simple layout, matching getView's default case.
		return item == null || item.detail == null || item.detail.type < 1 || item.detail.type > 3 ? 0 : item.detail.type;
	}

	/**
	 * Returns convertView unchanged when the item is null; an item without detail gets the simple
	 * row.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ModuleItem localModuleItem = (ModuleItem)this.items.get(position);
		if (localModuleItem == null) {
			return convertView;
		}
		// A null detail maps to 0 here, so such items reach the default case, which reads only
		// title and imageUrl and never touches detail.
		switch (localModuleItem.detail == null ? 0 : localModuleItem.detail.type) {
		default:
			SimpleHolder localSimpleHolder;
			// A recycled view is reused only when it carries a holder tag; it is of this row type
			// (getItemViewType).
			if ((convertView == null) || (convertView.getTag() == null)) {
				convertView = this.inflater.inflate(R.layout.simplemodule, null);
				localSimpleHolder = new SimpleHolder(this);
				localSimpleHolder.title = ((TextView)convertView.findViewById(2131296534));
				localSimpleHolder.image = ((ImageView)convertView.findViewById(2131296535));
				// Text color is fixed when the row is first inflated; the alternating background
				// is set below for the row's current position.
				this.textColor = ModulePageLayout.applyItemStyle(this.pageLayout, convertView, this.style.backgroundStyle);
				localSimpleHolder.title.setTextColor(this.textColor);
				convertView.setTag(localSimpleHolder);
			} else {
				localSimpleHolder = (SimpleHolder)convertView.getTag();
			}
			// Example: with backgroundStyle 8, position 4 gets rowColorEven and position 5
			// rowColorOdd; style 9 uses the stripe pair instead; other styles keep what
			// applyItemStyle set when the row was inflated.
			if (this.style.backgroundStyle > 7) {
				if (this.style.backgroundStyle == 8) {
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).rowColorEven);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).rowColorOdd);
					}
				} else if (this.style.backgroundStyle == 9) {
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).stripeColorEven);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).stripeColorOdd);
					}
				}
			}
			// title and imageUrl are compared with equals directly, so both must be non-null; an
			// empty title hides its view rather than leaving it blank.
			if (!localModuleItem.title.equals("")) {
				localSimpleHolder.title.setVisibility(View.VISIBLE);
				localSimpleHolder.title.setText(localModuleItem.title);
			} else {
				localSimpleHolder.title.setVisibility(View.GONE);
			}
			if (!localModuleItem.imageUrl.equals("")) {
				localSimpleHolder.image.setVisibility(View.VISIBLE);
				// The width from scaleSize is used both in the URL request and as the loader's
				// size argument.
				int i = DensityUtil.scaleSize(ModulePageLayout.getContentWidth(this.pageLayout), localModuleItem.imageRatio, true);
				String str = ImageUrlBuilder.buildImageUrl(this.context, localModuleItem.imageUrl, i, 0);
				ModulePageLayout.getImageLoader(this.pageLayout).loadImage(this.context, str, localSimpleHolder.image, ModulePageLayout.getImagePlaceholder(this.pageLayout), i, 0, null, 0);
			} else {
				localSimpleHolder.image.setVisibility(View.GONE);
			}
			break;
		// Photo row: all of its texts and its image come from detail.photo, so photo and its
		// strings must be non-null for type 3 items.
		case 3:
			ThreeTextHolder localThreeTextHolder;
			if ((convertView == null) || (convertView.getTag() == null)) {
				localThreeTextHolder = new ThreeTextHolder(this);
				convertView = this.inflater.inflate(R.layout.lab_float, null);
				localThreeTextHolder.title = ((TextView)convertView.findViewById(2131296536));
				localThreeTextHolder.image = ((ImageView)convertView.findViewById(2131296539));
				localThreeTextHolder.description = ((TextView)convertView.findViewById(R.id.text2));
				localThreeTextHolder.note = ((TextView)convertView.findViewById(R.id.text3));
				this.textColor = ModulePageLayout.applyItemStyle(this.pageLayout, convertView, this.style.backgroundStyle);
				localThreeTextHolder.title.setTextColor(this.textColor);
				localThreeTextHolder.description.setTextColor(this.textColor);
				localThreeTextHolder.note.setTextColor(this.textColor);
				convertView.setTag(localThreeTextHolder);
			} else {
				localThreeTextHolder = (ThreeTextHolder)convertView.getTag();
			}
			if (this.style.backgroundStyle > 7) {
				if (this.style.backgroundStyle == 8) {
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).rowColorEven);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).rowColorOdd);
					}
				} else if (this.style.backgroundStyle == 9) {
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).stripeColorEven);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).stripeColorOdd);
					}
				}
			}
			// Empty texts and image are cleared, since the holder may come from a recycled row.
			if (!localModuleItem.detail.photo.title.equals("")) {
				localThreeTextHolder.title.setText(localModuleItem.detail.photo.title);
			} else {
				localThreeTextHolder.title.setText("");
			}
			if (!localModuleItem.detail.photo.description.equals("")) {
				localThreeTextHolder.description.setText(localModuleItem.detail.photo.description);
			} else {
				localThreeTextHolder.description.setText("");
			}
			if (!localModuleItem.detail.photo.note.equals("")) {
				localThreeTextHolder.note.setText(localModuleItem.detail.photo.note);
			} else {
				localThreeTextHolder.note.setText("");
			}
			// Unlike the texts, a missing photo image hides the view rather than clearing it.
			if (!localModuleItem.detail.photo.imageUrl.equals("")) {
				localThreeTextHolder.image.setVisibility(View.VISIBLE);
				// Requested width: content width times 3, halved with integer division, then
				// passed to dipToPx; a content width of 321 gives 481 before dipToPx.
				int i = DensityUtil.dipToPx(this.context, ModulePageLayout.getContentWidth(this.pageLayout) * 3 / 2);
				String str = ImageUrlBuilder.buildImageUrl(this.context, localModuleItem.detail.photo.imageUrl, i, 0);
				// Both size arguments are 0 here, unlike the simple row, which passes its computed
				// width.
				ModulePageLayout.getImageLoader(this.pageLayout).loadImage(this.context, str, localThreeTextHolder.image, ModulePageLayout.getImagePlaceholder(this.pageLayout), 0, 0, null, 0);
				localThreeTextHolder.image.setClickable(true);
				// A new listener on each bind, because the holder's image view may be recycled for
				// another item; it opens detail.photo.imageUrl.
				localThreeTextHolder.image.setOnClickListener(new DetailImageClickListener(this, localModuleItem));
			} else {
				localThreeTextHolder.image.setVisibility(View.GONE);
			}
			break;
		// Image-and-text row: the title is shown as plain text and the content is parsed as HTML;
		// both come from the item itself.
		case 1: //image_text
			TextImageHolder localTextImageHolder;
			if ((convertView == null) || (convertView.getTag() == null)) {
				convertView = this.inflater.inflate(R.layout.imagetextmodule, null);
				localTextImageHolder = new TextImageHolder(this);
				localTextImageHolder.title = ((TextView)convertView.findViewById(2131296540));
				localTextImageHolder.content = ((TextView)convertView.findViewById(2131296541));
				localTextImageHolder.image = ((ImageView)convertView.findViewById(2131296542));
				this.textColor = ModulePageLayout.applyItemStyle(this.pageLayout, convertView, this.style.backgroundStyle);
				localTextImageHolder.title.setTextColor(this.textColor);
				localTextImageHolder.content.setTextColor(this.textColor);
				convertView.setTag(localTextImageHolder);
			} else {
				localTextImageHolder = (TextImageHolder)convertView.getTag();
			}
			if (this.style.backgroundStyle > 7) {
				if (this.style.backgroundStyle == 8) {
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).rowColorEven);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).rowColorOdd);
					}
				} else if (this.style.backgroundStyle == 9) {
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).stripeColorEven);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).stripeColorOdd);
					}
				}
			}
			if (!localModuleItem.title.equals("")) {
				localTextImageHolder.title.setText(localModuleItem.title);
			} else {
				localTextImageHolder.title.setText("");
			}
			if (!localModuleItem.content.equals("")) {
				localTextImageHolder.content.setText(Html.fromHtml(localModuleItem.content));
			} else {
				localTextImageHolder.content.setText("");
			}
			String imageUrl = "";
			if ((localModuleItem.detail.type == 2) && (localModuleItem.detail.feed != null) && (localModuleItem.imageUrl.equals(""))) {
				if ((localModuleItem.detail.feed.source != null) && (!localModuleItem.detail.feed.source.imageUrl.equals(""))) {
					imageUrl = localModuleItem.detail.feed.source.imageUrl;
				}
			} else {
				imageUrl = localModuleItem.imageUrl;
			}
			if (!imageUrl.equals("")) {
				localTextImageHolder.image.setVisibility(View.VISIBLE);
				// The URL asks for the content width less dipToPx(20); the loader itself gets 0
				// sizes.
				int i = ModulePageLayout.getContentWidth(this.pageLayout) - DensityUtil.dipToPx(this.context, 20);
				String str = ImageUrlBuilder.buildImageUrl(this.context, imageUrl, i, 0);
				ModulePageLayout.getImageLoader(this.pageLayout).loadImage(this.context, str, localTextImageHolder.image, ModulePageLayout.getImagePlaceholder(this.pageLayout), 0, 0, null, 0);
			} else {
				localTextImageHolder.image.setVisibility(View.GONE);
			}
			break;
		// Feed card: everything comes from detail.feed, which must be non-null for type 2; title,
		// content and summary are parsed as HTML.
		case 2: //feed
			CardHolder localCardHolder;
			if ((convertView == null) || (convertView.getTag() == null)) {
				localCardHolder = new CardHolder(this);
				
				convertView = this.inflater.inflate(R.layout.cardmodule, null);
				localCardHolder.avatar = ((ImageView)convertView.findViewById(R.id.avatar));
				localCardHolder.cover = ((ImageView)convertView.findViewById(R.id.cover));
				localCardHolder.title = ((TextView)convertView.findViewById(R.id.title));
				localCardHolder.content = ((TextView)convertView.findViewById(2131296393));
				localCardHolder.summary = ((TextView)convertView.findViewById(R.id.content2));
				localCardHolder.replyCount = ((TextView)convertView.findViewById(R.id.metatext1));
				localCardHolder.favCount = ((TextView)convertView.findViewById(R.id.metatext2));
				localCardHolder.sourceBox = ((RelativeLayout)convertView.findViewById(R.id.sourcebox));
				localCardHolder.sourceName = ((TextView)convertView.findViewById(R.id.sourcename));
				localCardHolder.sourceContent = ((TextView)convertView.findViewById(R.id.sourcecontent));
				localCardHolder.sourceImage = ((ImageView)convertView.findViewById(R.id.sourceimage));
				this.textColor = ModulePageLayout.applyItemStyle(this.pageLayout, convertView, this.style.backgroundStyle);
				localCardHolder.title.setTextColor(this.textColor);
				localCardHolder.content.setTextColor(this.textColor);
				localCardHolder.summary.setTextColor(this.textColor);
				localCardHolder.replyCount.setTextColor(this.textColor);
				localCardHolder.favCount.setTextColor(this.textColor);
				localCardHolder.sourceName.setTextColor(this.textColor);
				localCardHolder.sourceContent.setTextColor(this.textColor);
				convertView.setTag(localCardHolder);
			} else {
				localCardHolder = (CardHolder)convertView.getTag();
			}
			if (this.style.backgroundStyle > 7) {
				if (this.style.backgroundStyle == 8) {
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).rowColorEven);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).rowColorOdd);
					}
				} else if (this.style.backgroundStyle == 9) {
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).stripeColorEven);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.pageLayout).stripeColorOdd);
					}
				}
			}
			if (!localModuleItem.detail.feed.title.equals("")) {
				localCardHolder.title.setText(Html.fromHtml(localModuleItem.detail.feed.title));
			} else {
				localCardHolder.title.setText("");
			}
			if (!localModuleItem.detail.feed.content.equals("")) {
				localCardHolder.content.setText(Html.fromHtml(localModuleItem.detail.feed.content));
			} else {
				localCardHolder.content.setText("");
			}
			if (!localModuleItem.detail.feed.summary.equals("")) {
				localCardHolder.summary.setText(Html.fromHtml(localModuleItem.detail.feed.summary));
			} else {
				localCardHolder.summary.setText("");
			}
			// Counts are appended to the localized prefixes with no separator, so a prefix such as
			// "Replies " and a replyCount of 12 give "Replies 12".
			localCardHolder.replyCount.setText(this.context.getString(R.string.reply_prefix) + localModuleItem.detail.feed.replyCount);
			localCardHolder.favCount.setText(this.context.getString(R.string.fav_prefix) + localModuleItem.detail.feed.favCount);
			if (!localModuleItem.detail.feed.avatarUrl.equals("")) {
				localCardHolder.avatar.setVisibility(View.VISIBLE);
				// The avatar URL goes to the loader as is, not through buildImageUrl, and uses the
				// avatar placeholder.
				ModulePageLayout.getImageLoader(this.pageLayout).loadImage(this.context, localModuleItem.detail.feed.avatarUrl, localCardHolder.avatar, ModulePageLayout.getAvatarPlaceholder(this.pageLayout), 0, 0, null, 0);
			} else {
				// INVISIBLE, not GONE, keeps the avatar's space so the rest of the card does not
				// shift.
				localCardHolder.avatar.setVisibility(View.INVISIBLE);
			}
			// A shared source replaces the cover: the source box shows with its own image and the
			// cover is hidden; without a source the box hides and the cover shows feed.imageUrl.
			if (localModuleItem.detail.feed.source != null) {
				localCardHolder.sourceBox.setVisibility(View.VISIBLE);
				localCardHolder.cover.setVisibility(View.GONE);
				
				// Example: a source named news gives "@news:".
				localCardHolder.sourceName.setText("@" + localModuleItem.detail.feed.source.name + ":");
				localCardHolder.sourceContent.setText(localModuleItem.detail.feed.source.content);
				if (!localModuleItem.detail.feed.source.imageUrl.equals("")) {
					localCardHolder.sourceImage.setVisibility(View.VISIBLE);
					// The source image and the cover both request dipToPx(150) as the URL width.
					int i = DensityUtil.dipToPx(this.context, 150);
					String str = ImageUrlBuilder.buildImageUrl(this.context, localModuleItem.detail.feed.source.imageUrl, i, 0);
					ModulePageLayout.getImageLoader(this.pageLayout).loadImage(this.context, str, localCardHolder.sourceImage, ModulePageLayout.getImagePlaceholder(this.pageLayout), 0, 0, null, 0);
					localCardHolder.sourceImage.setClickable(true);
					// Opens feed.source.imageUrl in ImageViewDialogActivity; it is rebuilt on each
					// bind like the other image listeners.
					localCardHolder.sourceImage.setOnClickListener(new SourceImageClickListener(this, localModuleItem));
				} else {
					localCardHolder.sourceImage.setVisibility(View.GONE);
				}
			} else {
				localCardHolder.sourceBox.setVisibility(View.GONE);
				
				if (!localModuleItem.detail.feed.imageUrl.equals("")) {
					localCardHolder.cover.setVisibility(View.VISIBLE);
					int i = DensityUtil.dipToPx(this.context, 150);
					String str = ImageUrlBuilder.buildImageUrl(this.context, localModuleItem.detail.feed.imageUrl, i, 0);
					ModulePageLayout.getImageLoader(this.pageLayout).loadImage(this.context, str, localCardHolder.cover, ModulePageLayout.getImagePlaceholder(this.pageLayout), 0, 0, null, 0);
					localCardHolder.cover.setClickable(true);
					localCardHolder.cover.setOnClickListener(new CoverImageClickListener(this, localModuleItem));
				} else {
					localCardHolder.cover.setVisibility(View.GONE);
				}
			}
			break;
		}
		// Listeners are replaced on every bind, since a recycled view would otherwise keep the
		// previous row's position and item; touch restyles the row, and a click goes to
		// ActionItemClickListener with this item.
		if (convertView != null) {
			convertView.setClickable(true);
			convertView.setOnTouchListener(new ItemTouchListener2(this, position));
			convertView.setOnClickListener(new ActionItemClickListener(this, localModuleItem));
		}
		return convertView;
	}
}
