package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.ShareActivity;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Listener to share the detail page of one item.
 */
public final class ShareClickListener implements View.OnClickListener 
{
	public ShareClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v) 
	{
		 // start the share activity
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view),ShareActivity.class);
        intent.putExtra("Title",WeShopDetailPageView.getDetail(this.view).item.title);
        // The image extra is added only when a picture exists; the description is a fixed
        // placeholder string.
        if(WeShopDetailPageView.getDetail(this.view).item.pictureUrls.size()>0)
        {
        	intent.putExtra("ImageURL",WeShopDetailPageView.getDetail(this.view).item.pictureUrls.get(0));
        }
        intent.putExtra("Description","description");
        intent.putExtra("ActionItem",WeShopDetailPageView.getActionItem(this.view));
        
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
	}
	
	/**
	 * control the current detail page view.
	 */
	private WeShopDetailPageView view;
}
