package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's endpoints for buyer jobs: dishes posted in hubs, cart, orders (C). The seed's buyer_dishes are posted
 * at start: each instance becomes a row of buyer_instances, ready "day" days and 3 hours from now, orderable until an
 * hour before that.
 */
final class Buyer {
    static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 10;

    private Buyer() {
    }

    static String serverTime(LocalDateTime time) {
        return time.format(SERVER_TIME);
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC);
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        postSeedDishes(s);
        b.on("POST", "api/dishes/today-tomorrow-list", r -> dishList(s, r));
        b.on("POST", "api/dishes/dish/{id}", r -> {
            List<Map<String, Object>> upcoming = new ArrayList<>();
            for (Map<String, Object> in : s.table("buyer_instances")) {
                if (in.get("dish_id").equals(r.get("id")) && in.get("hub_id").equals(r.get("hub_id")) && remaining(in) > 0
                        && now().isBefore(LocalDateTime.parse((String) in.get("order_end_time"), SERVER_TIME))) {
                    upcoming.add(in);
                }
            }
            if (upcoming.isEmpty()) {
                return Backend.error("This dish is not available in your hub");
            }
            upcoming.sort(java.util.Comparator.comparing(in -> (String) in.get("preparation_end_time")));
            return obj("success", true, "data", dishJson(s, r.get("id"), upcoming));
        });
        b.on("POST", "api/v1/cart/add-items", r -> addItems(s, r));
        b.on("POST", "api/cart/remove-items", r -> {
            Map<String, Object> txn = openTxn(s, r.get("token"), r.get("cart_txn_id"));
            if (txn == null) {
                return Backend.error("No such cart");
            }
            s.table("buyer_cart_txns").remove(txn);
            return obj("success", true, "message", "Cart cleared");
        });
        b.on("POST", "api/payment/make-payment", r -> makePayment(s, r));
        b.on("POST", "api/buddy/get-orders", r -> "0".equals(r.get("is_buddy")) ? myOrders(s, r) : null);
    }

    private static void postSeedDishes(Backend.Store s) {
        for (JsonElement e : s.seed.getAsJsonArray("buyer_dishes")) {
            JsonObject dish = e.getAsJsonObject();
            for (JsonElement i : dish.getAsJsonArray("instances")) {
                JsonObject in = i.getAsJsonObject();
                LocalDateTime ready = now().plusDays(in.get("day").getAsInt()).plusHours(3).withNano(0);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", s.newId());
                row.put("dish_id", dish.get("dish_id").getAsString());
                row.put("hub_id", in.get("hub_id").getAsString());
                row.put("day", in.get("day").getAsInt());
                row.put("servings", in.get("servings").getAsInt());
                row.put("ordered", 0);
                row.put("delivery_charge", in.get("delivery_charge").getAsString());
                row.put("preparation_end_time", serverTime(ready));
                row.put("order_end_time", serverTime(ready.minusHours(1)));
                s.table("buyer_instances").add(row);
            }
        }
    }

    static JsonObject seedDish(Backend.Store s, String dishId) {
        for (JsonElement e : s.seed.getAsJsonArray("buyer_dishes")) {
            if (e.getAsJsonObject().get("dish_id").getAsString().equals(dishId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int remaining(Map<String, Object> instance) {
        return (Integer) instance.get("servings") - (Integer) instance.get("ordered");
    }

    /** A dish as the app's Dish reads it, with the given instances (all in one hub; servings left of the first). */
    static Map<String, Object> dishJson(Backend.Store s, String dishId, List<Map<String, Object>> instances) {
        JsonObject seed = seedDish(s, dishId);
        Map<String, Object> dish = new LinkedHashMap<>();
        for (String field : new String[]{"dish_id", "name", "buddy_id", "buddy_name", "description", "dish_type", "dish_content",
                "category_id", "net_cost", "address_option", "kitchen_type", "dish_level"}) {
            if (seed.has(field)) {
                dish.put(field, seed.get(field).getAsString());
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> in : instances) {
            Map<String, Object> copy = new LinkedHashMap<>(in);
            copy.put("address_option", dish.get("address_option"));
            out.add(copy);
        }
        dish.put("hub_id", instances.get(0).get("hub_id"));
        dish.put("object_type", "ORDER");
        dish.put("instances", out);
        dish.put("remaining_servings", String.valueOf(remaining(instances.get(0))));
        double charge = Double.parseDouble((String) instances.get(0).get("delivery_charge"));
        dish.put("cost_after_applying_delivery", Double.parseDouble(seed.get("net_cost").getAsString()) + charge);
        return dish;
    }

    /** Dishes of a hub by day: is_today "1" today, "0" tomorrow, else (is_others) the later days grouped by date. */
    private static Object dishList(Backend.Store s, Backend.Req r) {
        String hubId = r.get("hub_id");
        String isToday = r.get("is_today");
        boolean others = r.get("is_others") != null;
        Map<String, Map<String, List<Map<String, Object>>>> byDate = new java.util.TreeMap<>();
        for (Map<String, Object> in : s.table("buyer_instances")) {
            int day = (Integer) in.get("day");
            boolean wanted = others ? day >= 2 : day == ("1".equals(isToday) ? 0 : 1);
            if (!in.get("hub_id").equals(hubId) || !wanted || remaining(in) <= 0) {
                continue;
            }
            String date = ((String) in.get("preparation_end_time")).substring(0, 10);
            byDate.computeIfAbsent(date, k -> new LinkedHashMap<>())
                    .computeIfAbsent((String) in.get("dish_id"), k -> new ArrayList<>()).add(in);
        }
        int page = r.get("page") == null ? 1 : Integer.parseInt(r.get("page"));
        List<Object> dishes = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<Map<String, Object>>>> date : byDate.entrySet()) {
            List<Map<String, Object>> ofDate = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> d : date.getValue().entrySet()) {
                ofDate.add(dishJson(s, d.getKey(), d.getValue()));
            }
            if (others) {
                dishes.add(obj("date", date.getKey(), "dishes", ofDate));
            } else {
                dishes.addAll(ofDate);
            }
        }
        List<Object> onPage = dishes.subList(Math.min(dishes.size(), (page - 1) * PAGE_SIZE), Math.min(dishes.size(), page * PAGE_SIZE));
        return obj("success", true, "data", obj("dishes", new ArrayList<>(onPage), "count_per_page", PAGE_SIZE));
    }

    static Map<String, Object> instance(Backend.Store s, String id) {
        for (Map<String, Object> in : s.table("buyer_instances")) {
            if (in.get("id").equals(id)) {
                return in;
            }
        }
        return null;
    }

    /**
     * Checks each item against the posted dishes as the server does: the dish must still be posted in the item's hub
     * (BUDDY_REMOVED_FROM_HUB), orderable now (ORDER_BY_TIME_PASSED) and have the servings (NOT_ENOUGH_SERVINGS with
     * what remains). All pass: a cart transaction is opened with their total; else nothing is kept.
     */
    private static Object addItems(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        List<Map<String, Object>> added = new ArrayList<>();
        List<Map<String, Object>> failed = new ArrayList<>();
        int amount = 0;
        for (JsonElement e : JsonParser.parseString(r.get("items")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            Map<String, Object> line = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : item.entrySet()) {
                line.put(f.getKey(), f.getValue().isJsonNull() ? null : f.getValue().getAsString());
            }
            line.put("foody_id", user.get("user_id"));
            line.putIfAbsent("is_request", "0");
            line.putIfAbsent("is_schedular", "0");
            JsonObject dish = seedDish(s, (String) line.get("dish_id"));
            line.put("dish_name", dish == null ? null : dish.get("name").getAsString());
            Map<String, Object> in = instance(s, String.valueOf(line.get("posted_dish_id")));
            int units = Integer.parseInt((String) line.get("ordered_units"));
            if (dish == null || in == null || !in.get("dish_id").equals(line.get("dish_id")) || !in.get("hub_id").equals(line.get("hub_id"))) {
                line.put("error_message", "BUDDY_REMOVED_FROM_HUB");
            } else if (now().isAfter(LocalDateTime.parse((String) in.get("order_end_time"), SERVER_TIME))) {
                line.put("error_message", "ORDER_BY_TIME_PASSED");
            } else if (remaining(in) < units) {
                line.put("error_message", "NOT_ENOUGH_SERVINGS");
                line.put("remaining_servings", String.valueOf(remaining(in)));
            }
            if (line.containsKey("error_message")) {
                failed.add(line);
                continue;
            }
            if (line.get("address_type") == null) {
                String option = dish.get("address_option").getAsString();
                line.put("address_type", "both".equals(option) ? "home_delivery" : option);
            }
            int cost = Integer.parseInt(dish.get("net_cost").getAsString());
            int charge = "home_delivery".equals(line.get("address_type")) ? (int) Double.parseDouble((String) in.get("delivery_charge")) : 0;
            line.put("id", s.newId());
            line.put("delivery_time", in.get("preparation_end_time"));
            line.put("total_cost", String.valueOf(cost * units));
            line.put("delivery_charge", String.valueOf(charge * units));
            line.put("net_amount", String.valueOf((cost + charge) * units));
            amount += (cost + charge) * units;
            added.add(line);
        }
        if (!failed.isEmpty()) {
            return obj("success", false, "message", failed.get(0).get("error_message"), "error", obj("added_items", added, "failed_items", failed));
        }
        Map<String, Object> txn = obj("cart_txn_id", s.newId(), "user_id", user.get("user_id"), "status", "OPEN",
                "cart_txn_amount", amount, "wallet_amount_used", 0, "amount_to_be_paid", amount, "added_items", added);
        s.table("buyer_cart_txns").add(txn);
        return obj("success", true, "data", txn);
    }

    static Map<String, Object> openTxn(Backend.Store s, String token, String txnId) {
        Map<String, Object> user = s.userByToken(token);
        for (Map<String, Object> txn : s.table("buyer_cart_txns")) {
            if (user != null && txn.get("cart_txn_id").equals(txnId) && txn.get("user_id").equals(user.get("user_id"))
                    && "OPEN".equals(txn.get("status"))) {
                return txn;
            }
        }
        return null;
    }

    /**
     * Places the orders of an open cart transaction. Cash on delivery needs no gateway; an online payment type is
     * only settled by the gateway's result, which this call does not carry, so it is refused.
     */
    @SuppressWarnings("unchecked")
    private static Object makePayment(Backend.Store s, Backend.Req r) {
        Map<String, Object> txn = openTxn(s, r.get("token"), r.get("cart_txn_id"));
        if (txn == null) {
            return Backend.error("No such cart");
        }
        if (!"CASH_ON_DLY".equals(r.get("payment_type"))) {
            return Backend.error("Payment not received");
        }
        if (Integer.parseInt(r.get("amount")) != (Integer) txn.get("amount_to_be_paid")) {
            return Backend.error("Amount does not match the cart");
        }
        for (Map<String, Object> line : (List<Map<String, Object>>) txn.get("added_items")) {
            Map<String, Object> in = instance(s, (String) line.get("posted_dish_id"));
            int units = Integer.parseInt((String) line.get("ordered_units"));
            if (remaining(in) < units) {
                return Backend.error("NOT_ENOUGH_SERVINGS");
            }
        }
        for (Map<String, Object> line : (List<Map<String, Object>>) txn.get("added_items")) {
            Map<String, Object> in = instance(s, (String) line.get("posted_dish_id"));
            in.put("ordered", (Integer) in.get("ordered") + Integer.parseInt((String) line.get("ordered_units")));
            Map<String, Object> order = new LinkedHashMap<>(line);
            order.put("order_id", s.newId());
            order.put("order_uid", "FB" + order.get("order_id"));
            order.put("buddy_id", seedDish(s, (String) line.get("dish_id")).get("buddy_id").getAsString());
            order.put("payment_type", r.get("payment_type"));
            order.put("order_status", "confirmed");
            order.put("created_at", serverTime(now().withNano(0)));
            line.put("order_id", order.get("order_id"));
            line.put("order_uid", order.get("order_uid"));
            s.table("buyer_orders").add(order);
        }
        txn.put("status", "PAID");
        return obj("success", true, "message", "Order placed", "data", obj("new_cart_id", s.newId()));
    }

    /** The buyer's orders as the app's Order reads them, filtered by status, request flag and day when given. */
    private static Object myOrders(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.table("buyer_orders")) {
            if (!o.get("foody_id").equals(user.get("user_id")) || !matches(r.get("status"), o.get("order_status"))
                    || !matches(r.get("is_request"), o.get("is_request")) || !matches(r.get("date"), ((String) o.get("delivery_time")).substring(0, 10))) {
                continue;
            }
            JsonObject dish = seedDish(s, (String) o.get("dish_id"));
            out.add(obj("id", o.get("order_id"), "order_id", o.get("order_uid"), "name", dish.get("name").getAsString(),
                    "dish_type", dish.get("dish_type").getAsString(), "ordered_units", o.get("ordered_units"), "total_cost", o.get("net_amount"),
                    "wallet_amount", "0", "payment_type", o.get("payment_type"), "address_type", o.get("address_type"),
                    "buddy_name", dish.get("buddy_name").getAsString(), "buddy_profile", null, "hub_name", o.get("hub_id"),
                    "followers_count", String.valueOf(followers(s, (String) o.get("buddy_id"))),
                    "buddy_total_servings", String.valueOf(servingsSold(s, (String) o.get("buddy_id"))), "foody_name", user.get("name"), "suggestion", o.get("suggestion"),
                    "delivery_time", o.get("delivery_time"), "is_exact_delivery_slot", "1", "is_private_kitchen_order", "0",
                    "order_status", o.get("order_status"), "is_request", o.get("is_request")));
        }
        return obj("success", true, "data", out, "current_timestamp", serverTime(now().withNano(0)));
    }

    private static boolean matches(String filter, Object value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    static int followers(Backend.Store s, String buddyId) {
        int n = 0;
        for (Map<String, Object> f : s.table("buyer_follows")) {
            n += f.get("buddy_id").equals(buddyId) ? 1 : 0;
        }
        return n;
    }

    static int servingsSold(Backend.Store s, String buddyId) {
        int n = 0;
        for (Map<String, Object> o : s.table("buyer_orders")) {
            n += o.get("buddy_id").equals(buddyId) ? Integer.parseInt((String) o.get("ordered_units")) : 0;
        }
        return n;
    }
}
