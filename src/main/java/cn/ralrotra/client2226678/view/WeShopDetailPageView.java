/*
 * Builds a product detail screen for one item from an ItemInfo. The constructor only inflates the
 * layout. bind(...) must then be called once: it stores the activity and item data, finds every
 * child view, fills them in setUI, selects the starting tab and registers a loader callback and a
 * touch handler with the activity. Spec choice is kept as two indices into a flat SKU array laid
 * out as primary × secondCount + secondary. refreshPrimarySpecPrice and refreshSecondarySpecPrice
 * then enable the matching buttons and recompute stock, unit price, total and the chosen SKU id.
 * The many static accessors pass this private state to separate listener classes, which read and
 * change it.
 */
package cn.ralrotra.client2226678.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils.TruncateAt;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.FlowLayout;
import cn.ralrotra.client2226678.component.MyBorderTextView;
import cn.ralrotra.client2226678.component.MyGallery;
import cn.ralrotra.client2226678.component.MyListView;
import cn.ralrotra.client2226678.component.MyRange;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ActionItem;
import unnamed.ShopTag;
import unnamed.ImageInfo;
import unnamed.ParamItem;
import unnamed.ItemInfo;
import unnamed.DetailItem;
import unnamed.LoadingDialog;
import unnamed.DetailPageLoader;
import unnamed.ReviewTabClickListener;
import unnamed.GalleryTouchListener2;
import unnamed.PicListItemClickListener;
import unnamed.AutoSlideRunnable;
import unnamed.FavoriteClickListener;
import unnamed.ShareClickListener;
import unnamed.PriceUpdateListener;
import unnamed.PurchaseClickListener;
import unnamed.SearchClickListener;
import unnamed.PicturesClickListener;
import unnamed.WeShopDetailTouchListener;
import unnamed.DetailFirstItemClickListener;
import unnamed.DetailSecondItemClickListener;
import unnamed.ImageListAdapter;
import unnamed.ExpandToggleListener;
import unnamed.ThumbnailAdapter;
import unnamed.ShopDetailContactListener;
import unnamed.ShopDetailCouponLinkListener;
import unnamed.ShopDetailServiceLinkListener;
import unnamed.ShopDetailVoucherLinkListener;
import unnamed.ShopDetailGuaranteeLinkListener;
import unnamed.SkuSelectionListener;
import unnamed.SkuSingleSelectionListener;
import unnamed.ShopDetailImageSizer;
import unnamed.ShopDetailFilterListener;
import unnamed.DismissDialogListener4;
import unnamed.ShopDetailAdLinkListener;
import unnamed.ShopDetailExpandListener;
import unnamed.ShopDetailBuyListener;
import unnamed.ShopDetailBuyOrCartListener;
import unnamed.ShopDetailFirstTabListener;
import unnamed.ShopDetailSecondTabListener;
import unnamed.DetailItemAdapter;
import unnamed.ImageUrlBuilder;

/**
 * Turns off lint's NewApi check for the whole class, so calls such as setLayerType are not flagged
 * against the minimum API level.
 */
@SuppressLint("NewApi")
public class WeShopDetailPageView extends LinearLayout {

	/**
	 * Every field below stays null until bind runs, so no accessor or listener may be used before
	 * bind has been called.
	 */
	private BaseActivity activity;
	private ItemInfo itemInfo;
	private LinearLayout scrollHeader;
	/**
	 * Index into goods.firstSpecValues of the checked primary spec button; -1 means nothing is
	 * chosen, which makes the refresh methods fall back to the item's base price.
	 */
	private int primarySpecIndex = -1;
	/**
	 * Index into goods.secondSpecValues of the checked secondary button; -1 means none, and only
	 * then does refreshSecondarySpecPrice reset the price.
	 */
	private int secondarySpecIndex = -1;
	private long itemId;
	/**
	 * Starts at 0, is set to -1 when the refresh methods find no selection, and holds a SKU's
	 * skuId once a full combination is chosen.
	 */
	private long selectedSkuId = 0;
	private long replyUserId;
	private long replyCommentId;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, so posts
	 * made through getUiHandler run on that thread.
	 */
	private Handler uiHandler = new Handler();
	private boolean slideReversed;
	private boolean skuSelected = false;
	/**
	 * Parallel to goods.firstSpecValues: slot k holds the button for value k. It must be allocated
	 * at that size before buildPrimarySpecs fills it.
	 */
	private MyBorderTextView primarySpecViews[];
	private MyBorderTextView secondarySpecViews[];
	private String replyPrefix;
	/**
	 * Starts at 1, so bind opens the second tab (the detail description) rather than the product
	 * properties.
	 */
	private int currentTab = 1;
	private boolean galleryTouched = false;
	private DetailItemAdapter listAdapter;
	private ActionItem actionItem;
	/**
	 * Per-unit price parsed from a price string; it is multiplied by the quantity whenever the
	 * total is shown.
	 */
	private double unitPrice;
	private LoadingDialog payHelper;
	/**
	 * A field initializer runs after super(context) in the constructor, so getContext() already
	 * returns the context here.
	 */
	private InputMethodManager inputMethodManager = (InputMethodManager) getContext()
			.getSystemService(Context.INPUT_METHOD_SERVICE);
	private RelativeLayout promotionLayout;
	private TextView priceRangeText;
	private RelativeLayout infoLayout;
	private ImageView headerImage;
	private TextView priceText;
	private TextView originalPriceText;
	private TextView specSummaryText;
	private TextView stockText;
	private LinearLayout errorLayout;
	private TextView errorTitleText;
	private TextView errorMessageText;
	private RelativeLayout shareLayout;
	private LinearLayout bottomLayout;
	private TextView shareText;
	private LinearLayout specTabContent;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	private LinearLayout addCartLayout;
	private TextView goodsStatusText;
	private RelativeLayout soldOutLayout;
	private LinearLayout actionBuyLayout;
	private LinearLayout buyNowLayout;
	private RelativeLayout recommendLayout;
	private TextView shopTitleText;
	private TextView shopSubtitleText;
	private ImageView shopAvatar;
	private RelativeLayout recommendItem1;
	private RelativeLayout recommendItem2;
	private RelativeLayout recommendItem3;

	private TextView specTitleText1;
	private TextView specTitleText2;

	private FlowLayout primarySpecFlow;
	private FlowLayout secondarySpecFlow;
	private LinearLayout productTabContent;

	private TextView specTabText;
	private TextView detailTabText;
	private TextView productTabText;

	private RelativeLayout specTabButton;
	private RelativeLayout detailTabButton;
	private RelativeLayout productTabButton;
	private View thirdTabView;
	private View secondTabView;
	private View firstTabView;
	private TextView descriptionText;
	private ImageView mainImage;
	private TextView moreImageText;
	private LinearLayout detailTabLayout;
	private LinearLayout detailTabContent;
	private MyListView detailList;
	private LinearLayout tabContentLayout;
	private TextView reviewsMoreText;
	private TextView reviewsText;
	private MyRange quantityRange;
	private MyGallery imageGallery;
	private ImageView favoriteImage;
	private TextView cartBadgeText;
	private LinearLayout cartLayout;
	private LinearLayout chatLayout;

	private ImageView favoriteIcon;
	private TextView favoriteText;
	private TextView cartText;
	private TextView buyText;
	private EditText quantityInput;
	private LinearLayout commentLayout;
	private TextView commentCountText;
	private GridView commentGrid;
	private TextView couponText;
	private FlowLayout couponFlow;
	/**
	 * Boxed Boolean, unboxed by getEnabledFlag. Only the static accessors touch it.
	 */
	private Boolean enabledFlag = true;
	private LinearLayout favoriteUserLayout;
	private GridView favoriteUserGrid;

	public WeShopDetailPageView(Context context) {
		super(context);
		// Inflates the layout resource with this view as its root. That is what lets findViewById
		// in bind find the children.
		inflate(context, 2130903149, this);
	}

	// shifts the scroll header down by the given offset
	public static void offsetScrollHeader(WeShopDetailPageView view, int offset) {
		// The cast needs the scroll header's parent to be a RelativeLayout. The offset is added to
		// the current margin, so calls accumulate: margin 10, then offsets 5 and -3, gives 12.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.scrollHeader
				.getLayoutParams();
		layoutParams.topMargin += offset;
		// Setting the params again triggers a new layout; changing the margin field alone would
		// not move the view.
		view.scrollHeader.setLayoutParams(layoutParams);
	}

	/**
	 * Shows a modal alert with a fixed icon, title and neutral button and the given message. The
	 * button's click goes to DismissDialogListener4, which receives this view.
	 */
	public static void showMessageDialog(WeShopDetailPageView view, Context context, String message) {
		new AlertDialog.Builder(context).setIcon(2130837650).setTitle(2131165222).setMessage(message)
				.setNeutralButton(2131165223, new DismissDialogListener4(view)).show();
	}

	// opens the login page when the user is not logged in
	public static boolean checkLogin(WeShopDetailPageView view) {
		// Returns true without side effects when MyApplication.loggedIn is set. Otherwise it
		// starts the login flow and returns false, so callers should stop the action they were
		// about to take.
		boolean loggedIn;
		if (!MyApplication.loggedIn) {
			Intent intent = new Intent(view.activity, BaseActivity.class);
			// The login screen is BaseActivity driven by an ActionItem whose actionType picks the
			// page. Its result comes back to the activity's onActivityResult under the request
			// code passed here.
			ActionItem loginItem = new ActionItem();
			loginItem.actionType = 200001;
			intent.putExtra("ActionItem", loginItem);
			view.activity.startActivityForResult(intent, 60234);
			loggedIn = false;
		} else {
			loggedIn = true;
		}
		return loggedIn;
	}

	/**
	 * Must run once after construction. It finds views first, then calls setUI and setTab, which
	 * dereference those fields, and only then registers callbacks with the activity, so the
	 * callbacks see a fully built view.
	 */
	public final void bind(BaseActivity activity, ActionItem aItem, ItemInfo iInfo) {

		this.activity = activity;
		actionItem = aItem;
		itemInfo = iInfo;

		// get views
		itemId = iInfo.goods.itemId;

		scrollHeader = (LinearLayout) findViewById(R.id.scroll_header);
		
		infoLayout = (RelativeLayout) findViewById(R.id.rl_info);
		priceRangeText = (TextView) findViewById(R.id.txt_price_range);
		priceText = (TextView) findViewById(R.id.txt_price);
		originalPriceText = (TextView) findViewById(R.id.txt_original_price);
		this.specTitleText1 = (TextView) findViewById(R.id.txt_spec_title1);
		primarySpecFlow = (FlowLayout) findViewById(R.id.spec_control1);
		specTitleText2 = (TextView) findViewById(R.id.txt_spec_title2);
		secondarySpecFlow = (FlowLayout) findViewById(R.id.spec_control2);
		
		this.productTabContent = (LinearLayout) findViewById(R.id.ll_product_content);
		detailTabContent = (LinearLayout) findViewById(R.id.ll_detail_content);
		this.specTabContent = (LinearLayout) findViewById(R.id.ll_spec_content);
		// Only the product section starts visible. setTab(currentTab) below then applies the real
		// tab visibility.
		productTabContent.setVisibility(View.VISIBLE);
		detailTabContent.setVisibility(View.GONE);
		specTabContent.setVisibility(View.GONE);
		
		detailTabLayout = (LinearLayout) findViewById(R.id.detail_content);
		imageGallery = (MyGallery) findViewById(R.id.imgGallery);
		cartLayout = (LinearLayout) findViewById(R.id.ll_cart);
		favoriteImage = (ImageView) findViewById(R.id.img_favorite);
		cartBadgeText = (TextView) findViewById(R.id.txt_cart_badge);
		chatLayout = (LinearLayout) findViewById(R.id.ll_chat);
		this.detailList = (MyListView) findViewById(R.id.list);
		promotionLayout = (RelativeLayout) findViewById(R.id.ll_promotion);
		headerImage = (ImageView) findViewById(R.id.img_header);
		stockText = (TextView) findViewById(R.id.txt_stock);
		specSummaryText = (TextView) findViewById(R.id.txt_specs);
		shopTitleText = (TextView) findViewById(R.id.txt_shop_title);
		shopSubtitleText = (TextView) findViewById(R.id.txt_shop_subtitle);
		shopAvatar = (ImageView) findViewById(R.id.img_head);
		recommendLayout = (RelativeLayout) findViewById(R.id.area_relatedgoods);
		recommendItem1 = (RelativeLayout) findViewById(R.id.item1);
		recommendItem2 = (RelativeLayout) findViewById(R.id.item2);
		recommendItem3 = (RelativeLayout) findViewById(R.id.item3);
		descriptionText = (TextView) findViewById(R.id.txt_description);
		
		productTabButton = (RelativeLayout) findViewById(R.id.btn_product);
		detailTabButton = (RelativeLayout) findViewById(R.id.btn_detail);
		specTabButton = (RelativeLayout) findViewById(R.id.btn_spec);
		productTabText = (TextView) findViewById(R.id.txt_product);
		detailTabText = (TextView) findViewById(R.id.txt_detail);
		specTabText = (TextView) findViewById(R.id.txt_spec);
		firstTabView = findViewById(R.id.view_product);
		secondTabView = findViewById(R.id.view_detail);
		thirdTabView = findViewById(R.id.view_spec);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		emptyText = (TextView) findViewById(R.id.empty);
		mainImage = (ImageView) findViewById(R.id.img_main);
		// The main detail image is drawn on a software layer instead of the hardware layer.
		mainImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		moreImageText = (TextView) findViewById(R.id.txt_more_pictures);
		reviewsText = (TextView) findViewById(R.id.txt_reviews);
		reviewsMoreText = (TextView) findViewById(R.id.comments);
		quantityRange = (MyRange) findViewById(R.id.quantityRange);
		// The quantity picker is not directly editable; its value changes only through MyRange's
		// own controls, and its maximum is set from stock later in setUI.
		quantityRange.setEditable(false);
		favoriteIcon = (ImageView) findViewById(R.id.img_favorite_button);
		favoriteText = (TextView) findViewById(R.id.txt_favorite_button);
		cartText = (TextView) findViewById(R.id.txt_cart_button);
		buyText = (TextView) findViewById(R.id.txt_buy_button);
		quantityInput = (EditText) findViewById(R.id.edit_quantity);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		commentCountText = (TextView) findViewById(R.id.txt_comment_count);
		commentGrid = (GridView) findViewById(R.id.grid_comment);
		errorLayout = (LinearLayout) findViewById(R.id.err_panel);
		errorTitleText = (TextView) findViewById(R.id.err_title);
		errorMessageText = (TextView) findViewById(R.id.err_message);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		shareLayout = (RelativeLayout) findViewById(R.id.btn_share);
		shareText = (TextView) findViewById(R.id.txt_share);
		tabContentLayout = (LinearLayout) findViewById(R.id.tab_content);
		addCartLayout = (LinearLayout) findViewById(R.id.ll_shopdetails_distribution);
		goodsStatusText = (TextView) findViewById(R.id.txt_goods_status);
		soldOutLayout = (RelativeLayout) findViewById(R.id.btn_cart);
		actionBuyLayout = (LinearLayout) findViewById(R.id.ll_quick_distribution);
		buyNowLayout = (LinearLayout) findViewById(R.id.ll_instantly);
		couponText = (TextView) findViewById(R.id.txt_coupon);
		couponFlow = (FlowLayout) findViewById(R.id.coupon_control);
		favoriteUserLayout = (LinearLayout) findViewById(R.id.ll_favorite_users);
		favoriteUserGrid = (GridView) findViewById(R.id.grid_favorite_users);
		
		// Created once per bind and exposed through getLoadingDialog for the listeners.
		payHelper = LoadingDialog.create(WeShopDetailPageView.this.activity);
		// Without a shop cart, the cart text, the favorite icon and buyText are hidden. With one,
		// the first two are shown and buyText keeps its layout visibility.
		if(iInfo.ownerShop.useShopCart==false) {
			cartText.setVisibility(View.GONE);
			favoriteIcon.setVisibility(View.GONE);
			buyText.setVisibility(View.GONE);
		} else {
			cartText.setVisibility(View.VISIBLE);
			favoriteIcon.setVisibility(View.VISIBLE);
		}
		
		setUI();
		setTab(this.currentTab);
		ImageUrlBuilder.logDebug("ZhuiDebug", "weShopItemInfo.WsOwnerShop.useShopCart = "
				+ itemInfo.ownerShop.useShopCart);
		// The DetailPageLoader gets both this view and the item data, and the activity keeps it as
		// a callback.
		activity.registerCallback(new DetailPageLoader(this, iInfo));
		// Every touch dispatched through the activity's root layout is first passed to
		// WeShopDetailTouchListener, which holds this view.
		activity.rootLayout.setOnDispatchTouchEvent(new WeShopDetailTouchListener(this));

	}
	
	/**
	 * Fills every section from itemInfo in one pass. It is public, but it adds spec buttons, tags,
	 * parameter rows and a slide thread each time it runs, so it expects fresh views.
	 */
	public void setUI() {
		
		
		
		// Both branches need a non-null, enabled shopStatus. If shopStatus is null or disabled,
		// the filter button and favoriteText keep their layout defaults, while the click listener
		// below is still attached.
		if (itemInfo.shopStatus != null && itemInfo.shopStatus.enabled && itemInfo.shopStatus.added) {
			this.findViewById(R.id.btn_filter).setVisibility(View.GONE);
			this.favoriteText.setText(activity.getResources().getString(
					2131165513));
		} else if (itemInfo.shopStatus != null && itemInfo.shopStatus.enabled
				&& !itemInfo.shopStatus.added) {
			this.findViewById(R.id.btn_filter).setVisibility(View.VISIBLE);
			this.favoriteText.setText(activity.getResources().getString(
					2131165511));
		}

		this.findViewById(R.id.btn_filter).setOnClickListener(
				new ShopDetailFilterListener(this));

		this.shareText.setOnClickListener(new ShopDetailAdLinkListener(this));
		
		// A promotion with type > 0 shows the discount's summary. Any other type shows a fixed
		// label, a colon and the promotion description.
		if(itemInfo.goods.promotion !=null) {
			this.couponText.setVisibility(View.VISIBLE);
			if(itemInfo.goods.promotion.type>0) {
				this.couponText.setText(itemInfo.goods.promotion.discount.getSummary());
			} else {
				this.couponText.setText(activity.getString(2131165592)+":"+itemInfo.goods.promotion.description);
			}
		} else {
			this.couponText.setVisibility(View.GONE);
		}
		// Tags are only built when the list has items; an empty or null list hides the flow
		// entirely.
		if(itemInfo.tags != null && itemInfo.tags.size()>0) {
			couponFlow.setVisibility(View.VISIBLE);
			buildTags(couponFlow, itemInfo.tags);

		} else {
			couponFlow.setVisibility(View.GONE);
		}

		this.cartText.setOnClickListener(new ShopDetailExpandListener(this));

		this.favoriteIcon.setOnClickListener(new ShopDetailBuyListener(this));
		this.favoriteText.setOnClickListener(new ShopDetailBuyOrCartListener(this));
		
		this.productTabButton.setOnClickListener(new ShopDetailFirstTabListener(
				this));
		this.detailTabButton.setOnClickListener(new ShopDetailSecondTabListener(
				this));
		this.specTabButton.setOnClickListener(new ReviewTabClickListener(this));
		
		// rangeLabel must not be null here. The colour span runs from the end of the label to the
		// end of the text, so only the value is tinted; for label "Range " and value "10-20",
		// characters 6 to 11 are coloured.
		if(!itemInfo.goods.rangeLabel.equals("")) {
			priceRangeText.setVisibility(View.VISIBLE);
			String label = itemInfo.goods.rangeLabel ;
			String value = itemInfo.goods.rangeValue;
			SpannableString rangeText = new SpannableString(label+value);
			rangeText.setSpan(new ForegroundColorSpan(getResources().getColor(2131230771)), label.length(), rangeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			priceRangeText.setText(rangeText);
			
		} else {
			priceRangeText.setVisibility(View.GONE);
		}
			
		// init image gallery
		if (itemInfo.goods.images != null) {
			ImageListAdapter adapter = new ImageListAdapter(this,
					itemInfo.goods.images);
			imageGallery.setSpacing(-1);
			imageGallery.setOnTouchListener(new GalleryTouchListener2(this));
			imageGallery.setOnItemClickListener(new PicListItemClickListener(this));
			imageGallery.setAdapter(adapter);
			new Thread(new AutoSlideRunnable(this)).start();

		}

		// fav
		if (itemInfo.goods.favorited) {
			this.favoriteImage.setImageResource(2130837669);
		} else {
			this.favoriteImage.setImageResource(2130837700);
		}

		// update counts
		this.updateCountLabels();
		
		// 收藏 购物车数 显示
		cartLayout.setOnClickListener(new FavoriteClickListener(this));

		// 询问
		chatLayout.setOnClickListener(new ShareClickListener(this));
		
		// The price row is shown only when the display text is non-empty. price.value is then
		// parsed into unitPrice, and a non-numeric value makes parseDouble throw
		// NumberFormatException.
		if (null != itemInfo.goods.price
				&& !itemInfo.goods.price.getDisplayText().equals("")) {
			priceText.setVisibility(View.VISIBLE);
			priceText.setText(itemInfo.goods.price.getDisplayText());
			unitPrice = Double
					.parseDouble(itemInfo.goods.price.value);
		} else {
			priceText.setVisibility(View.GONE);
		}

		// 原价
		if (null != itemInfo.goods.originalPrice
				&& !itemInfo.goods.originalPrice.getDisplayText().equals("")) {
			// The strike-through flag is set on the TextView's own paint, so it affects only this
			// label.
			originalPriceText.setVisibility(View.VISIBLE);
			originalPriceText.setText(itemInfo.goods.originalPrice
					.getDisplayText());
			originalPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			originalPriceText.setVisibility(View.GONE);
		}

		// 促销信息条
		

		promotionLayout.setOnClickListener(new ExpandToggleListener(this));

		// The summary reads the attribute name from the first SKU entry, then joins every
		// first-spec value with a single backslash: for name Color and values Red, Blue it reads
		// "Color:Red\Blue".
		if (itemInfo.goods.hasSpecs) {
			specSummaryText.setVisibility(View.VISIBLE);
			specSummaryText.setText(itemInfo.goods.skus[0].attrName1 + ":");

			StringBuffer sb = new StringBuffer();
			for (int m = 0; m < itemInfo.goods.firstSpecValues.size(); m++) {
				if (m != 0) {
					sb.append("\\");
				}
				sb.append(itemInfo.goods.firstSpecValues.get(m));
			}
			specSummaryText.setText(specSummaryText.getText().toString() + sb);
		} else {
			specSummaryText.setVisibility(View.GONE);
		}

		// 多规格判断
		if (itemInfo.goods.hasSpecs) {
			specTitleText1.setText(itemInfo.goods.skus[0].attrName1
					+ ":");

			// The arrays are sized before the build calls because buildPrimarySpecs and
			// buildSecondarySpecs store each new button by index.
			primarySpecViews = new MyBorderTextView[itemInfo.goods.firstSpecValues.size()];

			// Building the primary buttons also preselects primary index 0 and a secondary index.
			// The secondary buttons then check that preselected one, so the primary build must
			// come first.
			this.buildPrimarySpecs(primarySpecFlow,
					itemInfo.goods.firstSpecValues);

			if (itemInfo.goods.hasSecondSpec) {
				specTitleText2.setText(itemInfo.goods.skus[0].attrName2
						+ ":");
				secondarySpecViews = new MyBorderTextView[itemInfo.goods.secondSpecValues
						.size()];
				this.buildSecondarySpecs(secondarySpecFlow,
						itemInfo.goods.secondSpecValues);
			} else {
				specTitleText2.setVisibility(View.GONE);
				secondarySpecFlow.setVisibility(View.GONE);
			}
			// With both indices preset, this call fills stock, price and skuId for the starting
			// combination and disables secondary buttons that have no SKU with primary 0.
			refreshPrimarySpecPrice();
			if (itemInfo.goods.hasSecondSpec) {
				refreshSecondarySpecPrice();
			}

		} else {
			// 单规格
			specTitleText1.setVisibility(View.GONE);
			primarySpecFlow.setVisibility(View.GONE);
			specTitleText2.setVisibility(View.GONE);
			secondarySpecFlow.setVisibility(View.GONE);
			// The stock string template has "#" swapped for the number, and the picker maximum
			// matches it. A totalStock of 20 gives "20" in the text and a max of 20.
			stockText.setText(activity.getString(
					2131165576).replace("#",
							String.valueOf(itemInfo.goods.totalStock)));

			// 中间数量范围选择
			quantityRange.setMax(itemInfo.goods.totalStock);

		}

		// 评价
		if (itemInfo.goods.commentCount > 0) {
			this.commentLayout.setVisibility(View.VISIBLE);
			String before = getResources().getString(2131165250);
			String after = getResources().getString(2131165251);

			String count = itemInfo.goods.commentCount + "";
			SpannableString countText = new SpannableString(before + count + after);
			countText.setSpan(new ForegroundColorSpan(getResources().getColor(2131230759)), before.length(), before.length()+count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			commentCountText.setText(countText);

			commentGrid.setNumColumns(6);
			ThumbnailAdapter adapter = new ThumbnailAdapter(this,
					itemInfo.goods.commentImages);
			commentGrid.setAdapter(adapter);
		} else {
			commentLayout.setVisibility(View.GONE);
		}

		// 计价
		quantityRange.setOnChange(new PriceUpdateListener(this));

		// 商品属性
		if (itemInfo.properties != null) {

			// The "more" link for properties only gets its listener when there are items and
			// moreInfo is present. The other link below is wired whenever properties is non-null.
			if (itemInfo.properties.items != null
					&& itemInfo.properties.items.size() > 0) {
				detailList.setVisibility(View.VISIBLE);
				listAdapter = new DetailItemAdapter(this,
						itemInfo.properties.items);
				detailList.setAdapter(listAdapter);
				
				if (itemInfo.properties != null && itemInfo.properties.moreInfo != null) {
					reviewsText.setVisibility(View.VISIBLE);
					reviewsText.setOnClickListener(new PurchaseClickListener(
							this));
				}
				
			} else {
				detailList.setVisibility(View.GONE);
			}
			reviewsMoreText.setOnClickListener(new SearchClickListener(this));
		}

		
		// 商品详情描述
		if (this.itemInfo.detail != null) {
			// detail.html must not be null; it is rendered with Html.fromHtml, and an empty string
			// hides the text.
			if (!itemInfo.detail.html.equals("")) {
				descriptionText.setVisibility(View.VISIBLE);
				descriptionText.setText(Html
						.fromHtml(itemInfo.detail.html));
			} else {
				descriptionText.setVisibility(View.GONE);
			}
			// No pictures hide both views. Exactly one loads the first picture at screen width
			// without a "more" link. Two or more load the same first picture and also show the
			// link that opens the full set.
			if (itemInfo.detail.pictures.size() <= 0) {
				mainImage.setVisibility(View.GONE);
				moreImageText.setVisibility(View.GONE);
			} else if (itemInfo.detail.pictures.size() == 1) {
				mainImage.setVisibility(View.VISIBLE);
				moreImageText.setVisibility(View.GONE);
				activity.imageLoader
						.loadImage(
								activity,
								ImageUrlBuilder.buildImageUrl(
										activity,
										((ImageInfo) itemInfo.detail.pictures
												.get(0)).url,
										activity.screenWidth, 0),
								mainImage, activity.placeholderImage, 0, 0,
								null, 0);
			} else if (itemInfo.detail.pictures.size() > 1) {
				mainImage.setVisibility(View.VISIBLE);
				moreImageText.setVisibility(View.VISIBLE);
				activity.imageLoader
						.loadImage(
								activity,
								ImageUrlBuilder.buildImageUrl(
										activity,
										((ImageInfo) itemInfo.detail.pictures
												.get(0)).url,
										activity.screenWidth, 0),
								mainImage, activity.placeholderImage, 0, 0,
								null, 0);
				this.moreImageText.setOnClickListener(new PicturesClickListener(this));
			}
		}
		
		// 规格参数
		if(itemInfo.params !=null && itemInfo.params.size()>0) {
			// For each parameter a row is appended to the spec tab: a divider 2 px high with 5 px
			// margins goes before every row but the first, so three params give three rows and two
			// dividers.
			for (int i = 0; i < itemInfo.params.size(); i++) {
				if (i != 0) {
					View divider = new View(activity);
					divider.setBackgroundColor(getResources().getColor(2131230748));
					LayoutParams dividerParams = new LayoutParams(
							LayoutParams.MATCH_PARENT, 2);
					dividerParams.setMargins(5, 5, 5, 5);
					divider.setLayoutParams(dividerParams);
					specTabContent.addView(divider);

				}
				TextView nameText = new TextView(activity);
				nameText.setText(((ParamItem) itemInfo.params.get(i)).name+":");
				nameText.setTextColor(getResources().getColor(2131230756));
				nameText.setGravity(Gravity.RIGHT);
				nameText.setTextSize(14);
				nameText.setMaxLines(1);
				nameText.setEllipsize(TruncateAt.END);
				// The name and value views get layout weights 3 and 1 in their row, and both cut
				// long text to one line with an ellipsis.
				LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 3);

				TextView valueText = new TextView(activity);
				valueText.setText("   "+((ParamItem) itemInfo.params.get(i)).value);
				valueText.setTextColor(getResources().getColor(2131230756));
				valueText.setGravity(Gravity.LEFT);
				valueText.setTextSize(14);
				valueText.setMaxLines(1);
				valueText.setEllipsize(TruncateAt.END);
				LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 1);
				LinearLayout layout = new LinearLayout(activity);
				LayoutParams layoutparams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				layout.setLayoutParams(layoutparams);
				layout.addView(nameText, nameParams);
				layout.addView(valueText, valueParams);

				specTabContent.addView(layout,
						layoutparams);
			}
		}
		
		
		
	// 相关商品推荐
	if (this.itemInfo.recommends != null
			&& this.itemInfo.recommends.size() > 0) {

			// All three slots are hidden first and shown again only for entries that exist, so
			// with two recommendations the third slot stays hidden.
			recommendItem1.setVisibility(View.GONE);
			recommendItem2.setVisibility(View.GONE);
			recommendItem3.setVisibility(View.GONE);
			ImageView itemImage1 = (ImageView) recommendItem1
					.findViewById(R.id.img_goods);
			TextView itemName1 = (TextView) recommendItem1
					.findViewById(R.id.txt_item_name);
			ImageView itemImage2 = (ImageView) recommendItem2
					.findViewById(R.id.img_goods);
			TextView itemName2 = (TextView) recommendItem2
					.findViewById(R.id.txt_item_name);
			ImageView itemImage3 = (ImageView) recommendItem3
					.findViewById(R.id.img_goods);
			TextView itemName3 = (TextView) recommendItem3
					.findViewById(R.id.txt_item_name);
			if (this.itemInfo.recommends.size() > 0) {
				// Each slot is a third of the screen wide, and the image is 15 dp shorter than it
				// is wide: on a 1080 px screen where 15 dp is 45 px, the image is 360 × 315 px.
				itemImage1.getLayoutParams().width = activity.screenWidth / 3;
				itemImage1.getLayoutParams().height = activity.screenWidth / 3
						- DensityUtil.dipToPx(activity, 15);
				itemName1.getLayoutParams().width = activity.screenWidth / 3;

				itemImage1.setScaleType(ScaleType.CENTER_CROP);

				recommendItem1.getLayoutParams().width = activity.screenWidth / 3;
				recommendItem1.getLayoutParams().height = activity.screenWidth / 3;
				// The caption is the price symbol followed by the raw price value, with no
				// formatting.
				itemName1.setText(((DetailItem) itemInfo.recommends.get(0)).price.symbol
						+ ((DetailItem) itemInfo.recommends.get(0)).price.value);
				activity.imageLoader.loadImage(
						activity,
						ImageUrlBuilder.buildImageUrl(activity,
								((DetailItem) itemInfo.recommends.get(0)).imageUrl,
								activity.screenWidth / 3, 0), itemImage1,
						activity.placeholderImage, 0, 0, null, 0);
				recommendItem1.setVisibility(View.VISIBLE);
				recommendItem1
						.setOnClickListener(new DetailFirstItemClickListener(
								this));
			}
			// The second and third slots repeat the first slot's sizing and loading with list
			// indices 1 and 2; each slot has its own click listener class.
			if (this.itemInfo.recommends.size() >= 2) {

				itemImage2.getLayoutParams().width = activity.screenWidth / 3;
				itemImage2.getLayoutParams().height = activity.screenWidth / 3
						- DensityUtil.dipToPx(activity, 15);
				itemName2.getLayoutParams().width = activity.screenWidth / 3;

				itemImage2.setScaleType(ScaleType.CENTER_CROP);

				recommendItem2.getLayoutParams().width = activity.screenWidth / 3;
				recommendItem2.getLayoutParams().height = activity.screenWidth / 3;
				itemName2.setText(((DetailItem) itemInfo.recommends.get(1)).price.symbol
						+ ((DetailItem) itemInfo.recommends.get(1)).price.value);
				activity.imageLoader.loadImage(
						activity,
						ImageUrlBuilder.buildImageUrl(activity,
								((DetailItem) itemInfo.recommends.get(1)).imageUrl,
								activity.screenWidth / 3, 0), itemImage2,
						activity.placeholderImage, 0, 0, null, 0);
				recommendItem2.setVisibility(View.VISIBLE);
				recommendItem2
						.setOnClickListener(new DetailSecondItemClickListener(
								this));
			}

			if (this.itemInfo.recommends.size() >= 3) {

				itemImage3.getLayoutParams().width = activity.screenWidth / 3;
				itemImage3.getLayoutParams().height = activity.screenWidth / 3
						- DensityUtil.dipToPx(activity, 15);
				itemName3.getLayoutParams().width = activity.screenWidth / 3;

				itemImage3.setScaleType(ScaleType.CENTER_CROP);

				recommendItem3.getLayoutParams().width = activity.screenWidth / 3;
				recommendItem3.getLayoutParams().height = activity.screenWidth / 3;
				itemName3.setText(((DetailItem) itemInfo.recommends.get(2)).price.symbol
						+ ((DetailItem) itemInfo.recommends.get(2)).price.value);
				activity.imageLoader.loadImage(
						activity,
						ImageUrlBuilder.buildImageUrl(activity,
								((DetailItem) itemInfo.recommends.get(2)).imageUrl,
								activity.screenWidth / 3, 0), itemImage3,
						activity.placeholderImage, 0, 0, null, 0);
				recommendItem3.setVisibility(View.VISIBLE);
				recommendItem3.setOnClickListener(new ShopDetailContactListener(this));
			}

		} else {
			recommendLayout.setVisibility(View.GONE);
		}

		// 错误信息
		if (actionItem.mode != 0) {
			errorLayout.setVisibility(View.VISIBLE);
			promotionLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
			detailTabLayout.setVisibility(View.VISIBLE);
			detailTabContent.setVisibility(View.GONE);
			specTabContent.setVisibility(View.GONE);
			errorTitleText.setText(itemInfo.goods.name);
			errorMessageText.setText(itemInfo.goods.price.symbol
					+ itemInfo.goods.price.value);
		}

		
		if (null != itemInfo.ownerShop) {
			shopTitleText.setText(itemInfo.ownerShop.name);
			if (!itemInfo.ownerShop.subtitle.equals("")) {
				shopSubtitleText.setVisibility(View.VISIBLE);
				shopSubtitleText.setText(itemInfo.ownerShop.subtitle);
			} else {
				shopSubtitleText.setVisibility(View.GONE);
			}
			activity.imageLoader.loadImage(activity,
					ImageUrlBuilder.buildImageUrl(activity,
							itemInfo.ownerShop.avatar, activity.screenWidth, 0), shopAvatar,
					activity.placeholderImage, 0, 0, null, 0);

			// When the shop has a status, the status layout replaces the add-to-cart layout and
			// shows the shop's status text. Its two listeners are attached only in this case.
			if (itemInfo.ownerShop.hasStatus) {
				soldOutLayout.setVisibility(View.VISIBLE);
				addCartLayout.setVisibility(View.GONE);
				goodsStatusText.setText(itemInfo.ownerShop.statusText);
				buyNowLayout.setOnClickListener(new ShopDetailCouponLinkListener(this));
				goodsStatusText.setOnClickListener(new ShopDetailServiceLinkListener(this));
			} else {
				soldOutLayout.setVisibility(View.GONE);
				addCartLayout.setVisibility(View.VISIBLE);
				addCartLayout.setOnClickListener(new ShopDetailVoucherLinkListener(this));
			}
			
			// This listener is attached in both branches whenever ownerShop is present.
			this.actionBuyLayout.setOnClickListener(new ShopDetailGuaranteeLinkListener(this));
		}
		
		// Passes the item's actions to the activity's title bar; the second argument is null.
		activity.setTitleActions(itemInfo.actions, null);
	}

	/**
	 * Badge rule: counts of 10 to 999 show the number, above 999 show "999+", and below 10 show a
	 * fixed resource string. So 1500 gives "999+", 42 gives "42" and 7 gives the string.
	 */
	private void updateCountLabels() {
		// update badge
		if (itemInfo.goods.commentCount >= 10) {
			if (itemInfo.goods.commentCount > 999) {
				this.cartBadgeText.setText("999+");
			} else {
				this.cartBadgeText.setText(itemInfo.goods.commentCount
						+ "");
			}
		} else {
			this.cartBadgeText.setText(2131165510);
		}
		
		// 评价
		String before = getResources().getString(2131165250);
		String after = getResources().getString(2131165251);

		String count = itemInfo.goods.commentCount + "";
		SpannableString countText = new SpannableString(before + count + after);
		// The tinted span covers exactly the digits: for a 2-character prefix and count "42", it
		// spans characters 2 to 4.
		countText.setSpan(new ForegroundColorSpan(getResources().getColor(2131230759)), before.length(), before.length()+count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		commentCountText.setText(countText);
	}

	/**
	 * Called after the primary selection changes. With a primary chosen, it enables or disables
	 * each secondary button and, once the combination is complete, updates stock, maximum, unit
	 * price, total and skuId. With no primary, it resets to the base price, a 99999 maximum and
	 * skuId -1.
	 */
	private void refreshPrimarySpecPrice() {
		int stockQuantity;
		if (primarySpecIndex != -1) {

			if (itemInfo.goods.hasSecondSpec) {
				// Row primarySpecIndex of the flat SKU array holds that value's combinations. With
				// 2 secondary values and primary 1, slots 2 and 3 are checked, and a null slot
				// disables its button.
				for (int i = 0; i < itemInfo.goods.secondSpecValues.size(); i++) {
					if (itemInfo.goods.skus[primarySpecIndex
							* itemInfo.goods.secondSpecValues.size() + i] == null) {
						secondarySpecViews[i].setEnabled(false);
					} else {
						secondarySpecViews[i].setEnabled(true);
					}
				}
			}

			// A primary-only choice is complete when the item has no second spec. Otherwise both
			// indices are needed, and with only the primary chosen nothing below is updated.
			if (secondarySpecIndex != -1 || !itemInfo.goods.hasSecondSpec) {
				// 库存
				stockQuantity = itemInfo.goods.skus[primarySpecIndex
						* (itemInfo.goods.hasSecondSpec ? itemInfo.goods.secondSpecValues.size()
								: 1)
						+ (itemInfo.goods.hasSecondSpec ? secondarySpecIndex : 0)]
						.stock;
				stockText.setText(activity.getString(
						2131165576).replace(
						"#", String.valueOf(stockQuantity)));

				quantityRange.setMax(stockQuantity);

				unitPrice = Double
						.parseDouble(itemInfo.goods.skus[primarySpecIndex
								* (itemInfo.goods.hasSecondSpec ? itemInfo.goods.secondSpecValues.size()
										: 1)
								+ (itemInfo.goods.hasSecondSpec ? secondarySpecIndex : 0)].price);

				// The total is unit price times quantity, with two decimals: 12.5 × 3 gives the
				// symbol followed by "37.50".
				priceText
						.setText(itemInfo.goods.price.symbol
								+ String.format("%.2f",
										unitPrice * quantityRange.getValue()));

				// 更新skuId
				selectedSkuId = itemInfo.goods.skus[primarySpecIndex
						* (itemInfo.goods.hasSecondSpec ? itemInfo.goods.secondSpecValues.size()
								: 1)
						+ (itemInfo.goods.hasSecondSpec ? secondarySpecIndex : 0)].skuId;
			}
		} else {

			// 还原库存最大值
			quantityRange.setMax(99999);
			this.unitPrice = Double
					.parseDouble(itemInfo.goods.price.value);
			priceText
					.setText(itemInfo.goods.price.symbol
							+ String.format("%.2f", unitPrice
									* quantityRange.getValue()));

			// 清除skuId
			selectedSkuId = -1;
		}
	}

	/**
	 * Mirrors refreshPrimarySpecPrice for a secondary change. It disables primary buttons whose
	 * combination with the chosen secondary is null, and it updates stock and price only when a
	 * primary is also chosen.
	 */
	private void refreshSecondarySpecPrice() {
		int stockQuantity = 0;
		if (secondarySpecIndex != -1) {
			// Column secondarySpecIndex of the flat array: with 2 secondary values and secondary
			// 1, slots 1, 3, 5 and so on are checked, one per primary value.
			for (int i = 0; i < itemInfo.goods.firstSpecValues.size(); i++) {
				if (itemInfo.goods.skus[itemInfo.goods.secondSpecValues.size() * i
						+ secondarySpecIndex] == null) {
					primarySpecViews[i].setEnabled(false);
				} else {
					primarySpecViews[i].setEnabled(true);
				}
			}
			if (primarySpecIndex != -1) {
				stockQuantity = itemInfo.goods.skus[primarySpecIndex
						* itemInfo.goods.secondSpecValues.size()
						+ secondarySpecIndex]
						.stock;
				stockText.setText(activity.getString(
						2131165576).replace(
						"#", String.valueOf(stockQuantity)));

				quantityRange.setMax(stockQuantity);
				unitPrice = Double
						.parseDouble(itemInfo.goods.skus[primarySpecIndex
								* itemInfo.goods.secondSpecValues.size()
								+ secondarySpecIndex].price);
				priceText
						.setText(itemInfo.goods.price.symbol
								+ String.format("%.2f",
										unitPrice * quantityRange.getValue()));

				// 更新skuId
				selectedSkuId = itemInfo.goods.skus[primarySpecIndex
						* itemInfo.goods.secondSpecValues.size()
						+ secondarySpecIndex].skuId;
			}
		} else {
			// 还原库存最大值
			quantityRange.setMax(99999);
			this.unitPrice = Double
					.parseDouble(itemInfo.goods.price.value);
			priceText
					.setText(itemInfo.goods.price.symbol
							+ String.format("%.2f", unitPrice
									* quantityRange.getValue()));

			// 清除skuId
			selectedSkuId = -1;
		}
	}

	/**
	 * Adds one checkable button per primary value, 5 dp apart, each with the same selection
	 * listener, and stores each button at its value's index in primarySpecViews.
	 */
	private void buildPrimarySpecs(FlowLayout flow, List specs) {
		flow.setPadH(DensityUtil.dipToPx(activity, 5));
		flow.setPadV(DensityUtil.dipToPx(activity, 5));
		for (int k = 0; k < specs.size(); k++) {
			MyBorderTextView span = new MyBorderTextView(activity);
			span.setText((CharSequence) (specs.get(k)));
			span.setGravity(Gravity.CENTER_HORIZONTAL);
			span.setPadding(30, 10, 30, 10);
			// Only the first button is checked at build time, and its index becomes the starting
			// primary selection.
			if (k == 0) {
				span.setChecked(true);
				primarySpecIndex = k;
				span.invalidate();
				// This loop keeps overwriting, so the last sold second value becomes the
				// preselected one, not the first.
				for (int i = 0; i < itemInfo.goods.secondSpecValues
						.size(); i++) {
					// Slots that are null in the SKU array are skipped, so if every combination
					// for primary 0 is missing, secondarySpecIndex stays -1.
					if (itemInfo.goods.skus[primarySpecIndex * itemInfo.goods.secondSpecValues.size() + i] != null) {
						secondarySpecIndex = i;
					}
				}
			}
			span.setOnClickListener(new SkuSelectionListener(this));
			flow.addView(span);
			primarySpecViews[k] = span;
		}
	}

	/**
	 * Builds the secondary buttons in blue and checks only the one at the preselected
	 * secondarySpecIndex; if that index is -1, none is checked.
	 */
	private void buildSecondarySpecs(FlowLayout flow, List specs) {
		flow.setPadH(DensityUtil.dipToPx(activity, 5));
		flow.setPadV(DensityUtil.dipToPx(activity, 5));
		for (int k = 0; k < specs.size(); k++) {
			MyBorderTextView span = new MyBorderTextView(activity);
			span.setText((CharSequence) (specs.get(k)));
			span.setTextColor(Color.BLUE);
			span.setGravity(Gravity.CENTER_HORIZONTAL);
			span.setPadding(30, 10, 30, 10);
			if (secondarySpecIndex != -1 && k == secondarySpecIndex) {
				span.setChecked(true);
				span.invalidate();
			}

			span.setOnClickListener(new SkuSingleSelectionListener(this));
			flow.addView(span);
			secondarySpecViews[k] = span;
		}

	}

	/**
	 * Tags are plain, non-clickable text views with a fixed text colour and background, placed 5
	 * dp apart in the flow.
	 */
	private void buildTags(FlowLayout flow, List tags) {
		flow.setPadH(DensityUtil.dipToPx(activity, 5));
		flow.setPadV(DensityUtil.dipToPx(activity, 5));
		for (int k = 0; k < tags.size(); k++) {
			String tagName = ((ShopTag) tags.get(k)).name;
			TextView span = new TextView(activity);
			span.setText(tagName);
			span.setTextColor(activity.getResources().getColor(2131230788));
			span.setBackgroundResource(2130837534);
			span.setGravity(8);
			span.setPadding(10, 5, 10, 5);
			flow.addView(span);
		}
	}

	/**
	 * Tab 0 shows the property list, tab 1 the description and pictures, and tab 2 the parameter
	 * rows. Each case shows its indicator, shows or hides the empty message for its content and
	 * highlights its own label colour. Values other than 0 to 2 only store the index.
	 */
	public void setTab(int tabIndex) {
		currentTab = tabIndex;
		switch (currentTab) {
		case 0:
			firstTabView.setVisibility(View.VISIBLE);
			secondTabView.setVisibility(View.GONE);
			thirdTabView.setVisibility(View.GONE);
			productTabContent.setVisibility(View.VISIBLE);
			detailTabContent.setVisibility(View.GONE);
			specTabContent.setVisibility(View.GONE);
			tabContentLayout.setVisibility(View.VISIBLE);
			// This case dereferences properties.items without a null check; an empty list swaps
			// the product section for the empty message.
			if (itemInfo.properties.items.size() == 0) {
				productTabContent.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.setGravity(Gravity.CENTER);
				emptyText.setText(2131165533);
			} else {
				productTabContent.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}
			productTabText
					.setTextColor(activity.getResources().getColor(2131230815));
			detailTabText
					.setTextColor(activity.getResources().getColor(2131230756));
			specTabText
					.setTextColor(activity.getResources().getColor(2131230756));
			break;
		case 1:
			firstTabView.setVisibility(View.GONE);
			secondTabView.setVisibility(View.VISIBLE);
			thirdTabView.setVisibility(View.GONE);
			productTabContent.setVisibility(View.GONE);
			specTabContent.setVisibility(View.GONE);
			tabContentLayout.setVisibility(View.GONE);
			// The detail tab counts as having content when the HTML is non-empty or at least one
			// picture exists.
			if (itemInfo.detail != null
					&& (!itemInfo.detail.html.equals("") || itemInfo.detail.pictures != null && itemInfo.detail.pictures.size() > 0)) {
				emptyLayout.setVisibility(View.GONE);
				detailTabContent.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.setGravity(Gravity.CENTER);
				detailTabContent.setVisibility(View.GONE);
				emptyText.setText(2131165529);
			}
			productTabText
					.setTextColor(activity.getResources().getColor(2131230756));
			detailTabText
					.setTextColor(activity.getResources().getColor(2131230815));
			specTabText
					.setTextColor(activity.getResources().getColor(2131230756));
			// While the main image is visible, a ShopDetailImageSizer is added as a global layout
			// listener each time this tab is selected, so it runs after the next layout pass.
			if (mainImage.getVisibility() == View.VISIBLE) {
				mainImage.getViewTreeObserver()
						.addOnGlobalLayoutListener(
								new ShopDetailImageSizer(this));
			}
			break;
		case 2:
			firstTabView.setVisibility(View.GONE);
			secondTabView.setVisibility(View.GONE);
			thirdTabView.setVisibility(View.VISIBLE);
			productTabContent.setVisibility(View.GONE);
			detailTabContent.setVisibility(View.GONE);
			specTabContent.setVisibility(View.VISIBLE);
			tabContentLayout.setVisibility(View.GONE);
			// Parameter rows were already added by setUI, so this only decides between showing
			// them and showing the empty message.
			if (itemInfo.params != null && itemInfo.params.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
				specTabContent.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.setGravity(Gravity.CENTER);
				specTabContent.setVisibility(View.GONE);
				emptyText.setText(2131165530);
			}
			productTabText
					.setTextColor(activity.getResources().getColor(2131230756));
			detailTabText
					.setTextColor(activity.getResources().getColor(2131230756));
			specTabText
					.setTextColor(activity.getResources().getColor(2131230815));
			break;

		}
	}

	/**
	 * The static accessors below let the separate listener, adapter and runnable classes reach
	 * this view's private fields by passing the view in.
	 */
	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static ItemInfo getItemInfo(WeShopDetailPageView view) {
		return view.itemInfo;
	}

	public static ActionItem getActionItem(WeShopDetailPageView view) {
		return view.actionItem;
	}

	public static long getItemId(WeShopDetailPageView view) {
		return view.itemId;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getLoadingDialog(WeShopDetailPageView view) {
		return view.payHelper;
	}

	public static InputMethodManager getInputManager(WeShopDetailPageView view) {
		return view.inputMethodManager;
	}

	/**
	 * Returns buyText, the view that bind hides when the shop has no cart.
	 */
	public static TextView getCartCountView(WeShopDetailPageView view) {
		return view.buyText;
	}

	public static ImageView getFavoriteIcon(WeShopDetailPageView view) {
		return view.favoriteImage;
	}

	public static LinearLayout getFavoriteUserLayout(WeShopDetailPageView view) {
		return view.favoriteUserLayout;
	}

	public static GridView getFavoriteUserGrid(WeShopDetailPageView view) {
		return view.favoriteUserGrid;
	}

	/**
	 * Gives outside listeners a way to rerun the private badge and comment count refresh.
	 */
	public static void updateFavoriteCount(WeShopDetailPageView view) {
		view.updateCountLabels();
	}

	public static MyGallery getImageGallery(WeShopDetailPageView view) {
		return view.imageGallery;
	}

	/**
	 * galleryTouched and slideReversed are read and written only through these accessors; nothing
	 * in this class acts on them.
	 */
	public static boolean isGalleryTouched(WeShopDetailPageView view) {
		return view.galleryTouched;
	}

	public static void setGalleryTouched(WeShopDetailPageView view, boolean touched) {
		view.galleryTouched = touched;
	}

	public static boolean isReverse(WeShopDetailPageView view) {
		return view.slideReversed;
	}

	public static void setReverse(WeShopDetailPageView view, boolean reverse) {
		view.slideReversed = reverse;
	}

	public static ImageView getMainImage(WeShopDetailPageView view) {
		return view.mainImage;
	}

	public static RelativeLayout getInfoLayout(WeShopDetailPageView view) {
		return view.infoLayout;
	}

	public static ImageView getHeaderImage(WeShopDetailPageView view) {
		return view.headerImage;
	}

	public static boolean getEnabledFlag(WeShopDetailPageView view) {
		return view.enabledFlag;
	}

	public static void setEnabledFlag(WeShopDetailPageView view, boolean flag) {
		view.enabledFlag = flag;
	}

	public static boolean isSkuSelected(WeShopDetailPageView view) {
		return view.skuSelected;
	}

	public static void setSkuSelected(WeShopDetailPageView view, boolean selected) {
		view.skuSelected = selected;
	}

	public static MyBorderTextView[] getPrimarySpecViews(WeShopDetailPageView view) {
		return view.primarySpecViews;
	}

	public static MyBorderTextView[] getSecondarySpecViews(WeShopDetailPageView view) {
		return view.secondarySpecViews;
	}

	public static int getPrimarySpecIndex(WeShopDetailPageView view) {
		return view.primarySpecIndex;
	}

	/**
	 * Changing an index through these setters does not refresh price or stock; the caller must
	 * also trigger the matching refresh.
	 */
	public static void setPrimarySpecIndex(WeShopDetailPageView view, int index) {
		view.primarySpecIndex = index;
	}

	public static int getSecondarySpecIndex(WeShopDetailPageView view) {
		return view.secondarySpecIndex;
	}

	public static void setSecondarySpecIndex(WeShopDetailPageView view, int index) {
		view.secondarySpecIndex = index;
	}

	public static long getSelectedSkuId(WeShopDetailPageView view) {
		return view.selectedSkuId;
	}

	/**
	 * Holds 0 before any refresh, -1 after a refresh with nothing selected, or the chosen SKU's
	 * id.
	 */
	public static void setSelectedSkuId(WeShopDetailPageView view, long skuId) {
		view.selectedSkuId = skuId;
	}

	public static double getUnitPrice(WeShopDetailPageView view) {
		return view.unitPrice;
	}

	/**
	 * Setting unitPrice alone does not redraw the total; priceText is refreshed only by the
	 * refresh methods or the quantity change listener.
	 */
	public static void setUnitPrice(WeShopDetailPageView view, double price) {
		view.unitPrice = price;
	}

	public static TextView getTotalPriceText(WeShopDetailPageView view) {
		return view.priceText;
	}

	public static TextView getStockText(WeShopDetailPageView view) {
		return view.stockText;
	}

	public static MyRange getQuantityRange(WeShopDetailPageView view) {
		return view.quantityRange;
	}

	/**
	 * Returns quantityInput, the edit_quantity field.
	 */
	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.quantityInput;
	}

	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	/**
	 * replyPrefix, replyCommentId and replyUserId are kept only through these accessors and are
	 * never read inside this class.
	 */
	public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyCommentId(WeShopDetailPageView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopDetailPageView view, long id) {
		view.replyCommentId = id;
	}

	public static long getReplyUserId(WeShopDetailPageView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopDetailPageView view, long id) {
		view.replyUserId = id;
	}

	/**
	 * Returns detailList, the list that setUI binds to the property items.
	 */
	public static MyListView getCommentList(WeShopDetailPageView view) {
		return view.detailList;
	}

	public static DetailItemAdapter getCommentAdapter(WeShopDetailPageView view) {
		return view.listAdapter;
	}

	/**
	 * Replacing the adapter here only changes the stored reference; it is not set on the list
	 * unless the caller does that too.
	 */
	public static void setCommentAdapter(WeShopDetailPageView view, DetailItemAdapter adapter) {
		view.listAdapter = adapter;
	}

	public static LinearLayout getCommentLayout(WeShopDetailPageView view) {
		return view.commentLayout;
	}

	public static LinearLayout getProductTabContent(WeShopDetailPageView view) {
		return view.productTabContent;
	}

	public static LinearLayout getEmptyLayout(WeShopDetailPageView view) {
		return view.emptyLayout;
	}

	public static TextView getEmptyText(WeShopDetailPageView view) {
		return view.emptyText;
	}
}
