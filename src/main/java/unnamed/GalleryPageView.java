/*
 * Hosts a gallery with a page indicator and registers the gallery with its page layout. The page
 * keeps two shared flag lists, one for touch and one for active state, and each gallery appends
 * one slot to both. GalleryTouchListener later writes this gallery's touch slot through lastIndex.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.component.ModulePageLayout;
import cn.ralrotra.client2226678.component.MyGallery;
import cn.ralrotra.client2226678.component.PointPageView;

public final class GalleryPageView extends LinearLayout
{

    /**
     * Slot of this gallery in the page's flag lists; stays -1 only until the constructor computes
     * it.
     */
    int lastIndex;
    boolean active = true;
    final ModulePageLayout layout;
    public MyGallery gallery;
    private RelativeLayout hintLayout;
    public PointPageView pointView;

    public GalleryPageView(ModulePageLayout modulepagelayout, Context context)
    {
        super(context);
        layout = modulepagelayout;
        inflate(context, 2130903096, this);
        gallery = (MyGallery) findViewById(2131296513);
        hintLayout = (RelativeLayout) findViewById(2131296514);
        pointView = (PointPageView) findViewById(2131296515);
        pointView.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);
        gallery.setSpacing(-1);
        // One entry goes into each list, touch starting false and active starting true; the second
        // gallery built on a page finds size 2 after its add and so gets slot 1.
        ModulePageLayout.getGalleryTouchFlags(modulepagelayout).add(Boolean.valueOf(false));
        ModulePageLayout.getGalleryActiveFlags(modulepagelayout).add(Boolean.valueOf(true));
        // index of this gallery's entry in the page's flag lists
        lastIndex = -1 + ModulePageLayout.getGalleryTouchFlags(modulepagelayout).size();
        // The listener reads lastIndex when touched, so it is attached only after the slot is
        // known.
        gallery.setOnTouchListener(new GalleryTouchListener(this, modulepagelayout));
    }

    /**
     * Only the indicator moves; the gallery's own position is left as it is.
     */
    public final void setPageIndex(int i)
    {
        pointView.setPageIndex(i);
    }

}
