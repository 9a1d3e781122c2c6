/*
 * Holds the state of a message-history screen in private fields that helper listeners and
 * runnables reach through static accessors taking the view as first argument. setup stores the
 * activity, action and response, looks up the child views, attaches click, scroll and activity
 * callbacks, then runs a merge runnable directly on the calling thread. Later merges go through
 * finishLoading, which posts the merge to the handler instead. The page counters, loading flag,
 * message list and the two time strings carry state from one helper call to the next.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.MessageEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActivityResultHandler2;
import unnamed.DismissClickListener4;
import unnamed.EmptyClickListener;
import unnamed.FinishHandler;
import unnamed.HistoryLoadRunnable;
import unnamed.HistoryMergeRunnable;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageListHolder;
import unnamed.MessageListScrollListener;
import unnamed.MessageResponse;

/**
 * A conversation: its messages oldest to newest, 10 a page, older pages loaded at the top; a
 * message typed below is sent and added at the end; a sender's icon slides down their details.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
	/**
	 * Public, unlike the rest of the state, and setup does not assign it, so it is null until
	 * something outside sets it.
	 */
	public MessageHistoryAdapter adapter;
	private BaseActivity activity;
	private ActionItem params;
	private MessageResponse messageHolder;
	/**
	 * Final and handed out by getMessages, so helpers change this one list in place and it is
	 * never replaced.
	 */
	private final ArrayList messages = new ArrayList();
	/**
	 * Both start at 1, so before any response sets totalPages the screen counts as having a single
	 * page.
	 */
	private int currentPage = 1, totalPages = 1;
	/**
	 * Read and written only through isLoading and setLoading; it starts false, so nothing blocks
	 * the first load.
	 */
	private boolean loading;
	/**
	 * Built with the view, so it posts to the looper of the thread that constructed the view.
	 */
	private final Handler handler = new Handler();
	/**
	 * One shared instance with a 24-hour pattern; SimpleDateFormat is not thread-safe, so two
	 * threads must not use it at the same time.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// times of the newest message and of the oldest one merged so far
	private String lastTime, oldestTime = "";
	private ListView listView;
	private MessageEditText messageInput;
	private View detailLayout, closeView, arrowView;
	private ImageView photoView;
	private TextView nameView, timeView;
	/**
	 * Created once with the view and returned by getLoadRunnable, so every page load reuses this
	 * same object.
	 */
	private final HistoryLoadRunnable loadRunnable = new HistoryLoadRunnable(this);

	public WeShopMessageHistroyListView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_message_history, this);
	}

	/**
	 * Call once after construction and before any helper accessor that returns a child view, since
	 * those fields stay null until looked up here; the merge at the end runs on the caller's
	 * thread, so call this on the UI thread.
	 */
	public final void setup(BaseActivity activity, MessageResponse response, ActionItem action) {
		this.activity = activity;
		params = action;
		messageHolder = response;
		activity.setHeaderTitle(response.status.name, null);
		listView = (ListView) findViewById(R.id.history_list);
		messageInput = (MessageEditText) findViewById(R.id.history_input);
		detailLayout = findViewById(R.id.history_detail);
		photoView = (ImageView) findViewById(R.id.history_photo);
		nameView = (TextView) findViewById(R.id.history_name);
		timeView = (TextView) findViewById(R.id.history_time);
		arrowView = findViewById(R.id.history_arrow);
		closeView = findViewById(R.id.history_close);
		detailLayout.setOnClickListener(new EmptyClickListener(this));
		findViewById(R.id.history_send).setOnClickListener(new MessageListHolder(this));
		listView.setOnScrollListener(new MessageListScrollListener(this));
		activity.registerCallback(new FinishHandler(this));
		activity.registerCallback(new ActivityResultHandler2(this));
		// Runs the merge at once instead of posting it, so the first merge has happened before
		// setup returns.
		new HistoryMergeRunnable(this).run();
	}

	/** Merges the loaded page on the UI thread. */
	public static void finishLoading(WeShopMessageHistroyListView view) {
		// Posting rather than running means a background loader can call this and the merge still
		// runs on the handler's thread.
		view.handler.post(new HistoryMergeRunnable(view));
	}

	/**
	 * Builds the dialog from the given context, not the stored activity, so it does not depend on
	 * setup having run.
	 */
	public static void showErrorDialog(WeShopMessageHistroyListView view, Context context, String message) {
		new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.alert_dialog_error_title)
				.setMessage(message).setNeutralButton(R.string.alert_dialog_ok, new DismissClickListener4(view)).show();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static ActionItem getParams(WeShopMessageHistroyListView view) {
		return view.params;
	}

	public static MessageResponse getMessageHolder(WeShopMessageHistroyListView view) {
		return view.messageHolder;
	}

	public static MessageResponse setMessageHolder(WeShopMessageHistroyListView view, MessageResponse response) {
		return view.messageHolder = response;
	}

	/** The members of the conversation (ChatUser). */
	public static ArrayList getUsers(WeShopMessageHistroyListView view) {
		// Dereferences messageHolder, so it throws NullPointerException before setup or after
		// setMessageHolder stores null.
		return view.messageHolder.users;
	}

	public static ArrayList getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static int getCurrentPage(WeShopMessageHistroyListView view) {
		return view.currentPage;
	}

	/**
	 * Pre-increments, so it returns the page about to be requested: from 1 it returns 2.
	 */
	public static int nextPage(WeShopMessageHistroyListView view) {
		return ++view.currentPage;
	}

	public static int getTotalPages(WeShopMessageHistroyListView view) {
		return view.totalPages;
	}

	public static int setTotalPages(WeShopMessageHistroyListView view, int pages) {
		return view.totalPages = pages;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	public static boolean setLoading(WeShopMessageHistroyListView view, boolean loading) {
		return view.loading = loading;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}

	/**
	 * Null until something sets it, unlike oldestTime, which starts as an empty string.
	 */
	public static String getLastTime(WeShopMessageHistroyListView view) {
		return view.lastTime;
	}

	public static String setLastTime(WeShopMessageHistroyListView view, String time) {
		return view.lastTime = time;
	}

	public static String getOldestTime(WeShopMessageHistroyListView view) {
		return view.oldestTime;
	}

	public static String setOldestTime(WeShopMessageHistroyListView view, String time) {
		return view.oldestTime = time;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	public static MessageEditText getMessageInput(WeShopMessageHistroyListView view) {
		return view.messageInput;
	}

	public static Runnable getLoadRunnable(WeShopMessageHistroyListView view) {
		return view.loadRunnable;
	}

	public static View getDetailLayout(WeShopMessageHistroyListView view) {
		return view.detailLayout;
	}

	public static ImageView getPhotoView(WeShopMessageHistroyListView view) {
		return view.photoView;
	}

	public static TextView getNameView(WeShopMessageHistroyListView view) {
		return view.nameView;
	}

	public static TextView getTimeView(WeShopMessageHistroyListView view) {
		return view.timeView;
	}

	public static View getCloseView(WeShopMessageHistroyListView view) {
		return view.closeView;
	}

	public static View getArrowView(WeShopMessageHistroyListView view) {
		return view.arrowView;
	}
}
