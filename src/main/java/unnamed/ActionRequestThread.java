/*
 * Runs an action request on a background thread and hands the parsed result back to the UI through
 * ActionLauncher.handler. With no files it sends one HTTP request with every parameter in the URL;
 * with files it sends the same query string alongside the uploads through HttpClient.uploadFiles.
 * The number of items in the result picks the follow-up: more than one reloads the list, exactly
 * one is handled as a single action, and none shows the result as an error. Exceptions are
 * reported through ActionLauncher.postMessage, and the loading dialog passed in is dismissed at
 * the end of run.
 */
package unnamed;

import android.app.Activity;

/**
 * 请求服务器
 */
final class ActionRequestThread extends Thread
{
    final Activity activity;

    final InnerItem innerItem;

    final ActionItem action;

    private String suffix;

    private UploadFile[] requests;

    private LoadingDialog dialog;

    /**
     * 初始化
     * 
     * @param suffix
     */
    ActionRequestThread(UploadFile[] requests, Activity activity, ActionItem action, String suffix, InnerItem innerItem,
            LoadingDialog dialog)
    {
        this.requests = requests;
        this.activity = activity;
        this.action = action;
        this.suffix = suffix;
        this.innerItem = innerItem;
        this.dialog = dialog;
    }

    /**
     * 实际调用
     */
    @Override
    public final void run()
    {
        try
        {
            ActionResult result;
            // Appended to the query as it is, so actionParam plus suffix has to be in
            // '&name=value' form to add parameters.
            String extra = action.actionParam + suffix;
            // Without files every parameter goes into the URL. With files the base URL and the
            // query string are passed to uploadFiles separately.
            if (requests == null)
            {
                String url = AppConfig.getBaseUrl(activity, action.domain) + "/action/Result."
                        + AppConfig.pageExtension + "?ActionID=" + action.actionId + "&ZID=" + action.zid
                        + AppConfig.getCommonParams(activity);
                if (action.sourceId != null)
                    url = url + "&SourceID=" + action.sourceId;
                if (extra != null)
                    url = url + extra;
                result = new ActionResult(HttpClient.request(activity, url, action.method, false, true));
            } else
            {
                String url = AppConfig.getBaseUrl(activity, action.domain) + "/action/Result."
                        + AppConfig.pageExtension;
                String query = "ActionID=" + action.actionId + "&ZID=" + action.zid
                        + AppConfig.getCommonParams(activity);
                if (action.sourceId != null)
                    query = query + "&SourceID=" + action.sourceId;
                if (extra != null)
                    query = query + extra;
                // 解析结果
                result = new ActionResult(HttpClient.uploadFiles(activity, url, query, requests));
            }

            // Example: 3 items posts ReloadRunnable, 1 item posts SingleItemRunnable, and 0 items
            // posts EmptyResultRunnable. The single item is cast to ActionItem, so any other type
            // throws ClassCastException, which the catch below reports.
            if (result.items.size() > 1) // 刷新列表
                ActionLauncher.handler.post(new ReloadRunnable(this, result));
            else if (result.items.size() == 1)
            {
                // 交互
                final ActionItem item = (ActionItem) result.items.get(0);

                // 对话框
                ActionLauncher.handler.post(new SingleItemRunnable(this, item));
            } else
            {
                // 错误提示
                ActionLauncher.handler.post(new EmptyResultRunnable(this, result));
            }
        } catch (Exception ex)
        {
            // Any failure while building the URL, sending the request or parsing the result ends
            // up here, and its message is shown through ActionLauncher.postMessage.
            dialog.dismiss();
            ActionLauncher.postMessage(activity, ex.getMessage(), null);
        }

        // Reached after the normal path and after the catch.
        dialog.dismiss();
    }
}
