/*
 * Reloads the address list when a child screen started with request code 60234 returns 10003, the
 * code set after an address is added, edited or deleted.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;

public final class MgtRefreshResultListener implements ActivityResultCallback
{
	private WeShopReceiverAddressMgtView mgtView;
	
	public MgtRefreshResultListener(WeShopReceiverAddressMgtView mgtView)
	{
		this.mgtView = mgtView;
	}
	
	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data)
	{
		if ((requestCode == 60234) && (resultCode == 10003))
		{
			WeShopReceiverAddressMgtView.refreshList(mgtView);
		}
	}
}
