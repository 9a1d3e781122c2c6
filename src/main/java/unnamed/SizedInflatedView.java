/*
 * Inflates a layout chosen by name and sizes it to the full page width with a height five eighths
 * of that width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.component.ModulePageLayout;

public final class SizedInflatedView extends LinearLayout
{
  public View view;
  
  public SizedInflatedView(ModulePageLayout pageLayout, Context context, String layoutName)
  {
    super(context);
    // View.inflate with a non-null root returns that root, so view is this container itself.
    this.view = View.inflate(context, DensityUtil.getLayoutId(context, layoutName), this);
    // Integer arithmetic: a page width of 800 gives 500 high, and 801 also gives 500 because 4005
    // / 8 truncates.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ModulePageLayout.getPageWidth(pageLayout), 5 * ModulePageLayout.getPageWidth(pageLayout) / 8);
    this.view.setLayoutParams(layoutParams);
  }
}
