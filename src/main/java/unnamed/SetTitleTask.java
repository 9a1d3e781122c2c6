/*
 * Sets the title view to a resource prefix followed by the quoted text and an ellipsis; for the
 * text News, the title becomes the prefix then "News"...
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2226678.main;

public final class SetTitleTask
  implements Runnable
{
  private main activity;
  private String text;

  public SetTitleTask(main activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }

  public final void run() {
    TextView txtTitle = (TextView)this.activity.findViewById(2131296489);
    txtTitle.setText(this.activity.getString(2131165271) + "\"" + this.text + "\"...");
  }
}
