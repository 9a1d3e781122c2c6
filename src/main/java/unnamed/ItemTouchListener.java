/*
 * Gives a list row press feedback: a fixed highlight color while pressed, and on release or any
 * other non-move action the row's normal background again. The restore repeats ItemListAdapter's
 * coloring in the same order so the row looks as it did before the press.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.component.ModulePageLayout;

final class ItemTouchListener
    implements View.OnTouchListener
{
    private ItemListAdapter adapter;
    /**
     * Used only to pick the even or odd stripe color, so it must match the position the row was
     * bound to.
     */
    private int position;

    ItemTouchListener(ItemListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // highlight on press, restore the row background once released
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundColor(view.getResources().getColor(2131230794));
        else if (motionevent.getAction() != MotionEvent.ACTION_MOVE)
        {
            if (adapter.config.backgroundStyle != 0)
                view.setBackgroundColor(view.getResources().getColor(
                        2131230795));
            ModulePageLayout.applyItemStyle(adapter.pageLayout, view,
                    adapter.config.backgroundStyle);
            if (adapter.config.backgroundStyle > 7)
                if (adapter.config.backgroundStyle == 8)
                {
                    if (position % 2 == 0)
                        view.setBackgroundColor(ModulePageLayout.getColorScheme(
                                adapter.pageLayout).rowColorEven);
                    else
                        view.setBackgroundColor(ModulePageLayout.getColorScheme(
                                adapter.pageLayout).rowColorOdd);
                } else if (adapter.config.backgroundStyle == 9)
                    if (position % 2 == 0)
                        view.setBackgroundColor(ModulePageLayout.getColorScheme(
                                adapter.pageLayout).stripeColorEven);
                    else
                        view.setBackgroundColor(ModulePageLayout.getColorScheme(
                                adapter.pageLayout).stripeColorOdd);
        }
        // Returning false keeps the event unconsumed, so the row's click listener still fires on
        // release.
        return false;
    }
}
