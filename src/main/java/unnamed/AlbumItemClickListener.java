/*
 * Toggles one album image in or out of the selection when its thumbnail is tapped, using the
 * badge's visibility as the current state. Selecting sets the checked flag at the stored position
 * and puts a new media entry at the front of the album's selected list. Deselecting clears the
 * flag and removes the matching entry. Both paths then refresh the selected-list adapter, the
 * count text and the stored selected count.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopAlbumView;

/**
 * Adds or removes an album image in the bottom thumbnails when the user clicks it.
 */
final class AlbumItemClickListener implements View.OnClickListener 
{		    	   
   /**
    * Position indexes the album's checked list, and imageId is matched against selected entries.
    */
   AlbumItemClickListener(AlbumAdapter adapter,AlbumItemHolder holder,int position,int imageId)
   {
	   this.adapter = adapter;
	   this.holder = holder;
	   this.position = position;
	   this.imageId = imageId;
   }
	   
   @Override
   public void onClick(View v) 
   {
        // A badge that is GONE or INVISIBLE means the image is not selected yet, so this tap
        // selects it.
        if(holder.badge.getVisibility()==View.GONE||holder.badge.getVisibility()==View.INVISIBLE)
        {
           // The shown count is the list size minus one, so a list of 10 entries reads 9/9 and any
           // further selection only plays the limit animation.
           if(WeShopAlbumView.getSelectedImages(adapter.album).size()>=10)
           {
        	   WeShopAlbumView.getFullHintView(adapter.album).startAnimation(WeShopAlbumView.getLimitAnimation(adapter.album));
           }
           else
           {
        		holder.badge.setVisibility(View.VISIBLE);
                holder.badge.startAnimation(WeShopAlbumView.getCheckAnimation(adapter.album));
                WeShopAlbumView.getAlbumData(adapter.album).checked.set(position, true);
        	    AlbumMediaItem media = new AlbumMediaItem();
        	    media.mediaId = imageId+"";
        	    media.mediaType = 1;
        	    media.state = 0;
        	    WeShopAlbumView.getSelectedImages(adapter.album).add(0,media);
        	    WeShopAlbumView.getSelectedAdapter(adapter.album).notifyDataSetChanged();
           }    
        }
        else
        {
        	holder.badge.setVisibility(View.GONE);
            WeShopAlbumView.getAlbumData(adapter.album).checked.set(position, false);
            // Entries are matched by comparing mediaId with the image id as a string, and only the
            // first match is removed.
            for(int i=0;i<WeShopAlbumView.getSelectedImages(adapter.album).size()-1;i++)
            {
                if(WeShopAlbumView.getSelectedImages(adapter.album).get(i).mediaId.equals(imageId+""))
                {
                	WeShopAlbumView.getSelectedImages(adapter.album).remove(i);
                	break;
                }
            }
            WeShopAlbumView.getSelectedAdapter(adapter.album).notifyDataSetChanged();
        }
        // The text shows the size minus one; for example, 4 entries show 3/9.
        WeShopAlbumView.getCountText(adapter.album).setText((WeShopAlbumView.getSelectedImages(adapter.album).size())-1+"/9");
        WeShopAlbumView.setSelectedCount(adapter.album,WeShopAlbumView.getSelectedImages(adapter.album).size()-1);
   }
   
   private AlbumAdapter adapter;
   private AlbumItemHolder holder;
   private int imageId;
   private int position;
}
