/*
 * Routes an ActionItem to its handler by actionType: most types start a background task and
 * return, while the rest build an Intent that dispatchAction finishes and launches for a result
 * from the caller. startAction, startContextAction and startActionWithProgress are the entry
 * points, and only startActionWithProgress treats type 4 differently, showing a LoadingDialog and
 * running an ActionRequestThread instead of dispatching. postMessage sends PostMessageRunnable
 * objects through the shared static handler. Any path that launches an Intent or shows a message
 * casts the Context to Activity, so callers must pass an Activity there.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.ImageViewerActivity;
import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.PaylistActivity;
import cn.ralrotra.client2226678.WeShopArgueActivity;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActionLauncher {
	/**
	 * Bound to the looper of the thread that first initializes ActionLauncher; postMessage runs
	 * its runnables on that thread.
	 */
	static Handler handler = new Handler();
	
	/**
	 * A positive queueMode sends every action to ModuleOpenTask; otherwise the switch either
	 * starts a task and returns, or leaves an Intent for the shared launch step at the end.
	 */
	private static void dispatchAction(Context context, final ActionItem actionItem, String actionParam,
            final int progressFlag, InnerItem innerItem) {
        // queueMode overrides actionType entirely: with queueMode 1 and actionType 100,
        // ModuleOpenTask runs and no dial Intent is built.
        if (actionItem.queueMode > 0) {
            new ModuleOpenTask(context, actionItem, actionParam, 1, innerItem, null, null).execute();
            return;
        }

        Intent intent = null;
        // Set by cases that open an in-app screen; it decides whether the ActionItem and its
        // fields go into extras or a fixed flag set is applied instead.
        boolean isCustomizable = false;
        switch (actionItem.actionType) {
        case 1:
            new ListLoadTask(context, actionItem, actionParam, 1, innerItem, null, null).execute();
            return;
        case 2:
        	new HtmlPageLoadTask(context, actionItem, actionParam, 1, innerItem, null, null).execute();
            return;
        case 3:
            new SessionLoadTask(context, actionItem, actionParam, 0, 1, innerItem, null, null).execute();
            return;
        case 10:
            intent = new Intent(context, BaseActivity.class);
            isCustomizable = true;
            break;
        case 11:
        	intent = new Intent(context, ImageViewerActivity.class);
            isCustomizable = true;
            break;
        case 14: {
            // actionParam carries the target package after the "&PackageID=" prefix, so removing
            // the prefix leaves the package name, e.g. "&PackageID=a.b" becomes "a.b".
            String packageName = actionItem.actionParam.replace("&PackageID=", "");
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            ImageUrlBuilder.logDebug("CheckNewService", packageName);
            String launcherActivityName = "";
            // Lists every launcher activity on the device and takes the first one whose package
            // matches; the empty string means no match was found.
            List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities( mainIntent, 0);
            for (int i = 0; i < pkgAppsList.size(); i++) {
                ImageUrlBuilder.logDebug("CheckNewService", pkgAppsList.get(i).activityInfo.packageName);
                if (pkgAppsList.get(i).activityInfo.packageName.equals(packageName)) {
                    launcherActivityName = pkgAppsList.get(i).activityInfo.name;
                    break;
                }
            }
            // With no matching launcher activity the action falls back to an in-app BaseActivity
            // screen; otherwise the other app's launcher activity is started by explicit class
            // name.
            if (launcherActivityName.equals("")) {
                intent = new Intent(context, BaseActivity.class);
                isCustomizable = true;
            } else {
                intent = new Intent();
                intent.setClassName(packageName, launcherActivityName);
            }
            break;
        }
        case 15: {
            intent = new Intent(context, PaylistActivity.class);
            Bundle extra = new Bundle();
            extra.putSerializable("ActionItem", actionItem);
            intent.putExtras(extra);
            isCustomizable = true;
            break;
        }
        case 16:
            intent = new Intent(context, BaseActivity.class);
            isCustomizable = true;
            break;
        case 100:
            // sourceId holds the number; ACTION_DIAL only fills in the dialer and does not place
            // the call.
            Uri uri = Uri.parse("tel:" + actionItem.sourceId);
            intent = new Intent(Intent.ACTION_DIAL, uri);
            break;
        case 101:
        case 102:
            // Types 101 and 102 both open sourceId as a URI with whatever app handles ACTION_VIEW
            // for it.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(actionItem.sourceId));
            break;
        case 103: {
            intent = new Intent(context, CaptureActivity.class);
            Bundle extra = new Bundle();
            extra.putSerializable("ActionItem", actionItem);
            intent.putExtras(extra);
            isCustomizable = true;
            break;
        }
        case 104:
        case 105: {
            // 未安装微信时给出提示
            if (MyApplication.wxApi != null && !MyApplication.wxApi.isWXAppInstalled()) {
                // The cast means a caller using startContextAction must still pass an Activity for
                // types 104 and 105; when wxApi is null this check is skipped and the share task
                // runs.
                postMessage((Activity) context, context.getString(2131165503), null);
                return;
            }
            // The last argument is true only for type 105, so 104 and 105 differ in that flag
            // alone.
            WeChatShareTask task = new WeChatShareTask(actionItem.appId, actionItem.sourceId, 
                    actionItem.actionParam, actionItem.title, (actionItem.actionType == 105));
            task.execute();
            return;
        }
        case 202:
            new CouponLoadTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        case 210:
            new ReceiverInfoTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        case 220:
            new ConfirmOrderTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        case 230:
            new ActionExecuteTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        case 231:
            new PayStartTask(context, actionItem).execute();
            return;
        case 232:
            new ApiRequestTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        case 233:
            new LogisticLoadTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        case 234: {
            // Uses request code 60235 instead of the shared 60234, so the caller's result handling
            // can tell this launch apart; no InnerItem or flags are added.
            Intent productChooserIntent = new Intent(context, BaseActivity.class);
            productChooserIntent.putExtra("ActionItem", actionItem);
            ((Activity) context).startActivityForResult(productChooserIntent, 60235);
            return;
        }
        case 235:
            new FavoriteTask(context, actionItem).execute();
            return;
        case 236:
            new SearchTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        case 237:
            new NotifySendGoodsTask(context, actionItem).execute();
            return;
        case 238:
            new ProductLoadTask(context, actionItem, 1, null, null, null).execute();
            return;
        case 240:
            new MessageLoadTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        case 241:
            new LoadLastMessageTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        case 244:
        case 245:
            // Not customizable: the ActionItem is attached directly and the fixed flags at the end
            // are applied.
            intent = new Intent(context, WeShopArgueActivity.class);
            intent.putExtra("ActionItem", actionItem);
            break;
        case 250:
            new CommentLoadTask2(context, actionItem, 1, innerItem, null, null).execute();
            return;
        // Routes to the same SearchTask as type 236.
        case 200008:
            new SearchTask(context, actionItem, 1, innerItem, null, null).execute();
            return;
        default:
            break;
        }

        // Cases that neither returned nor built an Intent, including unknown types, end here with
        // nothing launched.
        if (intent == null) {
            return;
        }

        intent.putExtra("InnerItem", innerItem);
        if (isCustomizable) {
            // Only a copy is changed, so the caller's ActionItem keeps its own actionParam; the
            // copy gets the caller's actionParam appended, e.g. "&id=5" plus "&page=2" gives
            // "&id=5&page=2", while the ActionParam extra still carries the value without it.
            ActionItem localActionItem = actionItem.copy();
            localActionItem.actionParam = (actionItem.actionParam + actionParam);

            intent.putExtra("ActionItem", localActionItem);
            intent.putExtra("ZID", actionItem.zid);
            intent.putExtra("ActionID", actionItem.actionId);
            intent.putExtra("SourceID", actionItem.sourceId);
            intent.putExtra("ActionParam", actionItem.actionParam);
            
            // Without keepHistory the started screen is not kept on the back stack once the user
            // leaves it; setFlags replaces any flags set before.
            if (!actionItem.keepHistory) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            if (actionItem.singleTop) {
            }
        } else {
            // Intents for other apps, the dialer, URIs and the argue screen get this fixed flag
            // combination, replacing any flags set before.
            intent.setFlags(10239);
        }
        
        ((Activity) context).startActivityForResult(intent, 60234);
    }

	/**
	 * Passes an empty actionParam and no upload files, so a type 4 action still shows the dialog
	 * and runs ActionRequestThread with a null file array.
	 */
	public static int startAction(Activity activity, ActionItem actionItem, InnerItem innerItem) {
        return startActionWithProgress(activity, actionItem, "", null, innerItem);
    }

    /**
     * Skips the type 4 special case and always returns 0.
     */
    public static int startContextAction(Context context, ActionItem actionItem, InnerItem innerItem) {
        dispatchAction(context, actionItem, "", 1, innerItem);
        return 0;
    }
    
	public static int startActionWithProgress(
			final Activity activity, 
			final ActionItem actionItem, 
			final String actionParam, 
			final UploadFile[] actionParams, 
			final InnerItem innerItem)
	{
        // Type 4 alone shows a LoadingDialog and runs on a separate thread that is handed the
        // dialog; every other type goes through dispatchAction on the calling thread. The return
        // value is always 0.
        if (actionItem.actionType != 4) {
            dispatchAction(activity, actionItem, actionParam, 1, innerItem);
        }
        else if (actionItem.actionType == 4) {
            LoadingDialog progressDialog = LoadingDialog.create(activity);
            progressDialog.show();
            ActionRequestThread actionRequestThread = new ActionRequestThread(actionParams,
                    activity, actionItem, actionParam, innerItem, progressDialog);
            actionRequestThread.start();
        }
        return 0;
    }
	
	/**
	 * 显示项目选择器
	 */
	public static void showItemChooser(Activity caller, ArrayList itemSet, InnerItem innerItem) {
        // One extra slot is kept for a trailing entry, so n ActionItems give n+1 choices; the
        // listener gets the same array and itemSet to map a tapped index back to its item.
        final CharSequence[] choices = new CharSequence[itemSet.size() + 1];
        for (int i = 0; i < itemSet.size(); i++) {
            choices[i] = ((ActionItem) itemSet.get(i)).title;
        }
        // The last entry is a fixed string resource shown after all item titles.
        choices[choices.length - 1] = caller.getString(2131165220);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(caller);
        localBuilder.setTitle(caller.getString(2131165312));
        localBuilder.setItems(choices, new ItemChooserClickListener(choices, caller, itemSet, innerItem));
        // Exceptions from showing the dialog are swallowed, so a failure leaves no dialog and
        // reports nothing to the caller.
        try {
            localBuilder.create().show();
        } catch (Exception e) {}
    }
	
	/**
	 * 以指定数值执行后台任务
	 * @param caller 执行任务的界面对象
	 */
	public static void runLongTask(Activity caller, long period) {
		// The period is boxed into a one-element Long array as the task's single argument.
		new LongTask(caller)
				.execute(new Long[] {
						Long.valueOf(period)
				});
	}
	
	public static void runPairTask(Activity caller, String data, String param) {
        // The task receives param first and data second, the reverse of this method's parameter
        // order.
        new ShareTask(caller).execute(new String[] { param, data });
    }

	/**
	 * 投递一个消息运行对象
	 */
	static void postMessage(Activity caller, String value, ApiResult callback) {
		// The runnable runs on the static handler's thread rather than the caller's, and caller
		// and callback are used there.
		handler.post(new PostMessageRunnable(callback, caller, value));
	}
}
