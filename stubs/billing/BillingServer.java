package billing;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.DigestUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the switch's billing server (its login gateway, its API and its profile address),
 * which can't be had here. It keeps accounts, tariffs, payments, calls, active calls and PINs in
 * memory, loaded from stubs/billing/seed.json, and answers the app's requests from them.
 * Run alone: mvn -q test-compile exec:java@stub (listens on localhost:8080, where AppSession points).
 */
public class BillingServer {

	public static class Account {
		public int id, parent, level, type, balance;
		public String kind, login, password, email = "", fullName = "", address = "", city = "", zip = "",
				phone = "", country = "", tariff = "1", callLimit = "1";
		public boolean inactive, gwClients, gkRegistrar;
	}

	public final Map<Integer, Account> accounts = new LinkedHashMap<>();
	final Map<String, Integer> tokens = new HashMap<>();
	final Map<String, Integer> devices = new HashMap<>();
	final List<JSONObject> payments = new ArrayList<>(), calls = new ArrayList<>(),
			activeCalls = new ArrayList<>(), pins = new ArrayList<>();
	JSONArray tariffs;
	int nextId;
	HttpServer server;

	public BillingServer() throws IOException, JSONException {
		JSONObject seed = new JSONObject(new String(
				Files.readAllBytes(Paths.get("stubs/billing/seed.json")), StandardCharsets.UTF_8));
		JSONArray list = seed.getJSONArray("accounts");
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			Account a = new Account();
			a.id = o.getInt("id");
			a.kind = o.getString("kind");
			a.parent = o.optInt("parent");
			a.level = o.optInt("level");
			a.type = o.optInt("type");
			a.login = o.getString("login");
			a.password = o.getString("password");
			a.balance = o.optInt("balance");
			a.email = o.optString("email");
			a.inactive = o.optBoolean("inactive");
			accounts.put(a.id, a);
			nextId = Math.max(nextId, a.id + 1);
		}
		tariffs = seed.getJSONArray("tariffs");
		addAll(payments, seed.getJSONArray("payments"));
		addAll(calls, seed.getJSONArray("calls"));
		addAll(activeCalls, seed.getJSONArray("activeCalls"));
		addAll(pins, seed.getJSONArray("pins"));
	}

	static void addAll(List<JSONObject> to, JSONArray from) throws JSONException {
		for (int i = 0; i < from.length(); i++) to.add(from.getJSONObject(i));
	}

	/** Starts on the given port (0 picks a free one) and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		new BillingServer().start(8080);
		System.out.println("Stand-in billing server on http://localhost:8080/");
	}

	// ---- plumbing

	void handle(HttpExchange ex) throws IOException {
		String reply;
		try {
			Map<String, String> p = params(ex.getRequestURI().getRawQuery());
			p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			reply = route(ex, p).toString();
		} catch (Exception e) {
			reply = "{\"status\":\"error\",\"flash\":\"" + e + "\"}";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Splits a query on '&'; a value holding its own "?query" (the login's url=) is split too. */
	static Map<String, String> params(String query) {
		Map<String, String> p = new HashMap<>();
		if (query == null || query.isEmpty()) return p;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			p.put(key, value);
			if (key.equals("url") && value.contains("?")) p.putAll(params(value.substring(value.indexOf('?') + 1)));
		}
		return p;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static JSONObject json(Object... kv) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static JSONObject error(String flash) throws JSONException {
		return json("status", "error", "flash", flash);
	}

	static JSONObject fieldError(String field, String message) throws JSONException {
		return json("status", "error", "error", json(field, json("rule", message)));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- routes

	JSONObject route(HttpExchange ex, Map<String, String> p) throws Exception {
		String path = ex.getRequestURI().getPath();
		if (path.endsWith("/profile.php")) return profile(ex, p);
		if (!path.contains("/www/api.php/core4switch/")) return login(ex, p);
		Integer callerId = tokens.get(p.get("access_token"));
		if (callerId == null) return error("Invalid access token, please login again");
		Account me = accounts.get(callerId);
		String[] seg = path.substring(path.indexOf("/core4switch/") + 13).toLowerCase().split("/");
		String route = seg[0] + "/" + (seg.length > 1 ? seg[1] : "");
		String arg = seg.length > 2 ? seg[2] : null;
		boolean post = ex.getRequestMethod().equals("POST");
		switch (route) {
		case "payments/history":
		case "resellerpayments/history":
			return page(p, paymentRows(me.id), "rows");
		case "calls/calllist": return callList(me, p);
		case "tariffnames/list": return page(p, tariffRows(p.getOrDefault("data[Search][name]", "")), "rows");
		case "calls/activecalllist": return page(p, activeCallRows(me, p), "rows");
		case "clients/gwclientlist": return childPage(p, children(me, "endpoint", 0));
		case "clients/gkclientlist": return childPage(p, children(me, "endpoint", 1));
		case "resellers/list":
			return childPage(p, children(me, "reseller", arg != null ? Integer.parseInt(arg) : me.level - 1));
		case "admins/list": return childPage(p, children(me, "admin", 0));
		case "payments/list":
		case "payments/gkpaymentlist":
		case "resellerpayments/list":
			return json("listData", json("id", arg), "rows", json("rows", new JSONArray(paymentRows(child(me, arg).id))));
		case "clients/gwclientedit":
		case "clients/gkclientedit":
		case "resellers/edit":
			return post ? edit(child(me, arg), p) : details(child(me, arg));
		case "clients/gwclientadd":
		case "clients/gkclientadd":
			return post ? add(me, "endpoint", route.startsWith("clients/gk") ? 1 : 0, p)
					: json("data", json("tariffArr", tariffMap()));
		case "resellers/add":
			int level = arg != null ? Integer.parseInt(arg) : me.level - 1;
			return post ? add(me, "reseller", level, p) : json("data", json("tarrif_name_list", tariffMap()));
		case "payments/add":
		case "payments/gkpaymentadd":
		case "resellerpayments/add":
			return pay(me, child(me, arg), p);
		case "clients/changepassword":
		case "resellers/changepassword":
		case "admins/changepassword":
			return changePassword(me, p);
		case "clients/pinrecharge": return recharge(me, p.get("data[Pin][name]"));
		default: return error("Unknown request " + route);
		}
	}

	JSONObject login(HttpExchange ex, Map<String, String> p) throws Exception {
		String user = p.get("api_user");
		String base = ex.getRequestHeaders().getFirst("Host");
		if (p.containsKey("access_token")) {
			Integer id = tokens.get(p.get("access_token"));
			if (id == null || !accounts.get(id).kind.equals(user)) return error("Session expired, please login again");
			devices.put(String.valueOf(ex.getRequestHeaders().getFirst("IMEI")), id);
			return json("status", "successfull", "balance", String.valueOf(accounts.get(id).balance),
					"urls", json("base_url", base));
		}
		String model = user == null ? "" : user.equals("endpoint") ? "Endpoint" : user.equals("reseller") ? "Reseller" : "Admin";
		String name = p.get("data[" + model + "][" + (model.equals("Endpoint") ? "web_login" : model.equals("Reseller") ? "username" : "user_name") + "]");
		String hash = p.get("data[" + model + "][" + (model.equals("Endpoint") ? "web_pass" : "password") + "]");
		for (Account a : accounts.values()) {
			if (a.kind.equals(user) && a.login.equals(name)
					&& DigestUtil.hashPassword(a.password, AppSession.hashKey).equals(hash)) {
				if (a.inactive) return error("Your account is inactive");
				String token = UUID.randomUUID().toString().replace("-", "");
				tokens.put(token, a.id);
				devices.put(String.valueOf(ex.getRequestHeaders().getFirst("IMEI")), a.id);
				String levelKey = user.equals("endpoint") ? "endpoint_type" : user.equals("reseller") ? "reseller_type" : "usertype";
				return json("status", "success", "access_token", token, "user_id", String.valueOf(a.id),
						"balance", String.valueOf(a.balance),
						levelKey, String.valueOf(user.equals("endpoint") ? a.type : a.level),
						"login_time", now(), "urls", json("base_url", base));
			}
		}
		return error("Invalid username or password");
	}

	JSONObject profile(HttpExchange ex, Map<String, String> p) throws JSONException {
		Integer id = devices.get(String.valueOf(ex.getRequestHeaders().getFirst("IMEI")));
		if (id == null) return error("Please login first");
		Account a = accounts.get(id);
		// The app URL-encodes the name, phone and address itself before the form encodes them again.
		a.fullName = decode(p.getOrDefault("full_name", a.fullName));
		a.email = p.getOrDefault("email", a.email);
		a.phone = decode(p.getOrDefault("phone", a.phone));
		a.country = decode(p.getOrDefault("country", a.country));
		return json("status", "success", "flash", "Profile updated");
	}

	/** The caller's own child (an admin may reach any account). */
	Account child(Account me, String id) {
		Account a = id == null ? null : accounts.get(Integer.valueOf(id));
		if (a == null || (!me.kind.equals("admin") && a.parent != me.id))
			throw new IllegalArgumentException("No such account");
		return a;
	}

	List<Account> children(Account me, String kind, int levelOrType) {
		List<Account> out = new ArrayList<>();
		for (Account a : accounts.values()) {
			boolean mine = me.kind.equals("admin") || a.parent == me.id;
			boolean level = kind.equals("admin") || (kind.equals("endpoint") ? a.type : a.level) == levelOrType;
			if (a.kind.equals(kind) && mine && level) out.add(a);
		}
		return out;
	}

	JSONObject page(Map<String, String> p, List<JSONObject> rows, String key) throws JSONException {
		int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
		int num = Integer.parseInt(p.getOrDefault("pageNum", "1"));
		JSONArray out = new JSONArray();
		for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) out.put(rows.get(i));
		int pages = Math.max(1, (rows.size() + size - 1) / size);
		return json("status", "success", key, out, "pageNum", String.valueOf(num), "totalPages", String.valueOf(pages),
				"count", String.valueOf(rows.size()), "totalCount", String.valueOf(rows.size()));
	}

	JSONObject childPage(Map<String, String> p, List<Account> list) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (Account a : list) {
			String status = a.inactive ? "Inactive" : "Active";
			JSONObject balance = json("balance", String.valueOf(a.balance));
			if (a.kind.equals("endpoint"))
				rows.add(json("Endpoint", json("id", "" + a.id, "web_login", a.login, "web_pass", a.password,
						"inactive_str", status), "Balance", balance));
			else if (a.kind.equals("reseller"))
				rows.add(json("Reseller", json("id", "" + a.id, "username", a.login, "password", a.password,
						"inactive", status), "Balance", balance));
			else
				rows.add(json("Admin", json("id", "" + a.id, "user_name", a.login, "password", a.password,
						"status_text", status)));
		}
		return page(p, rows, "rows");
	}

	List<JSONObject> paymentRows(int to) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject pay : payments) {
			if (pay.getInt("to") != to) continue;
			Account from = pay.isNull("from") ? null : accounts.get(pay.getInt("from"));
			rows.add(json("Payment", json("amount", String.valueOf(pay.getInt("amount")), "payment_type",
					pay.getString("type"), "created", pay.getString("created")),
					"Reseller", json("username", from == null || from.kind.equals("admin") ? "null" : from.login)));
		}
		return rows;
	}

	List<JSONObject> tariffRows(String name) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; i < tariffs.length(); i++)
			if (tariffs.getJSONObject(i).getString("name").toLowerCase().contains(name.toLowerCase()))
				rows.add(json("TariffName", tariffs.getJSONObject(i)));
		return rows;
	}

	JSONObject tariffMap() throws JSONException {
		JSONObject map = new JSONObject();
		for (int i = 0; i < tariffs.length(); i++)
			map.put(tariffs.getJSONObject(i).getString("id"), tariffs.getJSONObject(i).getString("name"));
		return map;
	}

	/** Calls still running, so they started today; the search gives the first day and the caller. */
	List<JSONObject> activeCallRows(Account me, Map<String, String> p) throws JSONException {
		String from = p.getOrDefault("data[Search][call_established]", "");
		String caller = p.getOrDefault("data[Search][caller_id]", "");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject c : activeCalls)
			if (c.getInt("reseller") == me.id && today.compareTo(from) >= 0
					&& (caller.isEmpty() || caller.equals(c.getString("caller"))))
				rows.add(json("ActiveCall", json("call_established", today + " " + c.getString("started"), "caller_id",
						c.getString("caller"), "called_number", c.getString("number"), "duration", c.getString("duration"))));
		return rows;
	}

	JSONObject callList(Account me, Map<String, String> p) throws Exception {
		String from = p.getOrDefault("data[Search][call_established]", "");
		String to = p.getOrDefault("data[Search][call_end]", "");
		List<JSONObject> rows = new ArrayList<>();
		SimpleDateFormat shown = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (JSONObject c : calls) {
			String day = c.getString("start").substring(0, 10);
			if (c.getInt("account") != me.id || (!from.isEmpty() && day.compareTo(from) < 0)
					|| (!to.isEmpty() && day.compareTo(to) > 0)) continue;
			rows.add(json("CallClientReport", json("call_start", shown.format(stored.parse(c.getString("start"))),
					"cost", c.getString("cost"), "called_number", c.getString("number"),
					"duration", c.getInt("duration"))));
		}
		return page(p, rows, "list");
	}

	JSONObject details(Account a) throws JSONException {
		JSONObject info;
		if (a.kind.equals("endpoint")) {
			info = json("Endpoint", json("web_login", a.login, "web_pass", a.password, "call_limit", a.callLimit,
					"tariff_lists_id", a.tariff, "inactive", a.inactive ? "1" : "0", "email", a.email, "imei", "",
					"NPA", "", "inc_number", "", "minute_ivr", "0"));
		} else {
			info = json("Reseller", json("username", a.login, "password", a.password, "reseller_over_limit",
					a.callLimit, "tariff_lists_id", a.tariff, "inactive", a.inactive ? "1" : "0", "check",
					json("GKRegistrar", a.gkRegistrar ? "1" : "0", "GWClients", a.gwClients ? "1" : "0"),
					"full_name", a.fullName, "address", a.address, "city", a.city, "zip_code", a.zip,
					"minute_ivr", "0", "email_address", a.email, "phone_no", a.phone));
		}
		info.put("Balance", json("balance", String.valueOf(a.balance)));
		return json("data", json("data", info));
	}

	/** Applies the posted data[Endpoint] or data[Reseller] fields to an account. */
	void apply(Account a, Map<String, String> p) {
		String m = a.kind.equals("endpoint") ? "data[Endpoint]" : "data[Reseller]";
		boolean ep = a.kind.equals("endpoint");
		a.password = p.getOrDefault(m + (ep ? "[web_pass]" : "[password]"), a.password);
		a.inactive = p.getOrDefault(m + "[inactive]", a.inactive ? "1" : "0").equals("1");
		a.callLimit = p.getOrDefault(m + (ep ? "[call_limit]" : "[reseller_over_limit]"), a.callLimit);
		a.tariff = p.getOrDefault(m + "[tariff_lists_id]", a.tariff);
		a.email = p.getOrDefault(m + (ep ? "[email]" : "[email_address]"), a.email);
		a.fullName = p.getOrDefault(m + "[full_name]", a.fullName);
		a.address = p.getOrDefault(m + "[address]", a.address);
		a.city = p.getOrDefault(m + "[city]", a.city);
		a.zip = p.getOrDefault(m + "[zip_code]", a.zip);
		a.phone = p.getOrDefault(m + "[phone_no]", a.phone);
		a.gwClients = "1".equals(p.get(m + "[check][GWClients]"));
		a.gkRegistrar = "1".equals(p.get(m + "[check][GKRegistrar]"));
	}

	JSONObject edit(Account a, Map<String, String> p) throws JSONException {
		String m = a.kind.equals("endpoint") ? "data[Endpoint]" : "data[Reseller]";
		String pass = p.get(m + (a.kind.equals("endpoint") ? "[web_pass]" : "[password]"));
		if (pass != null && pass.isEmpty()) return fieldError("password", "Password can't be empty");
		apply(a, p);
		return json("status", "success", "flash", "The account has been saved");
	}

	JSONObject add(Account me, String kind, int levelOrType, Map<String, String> p) throws JSONException {
		String m = kind.equals("endpoint") ? "data[Endpoint]" : "data[Reseller]";
		String login = p.getOrDefault(m + (kind.equals("endpoint") ? "[web_login]" : "[username]"), "");
		if (login.isEmpty()) return fieldError("login", "Login can't be empty");
		for (Account a : accounts.values())
			if (a.kind.equals(kind) && a.login.equals(login)) return fieldError("login", "This login is already taken");
		if (p.getOrDefault(m + "[tariff_lists_id]", "").isEmpty()) return fieldError("tariff_lists_id", "Please select a tariff");
		Account a = new Account();
		a.id = nextId++;
		a.kind = kind;
		a.login = login;
		a.password = "";
		a.parent = me.id;
		if (kind.equals("endpoint")) a.type = levelOrType;
		else a.level = levelOrType;
		apply(a, p);
		accounts.put(a.id, a);
		return json("status", "success", "flash", "The account has been created");
	}

	JSONObject pay(Account me, Account to, Map<String, String> p) throws JSONException {
		String type = p.getOrDefault("data[Payment][payment_type]", "1");
		int amount;
		try {
			amount = Integer.parseInt(p.getOrDefault("data[Payment][amount]", ""));
		} catch (NumberFormatException e) {
			return json("status", "error", "data", "Amount must be a whole number");
		}
		if (type.equals("3") && amount > to.balance) return json("status", "error", "data", "Return exceeds the balance");
		to.balance += type.equals("3") ? -amount : amount;
		payments.add(json("to", to.id, "from", me.id, "amount", amount, "type", type, "created", now()));
		return json("status", "success", "data", "Payment saved");
	}

	JSONObject changePassword(Account me, Map<String, String> p) throws JSONException {
		String m = me.kind.equals("endpoint") ? "data[Endpoint]" : me.kind.equals("reseller") ? "data[Reseller]" : "data[Admin]";
		String next = p.get(m + (me.kind.equals("endpoint") ? "[web_pass]" : "[password]"));
		if (!me.password.equals(p.get(m + "[cur_password]"))) return error("Current password is wrong");
		if (next == null || next.isEmpty() || !next.equals(p.get(m + "[confirm_pass]")))
			return error("New password and confirm password do not match");
		me.password = next;
		return json("status", "success", "flash", "Password changed successfully");
	}

	JSONObject recharge(Account me, String pin) throws JSONException {
		for (JSONObject p : pins) {
			if (!p.getString("name").equals(pin)) continue;
			if (p.optBoolean("used")) return error("This pin is already used");
			p.put("used", true);
			me.balance += p.getInt("amount");
			return json("status", "success", "flash", "Refill successful, new balance " + me.balance);
		}
		return error("Invalid pin number");
	}
}
