/*
 * Binds map data to a layout as a plain SimpleAdapter does, except that Bitmap values are put
 * straight into ImageViews; the adapter registers itself as its own view binder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter over maps whose image values may also be Bitmaps (the home page's icons).
 */
public final class ItemGridAdapter extends SimpleAdapter implements SimpleAdapter.ViewBinder {
	public ItemGridAdapter(Context context, List<? extends Map<String, ?>> items, int layout, String[] from, int[] to) {
		super(context, items, layout, from, to);
		setViewBinder(this);
	}

	/**
	 * Returning false hands every other pair back to SimpleAdapter's default binding.
	 */
	public final boolean setViewValue(View view, Object data, String text) {
		if (view instanceof ImageView && data instanceof Bitmap) {
			((ImageView) view).setImageBitmap((Bitmap) data);
			return true;
		}
		return false;
	}
}
