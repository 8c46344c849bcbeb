package backend;

/*
 * Stand-in for the app's own server, which can't be had: a small working replacement for running
 * and testing here. It answers every call of the app's *Service interfaces with the JSON field
 * names of the app's entity classes and the status codes its repositories route, doing the work
 * from what it is sent (accounts, tokens, balance, holdings in lots, fees, sales, watch lists,
 * ranking, coupons, eSewa top-up verification). State is kept in memory; market data comes from
 * market.json through Market. Codes a real server would e-mail are written to the log and kept for
 * lastMail; eSewa payments count as paid only when a test's own call to markPaid says so.
 *
 * Start: Server.start(port) (port 0 = any free port) or main, which takes the port from its first
 * argument or the system property backend.port (default 8089). Listens on 127.0.0.1 only.
 *
 * It runs on NanoHTTPD, since the JDK's HttpServer can't set a status line's reason phrase: an
 * answer with a message sends it as its reason phrase, which the app's repositories read
 * (Response.message()) on a 200 answer.
 */

import com.belsaza.nepsetrainer.utils.AppConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import fi.iki.elonen.NanoHTTPD;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Server {

    private static final Map<String, String> MAILS = new ConcurrentHashMap<>();
    private static final Map<String, String> PAID = new ConcurrentHashMap<>();
    private static final Set<String> CREDITED = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final NanoHTTPD http;
    private final Market market = new Market();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private int nextLotId = 1;

    private static final class Account {
        String id, username, name, email, password, verificationCode, resetCode, socialId, provider;
        boolean verified;
        double balance, capital;
        final Map<String, List<Lot>> holdings = new LinkedHashMap<>();
        final Map<String, Integer> rightsTaken = new HashMap<>();
        final List<JsonObject> sales = new ArrayList<>();
        final Set<String> watchList = new LinkedHashSet<>();
        final Set<String> usedCoupons = new HashSet<>();
    }

    private static final class Lot {
        int id, quantity;
        String date, type;
        double cost;
    }

    /** Ends a request with that status and {"message": ...}. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Reply {
        int code = 200;
        String token;
    }

    private Server(int port) throws IOException {
        http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession request) {
                return handle(request);
            }
        };
        http.start(0, false);
    }

    public static Server start(int port) throws IOException {
        Server server = new Server(port);
        System.out.println("[backend] listening on " + server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getListeningPort() + "/";
    }

    public void stop() {
        http.stop();
    }

    /** The eSewa side: a test's own call marks a payment of that reference for that product paid. */
    public static void markPaid(String refId, String productId) {
        PAID.put(refId, productId);
    }

    /** The last mail "sent" to that address, or null. */
    public static String lastMail(String email) {
        return MAILS.get(email.trim().toLowerCase(Locale.ROOT));
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8089")));
    }

    private static void mail(String email, String text) {
        MAILS.put(email.trim().toLowerCase(Locale.ROOT), text);
        System.out.println("[backend] mail to " + email + ": " + text);
    }

    private synchronized NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession request) {
        Reply reply = new Reply();
        JsonObject body;
        try {
            List<String> path = new ArrayList<>();
            for (String segment : request.getUri().split("/")) { // already decoded
                if (!segment.isEmpty()) {
                    path.add(segment);
                }
            }
            body = route(request, path, read(request), reply);
        } catch (Fail f) {
            reply.code = f.code;
            body = new JsonObject();
            body.addProperty("message", f.getMessage());
            body.addProperty("status", f.getMessage());
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            reply.code = 500;
            body = new JsonObject();
            body.addProperty("message", "Server error.");
        }
        String message = body.has("message") ? body.get("message").getAsString() : "";
        String reason = message.isEmpty() ? "OK" : message;
        NanoHTTPD.Response response = NanoHTTPD.newFixedLengthResponse(new NanoHTTPD.Response.IStatus() {
            @Override
            public String getDescription() {
                return reply.code + " " + reason;
            }

            @Override
            public int getRequestStatus() {
                return reply.code;
            }
        }, "application/json; charset=utf-8", GSON.toJson(body));
        if (reply.token != null) {
            response.addHeader("Authorization", reply.token);
        }
        return response;
    }

    /** The request's form fields, or the fields of its JSON body. */
    private static Map<String, String> read(NanoHTTPD.IHTTPSession request) throws IOException {
        byte[] bytes = new byte[Integer.parseInt(request.getHeaders().getOrDefault("content-length", "0"))];
        new DataInputStream(request.getInputStream()).readFully(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        String type = String.valueOf(request.getHeaders().get("content-type"));
        if (type.contains("json") && !text.trim().isEmpty()) {
            JsonObject o = GSON.fromJson(text, JsonObject.class);
            for (String k : o.keySet()) {
                fields.put(k, o.get(k).isJsonNull() ? null : o.get(k).getAsString());
            }
        } else if (type.contains("form")) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return fields;
    }

    private JsonObject route(NanoHTTPD.IHTTPSession request, List<String> path, Map<String, String> fields, Reply reply) {
        String method = request.getMethod().name();
        String resource = path.size() > 0 ? path.get(0) : "", action = path.size() > 1 ? path.get(1) : "";
        String target = path.size() > 2 ? path.get(2) : null, quantity = path.size() > 3 ? path.get(3) : null;
        if (method.equals("POST")) {
            if (path.size() == 1 && resource.equals("login")) {
                return login(fields, reply);
            }
            if (path.size() == 2 && resource.equals("users")) {
                switch (action) {
                    case "social-sign-up": return socialSignUp(fields, reply);
                    case "sign-up": return signUp(fields, reply);
                    case "verify": return verify(fields);
                    case "forgotPassword": return forgotPassword(fields);
                    case "changePassword": return changePassword(fields);
                    case "forgotUsername": return forgotUsername(fields);
                    default: break;
                }
            }
            if (path.size() == 2 && resource.equals("esewa") && action.equals("verify")) {
                return verifyEsewa(user(request), fields);
            }
        } else if (method.equals("GET")) {
            switch (resource + "/" + action) {
                case "users/info": return userJson(user(request), "");
                case "users/logout": return logout(request);
                case "leader/top": return leaders(user(request), true);
                case "leader/particular": return leaders(user(request), false);
                case "prize/getWeeklyPrize": return with("weeklyPrize", market.data.get("weeklyPrize"));
                case "msg/specialMsg": return market.data.getAsJsonObject("specialMessage");
                case "pricing/list": return with("PriceList", market.data.get("packages"));
                case "sponsor/getSponsor": return market.data.getAsJsonObject("sponsor");
                default: break;
            }
            if (resource.equals("promo") && action.equals("use") && target != null) {
                return coupon(user(request), target);
            }
            if (resource.equals("news") && path.size() == 2) {
                return with("news", market.news(company(action)));
            }
            if (resource.equals("pastprices") && (path.size() == 2 || path.size() == 3)) {
                JsonObject company = company(action);
                JsonObject o = new JsonObject();
                o.addProperty("symbol", Market.symbol(company));
                o.add("prices", target == null ? market.intraday(company) : market.daily(company, positive(target, "Days")));
                return o;
            }
            if (resource.equals("stocks")) {
                return stocks(request, action, target, quantity, path.size());
            }
        }
        throw new Fail(404, "No such call: " + method + " /" + String.join("/", path));
    }

    private JsonObject stocks(NanoHTTPD.IHTTPSession request, String action, String target, String quantity, int size) {
        if (size == 2) {
            switch (action) {
                case "index": return index();
                case "list": return live();
                case "status": return status(user(request));
                case "getNetWorth": return with("value", new JsonPrimitive(r2(netWorth(user(request)))));
                case "getSoldHistory": return soldHistory(user(request));
                case "getWatchListed": return watchList(user(request));
                default: return with("stock", market.item(company(action)));
            }
        }
        if (size == 3) {
            switch (action) {
                case "search": return search(target);
                case "status": return statusInfo(user(request), company(target));
                case "addToWatchList": return addToWatchList(user(request), company(target));
                case "removeFromWatchList": return removeFromWatchList(user(request), company(target));
                default: break;
            }
        }
        if (size == 4) {
            switch (action) {
                case "buy": return buy(user(request), company(target), positive(quantity, "Quantity"));
                case "sell": return sell(user(request), company(target), positive(quantity, "Quantity"));
                case "applyRightShare": return rightShare(user(request), company(target), positive(quantity, "Quantity"));
                default: break;
            }
        }
        throw new Fail(404, "No such call: /stocks/" + action);
    }

    // ---- helpers ----

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Success");
        o.addProperty("message", message);
        return o;
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String blank(String s) {
        return s == null ? "" : s.trim();
    }

    private static String code() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    private static int positive(String s, String what) {
        try {
            int n = Integer.parseInt(s);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail(422, what + " must be a positive whole number.");
    }

    private JsonObject company(String symbol) {
        JsonObject c = market.company(symbol);
        if (c == null) {
            throw new Fail(404, "No company with symbol " + symbol + ".");
        }
        return c;
    }

    private static String token(NanoHTTPD.IHTTPSession request) {
        return blank(request.getHeaders().get("authorization"));
    }

    /** The account of the token in the Authorization header, else 401. */
    private Account user(NanoHTTPD.IHTTPSession request) {
        Account a = tokens.get(token(request));
        if (a == null) {
            throw new Fail(401, "Session Expired.");
        }
        return a;
    }

    private String issueToken(Account a) {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        tokens.put(token.toString(), a);
        return token.toString();
    }

    private Account byEmail(String email) {
        for (Account a : accounts) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private String uniqueUsername(String base) {
        base = base.isEmpty() ? "user" : base;
        String name = base;
        for (int n = 2; ; n++) {
            boolean taken = false;
            for (Account a : accounts) {
                taken |= name.equalsIgnoreCase(a.username);
            }
            if (!taken) {
                return name;
            }
            name = base + n;
        }
    }

    private Account newAccount(String name, String email, String username) {
        Account a = new Account();
        a.id = String.valueOf(accounts.size() + 1);
        a.name = name;
        a.email = email;
        a.username = uniqueUsername(username);
        a.balance = a.capital = market.data.get("startingBalance").getAsDouble();
        accounts.add(a);
        return a;
    }

    private static JsonObject userJson(Account a, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("username", a.username);
        o.addProperty("name", a.name);
        o.addProperty("email", a.email);
        o.addProperty("balance", r2(a.balance));
        o.addProperty("verified", a.verified);
        o.addProperty("userSocialId", a.socialId);
        o.addProperty("message", message);
        return o;
    }

    // ---- accounts ----

    private JsonObject login(Map<String, String> fields, Reply reply) {
        String username = blank(fields.get("username")), password = fields.get("password");
        for (Account a : accounts) {
            if (a.password != null && username.equalsIgnoreCase(a.username) && a.password.equals(password)) {
                if (!a.verified) {
                    throw new Fail(403, "Your account is not verified yet. Enter the code mailed to " + a.email + ".");
                }
                reply.token = issueToken(a);
                return userJson(a, "User successfully logged in.");
            }
        }
        throw new Fail(401, "Invalid user name or password.");
    }

    private JsonObject socialSignUp(Map<String, String> fields, Reply reply) {
        String userId = blank(fields.get("userId")), from = blank(fields.get("from"));
        if (userId.isEmpty()) {
            throw new Fail(422, "The sign-in gave no account id.");
        }
        Account account = null;
        for (Account a : accounts) {
            account = userId.equals(a.socialId) && from.equals(a.provider) ? a : account;
        }
        if (account == null) {
            account = newAccount(blank(fields.get("name")), blank(fields.get("email")), blank(fields.get("username")).replaceAll("\\s+", ""));
            account.socialId = userId;
            account.provider = from;
            account.verified = true;
        }
        reply.token = issueToken(account);
        return userJson(account, "User successfully logged in.");
    }

    private JsonObject signUp(Map<String, String> fields, Reply reply) {
        String name = blank(fields.get("name")), email = blank(fields.get("email")), password = fields.get("password");
        if (name.isEmpty() || email.isEmpty() || blank(password).isEmpty()) {
            throw new Fail(422, "Name, e-mail and password are required.");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(422, "That is not a valid e-mail address.");
        }
        if (byEmail(email) != null) {
            throw new Fail(422, "An account with this e-mail already exists.");
        }
        Account a = newAccount(name, email, email.substring(0, email.indexOf('@')).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._]", ""));
        a.password = password;
        a.verificationCode = code();
        mail(email, "verification code " + a.verificationCode + " (your user name is " + a.username + ")");
        reply.code = 201;
        JsonObject o = new JsonObject();
        o.addProperty("message", "Account created. A verification code has been sent to " + email + ".");
        return o;
    }

    private JsonObject verify(Map<String, String> fields) {
        String code = blank(fields.get("verificationCode"));
        for (Account a : accounts) {
            if (!a.verified && code.equals(a.verificationCode)) {
                a.verified = true;
                a.verificationCode = null;
                JsonObject o = userJson(a, "Your account is verified. You can log in now.");
                o.addProperty("balance", (long) Math.floor(a.balance));
                return o;
            }
        }
        throw new Fail(404, "Invalid verification code.");
    }

    private Account knownEmail(String email) {
        Account a = byEmail(blank(email));
        if (a == null) {
            throw new Fail(404, "No account uses the e-mail " + blank(email) + ".");
        }
        return a;
    }

    private JsonObject forgotPassword(Map<String, String> fields) {
        Account a = knownEmail(fields.get("email"));
        a.resetCode = code();
        mail(a.email, "password reset code " + a.resetCode);
        JsonObject o = ok("A password reset code has been sent to " + a.email + ".");
        o.addProperty("sent", true);
        return o;
    }

    private JsonObject changePassword(Map<String, String> fields) {
        String code = blank(fields.get("resetCode")), password = fields.get("newPassword");
        Account account = null;
        for (Account a : accounts) {
            account = !code.isEmpty() && code.equals(a.resetCode) ? a : account;
        }
        if (account == null) {
            throw new Fail(404, "Invalid reset code.");
        }
        if (blank(password).isEmpty()) {
            throw new Fail(422, "The new password is required.");
        }
        if (!password.equals(fields.get("confirmPassword"))) {
            throw new Fail(422, "The passwords do not match.");
        }
        account.password = password;
        account.resetCode = null;
        JsonObject o = ok("Password changed. You can log in with it now.");
        o.addProperty("status", o.get("message").getAsString());
        return o;
    }

    private JsonObject forgotUsername(Map<String, String> fields) {
        Account a = knownEmail(fields.get("email"));
        mail(a.email, "your user name is " + a.username);
        return ok("Your user name has been sent to " + a.email + ".");
    }

    private JsonObject logout(NanoHTTPD.IHTTPSession request) {
        user(request);
        tokens.remove(token(request));
        return ok("Logged out.");
    }

    // ---- market ----

    private JsonObject index() {
        JsonObject o = new JsonObject();
        o.addProperty("instance", market.instance());
        o.addProperty("market", market.open() ? "Open" : "Close");
        o.add("nepse", market.index("nepse"));
        o.add("sensitive", market.index("sensitive"));
        o.add("marketSummary", market.summary());
        o.addProperty("marketOpen", market.open());
        return o;
    }

    private JsonObject live() {
        JsonObject o = index();
        o.remove("marketSummary");
        o.remove("marketOpen");
        o.addProperty("id", Market.today().toString());
        o.add("companies", market.items());
        return o;
    }

    private JsonObject search(String text) {
        String t = blank(text).toUpperCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject c : market.companies.values()) {
            if (Market.symbol(c).contains(t) || Market.name(c).toUpperCase(Locale.ROOT).contains(t)) {
                found.add(market.item(c));
            }
        }
        JsonObject o = with("stocks", found);
        o.addProperty("message", found.size() == 0 ? "No company matches \"" + blank(text) + "\"." : "");
        return o;
    }

    // ---- trading ----

    private static int quantity(List<Lot> lots) {
        int n = 0;
        for (Lot l : lots) {
            n += l.quantity;
        }
        return n;
    }

    private List<Lot> lots(Account a, JsonObject c) {
        List<Lot> lots = a.holdings.get(Market.symbol(c));
        return lots == null ? Collections.<Lot>emptyList() : lots;
    }

    private void addLot(Account a, JsonObject c, int quantity, double cost, String type) {
        Lot lot = new Lot();
        lot.id = nextLotId++;
        lot.quantity = quantity;
        lot.cost = cost;
        lot.type = type;
        lot.date = Market.now();
        List<Lot> lots = a.holdings.get(Market.symbol(c));
        if (lots == null) {
            a.holdings.put(Market.symbol(c), lots = new ArrayList<>());
        }
        lots.add(lot);
    }

    private JsonObject buy(Account a, JsonObject c, int quantity) {
        double amount = quantity * Market.ltp(c);
        double commission = com.belsaza.nepsetrainer.utils.FeeCalculator.tiers.calculateFee(quantity, Market.ltp(c)).doubleValue();
        double total = r2(amount + commission + amount * AppConfig.getExchangeRate() + AppConfig.getServiceCharge());
        if (total > r2(a.balance)) {
            throw new Fail(426, "Not enough balance: Rs. " + Market.money(total) + " needed with fees, Rs. "
                    + Market.money(a.balance) + " available.");
        }
        a.balance = r2(a.balance - total);
        addLot(a, c, quantity, total / quantity, "buy");
        return ok("Bought " + quantity + " shares of " + Market.symbol(c) + " at Rs. " + Market.money(Market.ltp(c))
                + " for Rs. " + Market.money(total) + " with fees.");
    }

    private JsonObject sell(Account a, JsonObject c, int quantity) {
        List<Lot> lots = lots(a, c);
        if (quantity(lots) < quantity) {
            throw new Fail(422, "You hold only " + quantity(lots) + " shares of " + Market.symbol(c) + ".");
        }
        double price = Market.ltp(c), cost = 0;
        int left = quantity;
        for (Iterator<Lot> it = lots.iterator(); left > 0; ) {
            Lot lot = it.next();
            int n = Math.min(left, lot.quantity);
            cost += n * lot.cost;
            lot.quantity -= n;
            left -= n;
            if (lot.quantity == 0) {
                it.remove();
            }
        }
        if (lots.isEmpty()) {
            a.holdings.remove(Market.symbol(c));
        }
        double amount = r2(quantity * price), profit = r2(amount - cost);
        a.balance = r2(a.balance + amount);
        JsonObject sale = new JsonObject();
        sale.addProperty("date", Market.now());
        sale.addProperty("symbol", Market.symbol(c));
        sale.addProperty("quantity", (double) quantity);
        sale.addProperty("boughtPrice", r2(cost / quantity));
        sale.addProperty("companyName", Market.name(c));
        sale.addProperty("soldPrice", price);
        sale.addProperty("profit", profit);
        a.sales.add(sale);
        return ok("Sold " + quantity + " shares of " + Market.symbol(c) + " for Rs. " + Market.money(amount)
                + ", " + (profit < 0 ? "loss" : "profit") + " Rs. " + Market.money(Math.abs(profit)) + ".");
    }

    /** Right shares still open to the holder: the company's percentage of the bought shares held. */
    private int rightsAvailable(Account a, JsonObject c) {
        int bought = 0;
        for (Lot l : lots(a, c)) {
            bought += l.type.equals("buy") ? l.quantity : 0;
        }
        Integer taken = a.rightsTaken.get(Market.symbol(c));
        return Math.max(0, bought * c.get("rightPercentage").getAsInt() / 100 - (taken == null ? 0 : taken));
    }

    private JsonObject rightShare(Account a, JsonObject c, int quantity) {
        int available = rightsAvailable(a, c);
        if (available == 0) {
            throw new Fail(428, "No right shares of " + Market.symbol(c) + " are available to you.");
        }
        if (quantity > available) {
            throw new Fail(428, "Only " + available + " right shares of " + Market.symbol(c) + " are available to you.");
        }
        double price = market.data.get("rightSharePrice").getAsDouble(), total = quantity * price;
        if (total > a.balance) {
            throw new Fail(426, "Not enough balance: Rs. " + Market.money(total) + " needed, Rs. "
                    + Market.money(a.balance) + " available.");
        }
        a.balance = r2(a.balance - total);
        Integer taken = a.rightsTaken.get(Market.symbol(c));
        a.rightsTaken.put(Market.symbol(c), (taken == null ? 0 : taken) + quantity);
        addLot(a, c, quantity, price, "right");
        return ok("Applied for " + quantity + " right shares of " + Market.symbol(c) + " at Rs. " + Market.money(price)
                + " each.");
    }

    private double profitLoss(List<Lot> lots, double price) {
        double p = 0;
        for (Lot l : lots) {
            p += l.quantity * (price - l.cost);
        }
        return r2(p);
    }

    /** A holding as the app's Stock, its lots as StockDetailItem. */
    private JsonObject stock(Account a, JsonObject c) {
        List<Lot> lots = lots(a, c);
        JsonArray detail = new JsonArray();
        for (Lot l : lots) {
            JsonObject o = new JsonObject();
            o.addProperty("date", l.date);
            o.addProperty("quantity", l.quantity);
            o.addProperty("costPrice", Market.money(l.cost));
            o.addProperty("currentPrice", Market.money(Market.ltp(c)));
            o.addProperty("id", l.id);
            o.addProperty("type", l.type);
            detail.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("symbol", Market.symbol(c));
        o.addProperty("totalQuantity", quantity(lots));
        o.addProperty("company", Market.name(c));
        o.add("stockDetail", detail);
        o.addProperty("rightPercentage", c.get("rightPercentage").getAsInt());
        o.addProperty("rightAvailable", rightsAvailable(a, c) > 0);
        return o;
    }

    private JsonObject holding(Account a, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("quantity", quantity(lots(a, c)));
        o.addProperty("profitLoss", profitLoss(lots(a, c), Market.ltp(c)));
        o.add("stock", stock(a, c));
        return o;
    }

    private JsonObject status(Account a) {
        JsonArray status = new JsonArray();
        for (String symbol : a.holdings.keySet()) {
            status.add(holding(a, market.company(symbol)));
        }
        return with("status", status);
    }

    private JsonObject statusInfo(Account a, JsonObject c) {
        if (lots(a, c).isEmpty()) {
            throw new Fail(404, "You hold no shares of " + Market.symbol(c) + ".");
        }
        return holding(a, c);
    }

    private double netWorth(Account a) {
        double worth = a.balance;
        for (Map.Entry<String, List<Lot>> e : a.holdings.entrySet()) {
            worth += quantity(e.getValue()) * Market.ltp(market.company(e.getKey()));
        }
        return worth;
    }

    private JsonObject soldHistory(Account a) {
        JsonArray sold = new JsonArray();
        for (JsonObject s : a.sales) {
            sold.add(s);
        }
        JsonObject o = with("soldStock", sold);
        o.addProperty("userId", a.id);
        return o;
    }

    // ---- watch list ----

    private JsonObject watchList(Account a) {
        JsonArray list = new JsonArray();
        for (String symbol : a.watchList) {
            list.add(market.item(market.company(symbol)));
        }
        return with("watchlistCompanyList", list);
    }

    private JsonObject addToWatchList(Account a, JsonObject c) {
        if (!a.watchList.add(Market.symbol(c))) {
            throw new Fail(422, Market.symbol(c) + " is already in your watch list.");
        }
        return ok(Market.symbol(c) + " added to your watch list.");
    }

    private JsonObject removeFromWatchList(Account a, JsonObject c) {
        if (!a.watchList.remove(Market.symbol(c))) {
            throw new Fail(404, Market.symbol(c) + " is not in your watch list.");
        }
        return ok(Market.symbol(c) + " removed from your watch list.");
    }

    // ---- ranking ----

    /** Verified users by profit (net worth less the money they were given); the top ten, or the caller's row. */
    private JsonObject leaders(Account caller, boolean top) {
        List<Account> ranked = new ArrayList<>();
        for (Account a : accounts) {
            if (a.verified) {
                ranked.add(a);
            }
        }
        final Map<Account, Double> profit = new HashMap<>();
        for (Account a : ranked) {
            profit.put(a, r2(netWorth(a) - a.capital));
        }
        Collections.sort(ranked, (x, y) -> Double.compare(profit.get(y), profit.get(x)));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            Account a = ranked.get(i);
            if (top ? i < 10 : a == caller) {
                JsonObject o = new JsonObject();
                o.addProperty("name", a.name == null || a.name.isEmpty() ? a.username : a.name);
                o.addProperty("rank", i + 1);
                o.addProperty("profit", profit.get(a));
                o.addProperty("points", Market.money(profit.get(a)));
                rows.add(o);
            }
        }
        return with("topLeaders", rows);
    }

    // ---- money in ----

    private JsonObject coupon(Account a, String code) {
        for (JsonElement e : market.data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.get("code").getAsString().equalsIgnoreCase(blank(code))) {
                if (!a.usedCoupons.add(coupon.get("code").getAsString())) {
                    throw new Fail(422, "You have already used this coupon.");
                }
                double amount = coupon.get("amount").getAsDouble();
                a.balance = r2(a.balance + amount);
                a.capital += amount;
                return ok("Coupon applied: Rs. " + Market.money(amount) + " added to your balance.");
            }
        }
        throw new Fail(404, "Invalid coupon code.");
    }

    private JsonObject verifyEsewa(Account a, Map<String, String> fields) {
        String ref = blank(fields.get("refId")), product = blank(fields.get("productId"));
        String paidFor = PAID.get(ref);
        if (paidFor == null) {
            throw new Fail(404, "No paid eSewa payment has the reference " + ref + ".");
        }
        if (!paidFor.equals(product)) {
            throw new Fail(422, "The eSewa payment " + ref + " was for another package.");
        }
        JsonObject pack = null;
        for (JsonElement e : market.data.getAsJsonArray("packages")) {
            pack = product.replaceAll("^\\D+", "").equals(e.getAsJsonObject().get("id").getAsString()) ? e.getAsJsonObject() : pack;
        }
        if (pack == null) {
            throw new Fail(404, "No top-up package " + product + ".");
        }
        if (!CREDITED.add(ref)) {
            throw new Fail(422, "The eSewa payment " + ref + " has already been credited.");
        }
        double amount = pack.get("virtualRs").getAsDouble();
        a.balance = r2(a.balance + amount);
        a.capital += amount;
        JsonObject o = ok("Payment verified: Rs. " + Market.money(amount) + " added to your balance.");
        o.addProperty("status", "COMPLETE");
        return o;
    }
}
