/*
 * Shows action items in a ListView with a header grid for items of type 1, 10 or 11, and loads
 * pages on a background thread. init reads pageSize from the selected item and attaches an
 * AdapterCallback scroll listener whose load-more hook is a ListScrollCallback. It then shows a
 * one-row placeholder and calls applyPageInfo, which posts a ListPageInfoTask to the handler.
 * reload returns to page 1, puts the placeholder back and starts loadTask on a new thread. The
 * flags and page counters are shared with the helper classes through the static accessors. This
 * view has no loading dialog; the placeholder row stays in place while data loads.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.CheckAlarmReceiver;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ItemGridAdapter;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.ListInfo;
import unnamed.ListScrollCallback;
import unnamed.ListResumeCallback;
import unnamed.ListPauseCallback;
import unnamed.ListPageInfoTask;
import unnamed.ListLoadRunnable;
import unnamed.ListSelectionListener;
import unnamed.ItemListAdapter2;
import unnamed.AdapterCallback;

public class CListView extends LinearLayout {
	private BaseActivity activity;//当前页面
	/**
	 * Copied from the selected item in init, so selectedItem must not be null there.
	 */
	private int pageSize;
	private ActionItem selectedItem;
	private ListView listView;
	/**
	 * Kept in a field so that getScrollListener returns the same instance that is attached to
	 * listView.
	 */
	private AdapterCallback scrollListener;
	private LinearLayout headerLayout;
	/**
	 * init and setPageState replace this object. applyPageInfo reads its pageInfo, which must be
	 * non-null by then.
	 */
	private ListInfo pageState = new ListInfo();//分页
	/**
	 * Starts at 1. reload resets it to 1; nextPageIndex, resetPageIndex and applyPageInfo also
	 * change it.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	private ArrayList allItems = new ArrayList();
	private ArrayList fetchedItems = new ArrayList();
	private ArrayList filteredItems = new ArrayList();
	private RelativeLayout resultLayout;
	private GridView resultGrid;
	private int selectedPosition = 0;
	/**
	 * reload runs only while this is false. reload does not set it, so it changes only through
	 * setLoading.
	 */
	private boolean loading = false;
	private boolean refreshing = false;
	private boolean fetching = false;
	/**
	 * Bound to the looper of the thread that constructs the view, and ListPageInfoTask runs there.
	 */
	private Handler handler = new Handler();
	/**
	 * -1 means no selection, and reload restores it.
	 */
	private int selectedIndex = -1;
	
	private Runnable loadTask = new ListLoadRunnable(this);//用于加载的线程

	//移除类型为1、10、11的功能项
	public static void removeFunctionItems(CListView view, ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			if (((ActionItem)list.get(i)).actionType == 1 || ((ActionItem)list.get(i)).actionType == 10 || ((ActionItem)list.get(i)).actionType == 11){
				list.remove(i);
				i--;
			}
		}
	}

	//重新从第一页加载
	public static boolean reload(CListView view, Context context) {
		if (!view.loading) {
			view.selectedIndex = -1;
			view.pageIndex = 1;
			view.fetching = true;
			view.refreshing = true;
			view.buildPlaceholderAdapter();
			new Thread(view.loadTask).start();
		}
		return false;
	}

	public CListView(Context context) {
		super(context);
		inflate(context, R.layout.clist, this);
	}

	public final void init(BaseActivity activity, ActionItem selectedItem, ListInfo pageState){
		this.activity = activity;
		this.selectedItem = selectedItem;
		this.pageState = pageState;
		pageSize = this.selectedItem.pageSize;
		// Clears the static counter in CheckAlarmReceiver each time the view is set up.
		CheckAlarmReceiver.alarmCount=0;

		headerLayout = (LinearLayout)findViewById(R.id.cheader_layout);

		listView = (ListView)findViewById(R.id.clist_item);
		scrollListener = new AdapterCallback();
		scrollListener.setOnLoadMoreListener(new ListScrollCallback(this));
		listView.setOnScrollListener(scrollListener);
		// ListView divider heights are in pixels, so rows are separated by one pixel.
		listView.setDividerHeight(1);
		
		// Must come after the activity is assigned and listView is looked up, because
		// buildPlaceholderAdapter uses both.
		buildPlaceholderAdapter();
		applyPageInfo();
		
		this.activity.registerCallback(new ListResumeCallback(this));
		this.activity.registerCallback(new ListPauseCallback(this));
	}

	/**
	 * Replaces the list's current adapter with a single row. The row holds the pulldown_more
	 * string under the key "text", which the adapter binds to clist_item_text in the clist_item
	 * layout.
	 */
	private void buildPlaceholderAdapter(){
		ArrayList items = new ArrayList();
		HashMap map = new HashMap();
		map.put("text", this.activity.getString(R.string.pulldown_more));
		items.add(map);
		ItemGridAdapter adapter = new ItemGridAdapter(
				this.activity, items, R.layout.clist_item, new String[] { "text" }, new int[] { R.id.clist_item_text });
		listView.setAdapter(adapter);
	}

	private void applyPageInfo(){
		pageCount = this.pageState.pageInfo.pageCount;
		pageIndex = this.pageState.pageInfo.pageIndex;
		handler.post(new ListPageInfoTask(this));
	}
	
	/**
	 * Splits result in place. Items of type 1, 10 or 11 move into filteredItems and are removed
	 * from the caller's list. With an empty result nothing changes, including the previous header
	 * items and selectedPosition.
	 */
	public final void updateItems(ArrayList result) {
		if (result.size() > 0){
			filteredItems.clear();
			for (int i = 0; i < result.size(); i++) {
				if (((ActionItem)result.get(i)).actionType == 1 || ((ActionItem)result.get(i)).actionType == 10 || ((ActionItem)result.get(i)).actionType == 11)
					filteredItems.add(result.get(i));
			}
			
			// The i-- after each removal makes the loop look again at the item that shifted into
			// slot i.
			for (int i = 0; i < result.size(); i++) {
				if (((ActionItem)result.get(i)).actionType == 1 || ((ActionItem)result.get(i)).actionType == 10 || ((ActionItem)result.get(i)).actionType == 11){
					result.remove(i);
					i--;
				}
			}

			// The last selected entry determines selectedPosition. If none is selected, the old
			// value stays.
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
				// Columns split the screen width with integer division; for example, 1080 across 4
				// items gives 270. The size check rules out division by zero.
				resultGrid.setColumnWidth(activity.screenWidth / filteredItems.size());
				ItemListAdapter2 adapter = new ItemListAdapter2(this, this.activity, filteredItems);
				resultGrid.setAdapter(adapter);
			}
		}
	}
	
	public final void showSelectionDialog(final Context context, final ApiResult result)
	{
		// Slots are the action titles, then load more when lastPage is false, and back last. With
		// 1 action on the last page the array is title, back; with more pages it is title, load
		// more, back.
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
		builder.setItems(items, new ListSelectionListener(this, result, context, items));

		// Exceptions while creating or showing the dialog are swallowed, leaving no dialog and no
		// error for the caller.
		try{
			builder.create().show();
		}catch(Exception e){
		}
	}

	public static BaseActivity getActivity(CListView view) {
		return view.activity;
	}

	public static Handler getHandler(CListView view) {
		return view.handler;
	}

	public static ListView getListView(CListView view) {
		return view.listView;
	}

	public static AdapterCallback getScrollListener(CListView view) {
		return view.scrollListener;
	}

	public static Runnable getLoadTask(CListView view) {
		return view.loadTask;
	}

	public static ArrayList getFetchedItems(CListView view) {
		return view.fetchedItems;
	}

	public static ListInfo getPageState(CListView view) {
		return view.pageState;
	}

	public static void setPageState(CListView view, ListInfo pageState) {
		view.pageState = pageState;
	}

	/** Takes the paging of the page state and shows the page (on the UI thread). */
	public static void refreshView(CListView view) {
		view.applyPageInfo();
	}

	public static void showPlaceholder(CListView view) {
		view.buildPlaceholderAdapter();
	}

	public static ActionItem getSelectedItem(CListView view) {
		return view.selectedItem;
	}

	public static void setSelectedItem(CListView view, ActionItem item) {
		view.selectedItem = item;
	}

	public static int getSelectedPosition(CListView view) {
		return view.selectedPosition;
	}

	public static int getSelectedIndex(CListView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListView view, int index) {
		view.selectedIndex = index;
	}

	public static int getPageIndex(CListView view) {
		return view.pageIndex;
	}

	public static int getPageCount(CListView view) {
		return view.pageCount;
	}

	/**
	 * Has no upper bound and may move past pageCount.
	 */
	public static void nextPageIndex(CListView view) {
		view.pageIndex++;
	}

	/**
	 * Takes any value, with no check against 1 or pageCount.
	 */
	public static void resetPageIndex(CListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static void setLoading(CListView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefreshing(CListView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static boolean isFetching(CListView view) {
		return view.fetching;
	}

	public static void setFetching(CListView view, boolean fetching) {
		view.fetching = fetching;
	}
}
