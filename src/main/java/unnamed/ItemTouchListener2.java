/*
 * Gives a list row touch feedback: pressing paints it with the notify_bg color, and any other
 * action except a move restores the row's normal style the way ModuleListAdapter.getView does,
 * including the alternating colors of background styles 8 and 9.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.ModulePageLayout;

final class ItemTouchListener2 implements View.OnTouchListener {
	private int position;
	private ModuleListAdapter adapter;
	
	ItemTouchListener2(ModuleListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
    }
	
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			paramView.setBackgroundColor(paramView.getResources().getColor(R.color.notify_bg));
        }
		else if (paramMotionEvent.getAction() != MotionEvent.ACTION_MOVE) {
			if (adapter.style.backgroundStyle != 0) {
				paramView.setBackgroundColor(paramView.getResources().getColor(R.color.transparent));
			}
			ModulePageLayout.applyItemStyle(adapter.pageLayout, paramView, adapter.style.backgroundStyle);
			// Example: style 9 at position 3 gets stripeColorOdd, style 8 at position 2 gets
			// rowColorEven, and styles up to 7 keep what applyItemStyle set.
			if (adapter.style.backgroundStyle > 7) {
				if (adapter.style.backgroundStyle == 8) {
					if (position % 2 == 0) {
						paramView.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.pageLayout).rowColorEven); 
					} else {
						paramView.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.pageLayout).rowColorOdd); 
					}
	            } else if (adapter.style.backgroundStyle == 9) {
	            	if (position % 2 == 0) {
	            		paramView.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.pageLayout).stripeColorEven);
	            	} else {
	            		paramView.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.pageLayout).stripeColorOdd);
	                }
		        }
	        }
        }
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}
}
