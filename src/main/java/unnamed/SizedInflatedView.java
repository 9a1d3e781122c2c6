package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.component.ModulePageLayout;

public final class SizedInflatedView extends LinearLayout
{
  public View view;
  
  /**
   * The layout is found by resource name, so the string must name an existing layout.
   */
  public SizedInflatedView(ModulePageLayout paramModulePageLayout, Context paramContext, String paramString)
  {
    super(paramContext);
    this.view = View.inflate(paramContext, DensityUtil.getLayoutId(paramContext, paramString), this);
    // Height is five eighths of the page width; for example, a page width of 480 gives 300.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(ModulePageLayout.getPageWidth(paramModulePageLayout), 5 * ModulePageLayout.getPageWidth(paramModulePageLayout) / 8);
    this.view.setLayoutParams(localLayoutParams);
  }
}
