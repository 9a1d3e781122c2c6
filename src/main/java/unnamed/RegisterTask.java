/*
 * Registers a device account with the server in the background. On the UI thread it then either
 * saves the returned login string, username and password under the "login" preferences, marks the
 * app logged in, calls main.startService and counts down the shared latch, or shows an error
 * dialog whose quit button finishes the activity. The context must be an Activity: dialogs are
 * built on it and ActivityFinishClickListener casts it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.main;

public final class RegisterTask extends AsyncTask {
	/**
	 * Package-visible so ActivityFinishClickListener can finish it.
	 */
	Context context;
	/**
	 * Stays null when the request or its parsing throws.
	 */
	private ApiResponse response;
	private String statusMessage;
	private boolean succeeded = false;
	private Exception error;
	
	public RegisterTask(Context context) {
    	this.context = context;
    }
	
	@Override
    protected final Object doInBackground(Object... params){
        
		try {
			 // URL shape: the base URL, then "/passport/UserRegAuto." plus the page extension,
			 // then "?DevName=" with the devname string, then the common parameters appended as
			 // returned.
			 String regUrl = AppConfig.getBaseUrl(context, "") + "/passport/UserRegAuto." + AppConfig.pageExtension + 
					 "?DevName=" + context.getString(R.string.devname) + 
					 AppConfig.getCommonParams(context);
        	 
        	 response = new ApiResponse(HttpClient.request(context, regUrl, 0, false, true));
        	 // Any exception leaves succeeded false and response possibly null; onPostExecute
        	 // then shows the exception's message instead of the server's.
        	 succeeded = response.status.success;
        	 statusMessage = response.status.message;
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }
         
        // The returned Boolean goes unused; onPostExecute reads the fields instead.
        return succeeded;
    }
	
	@Override
    protected final void onPostExecute(Object result) {
        
		if (succeeded) {
			// The login string is kept in memory here as well as stored in the preferences below.
			AppConfig.loginString = response.loginString;
			String userPass = response.password;
			
			String infoText = context.getString(R.string.info_custom);
			// The credentials dialog shows only when info_custom is empty; saving, login and the
			// service start below run either way.
			if (infoText.equals("")) {
				new AlertDialog.Builder(context)
					.setIcon(R.drawable.zhui)
					.setTitle(statusMessage)
					.setMessage(context.getString(R.string.loginStats) + "：\n\n" + context.getString(R.string.info_username) + "：" + response.username + 
		    				context.getString(R.string.info_password) + "：" + userPass + "\n\n" + context.getString(R.string.info_hint))
		    		.show();
			}
				
			SharedPreferences settings = context.getSharedPreferences("login", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("loginstr", response.loginString);
			editor.putString("username", response.username);
			editor.putString("password", userPass);
			// commit writes synchronously, so the credentials are stored before loggedIn is set
			// and the service starts.
			editor.commit();
            
            main.loggedIn = true;
            ImageUrlBuilder.log("reg success");
            main.startService(context);
            
            // Only the success path counts the latch down here.
            main.getAdvLatch().countDown();
            ImageUrlBuilder.logDebug("AppDebug", "latch.countDown()");
		}
		else {
			// The message falls back to the exception's when no response was parsed, and the only
			// button is quit.
			new AlertDialog.Builder(context)
				.setIcon(R.drawable.zhui)
				.setTitle(R.string.error_title)
				.setMessage(response != null ? response.status.message : error.getMessage())
				.setPositiveButton(R.string.quit, new ActivityFinishClickListener(this))
				.show();
		}
         
        super.onPostExecute(result);
    }
}
