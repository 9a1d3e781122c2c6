/*
 * Loads an icon off the main thread, shows it in an ImageView and makes it clickable.
 * doInBackground reads a cached PNG from app-private storage, or downloads, scales and caches the
 * image. onPostExecute shows a non-null bitmap, attaches IconClickListener and marks the activity
 * closing, then counts down the activity's ready latch even when loading failed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client2226678.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 图标下载加载器
 */
public final class IconLoadTask extends AsyncTask<String, Integer, Bitmap> {
	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	/**
	 * Action items; only the first one is launched when the icon is clicked.
	 */
	ArrayList items;
	
	public IconLoadTask(HtmlModeActivity activity, Context context, ImageView view, ArrayList items)
	{
		super();
		this.activity = activity; 
		this.context = context;
		this.imageView = view;
		this.items = items;
	}
	
	@Override
	protected final Bitmap doInBackground(String... params)
	{
		return this.loadIcon(params);
	}
	
	@Override
	protected final void onPostExecute(Bitmap result)
	{
		/* 在视图中显示图标 */
		if (result != null)
		{
			imageView.setImageBitmap(result);
			imageView.setOnClickListener(new IconClickListener(this));
			HtmlModeActivity.markClosing(activity, true);
		}
		HtmlModeActivity.getReadyLatch().countDown();
	}
	
	/**
	 * 获取图标
	 */
	private Bitmap loadIcon(String... params)
	{
		Bitmap result = null;
		
		try {
			String url = params[0];
			// The cache file name comes from a hash of the URL, so the same URL reuses one file.
			String cacheKey = "ZHUI_ICONCACHE_" + DensityUtil.hash(url) + ".png";
			
			/* 本地图标缓存 */
			if (activity.getFileStreamPath(cacheKey).exists())
			{
				result = BitmapFactory.decodeFile(activity.getFileStreamPath(cacheKey).getAbsolutePath());
			} else {
				/* 远程下载图标 */
				Bitmap origin = HttpClient.downloadBitmap(context, url);
				
				int originHeight = origin.getHeight();
				int originWidth = origin.getWidth();
				// Width is 60% of the display width and height keeps the aspect ratio: a 1080-wide
				// display and a 200x100 image give 648 and 100*648/200 = 324.
				int wantWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				int wantHeight = originHeight * wantWidth / originWidth;
				Bitmap icon = Bitmap.createScaledBitmap(origin, wantWidth, wantHeight, true);
				origin.recycle();
				result = icon;
				
				FileOutputStream fos = activity.openFileOutput(cacheKey, Context.MODE_PRIVATE);
				icon.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
