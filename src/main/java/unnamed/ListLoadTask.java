/*
 * Loads page 1 of an action's list in the background and then shows it. The constructor shows a
 * loading dialog, and doInBackground fetches the page into the result field through
 * ImageUrlBuilder.fetchList. On the UI thread, onPostExecute then does one of three things: it
 * reports a failed or empty result through ActionLauncher.postMessage, opens a BaseActivity that
 * carries the result, or builds a list view inside the given container. It dismisses the loading
 * dialog in every case. The mode argument selects between opening an activity (zero or more) and
 * building an inline view (negative).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.CListFullView;
import cn.ralrotra.client2226678.view.CListGalleryView;
import cn.ralrotra.client2226678.view.CListGridImgTxtView;
import cn.ralrotra.client2226678.view.CListGridView;
import cn.ralrotra.client2226678.view.CListMapView;
import cn.ralrotra.client2226678.view.CListView;
import cn.ralrotra.client2226678.view.CShakeView;

public final class ListLoadTask extends AsyncTask {

    /**
     * This is cast to Activity when a message is posted or a result is requested, and to
     * BaseActivity when an inline view is built, so callers pass a BaseActivity when mode is
     * negative.
     */
    private Context context;
    private ActionItem action;
    /**
     * Zero starts the activity, one starts it for a result, and any negative value builds a view
     * in the container. Values above one build the intent but start nothing.
     */
    private int mode;
    /**
     * Set by loadData; it stays null when the fetch throws, and then onPostExecute only dismisses
     * the dialog.
     */
    private ListInfo result;
    private InnerItem innerItem;
    private LoadingDialog loadingDialog;
    private RelativeLayout.LayoutParams layoutParams;
    private Intent intent;
    private LayoutRelative container;
    private String actionParam;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadData();
    }

    @Override
    protected final void onPostExecute(Object resultObject) {
        ListInfo listInfo = (ListInfo) resultObject;
        // The result field is read instead of the argument; both refer to the same object because
        // doInBackground returns what loadData returns.
        if (this.result != null) {
            // A page with neither list items nor image items counts as empty and is reported in
            // the same way as a failed status.
            if ((this.result.status.success == false) || ((this.result.listItems.size() <= 0) && (this.result.imageItems.size() <= 0))) {
                ActionLauncher.postMessage((Activity) this.context, this.result.status.message, this.result.status);
            } else if (this.mode >= 0) {
                this.intent = new Intent(this.context, BaseActivity.class);
                this.intent.putExtra("ListInfo", this.result);
                this.intent.putExtra("ActionItem", this.action);
                this.intent.putExtra("ZID", this.action.zid);
                this.intent.putExtra("ActionID", this.action.actionId);
                this.intent.putExtra("SourceID", this.action.sourceId);
                this.intent.putExtra("ActionParam", this.action.actionParam);
                this.intent.putExtra("InnerItem", this.innerItem);
                if (this.action.keepHistory == false) {
                    // With FLAG_ACTIVITY_NO_HISTORY the screen leaves no
                    // back entry.
                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                if (this.mode == 0) {
                    this.context.startActivity(this.intent);
                } else if (this.mode == 1) {
                    ((Activity) this.context).startActivityForResult(this.intent, 60234);
                }
            } else {
                // listStyle chooses the view class. Every branch sizes the view with layoutParams,
                // initializes it with the context as a BaseActivity, and adds it to the container.
                switch (this.action.listStyle) {
                    case 1:
                        CListGridView gridView =
                                new CListGridView(this.context);
                        gridView.setLayoutParams(this.layoutParams);
                        gridView.init((BaseActivity) this.context, this.action, this.result);
                        this.container.addView(gridView);
                        break;
                    // Styles 5 and 6 and any style not listed build a plain CListView.
                    case 6:
                        CListView listView6 =
                                new CListView(this.context);
                        listView6.setLayoutParams(this.layoutParams);
                        listView6.init((BaseActivity) this.context, this.action, this.result);
                        this.container.addView(listView6);
                        break;
                    case 5:
                        CListView listView5 =
                                new CListView(this.context);
                        listView5.setLayoutParams(this.layoutParams);
                        listView5.init((BaseActivity) this.context, this.action, this.result);
                        this.container.addView(listView5);
                        break;
                    case 4:
                        CListFullView fullView =
                                new CListFullView(this.context);
                        fullView.setLayoutParams(this.layoutParams);
                        fullView.init((BaseActivity) this.context, this.action, this.result);
                        this.container.addView(fullView);
                        break;
                    case 3:
                        CListGridImgTxtView gridTextView =
                                new CListGridImgTxtView(this.context);
                        gridTextView.setLayoutParams(this.layoutParams);
                        gridTextView.init((BaseActivity) this.context, this.action, this.result);
                        this.container.addView(gridTextView);
                        break;
                    case 2:
                        CListGalleryView galleryView =
                                new CListGalleryView(this.context);
                        galleryView.setLayoutParams(this.layoutParams);
                        galleryView.init((BaseActivity) this.context, this.action, this.result);
                        this.container.addView(galleryView);
                        break;
                    case 10:
                        // The map view is built only when a string resource equals "1"; otherwise
                        // a plain CListView is used. The map view's init does not take the action.
                        if (this.context.getString(2131165625).equals("1")) {
                            CListMapView mapView =
                                    new CListMapView(this.context);
                            mapView.setLayoutParams(this.layoutParams);
                            mapView.init((BaseActivity) this.context, this.result);
                            this.container.addView(mapView);
                        } else {
                            CListView mapFallbackView =
                                    new CListView(this.context);
                            mapFallbackView.setLayoutParams(this.layoutParams);
                            mapFallbackView.init((BaseActivity) this.context, this.action, this.result);
                            this.container.addView(mapFallbackView);
                        }
                        break;
                    // Styles 11, 12, 18 and 19 build a CShakeView, which is initialized with the
                    // action only and not with the fetched result.
                    case 18:
                    case 19:
                    case 11:
                    case 12:
                        CShakeView shakeView =
                                new CShakeView(this.context);
                        shakeView.setLayoutParams(this.layoutParams);
                        shakeView.init((BaseActivity) this.context, this.action);
                        this.container.addView(shakeView);
                        break;
                    default:
                        CListView defaultView =
                                new CListView(this.context);
                        defaultView.setLayoutParams(this.layoutParams);
                        defaultView.init((BaseActivity) this.context, this.action, this.result);
                        this.container.addView(defaultView);
                }
            }
        }

        // This runs on every path, including a null result and a failed status.
        this.loadingDialog.dismiss();
        super.onPostExecute(listInfo);
    }

    /**
     * Creating the task shows the loading dialog at once, before execute is called.
     */
    public ListLoadTask(Context context, ActionItem action, String param, int mode, InnerItem item, LayoutRelative container, RelativeLayout.LayoutParams params) {
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.innerItem = item;
        this.container = container;
        this.layoutParams = params;
        this.actionParam = param;
        this.loadingDialog = LoadingDialog.create(this.context);
        this.loadingDialog.show();
    }

    /**
     * Fetches page 1 with the stored action parameter. If an exception occurs, the dialog is
     * dismissed, the message is posted and null is returned.
     */
    private ListInfo loadData() {
        try {
            this.result = ImageUrlBuilder.fetchList(this.context, this.action, this.actionParam, 1, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
            this.loadingDialog.dismiss();
            ActionLauncher.postMessage((Activity) this.context, e.getMessage(), null);
        }

        return this.result;
    }
}
