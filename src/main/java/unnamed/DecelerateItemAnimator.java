/*
 * List adapter base that plays an entrance animation the first time a row appears past the
 * furthest row seen so far. Subclasses supply the row through createView. getAnimatedView wraps
 * it, times the animation from the callback's scroll speed and records each animated position so
 * that position never animates twice.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.List;

public abstract class DecelerateItemAnimator extends AnimatedAdapter
{
	protected abstract View createView(int position, View convertView, ViewGroup parent);
	
	public DecelerateItemAnimator(Context context, AdapterCallback callback, List list)
	{
		super(context, callback, list);
	}
	
	@Override
	protected final void initInterpolator()
	{
		this.interpolator = new DecelerateInterpolator();
	}
	
	@Override
	public final View getAnimatedView(int position, View convertView, ViewGroup parent)
	{
		this.itemView = createView(position, convertView, parent);
		if ((this.itemView != null) && (!this.animatedPositions.get(position)) && (position > this.lastPosition))
		{
			// faster scrolling gives a shorter animation, capped at one second
			this.speed = this.callback.getScrollSpeed();
			// The int cast sends any speed below 1, such as 0.5, to the 1000 ms path; speed 30
			// gives 15000 / 30 = 500 ms, and speed 10 gives 1500 ms, which is cut to 1000 below.
			this.duration = ((int)this.speed == 0 ? 1000L : (long)(1.0 / this.speed * 15000.0));
			if (this.duration > 1000L) {
				this.duration = 1000L;
			}
			this.lastPosition = position;
			// API level 11 and below use a view animation rising one full row height from below;
			// later levels use property animation from the inherited translationY, tilted 45
			// degrees on X and scaled to 0.7 by 0.55.
			if (Build.VERSION.SDK_INT <= 11)
			{
				AnimationSet animationSet = new AnimationSet(true);
				animationSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F));
				animationSet.addAnimation(new ScaleAnimation(0.7F, 1.0F, 0.55F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
				animationSet.setDuration(this.duration);
				animationSet.setInterpolator(this.interpolator);
				this.itemView.startAnimation(animationSet);
			}
			else
			{
				this.itemView.setTranslationX(0.0F);
				this.itemView.setTranslationY(this.translationY);
				this.itemView.setRotationX(45.0F);
				this.itemView.setScaleX(0.7F);
				this.itemView.setScaleY(0.55F);
				this.itemView.animate().rotationX(0.0F).rotationY(0.0F).translationX(0.0F).translationY(0.0F).setDuration(this.duration).scaleX(1.0F).scaleY(1.0F).setInterpolator(this.interpolator).setStartDelay(0L).start();
			}
			this.animatedPositions.put(position, true);
		}
		return this.itemView;
	}
}
