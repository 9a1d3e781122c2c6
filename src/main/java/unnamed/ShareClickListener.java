/*
 * Starts ShareActivity, either for one item of the detail page or, when built from the option
 * list, for the app itself. The option-list constructor leaves the view null, and onClick uses
 * that null to choose between the two cases.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.R;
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
	
	/** Shares the app itself, from the option list. */
	ShareClickListener(OptionListAdapter adapter)
	{
	}

	@Override
	public void onClick(View v) 
	{
		// Without a page, the app name string is sent as the title and nothing else is attached.
		if (view == null) {
			v.getContext().startActivity(new Intent(v.getContext(), ShareActivity.class).putExtra("Title", v.getContext().getString(R.string.app_name)));
			return;
		}
		 // start the share activity
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view),ShareActivity.class);
        intent.putExtra("Title",WeShopDetailPageView.getItemInfo(this.view).goods.name);
        // The first goods image is sent only when one exists, so an item with no images is shared
        // without ImageURL.
        if(WeShopDetailPageView.getItemInfo(this.view).goods.images.size()>0)
        {
        	intent.putExtra("ImageURL",WeShopDetailPageView.getItemInfo(this.view).goods.images.get(0));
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
