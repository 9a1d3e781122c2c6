/*
 * Holds one framed text view, built by inflating a fixed layout into itself and publishing the
 * text for callers.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.component.FrameTextView;
import cn.ralrotra.client2226678.component.ModulePageLayout;

public final class FrameTextItem extends LinearLayout
{
  public FrameTextView frameText;
  
  public FrameTextItem(ModulePageLayout paramModulePageLayout, Context paramContext)
  {
    super(paramContext);
    // Inflating into this view first is required; before it, the lookup below would find nothing.
    inflate(paramContext, 2130903101, this);
    this.frameText = ((FrameTextView)findViewById(2131296521));
  }
}
