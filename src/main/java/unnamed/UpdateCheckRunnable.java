/*
 * Checks for a new version on a worker thread and posts the outcome to the activity's UI handler.
 * It requests the server's update page and parses it into an UpdateResponse. It then posts one of
 * three things: an update dialog with the version, notes and download URL, a latest-version
 * notice, or an error notice when anything throws.
 */
package unnamed;

import cn.ralrotra.client2226678.OptionListActivity;
import cn.ralrotra.client2226678.R;

/**
 * 版本检查任务
 */
final class UpdateCheckRunnable implements Runnable {
	final UpdateClickListener owner;
	
	UpdateCheckRunnable(UpdateClickListener listener) {
		owner = listener;
	}
	
	@Override
	public final void run()
	{
		try {
			/* 发送请求获取更新 */
			OptionListActivity activity = owner.owner.activity;
			String reqUrl = AppConfig.getBaseUrl(activity, "") + "/utility/Update." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(activity);
			UpdateResponse resp = new UpdateResponse(HttpClient.request(activity, reqUrl, 0, true, true));
			
			/* 判断是否有可以使用的更新 */
			if (resp.header.available)
			{
				String title = owner.owner.activity.getString(R.string.update_available);
				String content = title + "：" + owner.owner.activity.getString(R.string.contact_service)
					+ "\n" + owner.owner.activity.getString(R.string.current_version) + "：" + resp.version
					+ "\n" + owner.owner.activity.getString(R.string.version_changes) + "：" + resp.notes;
				String url = resp.downloadUrl;
				
				// Dialogs must be built on the UI thread, so the result is posted through the
				// handler rather than shown here.
				owner.owner.activity.handler.post(new UpdateResultDialogRunnable(this, content, url));
			} else {
				/* 已经是最新版本 */
				owner.owner.activity.handler.post(new UpdateLatestRunnable(this, resp));
			}
		} catch (Exception e) {
			owner.owner.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}
}
