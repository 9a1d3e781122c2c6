// Stands in for the content server's account, update check, feedback, new-content check and push paths, from data/account.json.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

final class AccountPaths {
	private static final Random random = new Random();

	static void register(ContentServer server) {
		server.route("/passport/UserLogin", r -> login(data(server), r));
		server.route("/passport/UserRegAuto", r -> autoRegister(data(server), r));
		server.route("/passport/UserReg", r -> register(data(server), r));
		server.route("/passport/UserInfo", r -> info(data(server), r));
		server.route("/passport/ChangePassword", r -> changePassword(data(server), r));
		server.route("/passport/ChangeUserName", r -> changeName(data(server), r));
		server.route("/utility/Update", r -> update(data(server), r));
		server.route("/utility/Download", r -> download(data(server), r));
		server.route("/utility/Feedback", r -> feedback(data(server), r));
		server.route("/content/NewCheck", r -> newCheck(data(server), r));
		server.route("/apns/Bind", r -> bind(data(server), r));
		server.route("/apns/Push", r -> push(data(server), r));
	}

	private static JSONObject data(ContentServer server) {
		return server.data("account");
	}

	/** u and p must be a user's name and password. */
	private static JSONObject login(JSONObject data, Request r) throws JSONException {
		JSONObject user = find(data, "UserName", r.param("u"));
		if (user == null || !user.getString("Password").equals(r.param("p")))
			return status(1, "Wrong user name or password");
		return status(0, "Welcome back, " + user.getString("UserName")).put("LoginStr", user.getString("LoginStr"))
				.put("UserID", user.getLong("UserID")).put("UserName", user.getString("UserName"));
	}

	/** A new user named after its id, with a password of six digits. */
	private static JSONObject autoRegister(JSONObject data, Request r) throws JSONException {
		JSONObject user = create(data, "user" + data.getLong("NextUserID"), String.format("%06d", random.nextInt(1000000)), "");
		return status(0, "Registered on " + text(r, "DevName")).put("UserName", user.getString("UserName"))
				.put("Password", user.getString("Password")).put("LoginStr", user.getString("LoginStr"));
	}

	/** u, p and Email; the name must be free. */
	private static JSONObject register(JSONObject data, Request r) throws JSONException {
		String name = text(r, "u"), password = text(r, "p");
		if (name.isEmpty() || password.isEmpty())
			return status(1, "User name and password are needed");
		if (find(data, "UserName", name) != null)
			return status(1, "The user name " + name + " is taken");
		JSONObject user = create(data, name, password, text(r, "Email"));
		return status(0, "Registered").put("UserName", name).put("LoginStr", user.getString("LoginStr"));
	}

	private static JSONObject create(JSONObject data, String name, String password, String email) throws JSONException {
		long id = data.getLong("NextUserID");
		data.put("NextUserID", id + 1);
		JSONObject user = new JSONObject().put("UserID", id).put("UserName", name).put("Password", password).put("Email", email)
				.put("LoginStr", Long.toHexString(random.nextLong() & Long.MAX_VALUE) + id)
				.put("RegTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		data.getJSONArray("Users").put(user);
		return user;
	}

	/** The user of the request's LoginStr. */
	private static JSONObject info(JSONObject data, Request r) throws JSONException {
		JSONObject user = find(data, "LoginStr", r.param("LoginStr"));
		if (user == null)
			return status(1, "Please log in first");
		return status(0, "").put("UserName", user.getString("UserName")).put("UserID", user.getLong("UserID"))
				.put("Email", user.getString("Email")).put("RegTime", user.getString("RegTime"));
	}

	/** OldPwd must be the password of the request's user; NewPwd replaces it. */
	private static JSONObject changePassword(JSONObject data, Request r) throws JSONException {
		JSONObject user = find(data, "LoginStr", r.param("LoginStr"));
		if (user == null)
			return status(1, "Please log in first");
		if (!user.getString("Password").equals(r.param("OldPwd")))
			return status(1, "The old password is wrong");
		if (text(r, "NewPwd").isEmpty())
			return status(1, "The new password is empty");
		user.put("Password", r.param("NewPwd"));
		return status(0, "The password is changed");
	}

	/** NewName replaces the request's user's name unless another user has it. */
	private static JSONObject changeName(JSONObject data, Request r) throws JSONException {
		JSONObject user = find(data, "LoginStr", r.param("LoginStr")), other = find(data, "UserName", r.param("NewName"));
		if (user == null)
			return status(1, "Please log in first");
		if (text(r, "NewName").isEmpty() || other != null && other != user)
			return status(1, "The user name " + text(r, "NewName") + " cannot be used");
		user.put("UserName", r.param("NewName"));
		return status(0, "The user name is now " + r.param("NewName"));
	}

	/** Available when the latest version is newer than Ver, compared number by number. */
	private static JSONObject update(JSONObject data, Request r) throws JSONException {
		JSONObject latest = data.getJSONObject("Update");
		String[] have = text(r, "Ver").split("\\."), last = latest.getString("Version").split("\\.");
		int newer = 0;
		for (int i = 0; newer == 0 && i < Math.max(have.length, last.length); i++)
			newer = Long.compare(i < last.length ? number(last[i]) : 0, i < have.length ? number(have[i]) : 0);
		return (JSONObject) CorePaths.absolute(status(0, "").put("Available", newer > 0 ? 1 : 0).put("Version", latest.getString("Version"))
				.put("Notes", latest.getString("Notes")).put("Url", "/utility/Download.ashx?Ver=" + latest.getString("Version")));
	}

	/** The latest version's package (a text naming it and its notes stands in for the app file). */
	private static byte[] download(JSONObject data, Request r) throws JSONException {
		JSONObject latest = data.getJSONObject("Update");
		if (!latest.getString("Version").equals(r.param("Ver")))
			return null;
		return (latest.getString("Package") + " " + latest.getString("Version") + "\n" + latest.getString("Notes")).getBytes(StandardCharsets.UTF_8);
	}

	private static JSONObject feedback(JSONObject data, Request r) throws JSONException {
		if (text(r, "Content").isEmpty())
			return status(1, "The feedback is empty");
		JSONObject user = find(data, "LoginStr", r.param("LoginStr"));
		JSONArray all = data.getJSONArray("Feedback");
		all.put(new JSONObject().put("UserName", user == null ? "" : user.getString("UserName")).put("Content", r.param("Content")));
		return status(0, "Thank you for your feedback (no. " + all.length() + ")");
	}

	/** How many items are newer than LastID; the newest one's id, text and target. */
	private static JSONObject newCheck(JSONObject data, Request r) throws JSONException {
		long last = number(text(r, "LastID"));
		JSONArray all = data.getJSONArray("NewContent");
		JSONObject answer = status(0, "").put("NewCount", 0).put("LastID", String.valueOf(last));
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			if (item.getLong("ID") > last) {
				answer.put("NewCount", answer.getInt("NewCount") + 1).put("LastID", String.valueOf(item.getLong("ID")))
						.put("Content", item.getString("Content")).put("ZhuiType", item.getInt("ZhuiType")).put("ZhuiID", item.getInt("ZhuiID"));
			}
		}
		return answer;
	}

	/** Keeps the device's TOKEN; names the push server and the messages waiting there. */
	private static JSONObject bind(JSONObject data, Request r) throws JSONException {
		JSONObject devices = data.getJSONObject("Devices");
		devices.put(text(r, "TOKEN"), text(r, "LoginStr"));
		PushServer push = PushServer.start();
		return status(0, "").put("Host", push.host()).put("Port", push.port()).put("MsgIDs", push.waiting());
	}

	/** Adds Content (opening ZhuiType/ZhuiID) to the new content and pushes it to the bound devices. */
	private static JSONObject push(JSONObject data, Request r) throws Exception {
		if (text(r, "Content").isEmpty())
			return status(1, "Nothing to push");
		JSONArray all = data.getJSONArray("NewContent");
		long id = all.length() == 0 ? 1 : all.getJSONObject(all.length() - 1).getLong("ID") + 1;
		JSONObject item = new JSONObject().put("ID", id).put("Content", r.param("Content"))
				.put("ZhuiType", (int) number(text(r, "ZhuiType"))).put("ZhuiID", (int) number(text(r, "ZhuiID")));
		all.put(item);
		PushServer.start().push(new JSONObject().put("SCID", number(text(r, "SCID"))).put("SoftID", data.getInt("SoftID"))
				.put("NewLastID", id).put("NewContent", item.getString("Content")).put("ZhuiType", item.getInt("ZhuiType"))
				.put("ZhuiID", item.getInt("ZhuiID")));
		return status(0, "Pushed message " + id).put("ID", id);
	}

	private static JSONObject find(JSONObject data, String field, String value) throws JSONException {
		JSONArray users = data.getJSONArray("Users");
		for (int i = 0; value != null && i < users.length(); i++) {
			if (users.getJSONObject(i).getString(field).equals(value))
				return users.getJSONObject(i);
		}
		return null;
	}

	private static String text(Request r, String name) {
		return r.param(name) == null ? "" : r.param(name).trim();
	}

	private static long number(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JSONObject status(int code, String message) throws JSONException {
		return new JSONObject().put("StatusInfo", new JSONObject().put("Code", code).put("Message", message));
	}
}
