/*
 * Shares text through the system chooser. The constructor shows a loading dialog, and
 * doInBackground takes the content from the first argument and the subject from the second.
 * onPostExecute dismisses the dialog and, unless the content is empty, sends an ACTION_SEND
 * text/plain intent. Its subject is share_title plus the subject, and its text is the subject, cut
 * to fit, followed by app_label and the content.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client2226678.R;

/**
 * 解析分享参数后弹出分享选择器的AsyncTask子类
 */
final class ShareTask extends AsyncTask<Object, String,
		String>{
	
	/**
	 * 异步任务执行时显示的进度条
	 */
	private LoadingDialog progressDialog = null;
	
	/**
	 * 当前屏幕Activity引用
	 */
	private Activity activity = null;
	
	/**
	 * Written by parseArgs on the background thread and read in onPostExecute; it stays empty when
	 * the second argument is missing.
	 */
	private String subject = "";

	/**
	 * 构造方法
	 * @param activity 当前屏幕Activity引用
	 */
	public ShareTask(Activity activity) {
		this.activity = activity;
		// Creating the task already puts the dialog on screen; onPostExecute dismisses it.
		progressDialog = LoadingDialog.create(activity);
		progressDialog.show();
	}

	/**
	 * 解析参数：第一个为附加内容，第二个为分享主题
	 * @param args 参数数组
	 * @return 附加内容字符串，解析失败时为空字符串
	 */
	private String parseArgs(Object... args) {
		String result = "";
		try {
			// The subject is read first. If there are fewer than two arguments or either one is
			// null, the exception is swallowed and the result stays empty, so nothing is shared.
			// With a single argument, for example, args[1] throws and "" is returned.
			subject = args[1].toString();
			result = args[0].toString(); 
		} catch (Exception e) {
			
		}
		return result;
	}

	@Override
	protected final String doInBackground(
			Object... args) {
		return parseArgs(args);
	}


	
	@Override
    protected final void onPostExecute(
    		String result) {
    	progressDialog.dismiss();
    	
    	if (!result.equals("")) {
    		Intent intent = new Intent(
    				android.content.Intent.ACTION_SEND);
    		intent.setType("text/plain");
    		intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
    				activity.getString(R.string.share_title) + subject);
    		
    		// 截断主题，使分享文字总长不超过140个字符
    		int maxshare = 140
    				- (activity.getString(R.string.app_label)
    				+ result).length();
    		String text = subject;
    		// With app_label plus result at 100 characters, maxshare is 40, so a 60-character
    		// subject is cut to 40 and the shared text totals 140.
    		if (maxshare < subject.length()) {
    			// If label + result already exceeds 140, maxshare is negative and the subject is
    			// left out.
    			text = subject.substring(0, Math.max(0, maxshare));
    		}
    		intent.putExtra(
    				android.content.Intent.EXTRA_TEXT, 
    				text
    				+ activity.getString(R.string.app_label)
    				+ result);
    		activity.startActivity(Intent.createChooser(intent,
    				activity.getString(R.string.action_share)));
    	}
    }

}
