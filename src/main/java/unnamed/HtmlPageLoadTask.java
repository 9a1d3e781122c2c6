/*
 * Loads a page description in the background for an action item and then shows it. The constructor
 * shows a loading dialog at once. doInBackground calls fetchPage, which picks the loader arguments
 * by view type and stores the page in the result field, and onPostExecute reads that field. On
 * success, mode 0 starts BaseActivity with the page and item fields as extras, and mode 1 starts
 * it for a result. A negative mode builds a view matching the view type and adds it to the given
 * container. On failure the status message is posted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.CommodityDetailPageView;
import cn.ralrotra.client2226678.view.ContentShowView;
import cn.ralrotra.client2226678.view.PersonDetailPageView;
import cn.ralrotra.client2226678.view.WeiboDetailPageView;

public final class HtmlPageLoadTask extends AsyncTask<Object, Object, HtmlPage> {

	private LoadingDialog dialog;
	private Context context;
	private ActionItem item;
	private int mode;
	private InnerItem extra;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private String suffix;
	private HtmlPage result;
	private Intent intent;

	public HtmlPageLoadTask(Context context, ActionItem item, String suffix, int mode, InnerItem extra,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;

		this.mode = mode;
		this.extra = extra;
		this.container = container;
		this.layoutParams = layoutParams;
		this.suffix = suffix;
		dialog = LoadingDialog.create(context);
		dialog.show();

	}

	// if mode = 0,start an intent to show content.
	// if mode = 1,start an activityForResult intent
	// if mode < 0,show content in the current activity

	private HtmlPage fetchPage() {

		try {

			// View types 2, 3 and 301 load with a fixed size of 200, an empty source id and the
			// last flag true. Every other type uses the screen width, the item's source id and the
			// NoOptimize preference.
			switch (item.viewType) {

			case 2:
				result = ImageUrlBuilder.loadHtmlPage(
						context,
						item.zid,
						item.actionId,
						"",
						(item.actionParam + suffix),
						1,
						0,
						"",
						"",
						200, item, true);
				break;
			case 3:
			case 301:

				result = ImageUrlBuilder.loadHtmlPage(
						context,
						item.zid,
						item.actionId,
						"",
						(item.actionParam + suffix),
						1,
						0,
						"",
						"",
						200, item, true);
				break;

			default:

				DisplayMetrics dm = new DisplayMetrics();
				((Activity) context).getWindowManager().getDefaultDisplay()
						.getMetrics(dm);

				// For example, a 720-pixel-wide display gives 680; 280 is used only when the width
				// is exactly 40.
				int imagethumbsize = dm.widthPixels - 40;
				if (imagethumbsize == 0) {
					imagethumbsize = 280;
				}

				// Read from the private "htmlshow" preferences, with 0 when the key is absent.
				int noOptimize = context.getSharedPreferences(
						"htmlshow", Activity.MODE_PRIVATE)
						.getInt("NoOptimize", 0);
				
				result = ImageUrlBuilder.loadHtmlPage(context, item.zid, item.actionId, item.sourceId, 
						(item.actionParam + suffix), 1, noOptimize, "",
						"", imagethumbsize, item,false);
				break;

			}

		} catch (Exception e) {
			// On any exception the dialog is closed and the exception message is posted. The
			// result field is left unassigned, so onPostExecute skips the page.
			e.printStackTrace();
			dialog.dismiss();

			ActionLauncher.postMessage(((Activity) context), e.getMessage(),null);
		}

		return result;
	}

	@Override
	protected final HtmlPage doInBackground(Object... params) {

		return fetchPage();
	}

	@Override
	protected final void onPostExecute(HtmlPage result) {
		// Reads the field rather than the parameter; both refer to the page that doInBackground
		// returned.
		if (this.result != null)
			if (this.result.status.success) {
				if (mode >= 0) {

					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HtmlPageInfo", this.result);

					intent.putExtra(
							"ActionItem",item);

					intent.putExtra(
							"ZID", item.zid);
					intent.putExtra(
							"ActionID", item.actionId);
					intent.putExtra(
							"SourceID", item.sourceId);
					intent.putExtra(
							"ActionParam", item.actionParam);

					intent.putExtra("InnerItem", extra);
					

					// Without keepHistory, the started activity is not kept in the back stack once
					// the user leaves it.
					if (!item.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					// Any mode above 1 builds the intent but starts nothing.
					switch (mode) {
					// open content with new intent
					case 0:

						context.startActivity(intent);

						break;
					// open content with activity for result;
					case 1:

						((Activity) context).startActivityForResult(intent,
								60234);

						break;
					}
				} else {
					// Each branch sizes its new view with the given layout params, initialises it
					// with the item and page, and adds it to the container; the context must be a
					// BaseActivity.
					switch (item.viewType) {

					case 2:
						CommodityDetailPageView commodityPageView = new CommodityDetailPageView(
								context);
						commodityPageView.setLayoutParams(layoutParams);

						commodityPageView.init(
								(BaseActivity) context, item, this.result);

						container.addView(commodityPageView);
						break;

					case 3:
						WeiboDetailPageView weiboPageView = new WeiboDetailPageView(
								context);
						weiboPageView.setLayoutParams(layoutParams);

						weiboPageView.init(
								(BaseActivity) context, item, this.result);

						container.addView(weiboPageView);
						break;
					case 301:
						PersonDetailPageView personPageView = new PersonDetailPageView(
								context);
						personPageView.setLayoutParams(layoutParams);

						personPageView.init(
								(BaseActivity) context, item, this.result);

						container.addView(personPageView);
						break;

					default:
						ContentShowView contentView = new ContentShowView(
								context);
						contentView.setLayoutParams(layoutParams);
						contentView
								.init((BaseActivity) context,item, this.result);
						container.addView(contentView);
						break;
					}
				}
			} else {
				// A page that loaded but has an unsuccessful status shows its message instead.
				ActionLauncher.postMessage(((Activity) context), this.result.status.message, this.result.status);

			}
		// Dismissed on every path, including after the error path has already closed it.
		dialog.dismiss();
		super.onPostExecute(result);
	}
}
