/*
 * Click handler for the module grid's last cell. It opens OptionListActivity with "isExtends" true
 * and the content result's hideAccount value as "HideAccount", and does not wait for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.OptionListActivity;
import cn.ralrotra.client2226678.main;

final class OpenOptionListListener
  implements View.OnClickListener
{
  private ModuleGridAdapter adapter;

  OpenOptionListListener(ModuleGridAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View v) {
    Intent intent = new Intent(this.adapter.activity, OptionListActivity.class);
    intent.putExtra("isExtends", true);
    intent.putExtra("HideAccount", main.getContentResult(this.adapter.activity).hideAccount);
    this.adapter.activity.startActivity(intent);
  }
}
