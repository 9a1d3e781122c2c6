/*
 * Opens AlbumActivity when any picture in the list is tapped. It passes the item's whole image
 * list as a string array, together with an isExtends flag set to true. The tapped position and id
 * are not sent, so every tap starts the same album.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2226678.AlbumActivity;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Used to preview pictures when user clicks on particular picture.
 */
public final class PicListItemClickListener implements AdapterView.OnItemClickListener
{
	public PicListItemClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{	
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view),AlbumActivity.class);
    	intent.putExtra("isExtends", true);
    	// The images are copied into a String array because the extra is stored as an array, not
    	// as the list itself.
    	intent.putExtra("piclist", WeShopDetailPageView.getItemInfo(this.view).goods.images.toArray(new String[0]));
    	WeShopDetailPageView.getActivity(this.view).startActivity(intent); 
	}
	
	/**
	 * control the current detail page view.
	 */
	private WeShopDetailPageView view;
}
