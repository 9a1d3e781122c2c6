/*
 * Shows a paged comment list with an input box and a send button. setup stores the activity,
 * request and CommentData, and wires the send button to a CommentSendClickListener. It attaches an
 * AdapterCallback whose load-more listener is a CommentScrollListener as the list's scroll
 * callback, then calls updateList. updateList copies the page count and index from the current
 * CommentData and posts a CommentListUpdateRunnable on the view's handler. Paging, reply and
 * search state live in private fields that helper classes read and change through the static
 * accessors, each setter returning the value it stored.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.CommentAdapter;
import unnamed.CommentData;
import unnamed.CommentListUpdateRunnable;
import unnamed.CommentLoadTask;
import unnamed.CommentScrollListener;
import unnamed.CommentSendClickListener;
import unnamed.DismissDialogListener2;

/**
 * 评论页
 */
public class WeShopCommentListView extends LinearLayout {
	private BaseActivity activity;
	private EditText editText;
	private TextView sendButton;
	private ListView listView;
	
	/**
	 * Posts to the looper of the thread that constructs the view; helpers reach it through
	 * getUiHandler.
	 */
	private Handler handler = new Handler();
	private boolean isLoading = false;
	/**
	 * Both start at 1 and are overwritten from commentData.pageInfo on every updateList.
	 */
	private int currentPage = 1, totalPages = 1;
	/**
	 * Stays -1 until setReplyIndex stores another value.
	 */
	private int replyIndex = -1;
	/**
	 * Created here and never replaced, so getComments does not return null.
	 */
	private ArrayList comments = new ArrayList();
	private LinearLayout loadingFooter;
	private CommentData commentData;
	private InputMethodManager inputManager;
	private Runnable updateRunnable;
	private AdapterCallback scrollListener;
	private CommentAdapter adapter;
	private ActionItem request;
	private String searchKey;
	private long oldestId, lastId;
	
	public WeShopCommentListView(Context context) {
		super(context);

		inputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Created once, so every caller of getUpdateRunnable gets the same CommentLoadTask
		// instance.
		updateRunnable = new CommentLoadTask(this);

		inflate(context, R.layout.weshop_comment_list_layout, this);
	}

	/**
	 * 链接活动到本对象
	 * Start up.
	 * 
	 * @param activity
	 * @param listPage
	 * @param param
	 */
	public final void setup(BaseActivity activity, ActionItem listPage, CommentData param) {
		this.activity = activity;
		request = listPage;
		// commentData must be set before updateList below, which reads its pageInfo; a null param
		// or pageInfo would throw there.
		commentData = param;
		editText = (EditText) findViewById(R.id.editText);
		sendButton = (TextView) findViewById(R.id.sendButton);
		loadingFooter = (LinearLayout) findViewById(R.id.loadingFooter);
		sendButton.setOnClickListener(new CommentSendClickListener(this, listPage));
		scrollListener = new AdapterCallback();
		listView = (ListView) findViewById(R.id.commentList);
		// The load-more listener is attached to the scroll callback before that callback is set on
		// the list.
		scrollListener.setOnLoadMoreListener(new CommentScrollListener(this));
		listView.setOnScrollListener(scrollListener);
		updateList();//更新评论列表显示
		this.activity.setHeaderTitle(param.title, null);
	}

	/**
	 * 更新列表
	 */
	private void updateList() {
		// Copying the page bounds here keeps totalPages and currentPage in step with whichever
		// CommentData setup or setCommentData stored last.
		totalPages = commentData.pageInfo.pageCount;
		currentPage = commentData.pageInfo.pageIndex;
		// The list refresh runs later on the handler's looper, not inside this call.
		handler.post(new CommentListUpdateRunnable(this));
	}
	
	/**
	 * 显示出错对话框
	 */
	public static void showAlert(WeShopCommentListView obj, Context context, String message) {
		// Alert with one neutral button whose listener is a DismissDialogListener2 for this view.
		new AlertDialog.Builder(context)
		.setIcon(R.drawable.alert_dialog_icon)
		.setTitle(R.string.dialog_alert_title)
		.setMessage(message)
		.setNeutralButton(R.string.dialog_alert_ok, new DismissDialogListener2(obj))
		.show();
	}

	public static long setLastId(WeShopCommentListView obj, long id) {
		obj.lastId = id;
		return id;
	}

	public static long setOldestId(WeShopCommentListView obj, long id) {
		obj.oldestId = id;
		return id;
	}

	public static boolean setLoading(WeShopCommentListView obj, boolean loading) {
		obj.isLoading = loading;
		return loading;
	}

	public static int setReplyIndex(WeShopCommentListView obj, int index) {
		obj.replyIndex = index;
		return index;
	}

	public static String setSearchKey(WeShopCommentListView obj, String key) {
		obj.searchKey = key;
		return key;
	}

	public static CommentData setCommentData(WeShopCommentListView obj, CommentData data) {
		obj.commentData = data;
		return data;
	}

	public static CommentAdapter setCommentAdapter(WeShopCommentListView obj, CommentAdapter adapter) {
		obj.adapter = adapter;
		return adapter;
	}

	public static BaseActivity getActivity(WeShopCommentListView obj) {
		return obj.activity;
	}

	public static Runnable getUpdateRunnable(WeShopCommentListView obj) {
		return obj.updateRunnable;
	}

	public static InputMethodManager getInputManager(WeShopCommentListView obj) {
		return obj.inputManager;
	}

	public static EditText getEditText(WeShopCommentListView obj) {
		return obj.editText;
	}

	public static ActionItem getRequest(WeShopCommentListView obj) {
		return obj.request;
	}

	public static CommentData getCommentData(WeShopCommentListView obj) {
		return obj.commentData;
	}

	public static void updateList(WeShopCommentListView obj) {
		obj.updateList();
	}

	public static ArrayList getComments(WeShopCommentListView obj) {
		return obj.comments;
	}

	public static ListView getListView(WeShopCommentListView obj) {
		return obj.listView;
	}

	public static CommentAdapter getCommentAdapter(WeShopCommentListView obj) {
		return obj.adapter;
	}

	public static AdapterCallback getScrollListener(WeShopCommentListView obj) {
		return obj.scrollListener;
	}

	public static Handler getUiHandler(WeShopCommentListView obj) {
		return obj.handler;
	}

	public static LinearLayout getLoadingFooter(WeShopCommentListView obj) {
		return obj.loadingFooter;
	}

	// Returns the current page, then advances to the next one.
	public static int incrementCurrentPage(WeShopCommentListView obj) {
		// Post-increment: with currentPage 2 the call returns 2 and leaves the field at 3.
		return obj.currentPage++;
	}

	public static int getCurrentPage(WeShopCommentListView obj) {
		return obj.currentPage;
	}

	public static int getTotalPages(WeShopCommentListView obj) {
		return obj.totalPages;
	}

	public static boolean isLoading(WeShopCommentListView obj) {
		return obj.isLoading;
	}

	public static long getLastId(WeShopCommentListView obj) {
		return obj.lastId;
	}

	public static long getOldestId(WeShopCommentListView obj) {
		return obj.oldestId;
	}

	public static int getReplyIndex(WeShopCommentListView obj) {
		return obj.replyIndex;
	}

	public static String getSearchKey(WeShopCommentListView obj) {
		return obj.searchKey;
	}
}
