/*
 * Keeps a gallery's touch flag in its page layout current, writing true while a finger is down or
 * moving and false on release. The slot written is the one GalleryPageView reserved in its
 * constructor.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.component.ModulePageLayout;

final class GalleryTouchListener
    implements View.OnTouchListener
{

    private GalleryPageView page;

    /**
     * The flags are reached through page.layout, so the page-layout argument is not stored here.
     */
    GalleryTouchListener(GalleryPageView gallerypageview,
            ModulePageLayout modulepagelayout)
    {
        page = gallerypageview;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // down or move marks the gallery as touched, up releases it
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN || motionevent.getAction() == MotionEvent.ACTION_MOVE)
        {
            ModulePageLayout.getGalleryTouchFlags(page.layout).set(page.lastIndex,
                    Boolean.valueOf(true));
        } else if (motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            ModulePageLayout.getGalleryTouchFlags(page.layout).set(page.lastIndex,
                    Boolean.valueOf(false));
        }
        // Returning false leaves the event unconsumed, so the gallery still scrolls normally;
        // actions other than down, move and up leave the flag unchanged.
        return false;
    }
}
