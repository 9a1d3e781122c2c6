/*
 * init binds the result views and shows only the part for its list style. It registers start and
 * stop callbacks with the activity and starts the shake detector. Both a detected shake and a tap
 * on the button call shake. shake ignores calls while loading is set; otherwise it hides the last
 * result and starts ShakeLoadRunnable on a new thread. loading is cleared by onLoadFailed or
 * setLoading. onLoadFailed shows its error dialog through handler, because it runs off the UI
 * thread. The result fields and view references are read and written only through the static
 * accessors. So code outside this class fills in a result.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.ListInfo;
import unnamed.ListItem;
import unnamed.ShakeDetector;
import unnamed.ShakeErrorDialogRunnable;
import unnamed.ShakeLoadRunnable;
import unnamed.ShakeStartCallback;
import unnamed.ShakeStopCallback;
import unnamed.ShakeUpdateRunnable;

/**
 * Shake list styles: shaking the phone or tapping the picture asks the server, which answers with
 * a banner (style 11), coupon (12), product (18) or "more" entry (19), shown below with its action.
 */
public class CShakeView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	/**
	 * The action that opened the view; its listStyle picks which result part is shown, and
	 * getItemType returns it unchanged.
	 */
	private ActionItem requestParam;
	private ListInfo shakeResult;
	private ListItem currentItem;
	/**
	 * Set from a request until onLoadFailed or setLoading(false), so overlapping shakes start only
	 * one request.
	 */
	private boolean loading = false;
	private int imageSize;
	/**
	 * Bound to the looper of the thread that builds the view; posts to it run there.
	 */
	private Handler handler = new Handler();
	private ShakeDetector shakeListener;
	private Runnable updateRunnable = new ShakeUpdateRunnable(this);
	private View resultLayout;
	private View bannerLayout, couponLayout, productLayout, moreLayout;
	private ImageView bannerImage, couponIcon, couponImage, productImage, productStateIcon, moreImage;
	private TextView bannerTitle, bannerDescription, couponName, couponContent, productTitle, productSummary, productNote;

	public CShakeView(Context context) {
		super(context);
		inflate(context, R.layout.cshake, this);
	}

	public final void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.requestParam = action;
		// 96 dp in pixels, for example 192 px at density 2.
		imageSize = DensityUtil.dipToPx(activity, 96F);
		resultLayout = findViewById(R.id.shake_result);
		bannerLayout = findViewById(R.id.shake_banner);
		bannerImage = (ImageView) findViewById(R.id.shake_banner_image);
		bannerTitle = (TextView) findViewById(R.id.shake_banner_title);
		bannerDescription = (TextView) findViewById(R.id.shake_banner_description);
		couponLayout = findViewById(R.id.shake_coupon);
		couponIcon = (ImageView) findViewById(R.id.shake_coupon_icon);
		couponName = (TextView) findViewById(R.id.shake_coupon_name);
		couponContent = (TextView) findViewById(R.id.shake_coupon_content);
		couponImage = (ImageView) findViewById(R.id.shake_coupon_image);
		productLayout = findViewById(R.id.shake_product);
		productImage = (ImageView) findViewById(R.id.shake_product_image);
		productTitle = (TextView) findViewById(R.id.shake_product_title);
		productStateIcon = (ImageView) findViewById(R.id.shake_product_state);
		productSummary = (TextView) findViewById(R.id.shake_product_summary);
		productNote = (TextView) findViewById(R.id.shake_product_note);
		moreLayout = findViewById(R.id.shake_more);
		moreImage = (ImageView) findViewById(R.id.shake_more_image);
		// Only the part for this style's answers is shown.
		bannerLayout.setVisibility(action.listStyle == 11 ? VISIBLE : GONE);
		// A style other than 11, 12, 18 or 19 leaves all four parts hidden.
		couponLayout.setVisibility(action.listStyle == 12 ? VISIBLE : GONE);
		productLayout.setVisibility(action.listStyle == 18 ? VISIBLE : GONE);
		moreLayout.setVisibility(action.listStyle == 19 ? VISIBLE : GONE);
		findViewById(R.id.shake_button).setOnClickListener(this);
		// The callbacks are registered before start, so they are already in place when detection
		// begins.
		shakeListener = new ShakeDetector(activity, this);
		activity.registerCallback(new ShakeStartCallback(this));
		activity.registerCallback(new ShakeStopCallback(this));
		shakeListener.start();
	}

	/** Asks the server for a shake result unless one is on its way. */
	public final void shake() {
		if (!loading) {
			loading = true;
			// The old result is hidden while the new request is on its way.
			resultLayout.setVisibility(GONE);
			new Thread(new ShakeLoadRunnable(this)).start();
		}
	}

	@Override
	public final void onClick(View v) {
		shake();
	}

	/** Called off the UI thread when the server gave no result. */
	public final void onLoadFailed() {
		// Cleared before the dialog is posted, so the next shake or tap can start a new request.
		loading = false;
		handler.post(new ShakeErrorDialogRunnable(this));
	}

	public static BaseActivity getActivity(CShakeView view) {
		return view.activity;
	}

	public static Handler getHandler(CShakeView view) {
		return view.handler;
	}

	public static ActionItem getRequestParam(CShakeView view) {
		return view.requestParam;
	}

	/** The kind of answer: the list style, 11 banner, 12 coupon, 18 product, 19 more. */
	public static int getItemType(CShakeView view) {
		return view.requestParam.listStyle;
	}

	public static int getImageSize(CShakeView view) {
		return view.imageSize;
	}

	public static ShakeDetector getShakeListener(CShakeView view) {
		return view.shakeListener;
	}

	public static Runnable getUpdateRunnable(CShakeView view) {
		return view.updateRunnable;
	}

	public static ListInfo getShakeResult(CShakeView view) {
		return view.shakeResult;
	}

	public static void setShakeResult(CShakeView view, ListInfo result) {
		view.shakeResult = result;
	}

	public static ListItem getCurrentItem(CShakeView view) {
		return view.currentItem;
	}

	public static void setCurrentItem(CShakeView view, ListItem item) {
		view.currentItem = item;
	}

	public static void setLoading(CShakeView view, boolean loading) {
		view.loading = loading;
	}

	public static View getResultLayout(CShakeView view) {
		return view.resultLayout;
	}

	public static View getBannerLayout(CShakeView view) {
		return view.bannerLayout;
	}

	public static ImageView getBannerImage(CShakeView view) {
		return view.bannerImage;
	}

	public static TextView getBannerTitle(CShakeView view) {
		return view.bannerTitle;
	}

	public static TextView getBannerDescription(CShakeView view) {
		return view.bannerDescription;
	}

	public static View getCouponLayout(CShakeView view) {
		return view.couponLayout;
	}

	public static ImageView getCouponIcon(CShakeView view) {
		return view.couponIcon;
	}

	public static TextView getCouponName(CShakeView view) {
		return view.couponName;
	}

	public static TextView getCouponContent(CShakeView view) {
		return view.couponContent;
	}

	public static ImageView getCouponImage(CShakeView view) {
		return view.couponImage;
	}

	public static View getProductLayout(CShakeView view) {
		return view.productLayout;
	}

	public static ImageView getProductImage(CShakeView view) {
		return view.productImage;
	}

	public static TextView getProductTitle(CShakeView view) {
		return view.productTitle;
	}

	public static ImageView getProductStateIcon(CShakeView view) {
		return view.productStateIcon;
	}

	public static TextView getProductSummary(CShakeView view) {
		return view.productSummary;
	}

	public static TextView getProductNote(CShakeView view) {
		return view.productNote;
	}

	public static View getMoreLayout(CShakeView view) {
		return view.moreLayout;
	}

	public static ImageView getMoreImage(CShakeView view) {
		return view.moreImage;
	}
}
