package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image cell of a grid; a square one is as high as its column is wide.
 */
public class MyGridImageView extends ImageView {
	private final boolean square;

	public MyGridImageView(Context context, boolean square) {
		super(context);
		this.square = square;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as the height spec makes a square cell's height follow its column
		// width.
		super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
	}
}
