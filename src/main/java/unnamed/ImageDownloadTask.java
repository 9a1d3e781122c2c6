/*
 * Saves a viewer image to external storage. The constructor prepares the target path and shows a
 * toast, doInBackground downloads the original-size image from the server's image utility page,
 * and onPostExecute reports the saved result.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cn.ralrotra.client2226678.R;

import java.io.File;

/**
 * 保存图片到SD卡
 */
public final class ImageDownloadTask extends AsyncTask {
	private boolean success = false;
	private String result;
	private String path;
	private Context context;
	private String url;
	
	public ImageDownloadTask(Context context, String id) {
		this.context = context;
		this.url = id;
		
		/* 检查 SD 卡是否存在 */
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File("/sdcard/Downlaods/");
			dir.mkdirs();
			// The file name is a hash of the source id.
			this.path = "/sdcard/Downlaods/" + DensityUtil.hash(id);
			Toast.makeText(context, context.getString(R.string.downloading), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, context.getString(R.string.sd_unavailable), Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected final Object doInBackground(Object...params) {
		try {
			/* 从服务器获取图片 */
			String src = AppConfig.getBaseUrl(context, "") + "/utility/ImageShow." + AppConfig.pageExtension + "?ShowOrg=1&U=" + url + AppConfig.getCommonParams(context);
			// result keeps downloadFile's return value, which the success toast displays.
			result = HttpClient.downloadFile(context, src, path);
			// Set only after downloadFile returns without throwing; any exception leaves success
			// false, so no success toast appears.
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		
		if (success) {
			Toast.makeText(context, context.getString(2131165385) + "：" + this.result, Toast.LENGTH_LONG).show();
		}
		
		super.onPostExecute(result);
	}
}
