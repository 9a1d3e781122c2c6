/*
 * Backs the album grid. Each cell shows the media-store image whose id sits at that position in
 * the album data, and tapping the cell toggles its selection through AlbumItemClickListener.
 * Position 0 is a fixed tile with the zoom-in drawable, wired to WeShopAlbumCameraListener
 * instead. The count, the items and the checked flags all come from the album view's data, so that
 * data has to change before the grid is refreshed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter
{
	public AlbumAdapter(WeShopAlbumView album)
	{
		this.album = album;
	}
	
    @Override
    public Object getItem(int position) 
    {
    	return WeShopAlbumView.getAlbumData(album).imageIds.get(position);
    }

    @Override
    public int getCount() 
    {
        return WeShopAlbumView.getAlbumData(album).imageIds.size();
    }

    @Override
    public long getItemId(int position) 
    {
        // Ids are plain positions, so they match an image only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	// new or recycled entity
        AlbumItemHolder holder;
        // A recycled view carries its holder in the tag, so inflating and findViewById run only
        // once per view; a view without a tag is treated as new.
        if (convertView != null && convertView.getTag() != null)
        {
              holder = (AlbumItemHolder) convertView.getTag();
        }
        else
        {
            holder = new AlbumItemHolder(this);
            convertView = LayoutInflater.from(WeShopAlbumView.getActivity(album)).inflate(R.layout.weshopablum_item, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_thumb);
            // Each thumbnail is a square a quarter of the screen width on each side; for example,
            // a width of 1080 px gives 270 by 270.
            holder.thumbnail.getLayoutParams().width = WeShopAlbumView.getActivity(album).screenWidth/4;
            holder.thumbnail.getLayoutParams().height = WeShopAlbumView.getActivity(album).screenWidth/4;
            holder.badge = (ImageView) convertView.findViewById(R.id.image_check);
            convertView.setTag(holder);
        }

        int itemId = WeShopAlbumView.getAlbumData(album).imageIds.get(position);
        
        // Position 0 never shows an image: it always gets the drawable and its own listener,
        // whatever id the data holds there.
        if(position!=0)
        {
	        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        WeShopAlbumView.getActivity(album).imageLoader.loadImage(WeShopAlbumView.getActivity(album),itemId+"",holder.thumbnail, null, 0, 0, null, DataHelper.SOURCE_MEDIA_STORE);
	        // A new listener is set on every bind because a recycled view would otherwise keep the
	        // position and id of the row it showed before.
	        holder.thumbnail.setOnClickListener(new AlbumItemClickListener(this,holder,position,itemId));
	        // The badge follows the checked flag at the same position and is updated only for
	        // nonzero ids.
	        if(itemId!=0)
	        {
		        if(WeShopAlbumView.getAlbumData(album).checked.get(position))
		        {
		        	holder.badge.setVisibility(View.VISIBLE);
		        }
		        else
		        {
		        	holder.badge.setVisibility(View.GONE);
		        }
	        }
        }
        else
        {
        	 holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        	 holder.thumbnail.setImageResource(R.drawable.btnblackzoomin);
        	 holder.thumbnail.setOnClickListener(new WeShopAlbumCameraListener(this));
        }
        
        return convertView;
    }
    
    final WeShopAlbumView album;
    
}
