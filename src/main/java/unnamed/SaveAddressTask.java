/*
 * Saves the form's receiver info off the UI thread by one of two routes, chosen by the add view's
 * modify flag. An edit goes through ImageUrlBuilder.updateReceiver and on success returns result
 * 10001 with the info, for EditResultListener. A new address is sent as a request URL built here
 * and on success returns 10003, for MgtRefreshResultListener. Either failure posts a runnable that
 * shows the server's message, and the loading dialog is dismissed on every path.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class SaveAddressTask implements Runnable
{
	final SaveAddressClickListener listener;
	
	SaveAddressTask(SaveAddressClickListener listener)
	{
		this.listener = listener;
	}
	
	public final void run()
	{
		try
		{
			if (WeShopReceiverAddressAddView.isModify(listener.addView))
			{
				ApiResult result = ImageUrlBuilder.updateReceiver(WeShopReceiverAddressAddView.getActivity(listener.addView), WeShopReceiverAddressAddView.getReceiverInfo(listener.addView));
				if (result.success)
				{
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(listener.addView));
			        WeShopReceiverAddressAddView.getActivity(listener.addView).setResult(10001, intent);
			        WeShopReceiverAddressAddView.getActivity(listener.addView).finish();
			    }
				else
				{
				    WeShopReceiverAddressAddView.getUiHandler(listener.addView).post(new SaveFailRunnable(this, result));
				}
			}
			else
			{
				BaseActivity context = WeShopReceiverAddressAddView.getActivity(listener.addView);
				// Region ids and isDefault go in as plain values, while postCode, address,
				// receiverName and mobileNumber are URL-encoded so that spaces, ampersands and
				// non-ASCII text keep their meaning; AppConfig.getCommonParams output goes on the
				// end.
				String url = AppConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverAdd." + AppConfig.pageExtension + "?Province=" + WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).provinceId + "&City=" + WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).cityId + "&District=" + WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).districtId + "&postCode=" + URLEncoder.encode(WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).postCode) + "&address=" + URLEncoder.encode(WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).address) + "&receiverName=" + URLEncoder.encode(WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).receiverName) + "&mobileNumber=" + URLEncoder.encode(WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).mobileNumber) + "&areaCode=" + WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).areaCode + "&phoneNumber=" + WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).phoneNumber + "&phoneExt=" + WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).phoneExt + "&IsDefault=" + WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).isDefault + AppConfig.getCommonParams(context);
    		    SaveResult result = new SaveResult(HttpClient.request(context, url, 0, true, false));
    			if (result.status.success)
    			{
    		    	Intent intent = new Intent();
    		    	// The new record's id from the server is stored before the info is returned,
    		    	// so the caller receives the record with its id.
    		    	WeShopReceiverAddressAddView.getReceiverInfo(listener.addView).id = result.receiverId;
    		    	intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(listener.addView));
    		    	WeShopReceiverAddressAddView.getActivity(listener.addView).setResult(10003, intent);
    		    	WeShopReceiverAddressAddView.getActivity(listener.addView).finish();
    		    }
    			else
    			{
    		    	// SaveSuccessRunnable shows this failed status message on the UI handler.
    		    	WeShopReceiverAddressAddView.getUiHandler(listener.addView).post(new SaveSuccessRunnable(this, result));
    		    }
			}
			listener.addView.loadingDialog.dismiss();
		}
		catch (Exception e)
		{
			listener.addView.loadingDialog.dismiss();
			e.printStackTrace();
			// An exception also posts its message through ActionLauncher, with no status object.
			ActionLauncher.postMessage(WeShopReceiverAddressAddView.getActivity(listener.addView), e.getMessage(), null);
		}
	}
}
