/*
 * Builds an editable title row by inflating a fixed layout into itself and exposing its text field
 * and label as public fields for the caller to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.component.ModulePageLayout;

public final class EditTitleView extends LinearLayout
{
  public EditText editText;
  public TextView label;
  
  public EditTitleView(ModulePageLayout paramModulePageLayout, Context paramContext)
  {
    super(paramContext);
    // inflate attaches the layout's children to this view, so the findViewById lookups below must
    // come after it to find them.
    inflate(paramContext, 2130903100, this);
    this.editText = ((EditText)findViewById(2131296520));
    this.label = ((TextView)findViewById(2131296519));
  }
}
