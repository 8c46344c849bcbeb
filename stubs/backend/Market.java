package backend;

/*
 * Stand-in for the exchange feed behind the app's server, part of the server stand-in (see Server),
 * for running and testing here. Everything comes from the small made-up data file market.json
 * beside it: for each company its fundamentals, today's ticks ("HH:mm", price, volume) and the
 * closing prices of the past trading days (oldest first, the last one being the trading day before
 * today); the indices' previous closes; news, sponsor, prizes, special message, top-up packages and
 * coupon codes. Prices, changes, indices and the market summary are computed from the ticks and
 * closes; dates are counted back from today in Kathmandu time (trading days Sunday to Thursday).
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Market {
    static final ZoneId ZONE = ZoneId.of("Asia/Kathmandu");

    final JsonObject data;
    final Map<String, JsonObject> companies = new LinkedHashMap<>();

    Market() {
        try (InputStream in = Market.class.getResourceAsStream("market.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("backend/market.json not found on the class path", e);
        }
        for (JsonElement c : data.getAsJsonArray("companies")) {
            companies.put(c.getAsJsonObject().get("symbol").getAsString(), c.getAsJsonObject());
        }
    }

    /** The company of that symbol (any case), or null. */
    JsonObject company(String symbol) {
        return symbol == null ? null : companies.get(symbol.trim().toUpperCase(Locale.ROOT));
    }

    static String symbol(JsonObject c) {
        return c.get("symbol").getAsString();
    }

    static String name(JsonObject c) {
        return c.get("name").getAsString();
    }

    private static JsonArray ticks(JsonObject c) {
        return c.getAsJsonArray("today");
    }

    private static LocalTime tickTime(JsonObject c, int i) {
        return LocalTime.parse(ticks(c).get(i).getAsJsonArray().get(0).getAsString());
    }

    private static double tickPrice(JsonObject c, int i) {
        return ticks(c).get(i).getAsJsonArray().get(1).getAsDouble();
    }

    /** Last traded price: today's last tick. */
    static double ltp(JsonObject c) {
        return tickPrice(c, ticks(c).size() - 1);
    }

    static double previousClose(JsonObject c) {
        JsonArray closes = c.getAsJsonArray("closes");
        return closes.get(closes.size() - 1).getAsDouble();
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** One company as the app's CompaniesItem. */
    JsonObject item(JsonObject c) {
        double ltp = ltp(c), prev = previousClose(c), open = tickPrice(c, 0), max = open, min = open;
        long volume = 0;
        JsonArray t = ticks(c);
        for (int i = 0; i < t.size(); i++) {
            max = Math.max(max, tickPrice(c, i));
            min = Math.min(min, tickPrice(c, i));
            volume += t.get(i).getAsJsonArray().get(2).getAsLong();
        }
        double eps = c.get("eps").getAsDouble(), book = c.get("bookValue").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("companyName", name(c));
        o.addProperty("ltp", money(ltp));
        o.addProperty("ltv", t.get(t.size() - 1).getAsJsonArray().get(2).getAsString());
        o.addProperty("maxPrice", money(max));
        o.addProperty("minPrice", money(min));
        o.addProperty("openingPrice", money(open));
        o.addProperty("percentChange", money((ltp - prev) * 100 / prev));
        o.addProperty("pointsChange", money(ltp - prev));
        o.addProperty("previousClosingPrice", money(prev));
        o.addProperty("volume", String.valueOf(volume));
        o.addProperty("symbol", symbol(c));
        o.addProperty("sector", c.get("sector").getAsString());
        o.addProperty("sharesOutstanding", c.get("sharesOutstanding").getAsString());
        o.addProperty("eps", money(eps));
        o.addProperty("peRatio", money(ltp / eps));
        o.addProperty("bookValue", money(book));
        o.addProperty("pbv", money(ltp / book));
        o.addProperty("dividend", c.get("dividend").getAsString() + "%");
        o.addProperty("bonus", c.get("bonus").getAsString() + "%");
        o.addProperty("rightShare", c.get("rightPercentage").getAsString() + "%");
        return o;
    }

    JsonArray items() {
        JsonArray a = new JsonArray();
        for (JsonObject c : companies.values()) {
            a.add(item(c));
        }
        return a;
    }

    private static JsonObject price(LocalDateTime at, double price) {
        JsonObject date = new JsonObject();
        date.addProperty("year", at.getYear());
        date.addProperty("month", at.getMonthValue());
        date.addProperty("day", at.getDayOfMonth());
        JsonObject o = new JsonObject();
        o.add("date", date);
        o.addProperty("price", money(price));
        o.addProperty("timeStamp", at.atZone(ZONE).toInstant().toEpochMilli());
        return o;
    }

    /** Today's ticks as StockGraphPrices. */
    JsonArray intraday(JsonObject c) {
        LocalDate today = today();
        JsonArray a = new JsonArray();
        for (int i = 0; i < ticks(c).size(); i++) {
            a.add(price(today.atTime(tickTime(c, i)), tickPrice(c, i)));
        }
        return a;
    }

    /** Daily closes of the last {@code days} days, today's last price included. */
    JsonArray daily(JsonObject c, int days) {
        LocalDate from = today().minusDays(days);
        LocalTime close = tickTime(c, ticks(c).size() - 1);
        JsonArray closes = c.getAsJsonArray("closes"), a = new JsonArray();
        LocalDate day = today();
        a.add(price(day.atTime(close), ltp(c)));
        for (int i = closes.size() - 1; i >= 0; i--) {
            day = previousTradingDay(day);
            if (day.isBefore(from)) {
                break;
            }
            a.add(price(day.atTime(close), closes.get(i).getAsDouble()));
        }
        return a;
    }

    private static LocalDate previousTradingDay(LocalDate day) {
        do {
            day = day.minusDays(1);
        } while (day.getDayOfWeek() == DayOfWeek.FRIDAY || day.getDayOfWeek() == DayOfWeek.SATURDAY);
        return day;
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static String now() {
        return LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** "As of" and the time now: the app drops the first six characters and reads the rest. */
    String instance() {
        return "As of " + now();
    }

    /** Open on Sunday to Thursday between the first and the last tick's time. */
    boolean open() {
        LocalDateTime now = LocalDateTime.now(ZONE);
        JsonObject c = companies.values().iterator().next();
        LocalTime first = tickTime(c, 0), last = tickTime(c, ticks(c).size() - 1);
        DayOfWeek d = now.getDayOfWeek();
        return d != DayOfWeek.FRIDAY && d != DayOfWeek.SATURDAY
                && !now.toLocalTime().isBefore(first) && !now.toLocalTime().isAfter(last);
    }

    /**
     * An index weighted by market value: its previous close moved by the change in the summed
     * market value of its companies (all for "nepse", those marked sensitive for "sensitive").
     * Gives value, points change and percent change.
     */
    JsonArray index(String name) {
        double now = 0, before = 0;
        for (JsonObject c : companies.values()) {
            if (name.equals("nepse") || c.get(name).getAsBoolean()) {
                double shares = c.get("sharesOutstanding").getAsDouble();
                now += shares * ltp(c);
                before += shares * previousClose(c);
            }
        }
        double prev = data.getAsJsonObject("index").get(name).getAsDouble(), value = prev * now / before;
        JsonArray a = new JsonArray();
        a.add(money(value));
        a.add(money(value - prev));
        a.add(money((value - prev) * 100 / prev));
        return a;
    }

    /** Totals of today's ticks: each tick with volume counts as a transaction. */
    JsonObject summary() {
        long transactions = 0, shares = 0, scrips = 0;
        double turnover = 0;
        for (JsonObject c : companies.values()) {
            long traded = 0;
            for (JsonElement t : ticks(c)) {
                long v = t.getAsJsonArray().get(2).getAsLong();
                if (v > 0) {
                    transactions++;
                }
                traded += v;
                turnover += v * t.getAsJsonArray().get(1).getAsDouble();
            }
            shares += traded;
            scrips += traded > 0 ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalTransactions", String.valueOf(transactions));
        o.addProperty("totalScripsTraded", String.valueOf(scrips));
        o.addProperty("totalTurnover", money(turnover));
        o.addProperty("totalTradedShares", String.valueOf(shares));
        return o;
    }

    /** That company's news as StockNews, dated from their age in days. */
    JsonArray news(JsonObject c) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("symbol").getAsString().equals(symbol(c))) {
                LocalDate day = today().minusDays(n.get("daysAgo").getAsLong());
                JsonObject o = new JsonObject();
                o.addProperty("tag", symbol(c));
                o.add("sourceId", n.get("sourceId"));
                o.addProperty("timeStamp", day.atStartOfDay(ZONE).toInstant().toEpochMilli());
                o.addProperty("created", day.toString());
                o.add("link", n.get("link"));
                o.add("description", n.get("description"));
                o.add("title", n.get("title"));
                a.add(o);
            }
        }
        return a;
    }
}
