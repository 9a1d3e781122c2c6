package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.component.LayoutImageView;
import cn.ralrotra.client2226678.view.WeShopCommentListView;

/**
 * Recycle component for each comment list item.
 */
public final class CommentViewHolder 
{
	/**
	 * check selected mark.
	 */
	TextView selectedMark;
    
    /**
     * delete icon.
     */
    ImageView deleteIcon;
    
    /**
     * badge icon.
     */
    ImageView badgeIcon;
    
    /**
     * title text.
     */
    TextView titleText;
    
    /**
     * price text.
     */
    TextView priceText;
    
    /**
     * pick count text.
     */
    TextView countText;
    
    /**
     * photo.
     */
    ImageView photo;
    
    /**
     * label layout that will contain label image views.
     */
    LayoutImageView imageLayout;
    
	/**
	 * The view argument is never stored; the fields are filled in by whoever creates the holder.
	 */
	CommentViewHolder(WeShopCommentListView view)
	{
		
	}
}
