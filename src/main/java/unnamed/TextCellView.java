/*
 * Builds one framed text cell whose width, line mode, frame, color and alignment come from a
 * FrameStyle, with the boolean choosing the highlighted look. Width is fixed only for multi-column
 * display modes; otherwise the layout's own width stays.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.component.FrameTextView;
import cn.ralrotra.client2226678.component.ModulePageLayout;

public final class TextCellView extends LinearLayout
{
  public FrameTextView frameText;
  
  public TextCellView(ModulePageLayout paramModulePageLayout, Context paramContext, FrameStyle paramFrameStyle, boolean paramBoolean)
  {
    super(paramContext);
    inflate(paramContext, 2130903101, this);
    this.frameText = ((FrameTextView)findViewById(2131296521));
    // With page width 720 and 3 columns, the width is (720 - 20) / 3 - 3 = 230 pixels; mode 3 also
    // forces one line.
    if ((paramFrameStyle.columnCount > 0) && (paramFrameStyle.displayMode > 1))
    {
      this.frameText.getLayoutParams().width = ((ModulePageLayout.getPageWidth(paramModulePageLayout) - 20) / paramFrameStyle.columnCount - 3);
      if (paramFrameStyle.displayMode == 3) {
        this.frameText.setSingleLine(true);
      }
    }
    // The flag picks frame variant 1 when highlighted and 2 otherwise, and the matching text color
    // just below.
    this.frameText.applyFrame(paramFrameStyle, paramBoolean ? 1 : 2, ModulePageLayout.getColorScheme(paramModulePageLayout));
    if (paramBoolean) {
      this.frameText.setTextColor(paramFrameStyle.highlightTextColor);
    } else {
      this.frameText.setTextColor(paramFrameStyle.textColor);
    }
    // setTextSize(float) takes scaled pixels, while the padding below is in raw pixels.
    this.frameText.setTextSize(15.0F);
    this.frameText.setPadding(10, 10, 10, 10);
    // 19 = left, 21 = right (vertically centered)
    switch (paramFrameStyle.textAlign)
    {
    case 1: 
      this.frameText.setGravity(Gravity.CENTER);
      break;
    case 2: 
      this.frameText.setGravity(19);
      break;
    case 3: 
      this.frameText.setGravity(21);
      break;
    // Any other alignment value keeps the gravity from the layout.
    default: 
      break;
    }
  }
}
