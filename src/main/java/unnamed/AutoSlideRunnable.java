package unnamed;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Used to loop through all images continuously.
 */
public final class AutoSlideRunnable implements Runnable
{
	public AutoSlideRunnable(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public void run() 
	{
		// This loop runs until the page's activity finishes, so it must run on its own thread.
		// Interrupting it logs the exception and ends it.
		while(!WeShopDetailPageView.getActivity(this.view).isFinishing())
		{
			try
			{
				Thread.sleep(3000);
			} 
			catch(InterruptedException e) 
			{
				e.printStackTrace();
				return;
			}
			
			int currentSelectedPosition = WeShopDetailPageView.getImageGallery(this.view).getSelectedItemPosition();

			// The touched flag is reset on every tick, three seconds apart.
			WeShopDetailPageView.setGalleryTouched(this.view , false);
			
			if(!WeShopDetailPageView.isReverse(this.view ))
			{
				// Gallery calls are made from this worker thread, not from the UI thread.
				WeShopDetailPageView.getImageGallery(this.view ).showNext();
				
				// The position is read before the move, so the direction flips after the step that
				// reaches the last picture and, in reverse, after the step that reaches the first.
				if(currentSelectedPosition >= WeShopDetailPageView.getItemInfo(this.view ).goods.images.size()-1)
				{
					WeShopDetailPageView.setReverse(this.view , !WeShopDetailPageView.isReverse(this.view ));
				}
			}
			else
			{
				WeShopDetailPageView.getImageGallery(this.view ).showPrevious();
				
				if(currentSelectedPosition <= 0)
				{
					WeShopDetailPageView.setReverse(this.view , !WeShopDetailPageView.isReverse(this.view ));
				}
			}
		}
	}
	
	/**
	 * control the current detail page view.
	 */
	private WeShopDetailPageView view;
	
}
