package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;

/**
 * Asynchronous task to retrieve receiver info.
 */
public final class ReceiverInfoTask extends AsyncTask<Object,Object,AddressBook>
{
	/**
	 * The loading dialog is shown during construction, so the task must be built on the UI thread.
	 */
	public ReceiverInfoTask(Context context,ActionItem actionItem,int mode,InnerItem item,LayoutRelative layout,RelativeLayout.LayoutParams lp)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = item;
		this.layout = layout;
		this.layoutParams = lp;
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}
	
	@Override
	protected AddressBook doInBackground(Object... params) 
	{
		return fetchReceiverInfo();
	}

	@Override
	protected void onPostExecute(AddressBook result) 
	{
		// A null result means the fetch failed, and the error was already reported in
		// fetchReceiverInfo; only the dialog is dismissed.
		if(result!=null)
		{
			if(result.status.success)
			{   
				// Mode 0 starts the activity and 1 starts it for a result; any other non-negative
				// mode builds the intent but launches nothing.
				if(this.mode>=0)
				{
					this.intent = new Intent(this.context,BaseActivity.class);
			    	this.intent.putExtra("ReceiverInfo",this.receiverInfo);
			    	this.intent.putExtra("ActionItem",this.actionItem);
			    	this.intent.putExtra("ZID",this.actionItem.zid);
			    	this.intent.putExtra("ActionID",this.actionItem.actionId);
			    	this.intent.putExtra("SourceID",this.actionItem.sourceId);
			    	this.intent.putExtra("ActionParam",this.actionItem.actionParam);
			    	this.intent.putExtra("InnerItem",this.innerItem);
			    	if(!this.actionItem.keepHistory)
			    	{
				    	this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			    	}
		        	if(this.mode==0)
		        	{
		        		this.context.startActivity(intent);
				    }
		        	else if(this.mode==1)
		        	{
				    	((Activity)context).startActivityForResult(intent,60234);
				    }
				}
				else
				{
					//Receivers will be managed in the current activity
					WeShopReceiverAddressMgtView view = new WeShopReceiverAddressMgtView(this.context);
					view.setLayoutParams(this.layoutParams);
		            // The context must be a BaseActivity for this cast to succeed.
		            view.setup((BaseActivity)this.context,this.receiverInfo);
		            this.layout.addView(view);
				}
			}
			else
			{
				// The context must be an Activity for this cast to succeed.
				ActionLauncher.postMessage((Activity)this.context,result.status.message,result.status);
			}
		}
		
		// The dialog is dismissed on every path, including after a failure in the background.
		this.progressDialog.dismiss();
		
		super.onPostExecute(result);
	}
	
	/**
     * Get the receiver info.
     * 
     * @return the receiver info.
     */
    private AddressBook fetchReceiverInfo()
    {
    	try
    	{
    		this.receiverInfo = ImageUrlBuilder.loadAddressBook(this.context);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		// This runs on the background thread, so the dialog and message calls here are made
    		// off the UI thread.
    		this.progressDialog.dismiss();
		    ActionLauncher.postMessage((Activity)this.context,e.getMessage(),null);
    	}
    	
    	// On an exception this returns whatever receiverInfo already held, which is null for a
    	// fresh task.
    	return receiverInfo;
    }

    /**
	 * the context of activity currently used.
	 */
	private Context context;
	
	/**
	 * receiver info.
	 */
	private AddressBook receiverInfo;
    
    
    /**
	 * action item,which is part of data used to launch activity.
	 */
	private ActionItem actionItem;
	
	/**
	 * 0 starts the activity, 1 starts it for a result, and a negative value
	 * adds the receiver address view to the current layout.
	 */
	private int mode;
	
	/**
	 * intent used to launch activity.
	 */
	private Intent intent;
	
	/**
	 * inner item passed to the launched activity.
	 */
	private InnerItem innerItem;
	
	/**
	 * layout object that will contain the receiver address view.
	 */
	private LayoutRelative layout;
	
	/**
	 * layout params of the receiver address view.
	 */
	private RelativeLayout.LayoutParams layoutParams;
	
	/**
	 * dialog shown while the receiver info is fetched.
	 */
	private LoadingDialog progressDialog;
}
