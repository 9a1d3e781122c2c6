/*
 * In "socket" mode, registers the current push token with the server if it was never sent or has
 * changed, then records it in preferences. It then starts the background service for the
 * configured mode if that service isn't already running. Any exception clears the saved token
 * state, so the next run sends the token again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2226678.CheckNewService;
import cn.ralrotra.client2226678.main;
import cn.ralrotra.push.TuisongService;

public final class PushServiceStarter
  implements Runnable
{
  private Context context;

  public PushServiceStarter(Context context)
  {
    this.context = context;
  }

  public final void run() {
    try {
      ImageUrlBuilder.log("mSPUtil.getBoolean(haveSend) = " + 
        main.getPrefs().getBoolean("haveSend"));
      ImageUrlBuilder.log("mSPUtil.getString(TSID) = " + 
        main.getPrefs().getString("TSID"));
      ImageUrlBuilder.log("TSID = " + main.tsid);
      // The token is sent only in "socket" mode, and only when haveSend is false or the stored
      // TSID differs from the current token.
      if ((!main.getPrefs().getBoolean("haveSend") || 
        !main.getPrefs().getString("TSID").equals(main.tsid)) && 
        this.context.getString(2131165628).equals("socket")) {
        ImageUrlBuilder.log("sendToken");

        // The token goes into a Bind request built from the base URL, the page extension and the
        // common parameters.
        String url = AppConfig.getBaseUrl(this.context, "") + "/apns/Bind." + AppConfig.pageExtension + "?TOKEN=" + main.tsid + AppConfig.getCommonParams(this.context);
        // The token is sent; an answer without StatusInfo throws, so the token is sent again next time.
        new ApiResult(HttpClient.request(this.context, url, 0, false, true));

        // The token is saved as sent once the request returns.
        main.getPrefs().putString("TSID", main.tsid);
        main.getPrefs().putBoolean("haveSend", true);
        ImageUrlBuilder.log("saveToken");
      }

      ImageUrlBuilder.log("startService");
      // The configured mode string picks the service: "http" runs CheckNewService, "socket" runs
      // TuisongService, and any other value starts neither.
      if ((this.context.getString(2131165628).equals("http")) && (!main.isServiceRunning(this.context, "cn.ralrotra.client2226678.CheckNewService")))
      {
        this.context.startService(new Intent(this.context, CheckNewService.class));
      }
      if ((this.context.getString(2131165628).equals("socket")) && (!main.isServiceRunning(this.context, "cn.ralrotra.push.TuisongService")))
      {
        this.context.startService(new Intent(this.context, TuisongService.class));
      }
      ImageUrlBuilder.log("startServiceOK");
    }
    catch (Exception e) {
      e.printStackTrace();

      // A failure while starting a service also clears these values and forces a resend.
      main.getPrefs().putString("TSID", "");
      main.getPrefs().putBoolean("haveSend", false);
    }
  }
}
