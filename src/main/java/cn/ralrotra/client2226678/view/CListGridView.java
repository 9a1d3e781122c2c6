/*
 * Hosts a grid of action items whose column width comes from the screen size, with a header grid
 * for items of type 1, 10 or 11. init wires touch, selection and scroll listeners onto the grid,
 * creates the loading dialog and registers two activity callbacks. It then calls loadPageInfo,
 * which copies paging from the page state and posts a GridDataUpdater2 to the handler. reload
 * returns to page 1 and starts loadTask on a new thread. Paging numbers and the loading, fetching
 * and refreshing flags are read and written through the static accessors, and resetPageIndex can
 * set the page directly. init has to run before reload, updateItems or showSelectionDialog.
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

import unnamed.DensityUtil;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.ListInfo;
import unnamed.LoadingDialog;
import unnamed.GridTouchListener;
import unnamed.SelectionHighlighter;
import unnamed.GridScrollListener;
import unnamed.GridDataCallbackAdapter;
import unnamed.GridRefreshAdapter;
import unnamed.GridDataUpdater2;
import unnamed.GridFetchTask;
import unnamed.ItemDialogClickListener;
import unnamed.ActionTextAdapter;

public class CListGridView extends LinearLayout {
	private BaseActivity activity;//当前页面
	private LoadingDialog progressDialog;//加载提示
	
	private GridView gridView;//数据
	/**
	 * reload checks this flag before starting a load, but reload does not change it. It changes
	 * only through setLoading.
	 */
	private boolean loading = false;
	private ActionItem selectedItem;
	/**
	 * init and setPageState replace this object. loadPageInfo reads its pageInfo, so that must be
	 * non-null by then.
	 */
	private ListInfo pageState = new ListInfo();//分页
	/**
	 * Starts at 1 and reload resets it to 1. nextPageIndex, resetPageIndex and loadPageInfo also
	 * change it.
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
	 * Holds this value until init replaces it with the computed column width.
	 */
	private int itemWidth = 90;
	private boolean fetching = false;
	/**
	 * The no-argument constructor ties it to the looper of the thread that creates the view, which
	 * is where GridDataUpdater2 runs.
	 */
	private Handler handler = new Handler();
	
	/**
	 * -1 means no selection, and reload restores it.
	 */
	private int selectedIndex = -1;
	
	/**
	 * One runnable per view, started on a new Thread by each reload that passes the loading check.
	 */
	private Runnable loadTask = new GridFetchTask(this);

	//移除类型为1、10、11的功能项
	public static void removeFunctionItems(CListGridView view, ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			if (((ActionItem)list.get(i)).actionType == 1 || ((ActionItem)list.get(i)).actionType == 10 || ((ActionItem)list.get(i)).actionType == 11){
				list.remove(i);
				i--;
			}
		}
	}

	//重新从第一页加载
	public static boolean reload(CListGridView view) {
		if (!view.loading) {
			view.selectedIndex = -1;
			view.fetching = true;
			view.refreshing = true;
			view.pageIndex = 1;
			view.progressDialog.show();
			new Thread(view.loadTask).start();
		}
		return false;
	}

	public CListGridView(Context context) {
		super(context);
		inflate(context, R.layout.clist_griditem, this);
	}
	
	public final void init(BaseActivity activity, ActionItem selectedItem, ListInfo pageState)
	{
		this.activity = activity;
		this.selectedItem = selectedItem;
		this.pageState = pageState;
		// Clears the static counter in CheckAlarmReceiver whenever a view is set up.
		CheckAlarmReceiver.alarmCount=0;
		
		gridView = (GridView)findViewById(R.id.cgallery_items);
		gridView.setOnTouchListener(new GridTouchListener(this));
		
		// Divides the value from getScreenWidthDp by 3 with integer division, subtracts 10 and
		// passes the result through dipToPx. A width of 400 gives 133 - 10 = 123 before that call.
		itemWidth = DensityUtil.dipToPx(this.activity, DensityUtil.getScreenWidthDp(this.activity) / 3 - 10);
		
		// The grid gets the same value that getItemWidthValue returns.
		gridView.setColumnWidth(itemWidth);
		
		this.progressDialog = LoadingDialog.create(this.activity);
		gridView.setOnItemSelectedListener(new SelectionHighlighter(this));
		gridView.setOnScrollListener(new GridScrollListener(this));
		this.loadPageInfo();
		
		this.activity.registerCallback(new GridDataCallbackAdapter(this));
		this.activity.registerCallback(new GridRefreshAdapter(this));
	}

	private void loadPageInfo(){
		pageCount = this.pageState.pageInfo.pageCount;
		pageIndex = this.pageState.pageInfo.pageIndex;
		handler.post(new GridDataUpdater2(this));
	}
	
	/**
	 * Splits result in place. Items of type 1, 10 or 11 go into filteredItems in their original
	 * order and are removed from the caller's list. An empty result leaves filteredItems and
	 * selectedPosition unchanged.
	 */
	public final void updateItems(ArrayList result) {
		if (result.size() > 0) {
			filteredItems.clear();
			for (int i = 0; i < result.size(); i++) {
				if (((ActionItem)result.get(i)).actionType == 1 || ((ActionItem)result.get(i)).actionType == 10 || ((ActionItem)result.get(i)).actionType == 11)
					filteredItems.add(result.get(i));
			}
			// Stepping i back after each removal keeps adjacent matches from being skipped.
			for (int i = 0; i < result.size(); i++) {
				if (((ActionItem)result.get(i)).actionType == 1 || ((ActionItem)result.get(i)).actionType == 10 || ((ActionItem)result.get(i)).actionType == 11){
					result.remove(i);
					i--;
				}
			}
			// The last selected item wins. With no selected item, selectedPosition keeps its
			// previous value.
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
				// Each header column gets an equal integer share of the screen width; for example,
				// 720 across 2 items gives 360. The divisor is above 0 because of the size check.
				resultGrid.setColumnWidth(activity.screenWidth / filteredItems.size());
				ActionTextAdapter adapter = new ActionTextAdapter(this, filteredItems);
				resultGrid.setAdapter(adapter);
			}
		}
	}
	
	public final void showSelectionDialog(final Context context, final ApiResult result)
	{
		// The array holds all action titles followed by back, with load more inserted before back
		// when lastPage is false. With 2 actions and more pages, the slots are title, title, load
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
		
		builder.setItems(items, new ItemDialogClickListener(this, result, context, items));

		// Exceptions from creating or showing the dialog are dropped silently, so no dialog
		// appears and the caller is not told.
		try{
			builder.create().show();
		}catch(Exception e){
		}
	}

	public static BaseActivity getActivity(CListGridView view) {
		return view.activity;
	}

	public static Handler getHandler(CListGridView view) {
		return view.handler;
	}

	public static GridView getGridView(CListGridView view) {
		return view.gridView;
	}

	public static LoadingDialog getProgressDialog(CListGridView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(CListGridView view) {
		return view.loadTask;
	}

	public static ArrayList getAllItems(CListGridView view) {
		return view.allItems;
	}

	public static ArrayList getFetchedItems(CListGridView view) {
		return view.fetchedItems;
	}

	public static ListInfo getPageState(CListGridView view) {
		return view.pageState;
	}

	public static void setPageState(CListGridView view, ListInfo pageState) {
		view.pageState = pageState;
	}

	/** Takes the paging of the page state and shows the page (on the UI thread). */
	public static void refreshView(CListGridView view) {
		view.loadPageInfo();
	}

	public static ActionItem getSelectedItem(CListGridView view) {
		return view.selectedItem;
	}

	public static void setSelectedItem(CListGridView view, ActionItem item) {
		view.selectedItem = item;
	}

	public static int getSelectedPosition(CListGridView view) {
		return view.selectedPosition;
	}

	public static int getSelectedIndex(CListGridView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListGridView view, int index) {
		view.selectedIndex = index;
	}

	public static int getPageIndex(CListGridView view) {
		return view.pageIndex;
	}

	public static int getPageCount(CListGridView view) {
		return view.pageCount;
	}

	/**
	 * Does not check against pageCount.
	 */
	public static void nextPageIndex(CListGridView view) {
		view.pageIndex++;
	}

	public static boolean isLoading(CListGridView view) {
		return view.loading;
	}

	public static void setLoading(CListGridView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefreshing(CListGridView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListGridView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static boolean isFetching(CListGridView view) {
		return view.fetching;
	}

	public static void setFetching(CListGridView view, boolean fetching) {
		view.fetching = fetching;
	}

	public static int getItemWidthValue(CListGridView view) {
		return view.itemWidth;
	}

	/**
	 * Accepts any value, with no check against 1 or pageCount.
	 */
	public static void resetPageIndex(CListGridView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}
}
