package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images by URL into image views off the UI thread, keeping decoded bitmaps in a memory cache. */
public final class DataHelper {
	/**
	 * At most three loads run at once; the others wait in the queue.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);
	private static final BitmapCache cache = new BitmapCache();
	// the image each view was last asked to show, so a recycled row gets only its latest image
	private static final WeakHashMap<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
	private final Handler handler;

	public DataHelper(Context context) {
		// The main looper makes results touch views on the UI thread, whatever thread built this
		// helper.
		handler = new Handler(context.getMainLooper());
	}

	/** loadImage's source: url is the id of a photo in the device's media store (0: a web address). */
	public static final int SOURCE_MEDIA_STORE = 5;

	/**
	 * Shows placeholder (if any), then the image scaled down to fit width x height (0: no bound);
	 * progress (if any) is shown while loading.
	 */
	public void loadImage(Context context, String url, ImageView view, Bitmap placeholder, int width, int height,
			View progress, int source) {
		// Source and size are part of the key, so one URL at two sizes is cached twice, e.g.
		// "0:100x80 " + url.
		String key = source + ":" + width + "x" + height + " " + url;
		wanted.put(view, key);
		Bitmap bitmap = cache.get(key);
		if (progress != null) {
			// A cache hit hides the progress view.
			progress.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		// The placeholder stays until the job posts its result.
		pool.execute(new Job(context, url, key, view, width, height, progress, source));
	}

	private static Bitmap fit(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		// The smaller ratio keeps the aspect: 400x200 into 100x100 gives 0.25, so 100x50. A scale
		// of 1 or more returns the bitmap unchanged, so images are never enlarged.
		float scale = Math.min(width > 0 ? (float) width / bitmap.getWidth() : 1F,
				height > 0 ? (float) height / bitmap.getHeight() : 1F);
		// Math.max keeps each side at least 1, since a zero size can't be scaled to.
		return scale >= 1F ? bitmap : Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}

	static final class BitmapCache extends LruCache<String, Bitmap> {
		BitmapCache() {
			// An eighth of the heap limit, in bytes, matching sizeOf.
			super((int) (Runtime.getRuntime().maxMemory() / 8));
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Counts bytes, so the limit is a byte budget.
			return value.getByteCount();
		}
	}

	/** Downloads on the pool, then runs again on the UI thread to show the result. */
	final class Job implements Runnable {
		private final Context context;
		private final String url, key;
		private final ImageView view;
		private final int width, height, source;
		private final View progress;
		private Bitmap bitmap;
		private boolean loaded;

		Job(Context context, String url, String key, ImageView view, int width, int height, View progress,
				int source) {
			this.context = context;
			this.url = url;
			this.key = key;
			this.view = view;
			this.width = width;
			this.height = height;
			this.progress = progress;
			this.source = source;
		}

		@Override
		public void run() {
			// The first run is on the pool and the second on the UI thread; loaded tells them
			// apart.
			if (!loaded) {
				try {
					bitmap = fit(source == SOURCE_MEDIA_STORE ? MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
							Long.parseLong(url), MediaStore.Images.Thumbnails.MINI_KIND, null)
							: HttpClient.downloadBitmap(context, url), width, height);
					if (bitmap != null) {
						// The bitmap is cached even if the view has moved on, so a later request
						// hits the cache.
						cache.put(key, bitmap);
					}
				} catch (Exception e) {
					ImageUrlBuilder.logError("DataHelper", "cannot load " + url, e);
				}
				// A failure still posts, so the progress view is hidden.
				loaded = true;
				handler.post(this);
			} else if (key.equals(wanted.get(view))) {
				wanted.remove(view);
				if (progress != null) {
					progress.setVisibility(View.GONE);
				}
				// A failed load leaves the placeholder showing.
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
				}
			}
		}
	}
}
