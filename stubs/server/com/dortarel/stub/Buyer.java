// The stand-in's endpoints for buyer jobs: dishes posted in hubs, cart, orders (C). The seed's buyer_dishes are posted
// at start: each instance becomes a row of buyer_instances, ready "day" days and 3 hours from now, orderable until an
// hour before that.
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
        registerMore(b);
        registerBrowse(b);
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
        // a dish a seller created (Seller), with the delivery option of its latest posted instance
        Map<String, Object> made = Seller.row(s, "dishes", dishId);
        if (made == null) {
            return null;
        }
        JsonObject dish = Backend.GSON.toJsonTree(made).getAsJsonObject();
        dish.addProperty("dish_id", dishId);
        if (!dish.has("kitchen_type")) {
            // her private kitchen's type (pk_types: "1" cash and online, "2" cash only); without one, cash only as seeded dishes
            Map<String, Object> kitchen = Kitchens.kitchenOf(s.table("private_kitchens"), made.get("buddy_id"));
            dish.addProperty("kitchen_type", kitchen == null ? "2" : String.valueOf(kitchen.get("type_id")));
        }
        for (Map<String, Object> in : s.table("buyer_instances")) {
            if (dishId.equals(in.get("dish_id")) && in.get("address_option") != null) {
                dish.addProperty("address_option", (String) in.get("address_option"));
            }
        }
        return dish;
    }

    static int remaining(Map<String, Object> instance) {
        return Integer.parseInt(String.valueOf(instance.get("servings"))) - (Integer) instance.get("ordered");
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
            if (!in.get("hub_id").equals(hubId) || !wanted || remaining(in) <= 0 || !matchesFilters(s, in, r.get("filters"))) {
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
        int wallet = Math.min(amount, walletBalance(s, (String) user.get("user_id")));
        Map<String, Object> txn = obj("cart_txn_id", s.newId(), "user_id", user.get("user_id"), "status", "OPEN",
                "cart_txn_amount", amount, "wallet_amount_used", wallet, "amount_to_be_paid", amount - wallet, "added_items", added);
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
     * Places the orders of an open cart transaction. Cash on delivery needs no gateway, nor does the wallet when it
     * covers the whole amount; an online payment type is only settled by the gateway's result (payment-response),
     * which this call does not carry, so it is refused.
     */
    private static Object makePayment(Backend.Store s, Backend.Req r) {
        Map<String, Object> txn = openTxn(s, r.get("token"), r.get("cart_txn_id"));
        if (txn == null) {
            return payClassStoreCart(s, r);
        }
        String type = r.get("payment_type");
        if (!"CASH_ON_DLY".equals(type) && !("WALLET".equals(type) && (Integer) txn.get("amount_to_be_paid") == 0)) {
            return Backend.error("Payment not received");
        }
        if (Integer.parseInt(r.get("amount")) != (Integer) txn.get("amount_to_be_paid")) {
            return Backend.error("Amount does not match the cart");
        }
        return placeOrders(s, txn, type);
    }

    /**
     * A class-store cart (Credits) not yet paid: the wallet pays its whole value when it covers it, and the payment is
     * recorded on the cart, which is then ordered. Any other payment needs the gateway, so it is refused.
     */
    private static Object payClassStoreCart(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        String userId = user == null ? "" : (String) user.get("user_id");
        for (Map<String, Object> cart : Credits.rows(s, "class_store_carts", userId)) {
            if (cart.get("id").equals(r.get("cart_txn_id")) && cart.get("payment_type") == null) {
                int value = (Integer) cart.getOrDefault("cart_value", 0);
                if (!"WALLET".equals(r.get("payment_type")) || value > walletBalance(s, userId)) {
                    return Backend.error("Payment not received");
                }
                if (!String.valueOf(value).equals(r.get("amount"))) {
                    return Backend.error("Amount does not match the cart");
                }
                walletTxn(s, userId, "DEBIT", value, "CLASS_STORE");
                cart.put("payment_type", "WALLET");
                return obj("success", true, "message", "Order placed", "data", obj("new_cart_id", s.newId()));
            }
        }
        return Backend.error("No such cart");
    }

    /** Books the servings of each item as an order paid by the given type; the wallet used is debited. */
    @SuppressWarnings("unchecked")
    static Object placeOrders(Backend.Store s, Map<String, Object> txn, String paymentType) {
        int wallet = (Integer) txn.get("wallet_amount_used");
        if (wallet > walletBalance(s, (String) txn.get("user_id"))) {
            return Backend.error("Not enough money in the wallet");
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
            order.put("payment_type", paymentType);
            // a dish request waits for the seller to accept it (E7)
            order.put("order_status", "1".equals(line.get("is_request")) ? "request_sent" : "confirmed");
            order.put("created_at", serverTime(now().withNano(0)));
            line.put("order_id", order.get("order_id"));
            line.put("order_uid", order.get("order_uid"));
            s.table("buyer_orders").add(order);
        }
        txn.put("status", "PAID");
        if (wallet > 0) {
            walletTxn(s, (String) txn.get("user_id"), "DEBIT", wallet, "ORDER");
        }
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
            out.add(orderJson(s, o));
        }
        return obj("success", true, "data", out, "current_timestamp", serverTime(now().withNano(0)));
    }

    /** An order as the app's Order reads it. */
    static Map<String, Object> orderJson(Backend.Store s, Map<String, Object> o) {
        JsonObject dish = seedDish(s, (String) o.get("dish_id"));
        return obj("id", o.get("order_id"), "order_id", o.get("order_uid"), "name", dish.get("name").getAsString(),
                "dish_type", dish.get("dish_type").getAsString(), "ordered_units", o.get("ordered_units"), "total_cost", o.get("net_amount"),
                "wallet_amount", "0", "payment_type", o.get("payment_type"), "address_type", o.get("address_type"),
                "buddy_name", dish.get("buddy_name").getAsString(), "buddy_profile", null, "hub_name", SellerOrders.hubName(s, o.get("hub_id")),
                "followers_count", String.valueOf(followers(s, (String) o.get("buddy_id"))),
                "buddy_total_servings", String.valueOf(servingsSold(s, (String) o.get("buddy_id"))), "foody_name", s.users.get(String.valueOf(o.get("foody_id"))).get("name"), "suggestion", o.get("suggestion"),
                "delivery_time", o.get("delivery_time"), "is_exact_delivery_slot", "1", "is_private_kitchen_order", "0",
                "order_status", o.get("order_status"), "is_request", o.get("is_request"));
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

    // ---- Buyer jobs C11, C12, C18-C23 (payments and wallet, order confirmation, food preferences, trending photos,
    // recipes, weekly planner, foody quest); their reference data is in seed/buyer_more.json.

    private static void registerMore(Backend b) {
        Backend.Store s = b.store;
        s.seed.getAsJsonArray("buyer_dishes").addAll(s.seed.getAsJsonArray("buyer_more_dishes"));
        registerConfirmation(b);
        registerQuest(b);
        registerRecipes(b);
        b.on("POST", "api/payment/payment-response", r -> paymentResponse(s, r));
        b.on("POST", "api/users/wallet-summary", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null || !user.get("user_id").equals(r.get("user_id"))) {
                return Backend.error("Please sign in again");
            }
            List<Map<String, Object>> txns = new ArrayList<>();
            for (Map<String, Object> t : s.table("buyer_wallet_txns")) {
                if (t.get("user_id").equals(user.get("user_id"))) {
                    txns.add(0, t);
                }
            }
            int wallet = walletSum(s, (String) user.get("user_id"), "CREDIT", "DEBIT");
            int promotions = walletSum(s, (String) user.get("user_id"), "PROMOTIONS_CREDIT", "PROMOTIONS_DEBIT");
            return obj("success", true, "data", obj("total_count", String.valueOf(txns.size()), "page", "1", "count_per_page", txns.size(),
                    "total_wallet_amount", wallet + promotions, "wallet_amount", wallet, "promotions_amount", promotions, "wallet_transactions", txns));
        });

        // Food preferences (C18): the choices come from the seed; a buyer's saved ids, one row per buyer.
        JsonObject meta = s.seed.getAsJsonObject("foody_preferences_meta");
        b.on("POST", "trending/users/foodyPreferences/metaData", r -> s.userByToken(r.get("token")) == null ? Backend.error("Please sign in again")
                : obj("success", true, "data", meta));
        b.on("POST", "trending/users/foodyPreferences/get", r -> {
            if (s.userByToken(r.get("token")) == null) {
                return Backend.error("Please sign in again");
            }
            Map<String, Object> saved = row(s, "foody_preferences", "user_id", r.get("foody_id"));
            if (saved == null) {
                return obj("success", true, "data", obj("regular_look_outs", List.of(), "additional_preferences", List.of(), "cuisines", List.of()));
            }
            return obj("success", true, "data", obj("regular_look_outs", named(meta, "regular_lookouts", saved.get("regular_look_outs")),
                    "additional_preferences", named(meta, "additional_preferences", saved.get("additional_preferences")),
                    "cuisines", named(meta, "cuisines", saved.get("cuisine_ids")),
                    "regular_look_out_others_text", saved.get("regular_look_out_others_text"),
                    "additional_preferences_others_text", saved.get("additional_preferences_others_text")));
        });
        b.on("POST", "trending/users/foodyPreferences", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            Map<String, Object> saved = obj("user_id", user.get("user_id"));
            for (String[] field : new String[][]{{"regular_look_outs", "regular_lookouts"}, {"additional_preferences", "additional_preferences"}, {"cuisine_ids", "cuisines"}}) {
                List<String> ids = new ArrayList<>();
                for (JsonElement id : r.json.getAsJsonArray(field[0])) {
                    if (named(meta, field[1], List.of(id.getAsString())).isEmpty()) {
                        return Backend.error("Unknown preference " + id.getAsString());
                    }
                    ids.add(id.getAsString());
                }
                saved.put(field[0], ids);
            }
            saved.put("regular_look_out_others_text", r.get("regular_look_out_others_text"));
            saved.put("additional_preferences_others_text", r.get("additional_preferences_others_text"));
            s.table("foody_preferences").remove(row(s, "foody_preferences", "user_id", user.get("user_id")));
            s.table("foody_preferences").add(saved);
            return obj("success", true, "message", "Preferences saved");
        });
    }

    /** Order confirmation (C12): goodies of the buyer's city still on sale, and how long the cross-sell stays away. */
    private static void registerConfirmation(Backend b) {
        Backend.Store s = b.store;
        b.on("GET", "trending/foodies/home", r -> {
            if (s.userByToken(r.header("token")) == null) {
                return new Backend.Res(401, Backend.error("Please sign in again"));
            }
            List<JsonElement> goodies = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonObject("class_store").getAsJsonArray("products")) {
                JsonObject product = e.getAsJsonObject();
                if (product.get("city_id").getAsString().equals(r.get("cityId")) && product.get("total_availability").getAsInt() > 0) {
                    goodies.add(product);
                }
            }
            return obj("success", true, "data", obj("is_goodies_available", !goodies.isEmpty(), "goodies_list", goodies));
        });
        b.on("POST", "trending/goodies/orderConfirmation", r -> s.userByToken(r.get("token")) == null ? Backend.error("Please sign in again")
                : obj("success", true, "value", s.seed.get("goodies_cross_sell_interval_ms").getAsLong()));
    }

    /**
     * Foody quest (C23): the seed's quests run for their days from the stand-in's start; a task's progress counts the
     * buyer's orders (or the distinct chefs ordered from) since then. A quest whose tasks are all done is won once:
     * its reward goes to the wallet as promotions, and the level is the number of quests won.
     */
    private static void registerQuest(Backend b) {
        Backend.Store s = b.store;
        LocalDateTime start = now().withNano(0);
        b.on("POST", "trending/foodies/liveQuest", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            String userId = (String) user.get("user_id");
            List<Object> live = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("foody_quests")) {
                JsonObject quest = e.getAsJsonObject();
                LocalDateTime end = start.plusDays(quest.get("days").getAsInt());
                String questId = quest.get("quest_id").getAsString();
                if (row(s, "foody_quests_won", "key", userId + "/" + questId) != null || now().isAfter(end)) {
                    continue;
                }
                List<Object> tasks = new ArrayList<>();
                double total = 0;
                for (JsonElement t : quest.getAsJsonArray("tasks")) {
                    JsonObject task = t.getAsJsonObject();
                    java.util.Set<Object> counted = new java.util.HashSet<>();
                    for (Map<String, Object> o : s.table("buyer_orders")) {
                        if (o.get("foody_id").equals(userId)) {
                            counted.add("chefs".equals(task.get("metric").getAsString()) ? o.get("buddy_id") : o.get("order_id"));
                        }
                    }
                    int target = task.get("target").getAsInt();
                    double done = Math.min(100.0, 100.0 * counted.size() / target);
                    total += done;
                    tasks.add(obj("task_name", task.get("task_name").getAsString(), "percentage_completion", done,
                            "task_metric_count", Math.min(counted.size(), target) + "/" + target));
                }
                double percentage = total / tasks.size();
                if (percentage >= 100) {
                    s.table("foody_quests_won").add(obj("key", userId + "/" + questId));
                    walletTxn(s, userId, "PROMOTIONS_CREDIT", quest.get("reward").getAsInt(), "FOODY_QUEST_REWARD");
                    continue;
                }
                live.add(obj("quest_id", questId, "quest_name", quest.get("quest_name").getAsString(),
                        "quest_description", quest.get("quest_description").getAsString(), "percentage_completion", String.valueOf((int) percentage),
                        "days_left", (int) java.time.Duration.between(now(), end).toDays(), "end_date", serverTime(end), "tasks", tasks));
            }
            int credits = 0;
            for (Map<String, Object> t : s.table("buyer_wallet_txns")) {
                credits += t.get("user_id").equals(userId) && "FOODY_QUEST_REWARD".equals(t.get("source")) ? Integer.parseInt((String) t.get("txn_amount")) : 0;
            }
            java.util.Set<Object> buddies = new java.util.HashSet<>();
            for (Map<String, Object> in : s.table("buyer_instances")) {
                if (in.get("hub_id").equals(r.get("hub_id"))) {
                    buddies.add(seedDish(s, (String) in.get("dish_id")).get("buddy_id").getAsString());
                }
            }
            int level = 0;
            for (Map<String, Object> won : s.table("foody_quests_won")) {
                level += ((String) won.get("key")).startsWith(userId + "/") ? 1 : 0;
            }
            return obj("success", true, "data", obj("buddy_count", buddies.size(), "credits", credits, "level", level, "live_quests", live));
        });
    }

    /** Recipes (C20): the seed's articles, with the likes and comments buyers add. */
    private static void registerRecipes(Backend b) {
        Backend.Store s = b.store;
        b.on("POST", "trending/recipes/details", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            JsonObject recipe = null;
            for (JsonElement e : s.seed.getAsJsonArray("recipes")) {
                recipe = e.getAsJsonObject().get("article_id").getAsString().equals(r.get("article_id")) ? e.getAsJsonObject() : recipe;
            }
            if (user == null || recipe == null) {
                return Backend.error(user == null ? "Please sign in again" : "No such recipe");
            }
            Map<String, Object> out = Backend.GSON.fromJson(recipe, Map.class);
            List<Object> comments = new ArrayList<>();
            for (Map<String, Object> c : s.table("recipe_comments")) {
                if (c.get("article_id").equals(r.get("article_id"))) {
                    comments.add(obj("comment_id", c.get("comment_id"), "comment", c.get("comment"), "commented_on", c.get("commented_on"),
                            "user_name", c.get("user_name"), "likes_count", String.valueOf(likes(s, "comment", c.get("comment_id"), null)),
                            "is_liked", likes(s, "comment", c.get("comment_id"), user.get("user_id")) > 0));
                }
            }
            out.put("likes_count", String.valueOf(likes(s, "recipe", r.get("article_id"), null)));
            out.put("is_liked", likes(s, "recipe", r.get("article_id"), user.get("user_id")) > 0);
            out.put("total_comments", String.valueOf(comments.size()));
            out.put("comments", comments);
            return obj("success", true, "data", out);
        });
        b.on("POST", "trending/recipes/like", r -> like(s, r, "recipe", r.get("article_id")));
        b.on("POST", "trending/recipes/comments/like", r -> like(s, r, "comment", r.get("comment_id")));
        b.on("POST", "trending/recipes/comments", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null || r.get("comment") == null || r.get("comment").trim().isEmpty()) {
                return Backend.error(user == null ? "Please sign in again" : "Please enter a comment");
            }
            s.table("recipe_comments").add(obj("comment_id", s.newId(), "article_id", r.get("article_id"), "user_id", user.get("user_id"),
                    "user_name", r.get("user_name"), "comment", r.get("comment"), "commented_on", serverTime(now().withNano(0))));
            return obj("success", true, "message", "Comment posted");
        });
    }

    /** Likes of a recipe or comment: all of them, or the given user's. */
    private static int likes(Backend.Store s, String kind, Object id, Object userId) {
        int n = 0;
        for (Map<String, Object> l : s.table("recipe_likes")) {
            n += l.get("kind").equals(kind) && l.get("id").equals(id) && (userId == null || l.get("user_id").equals(userId)) ? 1 : 0;
        }
        return n;
    }

    /** is_liked 1 adds the user's like (once), 0 takes it back. */
    private static Object like(Backend.Store s, Backend.Req r, String kind, String id) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        s.table("recipe_likes").removeIf(l -> l.get("kind").equals(kind) && l.get("id").equals(id) && l.get("user_id").equals(user.get("user_id")));
        if ("1".equals(r.get("is_liked"))) {
            s.table("recipe_likes").add(obj("kind", kind, "id", id, "user_id", user.get("user_id")));
        }
        return obj("success", true, "message", "1".equals(r.get("is_liked")) ? "Liked" : "Unliked");
    }

    /** The first row of a table whose field has the value, or null. */
    static Map<String, Object> row(Backend.Store s, String table, String field, Object value) {
        for (Map<String, Object> row : s.table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The choices of a preference list (id and name) whose ids are among the given ones, in the list's order. */
    private static List<JsonElement> named(JsonObject meta, String list, Object ids) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : meta.getAsJsonArray(list)) {
            if (((List<?>) ids).contains(e.getAsJsonObject().get("id").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Credits minus debits of one kind (wallet money or promotions) of a user's wallet. */
    private static int walletSum(Backend.Store s, String userId, String credit, String debit) {
        int sum = 0;
        for (Map<String, Object> t : s.table("buyer_wallet_txns")) {
            if (t.get("user_id").equals(userId)) {
                int amount = Integer.parseInt((String) t.get("txn_amount"));
                sum += credit.equals(t.get("txn_type")) ? amount : debit.equals(t.get("txn_type")) ? -amount : 0;
            }
        }
        return sum;
    }

    static int walletBalance(Backend.Store s, String userId) {
        return walletSum(s, userId, "CREDIT", "DEBIT") + walletSum(s, userId, "PROMOTIONS_CREDIT", "PROMOTIONS_DEBIT");
    }

    /** Adds a wallet entry; a debit takes the wallet money first, then the promotions. */
    static void walletTxn(Backend.Store s, String userId, String type, int amount, String source) {
        if ("DEBIT".equals(type)) {
            int fromWallet = Math.min(amount, Math.max(0, walletSum(s, userId, "CREDIT", "DEBIT")));
            if (fromWallet < amount) {
                walletTxn(s, userId, "PROMOTIONS_DEBIT", amount - fromWallet, source);
            }
            amount = fromWallet;
            if (amount == 0) {
                return;
            }
        }
        String now = serverTime(now().withNano(0));
        s.table("buyer_wallet_txns").add(obj("id", s.newId(), "user_id", userId, "txn_type", type, "txn_amount", String.valueOf(amount),
                "source", source, "is_expired", "0", "created_at", now, "updated_at", now));
    }

    /**
     * The app posts the payment gateway's result for a cart transaction (order_id). The orders are placed only when
     * the gateway did capture that payment (a row of payment_gateway with the same payment id, cart, amount and
     * signature: only a test's own call puts one there, as the gateway would) for the amount still to be paid.
     */
    private static Object paymentResponse(Backend.Store s, Backend.Req r) {
        Map<String, Object> txn = null;
        for (Map<String, Object> t : s.table("buyer_cart_txns")) {
            if (t.get("cart_txn_id").equals(r.get("order_id")) && "OPEN".equals(t.get("status"))) {
                txn = t;
            }
        }
        if (txn == null) {
            return Backend.error("No such cart");
        }
        String type = r.get("payment_type");
        boolean online = java.util.Arrays.asList("PAYTM", "CASHFREE", "RAZORPAY").contains(type.replaceFirst("^WALLET_AND_", ""));
        if (!online || type.startsWith("WALLET_AND_") != (Integer) txn.get("wallet_amount_used") > 0) {
            return Backend.error("Wrong payment type");
        }
        for (Map<String, Object> paid : s.table("payment_gateway")) {
            if (paid.get("txn_id").equals(r.get("txn_id")) && paid.get("order_id").equals(r.get("order_id"))
                    && paid.get("signature").equals(r.get("signature")) && "SUCCESS".equals(r.get("tx_status"))
                    && paid.get("amount").equals(r.get("txn_amount")) && paid.get("amount").equals(String.valueOf(txn.get("amount_to_be_paid")))) {
                return placeOrders(s, txn, type);
            }
        }
        return new Backend.Res(400, Backend.error("Payment not received"));
    }

    // ---- Buyer jobs C2, C3, C5-C7, C14-C17 (live feed, filters, search, requests, wishes, order history, bookmarks,
    // following chefs, a chef's profile); their reference data is in seed/buyer_browse.json.

    private static void registerBrowse(Backend b) {
        Backend.Store s = b.store;
        b.on("POST", "api/live-feed/get", r -> feed(s, r));
        b.on("POST", "api/live-feed/get-trending-chefs", r -> {
            List<Map<String, Object>> chefs = chefsOfHub(s, r.get("hub_id"), null, r.get("token"));
            chefs.sort((a, c) -> Integer.parseInt((String) c.get("buddy_total_servings")) - Integer.parseInt((String) a.get("buddy_total_servings")));
            return obj("success", true, "message", "", "data", chefs);
        });
        b.on("POST", "api/dishes/get-active-chefs", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            boolean others = "1".equals(r.get("is_others"));
            return obj("success", true, "data", chefsOfHub(s, r.get("hub_id"), others ? -1 : "1".equals(r.get("is_today")) ? 0 : 1, r.get("token")));
        });
        // Home's active sellers (ActiveSeller): the call names no day, so the chefs with dishes on offer in the hub today
        // (seeded or posted by sellers), last active at their latest dish's ready time.
        b.on("POST", "api/users/get-active-chefs", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            Map<String, Map<String, Object>> sellers = new LinkedHashMap<>();
            for (Map<String, Object> in : s.table("buyer_instances")) {
                if (in.get("hub_id").equals(r.get("hub_id")) && (Integer) in.get("day") == 0 && remaining(in) > 0) {
                    JsonObject dish = seedDish(s, (String) in.get("dish_id"));
                    String id = dish.get("buddy_id").getAsString();
                    Map<String, Object> seller = sellers.computeIfAbsent(id, k -> obj("buddy_id", id, "buddy_name", dish.get("buddy_name").getAsString(),
                            "profile", null, "profile_thumb", null, "meals_sold", String.valueOf(servingsSold(s, id)),
                            "followers_count", String.valueOf(followers(s, id)), "is_following", follows(s, user.get("user_id"), id) ? "1" : "0",
                            "last_active", "", "is_new", ordersOf(s, id).isEmpty() ? "1" : "0", "is_active", "1"));
                    if (((String) in.get("preparation_end_time")).compareTo((String) seller.get("last_active")) > 0) {
                        seller.put("last_active", in.get("preparation_end_time"));
                    }
                }
            }
            return obj("success", true, "message", "", "data", obj("active_sellers", new ArrayList<>(sellers.values())));
        });
        b.on("POST", "api/live-feed/add-wish", r -> wish(s, r));
        b.on("POST", "api/foody/bookmarks", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null || seedDish(s, r.get("dish_id")) == null) {
                return Backend.error(user == null ? "Please sign in again" : "No such dish");
            }
            toggle(s.table("buyer_bookmarks"), obj("foody_id", user.get("user_id"), "dish_id", r.get("dish_id")), "1".equals(r.get("is_bookmarked")));
            return obj("success", true, "message", "1".equals(r.get("is_bookmarked")) ? "Bookmarked" : "Bookmark removed");
        });
        b.on("POST", "api/foody/get-bookmarks", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            Map<String, List<Map<String, Object>>> found = new LinkedHashMap<>();
            for (Map<String, Object> in : s.table("buyer_instances")) {
                if (in.get("hub_id").equals(r.get("hub_id")) && remaining(in) > 0 && matchesFilters(s, in, r.get("filters"))
                        && s.table("buyer_bookmarks").contains(obj("foody_id", user.get("user_id"), "dish_id", in.get("dish_id")))) {
                    found.computeIfAbsent((String) in.get("dish_id"), k -> new ArrayList<>()).add(in);
                }
            }
            List<Object> dishes = new ArrayList<>();
            found.forEach((id, instances) -> dishes.add(dishJson(s, id, instances)));
            int page = Integer.parseInt(r.get("page"));
            return obj("success", true, "data", obj("dishes", new ArrayList<>(dishes.subList(Math.min(dishes.size(), (page - 1) * PAGE_SIZE),
                    Math.min(dishes.size(), page * PAGE_SIZE))), "count_per_page", PAGE_SIZE));
        });
        b.on("POST", "trending/foodies/buddies", r -> {
            List<Map<String, Object>> chefs = new ArrayList<>();
            for (Map<String, Object> c : chefsOfHub(s, r.get("hub_id"), null, r.get("token"))) {
                chefs.add(obj("buddy_id", Integer.parseInt((String) c.get("buddy_id")), "buddy_name", c.get("buddy_name"), "buddy_profile", null,
                        "followers_count", Integer.parseInt((String) c.get("followers_count")), "following", Integer.parseInt((String) c.get("following")),
                        "buddy_completed_orders", Integer.parseInt((String) c.get("buddy_completed_orders"))));
            }
            return s.userByToken(r.get("token")) == null ? Backend.error("Please sign in again") : obj("success", true, "message", "", "data", chefs);
        });
        b.on("POST", "trending/foodies/followBuddy", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            for (JsonElement id : r.json.getAsJsonArray("buddy_ids")) {
                toggle(s.table("buyer_follows"), obj("foody_id", user.get("user_id"), "buddy_id", id.getAsString()), true);
            }
            return obj("success", true, "message", "Following");
        });
        b.on("POST", "api/users/order-history", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            String side = "1".equals(r.get("is_buddy")) ? "buddy_id" : "foody_id";
            String filters = r.get("filters") == null || r.get("filters").isEmpty() ? "all" : r.get("filters");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : s.table("buyer_orders")) {
                if (o.get(side).equals(user.get("user_id")) && ("all".equals(filters) || java.util.Arrays.asList(filters.split(",")).contains(o.get("order_status")))) {
                    mine.add(0, orderJson(s, o));
                }
            }
            int page = Integer.parseInt(r.get("page"));
            List<Map<String, Object>> onPage = mine.subList(Math.min(mine.size(), (page - 1) * PAGE_SIZE), Math.min(mine.size(), page * PAGE_SIZE));
            return obj("success", true, "page", String.valueOf(page), "count_per_page", PAGE_SIZE, "total_count", String.valueOf(mine.size()),
                    "current_timestamp", serverTime(now().withNano(0)), "list", new ArrayList<>(onPage));
        });
        b.on("POST", "api/dishes/search-dishes", r -> {
            if (s.userByToken(r.get("token")) == null) {
                return Backend.error("Please sign in again");
            }
            String term = r.get("search_term") == null ? "" : r.get("search_term").toLowerCase();
            Map<String, List<Map<String, Object>>> found = new LinkedHashMap<>();
            for (Map<String, Object> in : s.table("buyer_instances")) {
                JsonObject dish = seedDish(s, (String) in.get("dish_id"));
                if (in.get("hub_id").equals(r.get("hub_id")) && remaining(in) > 0 && dish.get("name").getAsString().toLowerCase().contains(term)
                        && (r.get("buddy_id") == null || r.get("buddy_id").isEmpty() || r.get("buddy_id").equals(dish.get("buddy_id").getAsString()))) {
                    found.computeIfAbsent((String) in.get("dish_id"), k -> new ArrayList<>()).add(in);
                }
            }
            List<Object> dishes = new ArrayList<>();
            found.forEach((id, instances) -> dishes.add(dishJson(s, id, instances)));
            return obj("success", true, "data", obj("dishes", dishes, "count_per_page", dishes.size()));
        });
        b.on("POST", "api/live-feed/like-photo", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null || browseSeed(s, "feed_photos", "photo_id", r.get("photo_id")) == null) {
                return Backend.error(user == null ? "Please sign in again" : "No such photo");
            }
            toggle(s.table("buyer_photo_likes"), obj("photo_id", r.get("photo_id"), "user_id", user.get("user_id")), "1".equals(r.get("is_liked")));
            return obj("success", true);
        });
        b.on("POST", "api/foody/follow-buddy", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null || chefName(s, r.get("buddy_id")) == null) {
                return Backend.error(user == null ? "Please sign in again" : "No such chef");
            }
            toggle(s.table("buyer_follows"), obj("foody_id", user.get("user_id"), "buddy_id", r.get("buddy_id")), "1".equals(r.get("follow")));
            return obj("success", true, "message", "1".equals(r.get("follow")) ? "Following" : "Unfollowed");
        });
    }

    /** Adds the row to the table when on is set, else removes it (rows compare by their values). */
    private static void toggle(List<Map<String, Object>> table, Map<String, Object> row, boolean on) {
        synchronized (table) {
            table.remove(row);
            if (on) {
                table.add(row);
            }
        }
    }

    private static JsonObject browseSeed(Backend.Store s, String list, String key, String value) {
        for (JsonElement e : s.seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String chefName(Backend.Store s, String buddyId) {
        for (JsonElement e : s.seed.getAsJsonArray("buyer_dishes")) {
            if (e.getAsJsonObject().get("buddy_id").getAsString().equals(buddyId)) {
                return e.getAsJsonObject().get("buddy_name").getAsString();
            }
        }
        // a seller who posted their own dish (Seller)
        return SellerOrders.name(s, buddyId);
    }

    static boolean follows(Backend.Store s, Object userId, Object buddyId) {
        return s.table("buyer_follows").contains(obj("foody_id", userId, "buddy_id", buddyId));
    }

    /** The chefs with dishes on offer in a hub (on a day, -1 the later days; null any day), as Chef / TrendingChef read them. */
    private static List<Map<String, Object>> chefsOfHub(Backend.Store s, String hubId, Integer day, String token) {
        Map<String, Object> user = s.userByToken(token);
        Map<String, Map<String, Object>> chefs = new LinkedHashMap<>();
        for (Map<String, Object> in : s.table("buyer_instances")) {
            int d = (Integer) in.get("day");
            if (in.get("hub_id").equals(hubId) && remaining(in) > 0 && (day == null || (day == -1 ? d >= 2 : d == day))) {
                String buddyId = seedDish(s, (String) in.get("dish_id")).get("buddy_id").getAsString();
                chefs.computeIfAbsent(buddyId, id -> obj("buddy_id", id, "buddy_name", chefName(s, id), "profile", null, "cover", null,
                        "followers_count", String.valueOf(followers(s, id)), "following", user != null && follows(s, user.get("user_id"), id) ? "1" : "0",
                        "buddy_total_servings", String.valueOf(servingsSold(s, id)), "buddy_completed_orders", String.valueOf(ordersOf(s, id).size()),
                        "meals_sold_last_week", String.valueOf(servingsSold(s, id))));
            }
        }
        return new ArrayList<>(chefs.values());
    }

    private static List<Map<String, Object>> ordersOf(Backend.Store s, String buddyId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.table("buyer_orders")) {
            if (o.get("buddy_id").equals(buddyId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Whether a posted instance passes the dish filters the app sends (FilterActivity, ChefFiltersActivity). */
    static boolean matchesFilters(Backend.Store s, Map<String, Object> in, String filters) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        JsonObject f = JsonParser.parseString(filters).getAsJsonObject();
        JsonObject dish = seedDish(s, (String) in.get("dish_id"));
        return (!f.has("dish_type") || f.get("dish_type").getAsString().equals(dish.get("dish_type").getAsString()))
                && (!f.has("home_delivery") || !"pick_up".equals(dish.get("address_option").getAsString()))
                && (!f.has("dish_categories") || f.getAsJsonArray("dish_categories").contains(dish.get("category_id")))
                && (!f.has("buddy_ids") || f.getAsJsonArray("buddy_ids").contains(dish.get("buddy_id")));
    }

    /**
     * The live feed, newest first: orders placed (ORDER), five-star dish ratings (RATING), wishes (WISH) and chefs'
     * photos (PHOTO) of the hub, or of every hub unless the filters ask for my_hub; a feed_type filter keeps one kind.
     */
    private static Object feed(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        JsonObject f = r.get("filters") == null || r.get("filters").isEmpty() ? new JsonObject() : JsonParser.parseString(r.get("filters")).getAsJsonObject();
        String onlyHub = f.has("my_hub") ? r.get("hub_id") : null;
        String type = f.has("feed_type") ? f.get("feed_type").getAsString() : null;
        Object me = user.get("user_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.table("buyer_orders")) {
            List<Map<String, Object>> instances = new ArrayList<>();
            for (Map<String, Object> in : s.table("buyer_instances")) {
                if (in.get("dish_id").equals(o.get("dish_id")) && in.get("hub_id").equals(o.get("hub_id"))) {
                    instances.add(in);
                }
            }
            out.add(feedRow(s, me, "ORDER", o.get("order_id"), o.get("hub_id"), o.get("buddy_id"), o.get("created_at"),
                    "order_id", o.get("order_id"), "dish_id", o.get("dish_id"), "dish_details", dishJson(s, (String) o.get("dish_id"), instances)));
        }
        for (Map<String, Object> rt : s.table("ratings")) {
            for (Map<String, Object> o : s.table("buyer_orders")) {
                if ("dish".equals(rt.get("type")) && "5".equals(rt.get("rating")) && o.get("order_id").equals(rt.get("order_id"))) {
                    out.add(feedRow(s, me, "RATING", rt.get("id"), o.get("hub_id"), o.get("buddy_id"), rt.get("time"), "rating_id", rt.get("id"),
                            "dish_id", o.get("dish_id"), "rating_dish_name", seedDish(s, (String) o.get("dish_id")).get("name").getAsString()));
                }
            }
        }
        for (Map<String, Object> w : s.table("buyer_wishes")) {
            @SuppressWarnings("unchecked")
            List<Object> wishers = (List<Object>) w.get("foody_ids");
            out.add(feedRow(s, me, "WISH", w.get("wish_id"), w.get("hub_id"), null, w.get("created_at"), "wish_id", w.get("wish_id"),
                    "tag_id", w.get("tag_id"), "tag_name", w.get("tag_name"), "wishes_count", String.valueOf(wishers.size()),
                    "foody_id", wishers.get(0), "foody_name", s.users.get(String.valueOf(wishers.get(0))).get("name"),
                    "is_wished", wishers.contains(me) ? "1" : "0", "wish_completed", onOffer(s, w.get("hub_id"), (String) w.get("tag_name")) ? "1" : "0"));
        }
        for (JsonElement e : s.seed.getAsJsonArray("feed_photos")) {
            JsonObject p = e.getAsJsonObject();
            String photoId = p.get("photo_id").getAsString();
            int likes = 0;
            for (Map<String, Object> like : s.table("buyer_photo_likes")) {
                likes += like.get("photo_id").equals(photoId) ? 1 : 0;
            }
            out.add(feedRow(s, me, "PHOTO", photoId, p.get("hub_id").getAsString(), p.get("buddy_id").getAsString(), p.get("created_at").getAsString(),
                    "photo_id", photoId, "dish_name", p.get("dish_name").getAsString(), "dish_image", p.get("dish_image").getAsString(),
                    "likes_count", String.valueOf(likes), "is_liked", s.table("buyer_photo_likes").contains(obj("photo_id", photoId, "user_id", me)) ? "1" : "0"));
        }
        out.removeIf(row -> (onlyHub != null && !onlyHub.equals(row.get("hub_id"))) || (type != null && !type.equals(row.get("feed_type"))));
        out.sort((a, c) -> ((String) c.get("created_at")).compareTo((String) a.get("created_at")));
        int page = r.get("page") == null ? 1 : Integer.parseInt(r.get("page"));
        List<Map<String, Object>> onPage = out.subList(Math.min(out.size(), (page - 1) * PAGE_SIZE), Math.min(out.size(), page * PAGE_SIZE));
        return obj("success", true, "page", page, "count_per_page", PAGE_SIZE, "total_count", String.valueOf(out.size()), "list", new ArrayList<>(onPage));
    }

    private static Map<String, Object> feedRow(Backend.Store s, Object me, String type, Object id, Object hubId, Object buddyId, Object createdAt, Object... more) {
        Map<String, Object> row = obj("id", type + id, "feed_type", type, "hub_id", String.valueOf(hubId), "hub_name", SellerOrders.hubName(s, hubId), "hub_type", "apartment",
                "created_at", createdAt, "user_type", "FOODY", "buddy_id", buddyId, "buddy_name", buddyId == null ? null : chefName(s, (String) buddyId),
                "following", buddyId != null && follows(s, me, buddyId) ? "1" : "0");
        row.putAll(obj(more));
        return row;
    }

    /** Whether a dish of that name is on offer in the hub now. */
    private static boolean onOffer(Backend.Store s, Object hubId, String name) {
        for (Map<String, Object> in : s.table("buyer_instances")) {
            if (in.get("hub_id").equals(hubId) && remaining(in) > 0 && seedDish(s, (String) in.get("dish_id")).get("name").getAsString().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A wish: with tag_id, the buyer wishes for that dish tag in the hub (joining the hub's wish for it if there is
     * one); with wish_id, is_wished "1" joins that wish and "0" leaves it (a wish nobody holds is gone).
     */
    @SuppressWarnings("unchecked")
    private static Object wish(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        Object me = user.get("user_id");
        Map<String, Object> wish = null;
        synchronized (s.table("buyer_wishes")) {
            if (r.get("tag_id") != null) {
                JsonObject tag = browseSeed(s, "dish_tags", "id", r.get("tag_id"));
                if (tag == null) {
                    return Backend.error("No such dish");
                }
                for (Map<String, Object> w : s.table("buyer_wishes")) {
                    wish = w.get("hub_id").equals(r.get("hub_id")) && w.get("tag_id").equals(r.get("tag_id")) ? w : wish;
                }
                if (wish == null) {
                    wish = obj("wish_id", s.newId(), "hub_id", r.get("hub_id"), "tag_id", r.get("tag_id"), "tag_name", tag.get("tag_name").getAsString(),
                            "foody_ids", new ArrayList<>(), "created_at", serverTime(now().withNano(0)));
                    s.table("buyer_wishes").add(wish);
                }
            } else {
                for (Map<String, Object> w : s.table("buyer_wishes")) {
                    wish = w.get("wish_id").equals(r.get("wish_id")) ? w : wish;
                }
                if (wish == null) {
                    return Backend.error("No such wish");
                }
            }
            List<Object> wishers = (List<Object>) wish.get("foody_ids");
            wishers.remove(me);
            if (!"0".equals(r.get("is_wished"))) {
                wishers.add(me);
            } else if (wishers.isEmpty()) {
                s.table("buyer_wishes").remove(wish);
            }
        }
        return obj("success", true, "message", "", "data", obj("foody_name", user.get("name"), "wish_id", wish.get("wish_id")));
    }
}
