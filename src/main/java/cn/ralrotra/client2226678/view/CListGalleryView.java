/*
 * init stores its arguments, sizes images at screen width with a 4:3 height, and calls run
 * directly to show the pageState it was given. refreshView starts loadRunnable on a new thread
 * behind the progress dialog. A second refresh is ignored while loading is set. run clears loading
 * and dismisses the dialog. So a new refresh is only accepted after run has executed or
 * setLoading(false) was called. setSelectedItem keeps selectedIndex as the position of the chosen
 * item among the page's actions. The static accessors expose the rest of the state.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.CheckAlarmReceiver;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.GalleryAdapter;
import unnamed.GalleryLoadRunnable;
import unnamed.ListInfo;
import unnamed.ListItemAdapter;
import unnamed.LoadingDialog;

/**
 * A list's images in a gallery under a header of the list's choices. Tapping a choice loads its
 * images; tapping an image loads the images it holds.
 */
public class CListGalleryView extends LinearLayout implements Runnable {
	private BaseActivity activity;
	private ActionItem selectedItem;
	private ListInfo pageState;
	private LoadingDialog progressDialog;
	private GridView headerGrid;
	private Gallery gallery;
	private ArrayList items = new ArrayList();
	private int imageWidth;
	private int imageHeight;
	private int selectedIndex = 0;
	private boolean loading = false;
	private Handler handler = new Handler();
	private GalleryLoadRunnable loadRunnable = new GalleryLoadRunnable(this);

	public CListGalleryView(Context context) {
		super(context);
		inflate(context, R.layout.clist_gallery, this);
	}

	public final void init(BaseActivity activity, ActionItem selectedItem, ListInfo pageState) {
		this.activity = activity;
		this.selectedItem = selectedItem;
		this.pageState = pageState;
		// Resets the shared CheckAlarmReceiver counter to 0 each time this view is set up.
		CheckAlarmReceiver.alarmCount = 0;
		headerGrid = (GridView) findViewById(R.id.chgallery_header);
		gallery = (Gallery) findViewById(R.id.cgallery_gallery);
		imageWidth = activity.screenWidth;
		// For example, a 720 px screen gives 720 by 540 images.
		imageHeight = imageWidth * 3 / 4;
		progressDialog = LoadingDialog.create(activity);
		run();
	}

	/** Shows the page state: its choices in the header and its images in the gallery. */
	@Override
	public final void run() {
		loading = false;
		progressDialog.dismiss();
		// One header column per choice; at least 1, so an empty choice list does not give zero
		// columns.
		headerGrid.setNumColumns(Math.max(1, pageState.actions.size()));
		headerGrid.setAdapter(new ListItemAdapter(this, pageState.actions));
		items.clear();
		// items is refilled before the new gallery adapter is set, so the adapter starts from the
		// current page's images.
		items.addAll(pageState.imageItems);
		gallery.setAdapter(new GalleryAdapter(this, activity));
		activity.applyListInfo(pageState);
	}

	/** Loads the images of the selected choice. */
	public static void refreshView(CListGalleryView view) {
		if (!view.loading) {
			view.loading = true;
			// selectedId is reset to 0 before every load.
			view.loadRunnable.selectedId = 0;
			view.progressDialog.show();
			new Thread(view.loadRunnable).start();
		}
	}

	public static BaseActivity getActivity(CListGalleryView view) {
		return view.activity;
	}

	public static Handler getHandler(CListGalleryView view) {
		return view.handler;
	}

	public static GalleryLoadRunnable getLoadRunnable(CListGalleryView view) {
		return view.loadRunnable;
	}

	public static ArrayList getItems(CListGalleryView view) {
		return view.items;
	}

	public static int getImageWidth(CListGalleryView view) {
		return view.imageWidth;
	}

	public static int getImageHeight(CListGalleryView view) {
		return view.imageHeight;
	}

	public static LoadingDialog getProgressDialog(CListGalleryView view) {
		return view.progressDialog;
	}

	public static void setProgressDialog(CListGalleryView view, LoadingDialog dialog) {
		view.progressDialog = dialog;
	}

	public static void setLoading(CListGalleryView view, boolean loading) {
		view.loading = loading;
	}

	public static void setPageState(CListGalleryView view, ListInfo pageState) {
		view.pageState = pageState;
	}

	public static ActionItem getSelectedItem(CListGalleryView view) {
		return view.selectedItem;
	}

	/** Selects a choice of the header; it is highlighted and the images are loaded for it. */
	public static void setSelectedItem(CListGalleryView view, ActionItem item) {
		view.selectedItem = item;
		// indexOf returns -1 when the item is not among the current page's actions.
		view.selectedIndex = view.pageState.actions.indexOf(item);
	}

	public static int getSelectedIndex(CListGalleryView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListGalleryView view, int index) {
		view.selectedIndex = index;
	}
}
