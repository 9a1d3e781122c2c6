package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows animate in the first time they are shown, faster while the list
 * scrolls fast (the speed comes from the list's AdapterCallback).
 */
public abstract class AnimatedAdapter extends BaseAdapter {
	protected final AdapterCallback callback;
	/**
	 * Positions that have already animated, so each row animates only once.
	 */
	protected final SparseBooleanArray animatedPositions = new SparseBooleanArray();
	protected Interpolator interpolator;
	protected View itemView;
	protected int lastPosition = -1;
	protected double speed;
	protected long duration;
	protected float translationY;

	public AnimatedAdapter(Context context, AdapterCallback callback, List list) {
		this.callback = callback;
		// rows rise into place from about one row's height below
		translationY = 100 * context.getResources().getDisplayMetrics().density;
		// Called from this constructor, so a subclass's override runs before the subclass's own
		// field initializers and constructor body. It must not rely on them.
		initInterpolator();
	}

	protected abstract void initInterpolator();

	public abstract View getAnimatedView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getAnimatedView(position, convertView, parent);
	}
}
