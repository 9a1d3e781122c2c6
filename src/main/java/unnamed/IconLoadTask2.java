/*
 * Loads one icon image by URL off the UI thread, from a private cache file when present, otherwise
 * by downloading it, scaling it to 60% of the display width and caching it as PNG. On success the
 * image view shows it, a click launches the first item's action through IconClickListener2, and
 * the activity is marked as having shown the ad. The shared latch is counted down after every
 * load, whether it failed or not.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client2226678.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask2 extends AsyncTask {
	/**
	 * Read by IconClickListener2, which launches only element 0.
	 */
	ArrayList items;
	final main activity;
	private Context context;
	private ImageView imageView;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		// params[0] is the URL; loadIcon's varargs wraps it back into an array.
		return loadIcon((String) params[0]);
	}
		
	@Override
    protected final void onPostExecute(Object result) { 
		Bitmap icon = (Bitmap)result;
		if (icon != null) { 
			imageView.setImageBitmap(icon);
			imageView.setOnClickListener(new IconClickListener2(this));
			
			main.setAdvShown(activity, true);
		}
        
		// Runs even when icon is null, so threads waiting on the latch are released after a failed
		// load too.
		main.getAdvLatch().countDown();
    }
	
	public IconLoadTask2(main activity, Context paramContext, ImageView paramImageView, ArrayList paramArrayList) {
		super();
		this.activity = activity;
		this.context = paramContext;
		this.imageView = paramImageView;
		this.items = paramArrayList;
	}
	
	private Bitmap loadIcon(String... urls) {
		Bitmap localBitmap = null;
    	try {
    		String url = urls[0];
    		// The cache name depends only on the URL's hash, so one URL always maps to one file,
    		// which is stored already scaled.
    		String iconName = "ZHUI_ICONCACHE_" + DensityUtil.hash(url) + ".png";
    		if (activity.getFileStreamPath(iconName).exists()) {
    			localBitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(iconName).getAbsolutePath());
    		}
    		else {
	    		Bitmap srcBitmap = HttpClient.downloadBitmap(context, url);
	    		int srcHeight = srcBitmap.getHeight();
	    		int srcWidth = srcBitmap.getWidth();
	    		
	    		// Example: a 1080-pixel display gives a width of 648, and a 400x300 source then
	    		// scales to 648x486, keeping its ratio.
	    		int scaledWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
	    		int scaledHeight = scaledWidth * srcHeight / srcWidth;
	    		
	    		localBitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth, scaledHeight, true);
	    		srcBitmap.recycle();
	    		FileOutputStream localFileOutputStream = activity.openFileOutput(iconName, Context.MODE_PRIVATE);
	            localBitmap.compress(Bitmap.CompressFormat.PNG, 90, localFileOutputStream);
	            localFileOutputStream.close();
    		}
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
		
    	return localBitmap;
    }
}
