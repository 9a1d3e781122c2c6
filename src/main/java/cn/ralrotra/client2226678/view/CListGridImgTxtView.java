/*
 * Hosts a grid of action items with a separate header grid for items whose actionType is 1, 10 or
 * 11. init looks up the views, creates the loading dialog, attaches a LoadMoreScrollListener and
 * registers two activity callbacks. It then calls loadPageInfo, which copies the paging numbers
 * from the page state and posts a GridDataUpdater to the handler. reload goes back to page 1 and
 * runs loadTask on a new thread. The loading, fetching and refreshing flags and the page counters
 * are shared with the helper classes through the static accessors below. init must run before
 * reload, updateItems or showSelectionDialog, because those use the activity, dialog and views
 * that init sets.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.CheckAlarmReceiver;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.ListInfo;
import unnamed.LoadingDialog;
import unnamed.LoadMoreScrollListener;
import unnamed.GridRefreshCallback;
import unnamed.GridReloadCallback;
import unnamed.GridDataUpdater;
import unnamed.GridFetchRunnable;
import unnamed.GridItemClickListener;
import unnamed.ImgItemAdapter;

public class CListGridImgTxtView extends LinearLayout {
	private BaseActivity activity;//当前页面
	private LoadingDialog progressDialog;//加载
	
	private GridView gridView;//数据
	private ActionItem selectedItem;
	/**
	 * init and setPageState replace this object, and loadPageInfo reads pageInfo.pageCount and
	 * pageInfo.pageIndex from it, so its pageInfo must be non-null by the time loadPageInfo runs.
	 */
	private ListInfo pageState = new ListInfo();//分页
	/**
	 * reload does nothing while this is true. reload sets it together with fetching and
	 * refreshing, and only setLoading, setFetching and setRefreshing clear them again.
	 */
	private boolean loading = false;
	/**
	 * Starts at 1. reload resets it to 1, nextPageIndex advances it and loadPageInfo overwrites it
	 * from the page state.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	private ArrayList allItems = new ArrayList();
	private ArrayList fetchedItems = new ArrayList();
	private ArrayList filteredItems = new ArrayList();
	private boolean refreshing = false;
	
	private RelativeLayout resultLayout;
	private GridView resultGrid;
	
	private int selectedPosition = 0;
	/**
	 * Holds this value until init sets it to half the activity's screen width; for example, 720
	 * becomes 360.
	 */
	private int itemWidth = 140;
	private boolean fetching = false;
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the view. loadPageInfo posts the GridDataUpdater through it.
	 */
	private Handler handler = new Handler();
	
	/**
	 * -1 means nothing is selected, and each reload puts it back to -1.
	 */
	private int selectedIndex = -1;
	
	/**
	 * Created once per view and started on a fresh Thread on each accepted reload.
	 */
	private Runnable loadTask = new GridFetchRunnable(this);

	//移除类型为1、10、11的功能项
	public static void removeFunctionItems(CListGridImgTxtView view, ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			if (((ActionItem)list.get(i)).actionType == 1 || ((ActionItem)list.get(i)).actionType == 10 || ((ActionItem)list.get(i)).actionType == 11){
				list.remove(i);
				i--;
			}
		}
	}

	//重新从第一页加载
	public static boolean reload(CListGridImgTxtView view) {
		if (!view.loading) {
			view.selectedIndex = -1;
			view.loading = true;
			view.fetching = true;
			view.refreshing = true;
			view.pageIndex = 1;
			view.progressDialog.show();
			new Thread(view.loadTask).start();
		}
		return false;
	}

	public CListGridImgTxtView(Context context) {
		super(context);
		inflate(context, R.layout.clist_griditemimgtxt, this);
	}
	
	public final void init(BaseActivity activity, ActionItem selectedItem, ListInfo pageState){
		this.activity = activity;
		this.selectedItem = selectedItem;
		this.pageState = pageState;
		// Clears the static counter in CheckAlarmReceiver each time a view is set up.
		CheckAlarmReceiver.alarmCount=0;
		
		gridView = (GridView)findViewById(R.id.cgallery_items);
		
		// A width of 0 is replaced before it is halved, so in that case itemWidth becomes 140
		// rather than 0.
		if (this.activity.screenWidth == 0) this.activity.screenWidth = 280;
		
		itemWidth = activity.screenWidth / 2;
		progressDialog = LoadingDialog.create(this.activity);
		gridView.setOnScrollListener(new LoadMoreScrollListener(this));
		this.loadPageInfo();
		
		this.activity.registerCallback(new GridRefreshCallback(this));
		this.activity.registerCallback(new GridReloadCallback(this));
	}

	private void loadPageInfo(){
		pageCount = this.pageState.pageInfo.pageCount;
		pageIndex = this.pageState.pageInfo.pageIndex;
		handler.post(new GridDataUpdater(this));
	}
	
	/**
	 * Splits the caller's list in place. Items of type 1, 10 or 11 are copied into filteredItems
	 * and removed from result, which leaves the caller holding only the other items. An empty
	 * result changes nothing, so the previous header items and selectedPosition stay as they were.
	 */
	public final void updateItems(ArrayList result) {
		if (result.size() > 0){
			filteredItems.clear();
			for (int i = 0; i < result.size(); i++) {
				if (((ActionItem)result.get(i)).actionType == 1 || ((ActionItem)result.get(i)).actionType == 10 || ((ActionItem)result.get(i)).actionType == 11)
					filteredItems.add(result.get(i));
			}
			
			// The i-- keeps the item that shifts into the removed slot from being skipped.
			for (int i = 0; i < result.size(); i++) {
				if (((ActionItem)result.get(i)).actionType == 1 || ((ActionItem)result.get(i)).actionType == 10 || ((ActionItem)result.get(i)).actionType == 11){
					result.remove(i);
					i--;
				}
			}

			// Keeps the index of the last selected item. If none is selected, selectedPosition
			// keeps its earlier value.
			for (int i = 0; i < filteredItems.size(); i++) {
				if (((ActionItem)filteredItems.get(i)).selected){
					selectedPosition = i;
				}
			}
			
			if (filteredItems.size() > 0) {
				resultLayout = (RelativeLayout)findViewById(R.id.cheader_function);
				resultLayout.setVisibility(View.VISIBLE);
				resultGrid = (GridView)findViewById(R.id.chgallery_header);
				resultGrid.setNumColumns(filteredItems.size());
				// Divides the screen width evenly with integer division; for example, 720 across 3
				// items gives 240 each. The size check above keeps the divisor from being 0.
				resultGrid.setColumnWidth(activity.screenWidth / filteredItems.size());
				ImgItemAdapter adapter = new ImgItemAdapter(this, filteredItems);
				resultGrid.setAdapter(adapter);
			}
		}
	}
	
	public final void showSelectionDialog(final Context context, final ApiResult result)
	{
		// One slot for each action plus one for back, and one more for load more when this is not
		// the last page. With 3 actions on a page that is not the last, titles fill slots 0 to 2,
		// load more goes in 3 and back in 4. On the last page, back sits in slot 3.
		int itemCount = result.actions.size() + 1;
		if (!result.lastPage){
			itemCount++;
		}
		
		CharSequence[] items = new CharSequence[itemCount];
		
		for (int i = 0; i < result.actions.size(); i++){
			items[i] = ((ActionItem)result.actions.get(i)).title;
		}

		if (!result.lastPage){
			items[items.length - 2] = context.getString(R.string.load_more);
		}
		
		items[items.length - 1] = context.getString(R.string.back);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.select_category) + ":" + result.name);
		
		builder.setIcon(R.drawable.icon);
		
		builder.setItems(items,  new GridItemClickListener(this, result, context, items));
		
		// Any exception thrown while creating or showing the dialog is discarded, so the caller
		// gets neither a dialog nor an error.
		try{
			builder.create().show();
		}catch(Exception e){
		}
	}

	public static BaseActivity getActivity(CListGridImgTxtView view) {
		return view.activity;
	}

	public static Handler getHandler(CListGridImgTxtView view) {
		return view.handler;
	}

	public static GridView getGridView(CListGridImgTxtView view) {
		return view.gridView;
	}

	public static LoadingDialog getProgressDialog(CListGridImgTxtView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView view) {
		return view.loadTask;
	}

	public static ArrayList getAllItems(CListGridImgTxtView view) {
		return view.allItems;
	}

	public static ArrayList getFetchedItems(CListGridImgTxtView view) {
		return view.fetchedItems;
	}

	public static ListInfo getPageState(CListGridImgTxtView view) {
		return view.pageState;
	}

	public static void setPageState(CListGridImgTxtView view, ListInfo pageState) {
		view.pageState = pageState;
	}

	/** Takes the paging of the page state and shows the page (on the UI thread). */
	public static void refreshView(CListGridImgTxtView view) {
		view.loadPageInfo();
	}

	public static ActionItem getSelectedItem(CListGridImgTxtView view) {
		return view.selectedItem;
	}

	public static void setSelectedItem(CListGridImgTxtView view, ActionItem item) {
		view.selectedItem = item;
	}

	public static int getSelectedPosition(CListGridImgTxtView view) {
		return view.selectedPosition;
	}

	public static int getSelectedIndex(CListGridImgTxtView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListGridImgTxtView view, int index) {
		view.selectedIndex = index;
	}

	public static int getPageIndex(CListGridImgTxtView view) {
		return view.pageIndex;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	/**
	 * Has no upper bound and can move past pageCount.
	 */
	public static void nextPageIndex(CListGridImgTxtView view) {
		view.pageIndex++;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setLoading(CListGridImgTxtView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefreshing(CListGridImgTxtView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListGridImgTxtView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static boolean isFetching(CListGridImgTxtView view) {
		return view.fetching;
	}

	public static void setFetching(CListGridImgTxtView view, boolean fetching) {
		view.fetching = fetching;
	}

	/**
	 * Returns 140 until init runs, and half the screen width after that.
	 */
	public static int getItemWidth(CListGridImgTxtView view) {
		return view.itemWidth;
	}
}
