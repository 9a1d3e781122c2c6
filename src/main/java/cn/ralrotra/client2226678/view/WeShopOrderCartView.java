/*
 * Builds a checkout summary for a multi-shop cart and shows it in an inflated layout. bind reads a
 * CartData and picks a delivery address. It sums item prices, shop discounts and delivery fees
 * into one total, and flattens each shop into a header entry followed by its items for a
 * CartAdapter. For each shop it also builds extra rows (delivery, then promotion rules), which
 * fillDeliveryRows renders on request. Listener and callback objects receive this view and read or
 * change its state through the static accessors at the bottom, so bind must run after the
 * constructor and before any of them fire.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PromotionRule;
import unnamed.CartItem;
import unnamed.CartShop;
import unnamed.DeliveryAddress;
import unnamed.CartData;
import unnamed.LoadingDialog;
import unnamed.MessageDialogListener;
import unnamed.CartRow;
import unnamed.CartAdapter;
import unnamed.ShopHolder;
import unnamed.CartLinkClickListener;
import unnamed.CheckoutClickListener;
import unnamed.ReceiverSelectClickListener;
import unnamed.ReceiverResultCallback;
import unnamed.CartRefreshListener;

public class WeShopOrderCartView extends LinearLayout {
    private BaseActivity activity;
    private CartData data;
    private RelativeLayout headerLayout;
    private TextView firstLineText;
    private TextView itemInfoText;
    private TextView emptyText;
    private TextView totalText;
    /**
     * fee and discount are sums across all shops; total first collects the item subtotals and then
     * becomes subtotal minus discount plus fee.
     */
    private double fee = 0.00;
    private double discount = 0.00;
    private double total = 0.00;
    private RelativeLayout addressLayout;
    private TextView addressText;
    /**
     * Cart ids joined by commas, each followed by a comma.
     */
    private String deliverIds = "";
    private String appendedText = "";
    private ListView itemList;
    private Handler handler = new Handler();
    private String currency = "";
    /**
     * One "&deliver_<shopId>=<code>" pair per shop, in shop order.
     */
    private String queryParams = "";
    private LayoutInflater inflater = null;
    private long selectedId;

    private int selectedIndex;
    private int itemCount;
    private LoadingDialog helper;

    public WeShopOrderCartView(Context context) {
        super(context);

        // Rows built by bind are stored here under the shop's position in data.shops.
        this.rowItems = new HashMap();

        inflate(context, R.layout.view_weshoporder_cart, this);
    }

    /**
     * Maps each shop's position in data.shops to a ShopHolder carrying that shop's id; bind
     * replaces the map on every call.
     */
    public HashMap holders;

    public final void bind(BaseActivity activity, CartData data) {
        this.activity = activity;
        this.data = data;

        this.headerLayout = (RelativeLayout) findViewById(R.id.shopheader);
        this.firstLineText = (TextView) findViewById(R.id.firstline);
        this.itemInfoText = (TextView) findViewById(R.id.iteminfo);
        this.emptyText = (TextView) findViewById(R.id.emptyaddress);
        this.totalText = (TextView) findViewById(R.id.totalamount);
        this.addressText = (TextView) findViewById(R.id.address);
        this.addressLayout = (RelativeLayout) findViewById(R.id.orderitemlayout);
        this.itemList = (ListView) findViewById(R.id.itemlist);

        this.helper = LoadingDialog.create(this.activity);

        // The first address flagged as default wins; otherwise the first address is used. This
        // needs addresses to be non-empty whenever hasAddress is true, or get(0) throws
        // IndexOutOfBoundsException.
        if (this.data.hasAddress) {
            boolean hasDefault = false;

            for (DeliveryAddress address : this.data.addresses) {
                if (address.isDefault) {
                    String text = activity.getResources().getString(R.string.deliver);
                    this.firstLineText.setText(text + " " + address.name + "  " + address.phone);
                    this.itemInfoText.setText(address.detail);

                    // Both selection fields start from the chosen address id; setSelectedId and
                    // setSelectedIndex later change them separately.
                    this.selectedId = address.id;
                    this.selectedIndex = address.id;

                    hasDefault = true;
                    break;
                }
            }

            if (!hasDefault) {
                DeliveryAddress address = this.data.addresses.get(0);
                String text = activity.getResources().getString(R.string.deliver);
                this.firstLineText.setText(text + " " + address.name + "  " + address.phone);
                this.itemInfoText.setText(address.detail);

                this.selectedId = address.id;
                this.selectedIndex = address.id;
            }

            this.firstLineText.setVisibility(View.VISIBLE);
            this.itemInfoText.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
        } else {
            this.firstLineText.setVisibility(View.GONE);
            this.itemInfoText.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
        }

        // addressText holds the notice text and not an address, and it is clickable on its own.
        this.addressText.setText(this.data.notice);

        if (this.data.showOrderItem) {
            this.addressLayout.setVisibility(View.VISIBLE);
        } else {
            this.addressLayout.setVisibility(View.GONE);
        }

        // Each listener is handed this view and reaches its fields only through the static
        // accessors.
        this.addressLayout.setOnClickListener(new CartLinkClickListener(this));

        this.addressText.setOnClickListener(new CheckoutClickListener(this));

        this.headerLayout.setOnClickListener(new ReceiverSelectClickListener(this));

        ArrayList items = new ArrayList();

        this.holders = new HashMap();

        for (int i = 0; i < this.data.shops.size(); i++) {

            CartShop shop = this.data.shops.get(i);

            ShopHolder holder = new ShopHolder(this);
            holder.shopId = shop.id;
            this.holders.put(i, holder);

            CartItem header = new CartItem();
            header.shopId = this.data.shops.get(i).id;
            header.title = this.data.shops.get(i).title;
            header.count = this.data.shops.get(i).count;
            double shopSubtotal = 0;
            // Price amounts are strings parsed per item, so a non-numeric amount throws
            // NumberFormatException. Example: 12.50 × 2 plus 3.00 × 1 gives a shop subtotal of
            // 28.00, which is also added to total.
            for (int j = 0; j < shop.items.size(); j++) {
                shopSubtotal += Double.parseDouble(shop.items.get(j).price.amount) * shop.items.get(j).quantity;
                this.total += Double.parseDouble(shop.items.get(j).price.amount) * shop.items.get(j).quantity;
            }

            // A discount counts only when a promotion, its discount and a non-empty amount are all
            // present.
            if (shop.promotion != null) {
                if (shop.promotion.discount != null) {
                    if (!shop.promotion.discount.amount.equals("")) {
                        Double.parseDouble(shop.promotion.discount.amount);
                        this.discount += Double.parseDouble(shop.promotion.discount.amount);
                    }
                }
            }

            // Delivery fees are added only for delivery types above 0, so types 0 and -1 never add
            // a fee.
            if (shop.delivery.type > 0) {
                if (shop.delivery.fee != null) {
                    if (shop.delivery.fee.amount != null && !shop.delivery.fee.amount.equals("")) {
                        Double.parseDouble(shop.delivery.fee.amount);
                        this.fee += Double.parseDouble(shop.delivery.fee.amount);
                    }
                }
            }

            header.subtotal = shopSubtotal;

            items.add(header);

            // Example: shop 7 with code "ems" appends "&deliver_7=ems"; with no code it appends
            // "&deliver_7=" so that every shop still appears.
            if (shop.delivery.code != null && !shop.delivery.code.equals("")) {
                this.queryParams = this.queryParams + "&deliver_" + shop.id + "=" + shop.delivery.code;
            } else {
                this.queryParams = this.queryParams + "&deliver_" + shop.id + "=";
            }

            ArrayList rows = new ArrayList();
            rows.clear();

            CartRow deliveryRow = new CartRow(this);
            deliveryRow.shopId = shop.id;
            // Types 0 and -1 show the label and the delivery name as the value. Type 1 joins the
            // name into the label and shows the formatted fee, which needs fee to be non-null. Any
            // other type leaves the row blank, but the row is still added.
            switch (shop.delivery.type) {
                case 0:
                case -1:
                    deliveryRow.label = activity.getResources().getString(R.string.delivery);
                    deliveryRow.value = shop.delivery.name;
                    break;
                case 1:
                    deliveryRow.label = activity.getResources().getString(R.string.delivery) + "：" + shop.delivery.name;
                    deliveryRow.value = shop.delivery.fee.format();
                    break;
                default:
                    break;
            }
            rows.add(deliveryRow);

            if (shop.promotion != null && shop.promotion.rules != null) {
                for (int j = 0; j < shop.promotion.rules.size(); j++) {
                    CartRow row = new CartRow(this);

                    // With two or more rules, the first row carries the negated shop discount, if
                    // there is one.
                    // Whatever the branches set, each row's label always ends up as its own rule
                    // name.
                    if (shop.promotion.rules.size() >= 2) {
                        if (j == 0 && shop.promotion.discount != null) {
                            row.label = shop.promotion.rules.get(j).name;
                            row.value = "-" + shop.promotion.discount.format();
                        }
                        if (shop.promotion.secondRuleEnabled) {
                            if (j == 1) {
                                row.label = shop.promotion.rules.get(j).name;
                                row.value = activity.getResources().getString(2131165593);
                            }
                        } else {
                            row.label = shop.promotion.rules.get(j).name;
                        }
                        row.label = shop.promotion.rules.get(j).name;
                        if (j == shop.promotion.rules.size() - 1) {
                        }
                    } else {
                        // With a single rule, the discount is shown without a minus sign; a
                        // promotion without a discount shows the rule's name alone.
                        row.label = shop.promotion.rules.get(j).name;
                        row.value = shop.promotion.discount == null ? "" : shop.promotion.discount.format();
                    }
                    rows.add(row);
                }
            }

            // Stored under the same index i as holders, so a shop's holder and its rows share a
            // key.
            this.rowItems.put(i, rows);

            // Only a shop's last item is flagged isLast and given its shop index. currency is
            // taken from that item, so the last shop that has items sets it.
            for (int j = 0; j < shop.items.size(); j++) {
                if (j == shop.items.size() - 1) {
                    shop.items.get(j).isLast = true;
                    shop.items.get(j).shopIndex = i;

                    this.currency = shop.items.get(j).price.currency;
                }

                items.add(shop.items.get(j));

                this.deliverIds = this.deliverIds + shop.items.get(j).cartId + ",";

                // itemCount counts units, not lines: two items with quantities 2 and 1 give 3.
                this.itemCount += shop.items.get(j).quantity;
            }

        }

        // Example: subtotals 28.00, discount 5.00 and fee 8.00 give 31.00, shown as currency +
        // "31.00". String.format uses the default locale, so the decimal separator can vary.
        this.total = this.total - this.discount + this.fee;

        // currency comes from the last item of the last shop that has items. If no shop has items
        // it stays empty and the amount is shown alone.
        this.totalText.setText(this.currency + String.format("%.2f", this.total));

        // The adapter receives the flat list, in which each shop's header CartItem comes before
        // that shop's items.
        CartAdapter adapter = new CartAdapter(this, items, this.activity);
        this.itemList.setAdapter(adapter);

        // The same refresh listener is registered directly and also wrapped in
        // ReceiverResultCallback, so both callbacks share one adapter.
        CartRefreshListener refresh = new CartRefreshListener(this, adapter);
        this.activity.registerCallback(refresh);
        this.activity.registerCallback(new ReceiverResultCallback(this, refresh));

        activity.setHeaderTitle(data.title, null);
    }

    public HashMap rowItems;

    /**
     * Replaces the container's children with one inflated row per CartRow, in list order; callers
     * pass a list taken from rowItems.
     */
    public final void fillDeliveryRows(List rowsList, LinearLayout linearLayout) {
        this.inflater = LayoutInflater.from(this.activity);

        linearLayout.removeAllViewsInLayout();

        for (int i = 0; i < rowsList.size(); i++) {
            View view = this.inflater.inflate(R.layout.view_weshop_cart_row, null);

            TextView labelText = (TextView) view.findViewById(R.id.tpname);
            TextView valueText = (TextView) view.findViewById(R.id.tpvalue);

            View vMLeft = view.findViewById(R.id.vmleft);
            View vMRight = view.findViewById(R.id.vmright);

            CartRow row = (CartRow) rowsList.get(i);

            // Only the first row makes the vmleft and vmright views visible.
            if (i == 0) {
                vMLeft.setVisibility(View.VISIBLE);
                vMRight.setVisibility(View.VISIBLE);
            }

            // An empty or null label or value is not set, so the row keeps whatever text the
            // layout defines.
            if (row.label != null && !row.label.equals("")) {
                labelText.setText(row.label);
            }

            if (row.value != null && !row.value.equals("")) {
                valueText.setText(row.value);
            }

            linearLayout.addView(view);
        }
    }

    /**
     * addTotal and subtractTotal change total in place and return the new value; totalText is not
     * updated, so callers must redraw it themselves.
     */
    public static double addTotal(
            WeShopOrderCartView weShopOrderCartView, double amount) {
        weShopOrderCartView.total += amount;
        return weShopOrderCartView.total;
    }

    public static double subtractTotal(
            WeShopOrderCartView weShopOrderCartView, double amount) {
        weShopOrderCartView.total -= amount;
        return weShopOrderCartView.total;
    }

    public static BaseActivity getActivity(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.activity;
    }

    public static TextView getTotalView(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.totalText;
    }

    public static double getTotal(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.total;
    }

    public static double getFee(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.fee;
    }

    /**
     * Setters here return the value just stored.
     */
    public static int setSelectedIndex(
            WeShopOrderCartView weShopOrderCartView, int index) {
        weShopOrderCartView.selectedIndex = index;
        return weShopOrderCartView.selectedIndex;
    }

    public static int getSelectedIndex(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.selectedIndex;
    }

    public static long setSelectedId(
            WeShopOrderCartView weShopOrderCartView, long id) {
        weShopOrderCartView.selectedId = id;
        return weShopOrderCartView.selectedId;
    }

    public static long getSelectedId(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.selectedId;
    }

    public static TextView getFirstLineView(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.firstLineText;
    }

    public static TextView getItemInfoView(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.itemInfoText;
    }

    public static TextView getEmptyView(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.emptyText;
    }

    public static Handler getHandler(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.handler;
    }

    public static String getQueryParams(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.queryParams;
    }

    /**
     * Appends rather than replaces, by string concatenation, so a null argument appends "null".
     */
    public static String setAppendedText(
            WeShopOrderCartView weShopOrderCartView, Object text) {
        weShopOrderCartView.appendedText += text;
        return weShopOrderCartView.appendedText;
    }

    public static String getAppendedText(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.appendedText;
    }

    public static String getDeliverIds(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.deliverIds;
    }

    public static LoadingDialog getLoadingDialog(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.helper;
    }

    public static CartData getData(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.data;
    }

    public static String getCurrency(
            WeShopOrderCartView weShopOrderCartView) {
        return weShopOrderCartView.currency;
    }

    /**
     * The dialog is built on the given context; the view is passed only to the neutral button's
     * listener.
     */
    public static void showMessageDialog(
            WeShopOrderCartView weShopOrderCartView, Context context, String message) {
        new AlertDialog.Builder(context).setIcon(R.drawable.wc_icon).setTitle(
                R.string.message).setMessage(message).setNeutralButton(R.string.ok,
                new MessageDialogListener(weShopOrderCartView)).show();
    }
}
