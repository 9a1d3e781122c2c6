/*
 * Holds one framed image view, built by inflating a fixed layout into itself and publishing the
 * image for callers.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.component.FrameImageView;
import cn.ralrotra.client2226678.component.ModulePageLayout;

public final class FrameImageItem extends LinearLayout
{
  public FrameImageView frameImage;
  
  public FrameImageItem(ModulePageLayout paramModulePageLayout, Context paramContext)
  {
    super(paramContext);
    // Inflating into this view first is required; before it, the lookup below would find nothing.
    inflate(paramContext, 2130903098, this);
    this.frameImage = ((FrameImageView)findViewById(2131296517));
  }
}
