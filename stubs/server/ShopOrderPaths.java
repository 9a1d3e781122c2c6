// Stands in for the content server's cart, ordering, payment and order paths of the shop, from data/shop-order.json (receivers from data/shop-service.json).
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopOrderPaths {
	private static final String IMAGES = "http://127.0.0.1:" + ContentServer.PORT + "/utility/ImageShow.ashx?U=";
	private static final String[] STATES = {"", "Awaiting payment", "Awaiting shipment", "Shipped", "Finished"};

	static void register(ContentServer server) {
		String o = "/weshop/order/";
		server.route(o + "WsShopCartListSimple", r -> cart(data(server)));
		server.route(o + "WsShopCartEdit", r -> cartEdit(data(server), r));
		server.route(o + "WsShopCartDel", r -> cartDelete(data(server), r));
		server.route(o + "WsOrderCart", r -> orderCart(data(server), r));
		server.route(o + "WsOrderCartYunfeiCalculator", r -> cartFees(data(server), r));
		server.route(o + "WsOrderCartSubmit", r -> cartSubmit(data(server), r));
		server.route(o + "WsOrderConfirm", r -> confirm(data(server), r));
		server.route(o + "WsOrderYunfeiCalculator", r -> fees(data(server), r));
		server.route(o + "WsOrderSubmit", r -> submit(data(server), r));
		server.route(o + "WsOrderList", r -> orders(data(server), r));
		server.route(o + "WsOrderDetail", r -> detail(data(server), r));
		server.route(o + "WsOrderLogistic", r -> logistic(data(server), r));
		server.route(o + "WsOrderNotifySendGoods", r -> remind(data(server), r));
		server.route(o + "WsOrderFinish", r -> finish(data(server), r));
		server.route(o + "WsOrderPay", r -> pay(data(server), r));
		server.route(o + "WsOrderArgue", r -> argue(data(server), r));
	}

	/** The shop's data, with the user's receiver addresses of shop-service.json. */
	private static JSONObject data(ContentServer server) throws JSONException {
		return server.data("shop-order").put("Receivers", server.data("shop-service").getJSONArray("Receivers"));
	}

	/** The cart's goods by shop, and how many goods it holds (Count). */
	private static JSONObject cart(JSONObject d) throws JSONException {
		JSONArray cart = d.getJSONArray("Cart"), shops = new JSONArray();
		int count = 0;
		for (Map.Entry<String, List<JSONObject>> shop : byShop(d, list(cart)).entrySet()) {
			JSONArray items = new JSONArray();
			for (JSONObject entry : shop.getValue()) {
				JSONObject sku = sku(d, entry.getLong("SkuId"));
				items.put(goods(d, entry).put("CartID", entry.getLong("CartID"))
						.put("Sku", new JSONObject().put("ID", entry.getLong("SkuId")).put("Text", sku.getString("Text")).put("Price", sku.getString("Price"))));
				count += entry.getInt("Num");
			}
			shops.put(new JSONObject().put("ShopID", Long.parseLong(shop.getKey())).put("ShopName", shopOf(d, shop.getKey()).getString("Name")).put("Items", items));
		}
		return status(0, shops.length() == 0 ? "Your cart is empty" : "").put("Title", "Cart").put("Count", count).put("Shops", shops);
	}

	/** Sets the count of CartID to Num, within the goods' stock. */
	private static JSONObject cartEdit(JSONObject d, Request r) throws JSONException {
		JSONObject entry = find(d.getJSONArray("Cart"), "CartID", r.param("CartID"));
		int num = number(r, "Num", 0);
		if (entry == null)
			return status(1, "No such goods in the cart");
		int stock = sku(d, entry.getLong("SkuId")).getInt("Stock");
		if (num < 1 || num > stock)
			return status(1, "Choose from 1 to " + stock);
		entry.put("Num", num);
		return status(0, "");
	}

	private static JSONObject cartDelete(JSONObject d, Request r) throws JSONException {
		JSONArray cart = d.getJSONArray("Cart");
		for (int i = 0; i < cart.length(); i++) {
			if (String.valueOf(cart.getJSONObject(i).getLong("CartID")).equals(r.param("CartID"))) {
				cart.remove(i);
				return status(0, "");
			}
		}
		return status(1, "No such goods in the cart");
	}

	/** The order of the chosen cart goods (CartID "1,3,"): receivers, and per shop goods, delivery and promotion. */
	private static JSONObject orderCart(JSONObject d, Request r) throws JSONException {
		List<JSONObject> chosen = chosen(d, r.param("CartID"));
		if (chosen.isEmpty())
			return status(1, "Choose the goods to order first");
		JSONObject receiver = receiver(d, null);
		JSONArray shops = new JSONArray();
		for (Map.Entry<String, List<JSONObject>> shop : byShop(d, chosen).entrySet()) {
			JSONArray items = new JSONArray();
			for (JSONObject entry : shop.getValue())
				items.put(goods(d, entry).put("CartID", entry.getLong("CartID")));
			shops.put(shop(d, shop.getKey(), shop.getValue(), receiver).put("ShopName", shopOf(d, shop.getKey()).getString("Name")).put("Items", items));
		}
		int identity = nextId(d);
		return status(0, "").put("Title", "Confirm order").put("Notice", "Submit order").put("OrderIdentity", "C" + identity)
				.put("Receivers", d.getJSONArray("Receivers")).put("Shops", shops);
	}

	/** Each chosen shop's delivery to the receiver ReceiverId. */
	private static JSONObject cartFees(JSONObject d, Request r) throws JSONException {
		JSONObject receiver = receiver(d, r.param("receiverId"));
		receiver = receiver != null ? receiver : new JSONObject().put("CityID", number(r, "cityId", 0));
		JSONArray shops = new JSONArray();
		for (Map.Entry<String, List<JSONObject>> shop : byShop(d, chosen(d, r.param("cartId"))).entrySet())
			shops.put(shop(d, shop.getKey(), shop.getValue(), receiver));
		return status(0, "").put("Shops", shops);
	}

	/** Orders the chosen cart goods (CartID), one order per shop, with each shop's note (sellerComment_<ShopID>) and delivery (deliver_<ShopID>). */
	private static JSONObject cartSubmit(JSONObject d, Request r) throws JSONException {
		List<JSONObject> chosen = chosen(d, r.param("CartID"));
		JSONObject receiver = receiver(d, r.param("ReceiverId"));
		String refused = refuse(d, r.param("OrderIdentity"), receiver);
		if (refused == null && chosen.isEmpty())
			refused = "These goods are no longer in your cart";
		if (refused != null)
			return status(1, refused);
		StringBuilder tids = new StringBuilder();
		for (Map.Entry<String, List<JSONObject>> shop : byShop(d, chosen).entrySet()) {
			JSONArray items = new JSONArray();
			for (JSONObject entry : shop.getValue()) {
				items.put(new JSONObject().put("SkuId", entry.getLong("SkuId")).put("Num", entry.getInt("Num")));
				d.getJSONArray("Cart").remove(index(d.getJSONArray("Cart"), entry));
			}
			String comment = r.param("sellerComment_" + shop.getKey());
			tids.append(tids.length() == 0 ? "" : ",").append(order(d, r, shop.getKey(), items, receiver, comment));
		}
		d.getJSONArray("UsedIdentities").put(r.param("OrderIdentity"));
		return status(0, "Your order was submitted").put("NeedPay", true).put("TIDs", tids.toString());
	}

	/** One product (ItemID, SkuID, -1 for its first) to buy BuyCount of, with the default receiver. */
	private static JSONObject confirm(JSONObject d, Request r) throws JSONException {
		JSONObject item = d.getJSONObject("Goods").optJSONObject(String.valueOf(r.param("ItemID")));
		if (item == null)
			return status(1, "No goods " + r.param("ItemID"));
		String skuId = String.valueOf(r.param("SkuID"));
		if (!item.getJSONObject("Skus").has(skuId))
			skuId = item.getJSONObject("Skus").keys().next();
		JSONObject sku = item.getJSONObject("Skus").getJSONObject(skuId), shop = shopOf(d, item.getString("ShopID"));
		int count = Math.max(number(r, "BuyCount", 1), 1);
		if (count > sku.getInt("Stock"))
			return status(1, "Only " + sku.getInt("Stock") + " left");
		JSONObject receiver = receiver(d, null);
		JSONObject entry = new JSONObject().put("SkuId", Long.parseLong(skuId)).put("Num", count);
		List<JSONObject> entries = new ArrayList<>();
		entries.add(entry);
		JSONObject sums = shop(d, item.getString("ShopID"), entries, receiver);
		JSONObject goods = goods(d, entry).put("SkuId", Long.parseLong(skuId)).put("SkuText", sku.getString("Text"))
				.put("BuyCount", count).put("Stock", sku.getInt("Stock")).put("PayeeUID", shop.getLong("PayeeUID")).put("UID", shop.getLong("SellerUID"));
		JSONObject answer = status(0, "").put("Title", "Confirm order").put("OrderIdentity", "S" + nextId(d))
				.put("Action", new JSONObject().put("ActionType", 238).put("Title", item.getString("Name")).put("ActionParam", "&ItemID=" + r.param("ItemID")))
				.put("Items", new JSONArray().put(goods)).put("Delivery", sums.get("Delivery"))
				.put("Receiver", receiver == null ? status(1, "Add a receiver address") : new JSONObject(receiver.toString()).put("StatusInfo", status(0, "").get("StatusInfo")));
		if (sums.has("Promotion"))
			answer.put("Discount", sums.getJSONObject("Promotion").get("Discount"));
		return answer;
	}

	/** Discount and postage of BuyCount of SkuId (or ItemID's first sku) sent to ReceiverId (or CityID). */
	private static JSONObject fees(JSONObject d, Request r) throws JSONException {
		long skuId = number(r, "SkuId", -1);
		JSONObject item = d.getJSONObject("Goods").optJSONObject(String.valueOf(r.param("ItemID")));
		if (skuId <= 0 && item != null)
			skuId = Long.parseLong(item.getJSONObject("Skus").keys().next());
		if (sku(d, skuId) == null)
			return status(1, "No such goods");
		JSONObject receiver = r.param("CityID") != null ? new JSONObject().put("CityID", number(r, "CityID", 0)) : receiver(d, r.param("ReceiverId"));
		List<JSONObject> entries = new ArrayList<>();
		entries.add(new JSONObject().put("SkuId", skuId).put("Num", Math.max(number(r, "BuyCount", 1), 1)));
		String shopId = goodsOf(d, skuId).getString("ShopID");
		JSONObject sums = shop(d, shopId, entries, receiver), delivery = sums.getJSONObject("Delivery");
		JSONObject promotion = sums.optJSONObject("Promotion");
		return status(0, "").put("Discount", new JSONObject().put("Count", promotion == null ? 0 : promotion.getJSONArray("Rules").length())
				.put("Item", promotion == null ? new JSONObject() : promotion.get("Discount")))
				.put("Postage", new JSONObject().put("Fee", delivery.getInt("Type") == 1 ? delivery.get("Fee") : money("0.00")));
	}

	/** Orders BuyCount of SkuId for ReceiverId. */
	private static JSONObject submit(JSONObject d, Request r) throws JSONException {
		long skuId = number(r, "SkuId", -1);
		JSONObject receiver = receiver(d, r.param("ReceiverId"));
		String refused = refuse(d, r.param("OrderIdentity"), receiver);
		int count = number(r, "BuyCount", 0);
		if (refused == null && (sku(d, skuId) == null || count < 1 || count > sku(d, skuId).getInt("Stock")))
			refused = sku(d, skuId) == null ? "No such goods" : "Only " + sku(d, skuId).getInt("Stock") + " left";
		if (refused != null)
			return status(1, refused);
		long tid = order(d, r, goodsOf(d, skuId).getString("ShopID"), new JSONArray().put(new JSONObject().put("SkuId", skuId).put("Num", count)),
				receiver, r.param("BuyComment"));
		d.getJSONArray("UsedIdentities").put(r.param("OrderIdentity"));
		return status(0, "Your order was submitted").put("NeedPay", true).put("TID", tid);
	}

	/** The asking user's (UserID; an order without one is user 0's) orders of FilterType (0: all, else that state), page PageIndex of PageSize, newest first. */
	private static JSONObject orders(JSONObject d, Request r) throws JSONException {
		int filter = number(r, "FilterType", 0), user = number(r, "UserID", 0), index = Math.max(number(r, "PageIndex", 1), 1), size = Math.max(number(r, "PageSize", 20), 1);
		JSONArray all = d.getJSONArray("Orders");
		List<JSONObject> matching = new ArrayList<>();
		for (int i = all.length() - 1; i >= 0; i--) {
			if ((filter == 0 || all.getJSONObject(i).getInt("Status") == filter) && all.getJSONObject(i).optInt("UserID") == user)
				matching.add(all.getJSONObject(i));
		}
		JSONArray page = new JSONArray();
		for (int i = (index - 1) * size; i < matching.size() && page.length() < size; i++) {
			JSONObject order = matching.get(i);
			JSONObject sums = sums(d, order);
			page.put(new JSONObject().put("OrderID", order.getLong("OrderID")).put("Title", shopOf(d, order.getString("ShopID")).getString("Name"))
					.put("SubTitle", order.getString("Created").substring(0, 16) + "  Total " + sums.getJSONObject("Amount").getString("Currency")
							+ sums.getJSONObject("Amount").getString("Amount"))
					.put("Status", order.getInt("Status")).put("StatusText", state(order)).put("ToUID", shopOf(d, order.getString("ShopID")).getLong("SellerUID"))
					.put("Action", new JSONObject().put("ActionType", 236).put("Title", "Order detail").put("ActionParam", "&OID=" + order.getLong("OrderID")))
					.put("Actions", actions(d, order, false)).put("Goods", orderGoods(d, order)));
		}
		return status(0, matching.isEmpty() ? "You have no such orders" : "").put("Orders", page).put("PageCount", (matching.size() + size - 1) / size);
	}

	/** The order OID in full. */
	private static JSONObject detail(JSONObject d, Request r) throws JSONException {
		JSONObject order = orderOf(d, r.param("OID"));
		if (order == null)
			return status(1, "No order " + r.param("OID"));
		JSONObject answer = sums(d, order);
		String remark = order.optString("Comment") + (order.has("Argue") ? " " + order.getJSONObject("Argue").getString("Content") : "");
		answer.put("Title", state(order)).put("OrderNo", order.getString("Created").replaceAll("\\D", "").substring(0, 8) + order.getLong("OrderID"))
				.put("Remark", remark.trim()).put("Actions", actions(d, order, true)).put("Goods", orderGoods(d, order));
		return answer.put("StatusInfo", status(0, "").get("StatusInfo"));
	}

	private static JSONObject logistic(JSONObject d, Request r) throws JSONException {
		JSONObject order = orderOf(d, r.param("OID"));
		JSONObject logistic = order == null ? null : d.getJSONObject("Logistics").optJSONObject(String.valueOf(order.getLong("OrderID")));
		if (logistic == null)
			return status(1, order == null ? "No order " + r.param("OID") : "The order has not been shipped yet");
		return status(0, "").put("Title", "Logistics").put("Company", logistic.get("Company")).put("Number", logistic.get("Number"))
				.put("Entries", logistic.get("Entries"));
	}

	/** Reminds the seller to ship an order awaiting shipment. */
	private static JSONObject remind(JSONObject d, Request r) throws JSONException {
		JSONObject order = orderOf(d, r.param("OID"));
		if (order == null || order.getInt("Status") != 2)
			return status(1, order == null ? "No order " + r.param("OID") : "The order is not awaiting shipment");
		order.put("Reminded", order.optInt("Reminded") + 1);
		return status(0, order.getInt("Reminded") == 1 ? "The seller was reminded to ship" : "The seller was reminded again (" + order.getInt("Reminded") + " times)");
	}

	/** Confirms the receipt of a shipped order, with the buyer's evaluation (msg, PicIds). */
	private static JSONObject finish(JSONObject d, Request r) throws JSONException {
		JSONObject order = orderOf(d, r.param("OID"));
		if (order == null || order.getInt("Status") != 3)
			return status(1, order == null ? "No order " + r.param("OID") : "The order has not been shipped");
		order.put("Status", 4).put("Evaluation", new JSONObject().put("Message", String.valueOf(r.param("msg"))).put("PicIds", String.valueOf(r.param("PicIds"))));
		return status(0, "Receipt confirmed, thank you");
	}

	/** What the trades TIDs cost; with Paid=1 they are marked paid. */
	private static JSONObject pay(JSONObject d, Request r) throws JSONException {
		List<JSONObject> orders = new ArrayList<>();
		BigDecimal amount = BigDecimal.ZERO;
		for (String tid : String.valueOf(r.param("TIDs")).split(",")) {
			JSONObject order = orderOf(d, tid);
			if (order == null || order.getInt("Status") != 1)
				return status(1, order == null ? "No order " + tid : "Order " + tid + " is not awaiting payment");
			orders.add(order);
			amount = amount.add(new BigDecimal(sums(d, order).getJSONObject("Amount").getString("Amount")));
		}
		if ("1".equals(r.param("Paid"))) {
			for (JSONObject order : orders)
				order.put("Status", 2);
			return status(0, "Paid");
		}
		return status(0, "").put("Title", orders.size() + " order(s) to pay").put("Amount", money(amount.setScale(2).toPlainString()));
	}

	/** Records the buyer's refund request (Type 244) or complaint (245) about an order that was paid. */
	private static JSONObject argue(JSONObject d, Request r) throws JSONException {
		JSONObject order = orderOf(d, r.param("OID"));
		if (order == null || order.getInt("Status") < 2)
			return status(1, order == null ? "No order " + r.param("OID") : "The order has not been paid");
		boolean refund = "244".equals(r.param("Type"));
		order.put("Argue", new JSONObject().put("Type", refund ? "Refund" : "Complaint").put("Content", (refund ? "Refund: " : "Complaint: ") + r.param("Content")));
		return status(0, refund ? "Your refund request was sent to the seller" : "Your complaint was filed");
	}

	/** What can be done with an order in its state; the detail page also offers contacting the seller. */
	private static JSONArray actions(JSONObject d, JSONObject order, boolean detail) throws JSONException {
		long id = order.getLong("OrderID");
		int state = order.getInt("Status");
		JSONArray actions = new JSONArray();
		if (state == 1)
			actions.put(action(231, "Pay", "&TID=" + id, true));
		if (state == 2)
			actions.put(action(237, "Remind to ship", "OID=" + id, true));
		if (state == 3)
			actions.put(action(234, "Confirm receipt", "OID=" + id, true));
		if (state >= 3)
			actions.put(action(233, "Logistics", "&OID=" + id, false));
		if (state >= 2 && state <= 3 && !order.has("Argue"))
			actions.put(action(244, "Ask for a refund", "&OID=" + id, false));
		if (detail)
			actions.put(action(240, "Contact the seller", "&toUID=" + shopOf(d, order.getString("ShopID")).getLong("SellerUID"), false));
		return actions;
	}

	private static JSONObject action(int type, String title, String param, boolean primary) throws JSONException {
		return new JSONObject().put("ActionType", type).put("Title", title).put("ActionParam", param).put("Primary", primary);
	}

	private static JSONArray orderGoods(JSONObject d, JSONObject order) throws JSONException {
		JSONArray goods = new JSONArray(), items = order.getJSONArray("Items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject entry = items.getJSONObject(i), sku = sku(d, entry.getLong("SkuId"));
			JSONObject g = goods(d, entry);
			goods.put(new JSONObject().put("ItemID", g.getLong("ItemID")).put("OrderID", order.getLong("OrderID")).put("Name", g.get("Name"))
					.put("ImageUrl", g.get("ImageUrl")).put("SkuText", sku.get("Text")).put("Price", d.getString("Currency") + sku.getString("Price"))
					.put("Count", entry.getInt("Num")).put("StatusText", state(order))
					.put("Action", new JSONObject().put("ActionType", 238).put("Title", g.get("Name")).put("ActionParam", "&ItemID=" + g.getLong("ItemID"))));
		}
		return goods;
	}

	/** Goods total, count, freight, discount and amount to pay of an order. */
	private static JSONObject sums(JSONObject d, JSONObject order) throws JSONException {
		JSONObject shop = shop(d, order.getString("ShopID"), list(order.getJSONArray("Items")), receiver(d, order.optString("ReceiverID")));
		JSONObject delivery = shop.getJSONObject("Delivery");
		BigDecimal freight = new BigDecimal(delivery.getInt("Type") == 1 ? delivery.getJSONObject("Fee").getString("Amount") : "0.00");
		BigDecimal discount = new BigDecimal(shop.has("Promotion") ? shop.getJSONObject("Promotion").getJSONObject("Discount").getString("Amount") : "0.00");
		BigDecimal total = new BigDecimal(shop.getString("Subtotal"));
		return new JSONObject().put("Total", money(total.toPlainString())).put("Quantity", shop.getInt("Count"))
				.put("Freight", money(freight.toPlainString())).put("Discount", money(discount.toPlainString()))
				.put("Amount", money(total.subtract(discount).add(freight).toPlainString()));
	}

	/** A shop's part of an order for a receiver: its delivery with the fee to the receiver's city and the promotion its rules give (no Discount for a rule with an empty Minus). */
	private static JSONObject shop(JSONObject d, String shopId, List<JSONObject> entries, JSONObject receiver) throws JSONException {
		JSONObject shop = shopOf(d, shopId), sending = shop.getJSONObject("Delivery");
		BigDecimal subtotal = BigDecimal.ZERO;
		int count = 0;
		for (JSONObject entry : entries) {
			subtotal = subtotal.add(new BigDecimal(sku(d, entry.getLong("SkuId")).getString("Price")).multiply(new BigDecimal(entry.getInt("Num"))));
			count += entry.getInt("Num");
		}
		JSONArray rules = new JSONArray();
		String minus = "0.00";
		boolean free = false;
		JSONArray all = shop.getJSONArray("Rules");
		for (int i = 0; i < all.length(); i++) {
			JSONObject rule = all.getJSONObject(i);
			if (rule.has("Over") && subtotal.doubleValue() >= rule.getDouble("Over")) {
				minus = rule.getString("Minus");
				rules.put(new JSONObject().put("Name", rule.getString("Name")));
			} else if (rule.has("FreeShippingOver") && subtotal.doubleValue() >= rule.getDouble("FreeShippingOver") && rules.length() > 0) {
				free = true;
				rules.put(new JSONObject().put("Name", rule.getString("Name")));
			}
		}
		String city = receiver == null ? "default" : String.valueOf(receiver.optInt("CityID"));
		String fee = sending.getJSONObject("Fees").optString(city, sending.getJSONObject("Fees").getString("default"));
		JSONObject delivery = free ? new JSONObject().put("Type", 0).put("Name", "Free shipping").put("Code", sending.getString("Code"))
				: new JSONObject().put("Type", 1).put("Name", sending.getString("Name")).put("Code", sending.getString("Code")).put("Fee", money(fee));
		JSONObject part = new JSONObject().put("ShopID", Long.parseLong(shopId)).put("Delivery", delivery)
				.put("Subtotal", subtotal.setScale(2).toPlainString()).put("Count", count);
		if (rules.length() > 0)
			part.put("Promotion", new JSONObject().put("Discount", minus.isEmpty() ? null : money(minus)).put("Rules", rules).put("FreeShipping", free));
		return part;
	}

	/** Refuses an order submitted twice (its identity used) or without a receiver; null when it may go. */
	private static String refuse(JSONObject d, String identity, JSONObject receiver) throws JSONException {
		JSONArray used = d.getJSONArray("UsedIdentities");
		for (int i = 0; i < used.length(); i++) {
			if (used.getString(i).equals(identity))
				return "This order was already submitted";
		}
		return receiver == null ? "Add a receiver address" : null;
	}

	/** Adds the asking user's order awaiting payment and returns its id. */
	private static long order(JSONObject d, Request r, String shopId, JSONArray items, JSONObject receiver, String comment) throws JSONException {
		long id = nextId(d);
		d.getJSONArray("Orders").put(new JSONObject().put("OrderID", id).put("ShopID", Long.parseLong(shopId)).put("Status", 1)
				.put("Created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))
				.put("Items", items).put("ReceiverID", receiver.getInt("ID")).put("Comment", comment == null ? "" : comment).put("UserID", number(r, "UserID", 0)));
		return id;
	}

	/** The cart entries whose CartID is among ids ("1,3,"). */
	private static List<JSONObject> chosen(JSONObject d, String ids) throws JSONException {
		List<JSONObject> chosen = new ArrayList<>();
		for (String id : String.valueOf(ids).split(",")) {
			JSONObject entry = find(d.getJSONArray("Cart"), "CartID", id.trim());
			if (entry != null)
				chosen.add(entry);
		}
		return chosen;
	}

	private static Map<String, List<JSONObject>> byShop(JSONObject d, List<JSONObject> entries) throws JSONException {
		Map<String, List<JSONObject>> shops = new LinkedHashMap<>();
		for (JSONObject entry : entries)
			shops.computeIfAbsent(goodsOf(d, entry.getLong("SkuId")).getString("ShopID"), k -> new ArrayList<>()).add(entry);
		return shops;
	}

	/** A cart or order entry's goods: id, name, image and unit price. */
	private static JSONObject goods(JSONObject d, JSONObject entry) throws JSONException {
		JSONObject item = goodsOf(d, entry.getLong("SkuId"));
		return new JSONObject().put("ItemID", item.getLong("ID")).put("ShopID", item.getLong("ShopID")).put("Name", item.getString("Name"))
				.put("ImageUrl", IMAGES + item.getString("Image")).put("Num", entry.getInt("Num"))
				.put("Price", money(sku(d, entry.getLong("SkuId")).getString("Price")));
	}

	/** The goods holding skuId, with its ID. */
	private static JSONObject goodsOf(JSONObject d, long skuId) throws JSONException {
		JSONObject goods = d.getJSONObject("Goods");
		for (Iterator<String> ids = goods.keys(); ids.hasNext();) {
			String id = ids.next();
			if (goods.getJSONObject(id).getJSONObject("Skus").has(String.valueOf(skuId)))
				return goods.getJSONObject(id).put("ID", Long.parseLong(id));
		}
		return null;
	}

	private static JSONObject sku(JSONObject d, long skuId) throws JSONException {
		JSONObject item = goodsOf(d, skuId);
		return item == null ? null : item.getJSONObject("Skus").getJSONObject(String.valueOf(skuId));
	}

	private static JSONObject shopOf(JSONObject d, String shopId) throws JSONException {
		return d.getJSONObject("Shops").getJSONObject(shopId);
	}

	private static JSONObject orderOf(JSONObject d, String id) throws JSONException {
		return find(d.getJSONArray("Orders"), "OrderID", id == null ? null : id.trim());
	}

	/** The receiver of that id; with no id the default one, else the first; null when there is none. */
	private static JSONObject receiver(JSONObject d, String id) throws JSONException {
		JSONArray all = d.getJSONArray("Receivers");
		if (id != null)
			return find(all, "ID", id);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optBoolean("IsDefault"))
				return all.getJSONObject(i);
		}
		return all.length() == 0 ? null : all.getJSONObject(0);
	}

	private static String state(JSONObject order) throws JSONException {
		return STATES[order.getInt("Status")] + (order.has("Argue") ? " (" + order.getJSONObject("Argue").getString("Type") + " requested)" : "");
	}

	private static JSONObject money(String amount) throws JSONException {
		return new JSONObject().put("Amount", amount).put("Currency", "¥");
	}

	private static int nextId(JSONObject d) throws JSONException {
		d.put("NextID", d.getInt("NextID") + 1);
		return d.getInt("NextID");
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}

	private static int index(JSONArray array, JSONObject element) {
		for (int i = 0; i < array.length(); i++) {
			if (array.opt(i) == element)
				return i;
		}
		return -1;
	}

	private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (String.valueOf(array.getJSONObject(i).opt(key)).equals(value))
				return array.getJSONObject(i);
		}
		return null;
	}

	private static JSONObject status(int code, String message) throws JSONException {
		return new JSONObject().put("StatusInfo", new JSONObject().put("Code", code).put("Message", message));
	}

	private static int number(Request request, String name, int otherwise) {
		try {
			return Integer.parseInt(request.param(name).trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
