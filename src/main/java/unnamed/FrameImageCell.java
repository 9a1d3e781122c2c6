/*
 * Wraps a single framed image view: it inflates a fixed layout into itself and exposes the image
 * as a public field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.component.FrameImageView;
import cn.ralrotra.client2226678.component.ModulePageLayout;

public final class FrameImageCell extends LinearLayout
{
  public FrameImageView frameImage;
  
  public FrameImageCell(ModulePageLayout paramModulePageLayout, Context paramContext)
  {
    super(paramContext);
    // The layout is attached to this view, so the lookup below searches only the freshly inflated
    // children.
    inflate(paramContext, 2130903098, this);
    this.frameImage = ((FrameImageView)findViewById(2131296517));
  }
}
