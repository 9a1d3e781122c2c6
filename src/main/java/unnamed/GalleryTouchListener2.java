package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/** Marks the detail page's gallery as touched, so its own swipes move its pictures. */
public final class GalleryTouchListener2 implements View.OnTouchListener {
	private WeShopDetailPageView view;

	public GalleryTouchListener2(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		WeShopDetailPageView.setGalleryTouched(view, true);
		// Returning false lets the gallery still handle the touch itself.
		return false;
	}
}
