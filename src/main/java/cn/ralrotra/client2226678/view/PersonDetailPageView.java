/*
 * Shows a person's detail page built from the JSON content of an HtmlPage. init keeps the
 * activity, the item and the page, creates the progress dialog, registers hide and reload tasks
 * with the activity, and displays the content. Parsing happens on the caller's thread, while
 * binding to the views is posted to the handler. reload shows the dialog and runs a new
 * PersonDetailLoadRunnable on its own thread, and a failed load ends in showActionDialog. The
 * static getters expose the state and look up each child view by id on every call.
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

import org.json.JSONException;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.PersonDetailBinder;
import unnamed.PersonDetailData;
import unnamed.PersonDetailHideTask;
import unnamed.PersonDetailLoadRunnable;
import unnamed.PersonDetailMenuClick;
import unnamed.PersonDetailReloadTask;

/**
 * A person's page: the person with three counts and two buttons, and their feed items; its
 * content (JSON) comes with the page and again on each reload.
 */
public class PersonDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem personItem;
	private HtmlPage detail;
	private boolean loading;
	/**
	 * Bound to the thread that constructs the view; displayDetail posts the binding here.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * The activity's screen width at the time init ran; it is not updated later.
	 */
	private int contentWidth;

	public PersonDetailPageView(Context context) {
		super(context);
		inflate(context, R.layout.person_detail, this);
	}

	public final void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		this.activity = activity;
		personItem = item;
		detail = page;
		contentWidth = activity.screenWidth;
		progressDialog = LoadingDialog.create(activity);
		activity.registerCallback(new PersonDetailHideTask(this));
		activity.registerCallback(new PersonDetailReloadTask(this));
		// A JSON error in the page content is shown as a message, and the views are then left
		// unbound.
		try {
			displayDetail(this, activity, page.page.content);
		} catch (JSONException e) {
			activity.showMessage(e.getMessage(), null);
		}
	}

	/** Shows content (the page's JSON) from any thread. */
	public static void displayDetail(PersonDetailPageView view, BaseActivity activity, String content) throws JSONException {
		// PersonDetailData is built here, on the calling thread, so malformed JSON throws to the
		// caller before anything is posted; only the binding waits for the handler.
		view.handler.post(new PersonDetailBinder(view, new PersonDetailData(content), activity));
	}

	public static Runnable createReloadTask(PersonDetailPageView view) {
		// A fresh runnable per call, so each reload runs its own instance.
		return new PersonDetailLoadRunnable(view);
	}

	/** Loads the page again, with progress shown until it ends. */
	public static void reload(PersonDetailPageView view, BaseActivity activity) {
		// The dialog is shown before the thread starts; showActionDialog dismisses it when the
		// load fails.
		view.progressDialog.show();
		new Thread(createReloadTask(view)).start();
	}

	/** A failed load's message with its actions to choose from, then reload unless this is the last page. */
	public final void showActionDialog(Context context, ApiResult result) {
		progressDialog.dismiss();
		// Actions first, then retry unless this is the last page, then back. For example, 2
		// actions on the last page give 3 items, with back at index 2.
		CharSequence[] items = new CharSequence[result.actions.size() + (result.lastPage ? 1 : 2)];
		for (int i = 0; i < result.actions.size(); i++) {
			items[i] = ((ActionItem) result.actions.get(i)).title;
		}
		if (!result.lastPage) {
			items[items.length - 2] = context.getString(R.string.retry);
		}
		items[items.length - 1] = context.getString(R.string.back);
		// The dialog is built and shown directly rather than posted, so this method must run on
		// the UI thread.
		new AlertDialog.Builder(context).setTitle(result.message).setIcon(R.drawable.img_dialog)
				.setItems(items, new PersonDetailMenuClick(this, result, context, items)).show();
	}

	public static BaseActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getPersonItem(PersonDetailPageView view) {
		return view.personItem;
	}

	public static HtmlPage getDetail(PersonDetailPageView view) {
		return view.detail;
	}

	public static void setDetail(PersonDetailPageView view, HtmlPage page) {
		view.detail = page;
	}

	/**
	 * Nothing in this class sets the flag; it is read and written only through these two
	 * accessors.
	 */
	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(PersonDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static int getContentWidth(PersonDetailPageView view) {
		return view.contentWidth;
	}

	/**
	 * The view getters call findViewById every time instead of caching; the ids come from the
	 * person_detail layout inflated in the constructor.
	 */
	public static View getHeaderLayout(PersonDetailPageView view) {
		return view.findViewById(R.id.person_header);
	}

	public static ImageView getAvatarView(PersonDetailPageView view) {
		return (ImageView) view.findViewById(R.id.person_avatar);
	}

	public static TextView getNameView(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_name);
	}

	public static View getBadgeView(PersonDetailPageView view) {
		return view.findViewById(R.id.person_badge);
	}

	public static TextView getOccupationView(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_occupation);
	}

	public static TextView getCompanyView(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_company);
	}

	public static View getFirstStatLayout(PersonDetailPageView view) {
		return view.findViewById(R.id.person_first_stat);
	}

	public static View getSecondStatLayout(PersonDetailPageView view) {
		return view.findViewById(R.id.person_second_stat);
	}

	public static View getThirdStatLayout(PersonDetailPageView view) {
		return view.findViewById(R.id.person_third_stat);
	}

	public static TextView getFirstStatValueView(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_first_value);
	}

	public static TextView getFirstStatLabelView(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_first_label);
	}

	public static TextView getSecondStatValueView(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_second_value);
	}

	public static TextView getSecondStatLabelView(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_second_label);
	}

	public static TextView getThirdStatValueView(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_third_value);
	}

	public static TextView getThirdStatLabelView(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_third_label);
	}

	public static TextView getActionButton(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_action);
	}

	public static TextView getActionEnabledButton(PersonDetailPageView view) {
		return (TextView) view.findViewById(R.id.person_action_enabled);
	}

	public static ListView getPhotoList(PersonDetailPageView view) {
		return (ListView) view.findViewById(R.id.person_photos);
	}

	public static View getPhotoMoreButton(PersonDetailPageView view) {
		return view.findViewById(R.id.person_photos_more);
	}
}
