/*
 * Binds a list of FeedItem objects to feed rows on the person detail page. Each row is inflated
 * once, with its child views cached in a FeedItemViewHolder set as the tag, and rebinding reads
 * them back from the tag. A row shows a picture or a quoted item, never both, plus an optional
 * avatar, title, subtitle and footer. Every optional part has its visibility set on each bind, so
 * reused rows carry nothing over. Taps go to the row's action or an image viewer, and touches
 * toggle the row's background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.PersonDetailPageView;

import java.util.ArrayList;

public final class PersonDetailItemAdapter extends BaseAdapter {
	/**
	 * The page view argument is not kept; the inflater comes from the activity's layout inflater
	 * service.
	 */
	PersonDetailItemAdapter(PersonDetailPageView pageView, BaseActivity activity, ArrayList items) {
		this.items = items;
		this.activity = activity;
		this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		FeedItem item = (FeedItem)items.get(position);

		// A null item returns the recycled view untouched, which may itself be null.
		if (item == null)
			return view;
		
		FeedItemViewHolder holder = null;
		
		// The instanceof check lets a view tagged by some other adapter fall through to a fresh
		// inflate instead of failing the cast.
		if ((view != null) && (view.getTag() != null) && (view.getTag() instanceof FeedItemViewHolder))
			holder = (FeedItemViewHolder)view.getTag();
		else {
			holder = new FeedItemViewHolder(this);
	    	
	    	view = inflater.inflate(2130903065, null);
	    	
	    	holder.avatar = (ImageView)view.findViewById(R.id.feedback_inbox_item_avatar);
	    	holder.title = (TextView)view.findViewById(R.id.feedback_inbox_item_title);
	    	holder.subtitle = (TextView)view.findViewById(R.id.feedback_inbox_item_subtitle);
	    	holder.picture = (ImageView)view.findViewById(R.id.feedback_inbox_item_picture);
	    	holder.quoteLayout = (RelativeLayout)view.findViewById(R.id.feedback_inbox_item_quote_layout);
	    	holder.quoteTitle = (TextView)view.findViewById(R.id.feedback_inbox_item_quote_title);
	    	holder.quoteText = (TextView)view.findViewById(R.id.feedback_inbox_item_quote_text);
	    	holder.quoteImage = (ImageView)view.findViewById(R.id.feedback_inbox_item_quote_image);
	    	holder.quoteFirstStat = (TextView)view.findViewById(R.id.feedback_inbox_item_quote_first_stat);
	    	holder.quoteSecondStat = (TextView)view.findViewById(R.id.feedback_inbox_item_quote_second_stat);
	    	holder.footer = (TextView)view.findViewById(R.id.feedback_inbox_item_footer);
	    	    	
	    	view.setTag(holder);
		}
		
		// All item strings must be non-null; an empty string means the view is hidden.
		if (item.avatarUrl.equals("") == false) {
			holder.avatar.setVisibility(View.VISIBLE);
	    	// Avatars are requested at 32 dp square in pixels, while pictures and quote images use
	    	// 150 dp.
	    	final int size = DensityUtil.dipToPx(activity, 32.0F);
			activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, item.avatarUrl, size, size), holder.avatar, activity.placeholderImage, 0, 0, null, 0);
		} else
			holder.avatar.setVisibility(View.GONE);
		
		if (item.title.equals("") == false) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(item.title);
		} else
			holder.title.setVisibility(View.GONE);
		
		if (item.subtitle.equals("") == false) {
			holder.subtitle.setVisibility(View.VISIBLE);
			holder.subtitle.setText(item.subtitle);
		} else
			holder.subtitle.setVisibility(View.GONE);

		// A picture wins over a quote: when pictureUrl is non-empty the quote block is hidden even
		// if the item has one.
		if (item.pictureUrl.equals("") == false) {
			holder.picture.setVisibility(View.VISIBLE);
			holder.quoteLayout.setVisibility(View.GONE);
			
	    	final int size = DensityUtil.dipToPx(activity, 150.0F);
			activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, item.pictureUrl, size, size), holder.picture, activity.placeholderImage, 0, 0, null, 0);
			holder.picture.setOnClickListener(new FeedItemImageClick(this, item));
		} else if (item.quote != null) {
			holder.quoteLayout.setVisibility(View.VISIBLE);
			holder.picture.setVisibility(View.GONE);

			if (item.quote != null) {
				QuoteItem quote = item.quote;
				
				if (quote.title.equals("") == false) {
					holder.quoteTitle.setVisibility(View.VISIBLE);
					holder.quoteTitle.setText(quote.title);
				} else
					holder.quoteTitle.setVisibility(View.GONE);
				
				if (quote.text.equals("") == false) {
					holder.quoteText.setVisibility(View.VISIBLE);
					holder.quoteText.setText(quote.text);
				} else
					holder.quoteText.setVisibility(View.GONE);
				
				if (quote.imageUrl.equals("") == false) {
					holder.quoteImage.setVisibility(View.VISIBLE);
					
			    	final int size = DensityUtil.dipToPx(activity, 150.0F);
					activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, quote.imageUrl, size, size), holder.quoteImage, activity.placeholderImage, 0, 0, null, 0);
					holder.quoteImage.setOnClickListener(new FeedItemQuoteImageClick(this, quote));
				} else
					holder.quoteImage.setVisibility(View.GONE);
				
				// Each stat line is the resource string followed directly by the count, with no
				// separator added here.
				holder.quoteFirstStat.setText(activity.getString(2131165217) + quote.firstCount);
				holder.quoteSecondStat.setText(activity.getString(2131165216) + quote.secondCount);
			}
		} else {
			holder.quoteLayout.setVisibility(View.GONE);
			holder.picture.setVisibility(View.GONE);
		}
		
		if (item.footer.equals("") == false) {
			holder.footer.setVisibility(View.VISIBLE);
			holder.footer.setText(item.footer);
		} else
			holder.footer.setVisibility(View.GONE);
		
		// Listeners are replaced on every bind, so a reused row acts on its current item.
		view.setOnTouchListener(new FeedItemTouchHighlight(this));
		// Resetting to the resting colour clears any pressed highlight a reused row might still
		// show; it is the same colour the touch listener restores.
		view.setBackgroundColor(view.getResources().getColor(2131230752));
		view.setClickable(true);
		view.setOnClickListener(new FeedItemClick(this, item));

		return view;
	}
	
	/**
	 * Package-private so the click handlers can reach the activity.
	 */
	BaseActivity activity;
	
	private ArrayList items;
	private LayoutInflater inflater;
}
