/*
 * Drives one flat list in which each shop header row (sku null) is followed by its goods rows. The
 * constructor used picks the mode: with a cart view, rows are recycled through CartItemHolder, and
 * the adapter itself handles the check, count, remove and count-dialog buttons; with an order
 * view, rows are display only. Cart changes are sent by CartEditTask on a new thread. The tapped
 * position is kept in WeShopCartView between opening a dialog and its answer.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.MyRange;
import cn.ralrotra.client2226678.view.WeShopCartView;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a cart: in the cart view each shop with a check that takes all its goods, and goods
 * with their own check, count and remove buttons; in an order from the cart each shop's header,
 * its goods, and after its last goods the delivery and promotion rows and the note to the seller.
 */
public final class CartAdapter extends BaseAdapter implements View.OnClickListener, DialogInterface.OnClickListener {
	/**
	 * Shop headers and goods rows mixed in order; the click code relies on every goods row having
	 * its header somewhere above it.
	 */
	ArrayList items;
	WeShopCartView cartView;
	Context context;
	private WeShopOrderCartView orderView;
	private BaseActivity activity;
	private LayoutInflater inflater;

	/**
	 * Cart mode; orderView stays null, which is how getView picks cart rows.
	 */
	public CartAdapter(WeShopCartView cartView, ArrayList items) {
		this.cartView = cartView;
		this.items = items;
		activity = WeShopCartView.getActivity(cartView);
		context = activity;
		inflater = LayoutInflater.from(context);
	}

	public CartAdapter(WeShopOrderCartView orderView, ArrayList items, BaseActivity activity) {
		this.orderView = orderView;
		this.items = items;
		this.activity = activity;
		context = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The order view's presence alone decides the row kind.
		return orderView != null ? getOrderRow(position) : getCartRow(position, view);
	}

	private View getCartRow(int position, View view) {
		CartItemHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.weshop_cart_item, null);
			holder = new CartItemHolder(cartView);
			holder.selectIcon = (ImageView) view.findViewById(R.id.cart_item_check);
			holder.avatarIcon = (ImageView) view.findViewById(R.id.cart_item_image);
			holder.nameText = (TextView) view.findViewById(R.id.cart_item_name);
			holder.contentText = (TextView) view.findViewById(R.id.cart_item_sku);
			holder.priceText = (TextView) view.findViewById(R.id.cart_item_price);
			holder.countText = (TextView) view.findViewById(R.id.cart_item_count);
			holder.deleteText = (TextView) view.findViewById(R.id.cart_item_delete);
			view.setTag(holder);
		} else {
			holder = (CartItemHolder) view.getTag();
		}
		CartItem item = (CartItem) items.get(position);
		// A null sku marks a shop header, which hides the goods-only views below.
		boolean goods = item.sku != null;
		holder.selectIcon.setImageResource(item.selected ? R.drawable.check_true : R.drawable.check_false);
		holder.nameText.setText(item.title);
		holder.avatarIcon.setVisibility(goods ? View.VISIBLE : View.GONE);
		holder.contentText.setVisibility(goods ? View.VISIBLE : View.GONE);
		holder.priceText.setVisibility(goods ? View.VISIBLE : View.GONE);
		holder.countText.setVisibility(goods ? View.VISIBLE : View.GONE);
		holder.deleteText.setVisibility(goods ? View.VISIBLE : View.GONE);
		if (goods) {
			activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, item.imageUrl, 0, 0), holder.avatarIcon, null, 0, 0, null, 0);
			holder.contentText.setText(item.sku.text);
			holder.priceText.setText("¥" + item.sku.price);
			holder.countText.setText("x" + item.quantity);
			// All goods buttons share this adapter as listener; onClick tells them apart by view
			// id and reads the position from the tag.
			holder.selectIcon.setOnClickListener(this);
			holder.countText.setOnClickListener(this);
			holder.deleteText.setOnClickListener(this);
		} else {
			// A header's check gets its own listener bound to that header's position.
			holder.selectIcon.setOnClickListener(new CartCheckClickListener(this, position));
		}
		// The tags are reset on each bind because a recycled row still carries its previous
		// position.
		holder.selectIcon.setTag(position);
		holder.countText.setTag(position);
		holder.deleteText.setTag(position);
		return view;
	}

	private View getOrderRow(int position) {
		// A fresh row each time means a note field never keeps a TextWatcher from another row.
		View view = inflater.inflate(R.layout.view_weshoporder_cart_item, null);
		CartItem item = (CartItem) items.get(position);
		TextView shop = (TextView) view.findViewById(R.id.order_cart_shop);
		if (item.sku == null) {
			// The "#" in order_count becomes the shop's goods count; for example, a count of 3
			// fills it with "3".
			shop.setText(item.title + "  " + context.getString(R.string.order_count).replace("#", String.valueOf(item.count))
					+ "  " + WeShopOrderCartView.getCurrency(orderView) + DensityUtil.format(item.subtotal));
			view.findViewById(R.id.order_cart_goods).setVisibility(View.GONE);
			return view;
		}
		shop.setVisibility(View.GONE);
		activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, item.imageUrl, 0, 0),
				(ImageView) view.findViewById(R.id.order_cart_image), null, 0, 0, null, 0);
		((TextView) view.findViewById(R.id.order_cart_name)).setText(item.title);
		((TextView) view.findViewById(R.id.order_cart_sku)).setText(item.sku.text);
		((TextView) view.findViewById(R.id.order_cart_price)).setText(item.price.format());
		((TextView) view.findViewById(R.id.order_cart_count)).setText("x" + item.quantity);
		// Only a shop's last goods row gets the footer. shopIndex picks that shop's delivery rows
		// and its ShopHolder.
		if (item.isLast) {
			view.findViewById(R.id.order_cart_footer).setVisibility(View.VISIBLE);
			orderView.fillDeliveryRows((List) orderView.rowItems.get(item.shopIndex), (LinearLayout) view.findViewById(R.id.order_cart_rows));
			ShopHolder holder = (ShopHolder) orderView.holders.get(item.shopIndex);
			EditText note = (EditText) view.findViewById(R.id.order_cart_note);
			// The saved note is restored before the holder is added as watcher, so the restore
			// itself is not reported back.
			note.setText(holder.comment);
			note.addTextChangedListener(holder);
		}
		return view;
	}

	/** The cart's goods rows: check, change the count, remove. */
	@Override
	public void onClick(View v) {
		// Count-dialog buttons carry no tag, so they use the position stored when the dialog was
		// opened.
		int position = v.getTag() == null ? WeShopCartView.getSelectedPosition(cartView) : (Integer) v.getTag();
		CartItem item = (CartItem) items.get(position);
		if (v.getId() == R.id.cart_item_check) {
			item.selected = !item.selected;
			cartView.isSelected.put(position, item.selected);
			// Line total: for example, a price of "12.50" × 2 gives 25.0, added to the total on
			// select and subtracted on deselect.
			double amount = Double.parseDouble(item.sku.price) * item.quantity;
			WeShopCartView.setTotalPrice(cartView, WeShopCartView.getTotalPrice(cartView) + (item.selected ? amount : -amount));
			// Walks up to the nearest row with a null sku, the shop header; a goods row with no
			// header above would run below index 0.
			int header = position;
			while (((CartItem) items.get(header)).sku != null)
				header--;
			boolean all = true;
			// The header is checked only if every goods row up to the next header or the list's
			// end is selected.
			for (int i = header + 1; i < items.size() && ((CartItem) items.get(i)).sku != null; i++)
				all &= ((CartItem) items.get(i)).selected;
			((CartItem) items.get(header)).selected = all;
			cartView.isSelected.put(header, all);
			WeShopCartView.getSelectAllIcon(cartView).setImageResource(WeShopCartView.isAllSelected(cartView) ? R.drawable.check_true : R.drawable.check_false);
			WeShopCartView.getTotalPriceView(cartView).setText(DensityUtil.format(Math.abs(WeShopCartView.getTotalPrice(cartView))));
			notifyDataSetChanged();
		} else if (v.getId() == R.id.cart_item_count) {
			// Stores the position for the dialog's buttons, which reach onClick without a tag.
			WeShopCartView.setSelectedPosition(cartView, position);
			Dialog dialog = new Dialog(context);
			dialog.setContentView(R.layout.buy_count_dialog);
			dialog.show();
			((TextView) dialog.findViewById(R.id.count_dialog_text)).setText(item.title);
			MyRange range = (MyRange) dialog.findViewById(R.id.count_range);
			// The picker allows up to 99 and starts at the current quantity.
			range.setMax(99);
			range.setCount(item.quantity);
			dialog.findViewById(R.id.count_dialog_confirm).setOnClickListener(this);
			dialog.findViewById(R.id.count_dialog_cancel).setOnClickListener(this);
			WeShopCartView.setDialog(cartView, dialog);
		} else if (v.getId() == R.id.cart_item_delete) {
			WeShopCartView.setSelectedPosition(cartView, position);
			new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_alert_title)
					.setMessage(context.getString(R.string.cart_remove_confirm, item.title))
					.setPositiveButton(R.string.dialog_alert_ok, this)
					.setNegativeButton(android.R.string.cancel, new DialogDismissListener2(cartView)).show();
		} else {
			// Reached from the count dialog's confirm or cancel button; the dialog closes in
			// either case.
			WeShopCartView.getDialog(cartView).dismiss();
			int count = ((MyRange) WeShopCartView.getDialog(cartView).findViewById(R.id.count_range)).getValue();
			// Only a confirmed, positive, changed count is sent; for example, quantity 2 with 2
			// picked sends nothing.
			if (v.getId() == R.id.count_dialog_confirm && count > 0 && count != item.quantity) {
				// The new count is recorded in the cart view before the edit request is started.
				WeShopCartView.setQuantity(cartView, count);
				new Thread(new CartEditTask(cartView, "/weshop/order/WsShopCartEdit", "&CartID=" + item.cartId + "&Num=" + count)).start();
			}
		}
	}

	/** The remove dialog's confirm button. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The row comes from the position stored when its remove button was tapped; cancel is
		// handled by DialogDismissListener2.
		CartItem item = (CartItem) items.get(WeShopCartView.getSelectedPosition(cartView));
		new Thread(new CartEditTask(cartView, "/weshop/order/WsShopCartDel", "&CartID=" + item.cartId)).start();
	}
}
