package cn.ralrotra.client2226678.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.DataHelper;
import unnamed.DensityUtil;
import unnamed.EditTitleView;
import unnamed.FrameColors;
import unnamed.FrameImageItem;
import unnamed.FrameTextItem;
import unnamed.GalleryPageView;
import unnamed.ImageUrlBuilder;
import unnamed.ItemListAdapter;
import unnamed.ListItemView;
import unnamed.ModuleGalleryAdapter;
import unnamed.ModuleItem;
import unnamed.ModuleListAdapter;
import unnamed.ModulePage;
import unnamed.TextCellView;

/**
 * Draws a module page natively, frame by frame: rows of text or image cells, galleries that slide
 * on by themselves with a dot for each picture, lists of rows or cards, and edit fields under their
 * titles. A tap on a cell opens its item's action.
 */
public class ModulePageLayout extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener, Runnable {
	private final DataHelper imageLoader;
	private final Bitmap imagePlaceholder;
	private final Bitmap avatarPlaceholder;
	private FrameColors colors;
	private Activity activity;
	/**
	 * run reads both flag lists by each gallery's index, so each must hold a Boolean there.
	 * loadModule adds none to them.
	 */
	private final ArrayList galleries = new ArrayList();
	private final ArrayList galleryTouchFlags = new ArrayList();
	private final ArrayList galleryActiveFlags = new ArrayList();

	public ModulePageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		imageLoader = new DataHelper(context);
		// Decoded once per layout and shared by every cell.
		imagePlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.favicon);
		avatarPlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
	}

	/** Builds the page's frames; activity (null: this view's context) opens the items' actions. False when there are none. */
	public boolean loadModule(ModulePage page, Activity activity) {
		// The reset happens even for a null or empty page: the slide timer stops, old views go,
		// and the gallery lists empty so no stale index remains.
		removeCallbacks(this);
		removeAllViews();
		galleries.clear();
		galleryTouchFlags.clear();
		galleryActiveFlags.clear();
		if (page == null || page.frames.isEmpty()) {
			return false;
		}
		this.activity = activity;
		colors = page.colors;
		for (Object f : page.frames) {
			ModulePage.Frame frame = (ModulePage.Frame) f;
			// Edit frames (type 6) show their title in their own label, so they get no separate
			// title row.
			if (frame.type != 6 && !frame.title.equals("")) {
				FrameTextItem title = new FrameTextItem(this, getContext());
				title.frameText.setText(frame.title);
				addView(title);
			}
			// Any other frame type adds nothing beyond its title.
			switch (frame.type) {
			case 1:
			case 2:
				addCells(frame);
				break;
			case 3: {
				GalleryPageView gallery = new GalleryPageView(this, getContext());
				ModuleGalleryAdapter adapter = new ModuleGalleryAdapter(this, gallery, frame.items);
				gallery.gallery.setAdapter(adapter);
				gallery.gallery.setOnItemSelectedListener(adapter);
				gallery.gallery.setOnItemClickListener(adapter);
				gallery.pointView.setPageCount(frame.items.size());
				galleries.add(gallery);
				addView(gallery);
				break;
			}
			case 4:
			case 5: {
				ListItemView list = new ListItemView(this, getContext());
				list.list.setAdapter(frame.type == 4 ? new ItemListAdapter(this, getContext(), frame.items, frame.style)
						: new ModuleListAdapter(this, getContext(), frame.items, frame.style));
				addView(list);
				break;
			}
			case 6: {
				EditTitleView edit = new EditTitleView(this, getContext());
				edit.label.setText(frame.title);
				if (!frame.items.isEmpty()) {
					// The first item's title is the hint, and the same item is opened on "done".
					edit.editText.setHint(((ModuleItem) frame.items.get(0)).title);
				}
				// The frame rides on the edit field's tag so onEditorAction can find its items.
				edit.editText.setTag(frame);
				edit.editText.setOnEditorActionListener(this);
				addView(edit);
				break;
			}
			}
		}
		if (!galleries.isEmpty()) {
			// Sliding starts only when there is a gallery, first after 4 seconds.
			postDelayed(this, 4000);
		}
		return true;
	}

	/** Text (type 1) or image (type 2) cells, columnCount to a row. */
	private void addCells(ModulePage.Frame frame) {
		// At least one column, so zero or negative counts cannot divide by zero. With a content
		// width of 720 and 3 columns, each cell is 240 wide.
		int columns = Math.max(1, frame.style.columnCount);
		int width = getContentWidth(this) / columns;
		LinearLayout row = null;
		for (int i = 0; i < frame.items.size(); i++) {
			ModuleItem item = (ModuleItem) frame.items.get(i);
			// A new row starts every columns items. Cells take weight 1 at width 0, so a short
			// last row stretches its cells across the full width.
			if (i % columns == 0) {
				row = new LinearLayout(getContext());
				addView(row);
			}
			View cell;
			if (frame.type == 1) {
				TextCellView text = new TextCellView(this, getContext(), frame.style, false);
				text.frameText.setText(item.title);
				cell = text;
			} else {
				FrameImageItem image = new FrameImageItem(this, getContext());
				image.frameImage.applyFrame(frame.style, colors, false);
				image.frameImage.getLayoutParams().width = width;
				// The height follows from the cell width and the item's imageRatio.
				image.frameImage.getLayoutParams().height = DensityUtil.scaleSize(width, item.imageRatio, true);
				imageLoader.loadImage(getContext(), ImageUrlBuilder.buildImageUrl(getContext(), item.imageUrl, width, 0),
						image.frameImage, imagePlaceholder, width, 0, null, 0);
				cell = image;
			}
			// The item rides on the cell's tag so onClick can open it.
			cell.setTag(item);
			cell.setOnClickListener(this);
			row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/** Opens item's default action (else its first), with text added to its parameter. */
	public void openItem(ModuleItem item, String param) {
		ActionItem action = null;
		// Stops at the first default action. Without one the first action is used, and an item
		// with no actions opens nothing.
		for (int i = 0; i < item.actions.size() && action == null; i++) {
			if (((ActionItem) item.actions.get(i)).isDefault) {
				action = (ActionItem) item.actions.get(i);
			}
		}
		if (action == null && !item.actions.isEmpty()) {
			action = (ActionItem) item.actions.get(0);
		}
		if (action == null) {
			return;
		}
		// With no activity given, the view's context must itself be an Activity.
		Activity caller = activity != null ? activity : (Activity) getContext();
		ActionLauncher.startActionWithProgress(caller, action, param, null, null);
	}

	@Override
	public void onClick(View v) {
		openItem((ModuleItem) v.getTag(), "");
	}

	/** The edit field's "done": opens the frame's first item with the text as Keyword. */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		ModulePage.Frame frame = (ModulePage.Frame) v.getTag();
		if (frame.items.isEmpty()) {
			// Returning false leaves the key to default handling.
			return false;
		}
		// The text is URL-encoded, so "a b" becomes "a+b".
		openItem((ModuleItem) frame.items.get(0), "&Keyword=" + URLEncoder.encode(v.getText().toString()));
		return true;
	}

	/** Every 4 seconds moves each gallery that is active and not touched to its next picture. */
	@Override
	public void run() {
		for (int i = 0; i < galleries.size(); i++) {
			MyGallery gallery = ((GalleryPageView) galleries.get(i)).gallery;
			int count = gallery.getCount();
			// Galleries with one picture or none are skipped. The index wraps: with 3 pictures,
			// position 2 moves to 0.
			if (count > 1 && (Boolean) galleryActiveFlags.get(i) && !(Boolean) galleryTouchFlags.get(i)) {
				gallery.setSelection((gallery.getSelectedItemPosition() + 1) % count, true);
			}
		}
		// Reposts itself every time. It stops only through removeCallbacks in loadModule or
		// onDetachedFromWindow.
		postDelayed(this, 4000);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Without this the posted run would keep rescheduling after the view is gone.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	/**
	 * Gives a row the background of style (1 and 2 the frame colours of the page) and returns the
	 * colour its text takes; styles 8 and 9 stripe the rows, which their adapters do.
	 */
	public static int applyItemStyle(ModulePageLayout layout, View view, int style) {
		// Other styles get no background here.
		if (style == 1 || style == 2) {
			view.setBackgroundColor(style == 1 ? layout.colors.typeOneColor : layout.colors.typeTwoColor);
			return Color.WHITE;
		}
		return layout.getResources().getColor(R.color.dark_gray);
	}

	public static FrameColors getColorScheme(ModulePageLayout layout) {
		return layout.colors;
	}

	public static DataHelper getImageLoader(ModulePageLayout layout) {
		return layout.imageLoader;
	}

	public static Bitmap getImagePlaceholder(ModulePageLayout layout) {
		return layout.imagePlaceholder;
	}

	public static Bitmap getAvatarPlaceholder(ModulePageLayout layout) {
		return layout.avatarPlaceholder;
	}

	/** The width of the page: the screen's. */
	public static int getPageWidth(ModulePageLayout layout) {
		// Uses the screen width rather than the view's measured width, so it is known before
		// layout.
		return layout.getResources().getDisplayMetrics().widthPixels;
	}

	/** The width left for a frame's content, inside the page's padding. */
	public static int getContentWidth(ModulePageLayout layout) {
		// With a screen 720 wide and 16 of padding on each side, this gives 688.
		return getPageWidth(layout) - layout.getPaddingLeft() - layout.getPaddingRight();
	}

	public static ArrayList getGalleryTouchFlags(ModulePageLayout layout) {
		return layout.galleryTouchFlags;
	}

	public static ArrayList getGalleryActiveFlags(ModulePageLayout layout) {
		return layout.galleryActiveFlags;
	}
}
