/*
 * Click handler that opens the system camera and points its output at a fixed camera.jpg in the
 * app's external files folder. It uses request code 1, so the photo returns to the action view's
 * activity. Without mounted storage it shows a dialog instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.ralrotra.client2226678.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureListener
  implements View.OnClickListener
{
  private ActionView view;

  public CameraCaptureListener(ActionView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    String storageState = Environment.getExternalStorageState();

    // Only the exact "mounted" state counts, so read-only or missing storage falls through to the
    // dialog.
    if (storageState.equals("mounted"))
    {
      String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/camera.jpg";

      File file = new File(path);
      Uri outputFileUri = Uri.fromFile(file);

      try
      {
        // The file and its folders are created only if they are absent. If that fails, the error
        // is logged and the capture still starts.
        if (!file.exists())
        {
          file.getParentFile().mkdirs();
          file.createNewFile();
        }
      }
      catch (IOException e) {
        ImageUrlBuilder.logError("ZhuiDebug", "Could not create file.", e);
      }
      ImageUrlBuilder.logDebug("ZhuiDebug", path);

      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

      intent.putExtra("output", outputFileUri);
      ActionView.getActivity(this.view).startActivityForResult(intent, 1);
    }
    else {
      AlertDialog.Builder builder = new AlertDialog.Builder(ActionView.getActivity(this.view));
      // The message is a resource string with the raw storage state appended.
      AlertDialog alert = builder.setMessage(ActionView.getActivity(this.view).getString(2131165363) + storageState).setCancelable(true).create();
      alert.show();
    }
  }
}
