/*
 * Fills the shake result views from the view's current item on the handler's thread and picks one
 * panel by item type. It then shows the result layout and clears the loading flag. Images load
 * through the activity's image loader with its placeholder. Each panel gets a click listener that
 * starts the current item's first action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CShakeView;

public final class ShakeUpdateRunnable
  implements Runnable
{
  final CShakeView view;

  public ShakeUpdateRunnable(CShakeView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    // Nothing runs when there is no current item.
    if (CShakeView.getCurrentItem(this.view) != null) {
      switch (CShakeView.getItemType(this.view)) {
      // Type 11 fills the banner panel with a square image at the view's image size, the title,
      // and the description prefixed by a string resource.
      case 11:
        CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ImageUrlBuilder.buildImageUrl(CShakeView.getActivity(this.view), CShakeView.getCurrentItem(this.view).detail.banner.imageUrl, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view)), CShakeView.getBannerImage(this.view), CShakeView.getActivity(this.view).placeholderImage, 0, 0, null, 0);

        CShakeView.getBannerTitle(this.view).setText(CShakeView.getCurrentItem(this.view).detail.banner.title);
        CShakeView.getBannerDescription(this.view).setText(CShakeView.getActivity(this.view).getString(2131165210) + CShakeView.getCurrentItem(this.view).detail.banner.description);
        CShakeView.getBannerLayout(this.view).setOnClickListener(new ShakeBannerClickListener(this));
        break;
      case 12:
        // The coupon icon is requested at 32 dp in pixels, for example 64 px at density 2.0, apart
        // from the square image size used elsewhere.
        int size = DensityUtil.dipToPx(CShakeView.getActivity(this.view), 32.0F);
        CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ImageUrlBuilder.buildImageUrl(CShakeView.getActivity(this.view), CShakeView.getCurrentItem(this.view).detail.coupon.iconUrl, size, size), CShakeView.getCouponIcon(this.view), CShakeView.getActivity(this.view).placeholderImage, 0, 0, null, 0);

        CShakeView.getCouponName(this.view).setText(CShakeView.getCurrentItem(this.view).detail.coupon.name + ":");
        CShakeView.getCouponContent(this.view).setText(CShakeView.getCurrentItem(this.view).detail.coupon.content);
        // An empty image URL hides the image with GONE so it takes no space. Otherwise it is made
        // visible again in case an earlier result hid it. A null URL throws NullPointerException.
        if (!CShakeView.getCurrentItem(this.view).detail.coupon.imageUrl.equals("")) {
          CShakeView.getCouponImage(this.view).setVisibility(View.VISIBLE);
          CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ImageUrlBuilder.buildImageUrl(CShakeView.getActivity(this.view), CShakeView.getCurrentItem(this.view).detail.coupon.imageUrl, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view)), CShakeView.getCouponImage(this.view), CShakeView.getActivity(this.view).placeholderImage, 0, 0, null, 0);
        }
        else {
          CShakeView.getCouponImage(this.view).setVisibility(View.GONE);
        }CShakeView.getCouponLayout(this.view).setOnClickListener(new ShakeCouponClickListener(this));
        break;
      case 18:
        CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ImageUrlBuilder.buildImageUrl(CShakeView.getActivity(this.view), CShakeView.getCurrentItem(this.view).detail.product.imageUrl, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view)), CShakeView.getProductImage(this.view), CShakeView.getActivity(this.view).placeholderImage, 0, 0, null, 0);

        CShakeView.getProductTitle(this.view).setText(CShakeView.getCurrentItem(this.view).detail.product.title);
        // The state icon is set in both branches so an earlier result's icon never stays.
        if (CShakeView.getCurrentItem(this.view).detail.product.selected)
          CShakeView.getProductStateIcon(this.view).setImageResource(2130837823);
        else {
          CShakeView.getProductStateIcon(this.view).setImageResource(2130837822);
        }CShakeView.getProductSummary(this.view).setText(CShakeView.getCurrentItem(this.view).detail.product.summary);
        CShakeView.getProductNote(this.view).setText(CShakeView.getCurrentItem(this.view).detail.product.note);
        CShakeView.getProductLayout(this.view).setOnClickListener(new ShakeProductClickListener(this));
        break;
      case 19:
        // Type 19 only loads an image into the "more" panel and wires its click; it sets no text.
        CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ImageUrlBuilder.buildImageUrl(CShakeView.getActivity(this.view), CShakeView.getCurrentItem(this.view).detail.coupon.imageUrl, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view)), CShakeView.getMoreImage(this.view), CShakeView.getActivity(this.view).placeholderImage, 0, 0, null, 0);

        CShakeView.getMoreLayout(this.view).setOnClickListener(new ShakeMoreClickListener(this));
        break;
      // Any other type fills no panel, but the result layout is still shown below.
      default:
        break;
      }

      // Reached for every type once an item exists, so the flag set by the load runnable is
      // cleared here.
      CShakeView.getResultLayout(this.view).setVisibility(View.VISIBLE);
      CShakeView.setLoading(this.view, false);
    }
  }
}
