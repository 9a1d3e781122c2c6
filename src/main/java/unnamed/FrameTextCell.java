/*
 * Wraps a single framed text view: it inflates a fixed layout into itself and exposes the text
 * view as a public field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.component.FrameTextView;
import cn.ralrotra.client2226678.component.ModulePageLayout;

public final class FrameTextCell extends LinearLayout
{
  public FrameTextView frameText;
  
  public FrameTextCell(ModulePageLayout paramModulePageLayout, Context paramContext)
  {
    super(paramContext);
    // The layout is attached to this view, so the lookup below searches only the freshly inflated
    // children.
    inflate(paramContext, 2130903101, this);
    this.frameText = ((FrameTextView)findViewById(2131296521));
  }
}
