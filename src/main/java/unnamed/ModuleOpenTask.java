/*
 * Fetches a module page in the background and opens it on the UI thread, either as a new activity
 * or as a view added to a given container. The constructor shows a loading dialog at once.
 * doInBackground stores the fetched page in a field. onPostExecute reads that field, reports a
 * failed status as a message and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.ModulePageView;

public final class ModuleOpenTask extends AsyncTask
{
  private String suffix;
  private Context context;
  private LoadingDialog progressDialog;
  private ActionItem actionItem;
  private InnerItem innerItem;
  /**
   * 0 starts the activity and 1 starts it for a result. Other non-negative values build the intent
   * but start nothing. A negative value embeds the page in the container instead.
   */
  private int launchMode;
  private LayoutRelative container;
  private ModulePage module;
  private Intent intent;
  private RelativeLayout.LayoutParams layoutParams;

  @Override protected final Object doInBackground(Object[] params)
  {
    return fetchModule();
  }

  @Override protected final void onPostExecute(Object result)
  {
    ModulePage modulePage = (ModulePage) result;
    // A fetch that threw leaves the field null, so only the dialog is dismissed below.
    if (this.module != null) {
      if (this.module.status.success) {
        if (this.launchMode >= 0) {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("ModulePage", this.module);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // FLAG_ACTIVITY_NO_HISTORY
          if (!this.actionItem.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          // Mode 1 needs the context to be an Activity, and the result comes back under request
          // code 60234.
          if (this.launchMode == 0)
            this.context.startActivity(this.intent);
          else if (this.launchMode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else {
          // Embedding needs the context to be a BaseActivity and a non-null container.
          ModulePageView modulePageView = new ModulePageView(this.context);
          modulePageView.setLayoutParams(this.layoutParams);
          modulePageView.init((BaseActivity)this.context, this.actionItem, this.module);
          this.container.addView(modulePageView);
        }
      }
      else
        ActionLauncher.postMessage((Activity)this.context, this.module.status.message, this.module.status);
    }
    this.progressDialog.dismiss();
    super.onPostExecute(modulePage);
  }

  public ModuleOpenTask(Context context, ActionItem actionItem, String suffix, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.launchMode = launchMode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.suffix = suffix;
    this.progressDialog = LoadingDialog.create(context);
    this.progressDialog.show();
  }

  /**
   * Fetches the module page; on failure the error message is shown.
   * @return the fetched module page
   */
  private ModulePage fetchModule() {
    try {
      // The suffix is appended to the action parameter, so "list" with suffix "_2" requests
      // "list_2".
      this.module = ImageUrlBuilder.fetchModulePage(this.context, this.actionItem.domain, this.actionItem.actionParam + this.suffix);
    } catch (Exception e) {
      e.printStackTrace();
      this.progressDialog.dismiss();
      ActionLauncher.postMessage((Activity)this.context, e.getMessage(), null);
    }
    return this.module;
  }
}
