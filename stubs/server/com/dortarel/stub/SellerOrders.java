// The stand-in's endpoints for the seller's orders (E5-E9): the orders and dish requests buyers place (buyer_orders, a
// request awaiting the seller while "request_sent"), their status changes, the active orders and history merged with
// the seller's free-tools orders (ft_orders), posting a dish in several hubs, notifying buyers by their preferences.
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SellerOrders {
    static final int PAGE_SIZE = 10;
    /** How long a dish request waits for the seller (Request.getTimeToExpire). */
    static final int REQUEST_MINUTES = 720;
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final List<String> ACTIVE = Arrays.asList("confirmed", "request_confirmed");
    static final List<String> FINAL = Arrays.asList("completed", "cancelled", "request_rejected", "request_cancelled", "request_expired");

    private SellerOrders() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        // E7: the seller's orders and requests
        b.on("POST", "api/buddy/get-orders", r -> "1".equals(r.get("is_buddy")) ? orders(s, r) : null);
        b.on("POST", "api/requests/get-requests", r -> requests(s, r));
        b.on("POST", "api/buddy/change-order-status", r -> changeStatus(s, r));
        // E8, E9: platform and free-tools orders merged
        b.on("POST", "trending/orders/merged/timeView", r -> merged(s, r, false));
        b.on("POST", "trending/orders/merged/history", r -> merged(s, r, true));
        b.on("POST", "trending/orders/merged/dishView", r -> dishView(s, r));
        b.on("POST", "trending/orders/merged/count", r -> {
            // the active orders of the seller's today (from start_date), tomorrow and later days
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            LocalDateTime today = FreeTools.utc(r.get("start_date"));
            List<String> hubs = Seller.blank(r.get("hub_ids")) ? new ArrayList<>() : Arrays.asList(r.get("hub_ids").split(","));
            int[] counts = new int[3];
            for (Row row : rows(s, user.get("user_id"), r.json, false)) {
                if (hubs.isEmpty() || hubs.contains(String.valueOf(row.hubId))) {
                    counts[(int) Math.min(2, java.time.Duration.between(today, row.time).toDays())]++;
                }
            }
            return obj("success", true, "message", "", "data", obj("todayOrders", counts[0], "tomorrowOrders", counts[1], "laterOrders", counts[2]));
        });
        // E5: post a dish in several hubs
        b.on("POST", "api/dishes/post-dish-in-multiple-hubs", r -> postInHubs(s, r));
        // E6: buyers to tell of a posted dish: by their meal-time preference, or all who ordered from the seller
        b.on("POST", "trending/users/foodiesByPreferences", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            List<Object> groups = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonObject("foody_preferences_meta").getAsJsonArray("regular_lookouts")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                groups.add(obj("preferences_id", id, "name", e.getAsJsonObject().get("name").getAsString(),
                        "foody_count", foodiesOf(s, id).size(), "is_notified_all", notified(s, r.get("dish_id"), id)));
            }
            return obj("success", true, "data", obj("meal_list", groups));
        });
        b.on("POST", "trending/users/privateKitchenFoodies", r -> {
            // every buyer who ordered from the seller, with whether they were told of this dish already
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            Map<String, Map<String, Object>> buyers = new LinkedHashMap<>();
            for (Map<String, Object> o : platformOrders(s, "buddy_id", user.get("user_id"))) {
                Map<String, Object> foody = s.users.get(String.valueOf(o.get("foody_id")));
                Map<String, Object> row = buyers.computeIfAbsent(String.valueOf(o.get("foody_id")), id -> obj("user_id", id, "foody_id", id,
                        "name", foody == null ? null : foody.get("name"), "phone", foody == null ? null : foody.get("mobile"),
                        "hub_id", o.get("hub_id"), "hub_name", hubName(s, o.get("hub_id")), "total_orders", 0, "in_app", true,
                        "is_notified", notifiedOf(s, id, r.get("dish_id")), "other_notified", otherNotified(s, id, r.get("dish_id"), user),
                        "is_non_veg", nonVeg(s, id), "is_new_user", false));
                row.put("total_orders", (Integer) row.get("total_orders") + 1);
            }
            return obj("success", true, "data", new ArrayList<>(buyers.values()));
        });
        b.on("POST", "trending/users/notifyFoodiesByPreferences", r -> {
            if (s.userByToken(r.get("token")) == null) {
                return Backend.error("Please sign in again");
            }
            if (notified(s, r.get("dish_id"), r.get("meal_type"))) {
                return Backend.error("These buyers were already notified");
            }
            for (String foody : foodiesOf(s, r.get("meal_type"))) {
                notify(s, foody, r);
            }
            return obj("success", true, "message", "Notified");
        });
        b.on("POST", "trending/users/mealRequestUsers", r -> {
            Map<String, Object> seller = s.userByToken(r.get("token"));
            if (seller == null) {
                return Backend.error("Please sign in again");
            }
            List<Object> foodies = new ArrayList<>();
            for (String foody : foodiesOf(s, r.get("meal_type"))) {
                Map<String, Object> user = s.users.get(foody);
                foodies.add(obj("user_id", foody, "foody_id", foody, "name", user == null ? null : user.get("name"),
                        "phone", user == null ? null : user.get("mobile"), "in_app", true, "is_notified", notifiedOf(s, foody, r.get("dish_id")),
                        "other_notified", otherNotified(s, foody, r.get("dish_id"), seller), "is_non_veg", nonVeg(s, foody),
                        "meal_type", r.get("meal_type"), "is_new_user", false));
            }
            return obj("success", true, "data", foodies);
        });
        b.on("POST", "trending/v1/dishes/postedDishNotification", r -> {
            if (s.userByToken(r.get("token")) == null) {
                return Backend.error("Please sign in again");
            }
            for (JsonElement user : r.json.getAsJsonArray("users")) {
                notify(s, user.getAsJsonObject().get("user_id").getAsString(), r);
            }
            return obj("success", true, "message", "Notified");
        });
    }

    /** Tells a buyer of the posted dish, once. */
    static void notify(Backend.Store s, String foody, Backend.Req r) {
        if (!notifiedOf(s, foody, r.get("dish_id"))) {
            s.table("notifications").add(obj("user_id", foody, "pns_type", "dish_posted", "dish_id", r.get("dish_id"),
                    "dish_name", r.get("dish_name"), "hub_id", r.get("hub_id"), "date", r.get("date"), "buddy_name", r.get("buddy_name")));
        }
    }

    /** The buyers who look out for this meal time (their saved preferences). */
    static List<String> foodiesOf(Backend.Store s, String mealType) {
        List<String> out = new ArrayList<>();
        synchronized (s.table("foody_preferences")) {
            for (Map<String, Object> p : s.table("foody_preferences")) {
                if (((List<?>) p.get("regular_look_outs")).contains(mealType)) {
                    out.add(String.valueOf(p.get("user_id")));
                }
            }
        }
        return out;
    }

    static boolean notifiedOf(Backend.Store s, String userId, String dishId) {
        synchronized (s.table("notifications")) {
            return s.table("notifications").stream().anyMatch(n -> userId.equals(n.get("user_id")) && String.valueOf(dishId).equals(n.get("dish_id")));
        }
    }

    /** Whether the buyer was told of another dish of this seller. */
    static boolean otherNotified(Backend.Store s, String foody, String dishId, Map<String, Object> seller) {
        synchronized (s.table("notifications")) {
            return s.table("notifications").stream().anyMatch(n -> foody.equals(n.get("user_id")) && !String.valueOf(dishId).equals(n.get("dish_id"))
                    && String.valueOf(seller.get("name")).equals(n.get("buddy_name")));
        }
    }

    /** Whether the buyer has ordered a non-vegetarian dish. */
    static boolean nonVeg(Backend.Store s, String foody) {
        return platformOrders(s, "foody_id", foody).stream()
                .anyMatch(o -> "non-vegetarian".equals(Buyer.seedDish(s, (String) o.get("dish_id")).get("dish_type").getAsString()));
    }

    /** Whether every buyer of this meal time was told of the dish. */
    static boolean notified(Backend.Store s, String dishId, String mealType) {
        List<String> foodies = foodiesOf(s, mealType);
        return !foodies.isEmpty() && foodies.stream().allMatch(foody -> notifiedOf(s, foody, dishId));
    }

    static String name(Backend.Store s, Object userId) {
        Map<String, Object> user = s.users.get(String.valueOf(userId));
        return user == null ? null : (String) user.get("name");
    }

    static String hubName(Backend.Store s, Object hubId) {
        JsonObject hub = Seller.hub(s, String.valueOf(hubId));
        return hub == null ? String.valueOf(hubId) : hub.get("hub_name").getAsString();
    }

    static List<String> ids(String json) {
        List<String> out = new ArrayList<>();
        if (!Seller.blank(json)) {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** The platform orders of a seller ("buddy_id") or a buyer ("foody_id"). */
    static List<Map<String, Object>> platformOrders(Backend.Store s, String side, Object userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (s.table("buyer_orders")) {
            for (Map<String, Object> o : s.table("buyer_orders")) {
                if (String.valueOf(userId).equals(String.valueOf(o.get(side)))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** An order as the seller's Order and Request read it: "id" is the dish, "order_id" the order. */
    static Map<String, Object> sellerOrder(Backend.Store s, Map<String, Object> o) {
        JsonObject dish = Buyer.seedDish(s, (String) o.get("dish_id"));
        return obj("id", o.get("dish_id"), "order_id", o.get("order_id"), "name", dish.get("name").getAsString(),
                "dish_type", dish.get("dish_type").getAsString(), "ordered_units", o.get("ordered_units"), "total_cost", o.get("net_amount"),
                "wallet_amount", "0", "payment_type", o.get("payment_type"), "address_type", o.get("address_type"),
                "hub_name", hubName(s, o.get("hub_id")), "buddy_id", o.get("buddy_id"), "buddy_name", dish.get("buddy_name").getAsString(),
                "foody_id", o.get("foody_id"), "foody_name", name(s, o.get("foody_id")), "suggestion", o.get("suggestion"),
                "delivery_time", o.get("delivery_time"), "created_at", o.get("created_at"), "is_exact_delivery_slot", "1",
                "is_private_kitchen_order", "0", "order_status", o.get("order_status"), "is_request", o.get("is_request"),
                "note_from_chef", o.get("note_from_chef"), "filter_time_slot_id", "0");
    }

    /** The seller's orders in a status ("confirmed" takes in confirmed requests), narrowed to hubs and dishes. */
    static Object orders(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        List<String> hubs = ids(r.get("hub_ids"));
        List<String> dishes = ids(r.get("dish_ids"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : platformOrders(s, "buddy_id", user.get("user_id"))) {
            String status = (String) o.get("order_status");
            if ((!Seller.blank(r.get("status")) && !status.equals(r.get("status")) && !status.equals("request_" + r.get("status")))
                    || ("1".equals(r.get("is_request")) && !"1".equals(o.get("is_request")))
                    || (!Seller.blank(r.get("date")) && !((String) o.get("delivery_time")).startsWith(r.get("date")))
                    || (!hubs.isEmpty() && !hubs.contains(String.valueOf(o.get("hub_id"))))
                    || (!dishes.isEmpty() && !dishes.contains(String.valueOf(o.get("dish_id"))))) {
                continue;
            }
            out.add(sellerOrder(s, o));
        }
        return obj("success", true, "data", out, "current_timestamp", Buyer.serverTime(Buyer.now().withNano(0)));
    }

    /** Dish requests: those sent to the seller ("is_buddy" 1) or the buyer's own. */
    static Object requests(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : platformOrders(s, "1".equals(r.get("is_buddy")) ? "buddy_id" : "foody_id", user.get("user_id"))) {
            if (!"1".equals(o.get("is_request"))) {
                continue;
            }
            // a request the seller has not answered within its hours expires, and its servings are offered again
            if ("request_sent".equals(o.get("order_status"))
                    && FreeTools.utc(o.get("created_at")).plusMinutes(REQUEST_MINUTES).isBefore(Buyer.now())) {
                setStatus(s, o, "request_expired");
            }
            out.add(sellerOrder(s, o));
        }
        return obj("success", true, "data", obj("current_timestamp", Buyer.serverTime(Buyer.now().withNano(0)), "request", out));
    }

    /**
     * Sets a status on orders of the caller (their seller or buyer). An order already closed keeps its status; a
     * rejected or cancelled one gives its servings back; the reason is kept as the seller's note.
     */
    static Object changeStatus(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        String status = r.get("status");
        List<Map<String, Object>> changed = new ArrayList<>();
        for (String id : ids(r.get("order_ids"))) {
            Map<String, Object> o = null;
            synchronized (s.table("buyer_orders")) {
                for (Map<String, Object> row : s.table("buyer_orders")) {
                    if (id.equals(String.valueOf(row.get("order_id")))
                            && (user.get("user_id").equals(row.get("buddy_id")) || user.get("user_id").equals(row.get("foody_id")))) {
                        o = row;
                    }
                }
            }
            if (o == null) {
                return Backend.error("No such order");
            }
            if (FINAL.contains(o.get("order_status"))) {
                return Backend.error("This order is already " + o.get("order_status"));
            }
            changed.add(o);
        }
        for (Map<String, Object> o : changed) {
            if (!Seller.blank(r.get("cancel_reason"))) {
                o.put("note_from_chef", r.get("cancel_reason"));
            }
            setStatus(s, o, status);
        }
        return obj("success", true, "message", "Order status changed");
    }

    /** A new status; an order that will not be served gives its servings back. */
    static void setStatus(Backend.Store s, Map<String, Object> o, String status) {
        o.put("order_status", status);
        Map<String, Object> in = Buyer.instance(s, String.valueOf(o.get("posted_dish_id")));
        if (in != null && Arrays.asList("cancelled", "request_rejected", "request_cancelled", "request_expired").contains(status)) {
            in.put("ordered", (Integer) in.get("ordered") - Integer.parseInt((String) o.get("ordered_units")));
        }
    }

    /** One merged row: its time and how the app's MergedOrder reads it. */
    static final class Row {
        final LocalDateTime time;
        final boolean regular;
        final Object hubId;
        final Map<String, Object> json;

        Row(LocalDateTime time, boolean regular, Object hubId, Map<String, Object> json) {
            this.time = time;
            this.regular = regular;
            this.hubId = hubId;
            this.json = json;
        }
    }

    static String iso(LocalDateTime time) {
        return time.format(ISO);
    }

    /** The seller's platform and free-tools orders that are active in the body's date range, or past (history). */
    static List<Row> rows(Backend.Store s, Object userId, JsonObject body, boolean history) {
        LocalDateTime now = Buyer.now();
        LocalDateTime start = body.has("start_date") && !body.get("start_date").isJsonNull() ? FreeTools.utc(body.get("start_date").getAsString()) : null;
        LocalDateTime end = body.has("end_date") && !body.get("end_date").isJsonNull() ? FreeTools.utc(body.get("end_date").getAsString()) : null;
        List<Row> rows = new ArrayList<>();
        for (Map<String, Object> o : platformOrders(s, "buddy_id", userId)) {
            LocalDateTime time = FreeTools.utc(o.get("delivery_time"));
            String status = (String) o.get("order_status");
            boolean wanted = history ? time.isBefore(now) && !"request_sent".equals(status) || FINAL.contains(status)
                    : ACTIVE.contains(status) && (start == null || !time.isBefore(start)) && (end == null || !time.isAfter(end));
            if (wanted) {
                JsonObject dish = Buyer.seedDish(s, (String) o.get("dish_id"));
                Map<String, Object> foody = s.users.get(String.valueOf(o.get("foody_id")));
                rows.add(new Row(time, true, o.get("hub_id"), obj("order_id", Integer.valueOf((String) o.get("order_id")), "orderType", "REGULAR_ORDER",
                        "order_status", status, "is_cancelled", "cancelled".equals(status) ? 1 : 0, "hub_name", hubName(s, o.get("hub_id")),
                        "foody_id", Integer.valueOf(String.valueOf(o.get("foody_id"))), "user_name", foody == null ? null : foody.get("name"),
                        "phone", foody == null ? null : foody.get("mobile"), "delivery_type", o.get("address_type"),
                        "payment_type", o.get("payment_type"), "wallet_amount", "0", "net_amount", o.get("net_amount"),
                        "delivery_charge", Integer.valueOf((String) o.get("delivery_charge")), "suggestion", o.get("suggestion"),
                        "delivery_time", iso(time), "items", List.of(obj("id", o.get("dish_id"), "name", dish.get("name").getAsString(),
                                "quantity", Integer.valueOf((String) o.get("ordered_units")), "amount", FreeTools.num(o.get("net_amount")),
                                "isVeg", "vegetarian".equals(dish.get("dish_type").getAsString()) ? 1 : 0)))));
            }
        }
        List<Map<String, Object>> ftOrders = FreeTools.mine(s.table("ft_orders"), Integer.parseInt(String.valueOf(userId)));
        for (Map<String, Object> o : ftOrders) {
            LocalDateTime time = FreeTools.utc(o.get("deliveryStartTime"));
            boolean wanted = history ? time.isBefore(now)
                    : (start == null || !time.isBefore(start)) && (end == null || !time.isAfter(end));
            if (wanted) {
                Map<String, Object> buyer = FreeTools.byId(s.table("ft_buyers"), o.get("buyerId"));
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> line : FreeTools.list(o, "items")) {
                    Map<String, Object> item = FreeTools.byId(s.table("ft_menu_items"), line.get("menuItemId"));
                    items.add(obj("id", item.get("id"), "name", item.get("name"), "quantity", line.get("quantity"),
                            "amount", FreeTools.num(line.get("quantity")) * FreeTools.num(line.get("unitPriceAtOrder")),
                            "isVeg", Boolean.TRUE.equals(item.get("isVeg")) ? 1 : 0));
                }
                double advance = FreeTools.list(o, "payments").stream()
                        .filter(p -> FreeTools.num(p.get("paymentMode")) == FreeTools.MODE_ADVANCE).mapToDouble(p -> FreeTools.num(p.get("amount"))).sum();
                rows.add(new Row(time, false, null, obj("order_id", o.get("id"), "orderType", "FREE_TOOL_ORDER",
                        "order_status", FreeTools.num(o.get("orderStatus")) == FreeTools.DELIVERED ? "DELIVERED" : "CONFIRMED",
                        "is_cancelled", 0, "foody_id", o.get("buyerId"), "user_name", buyer.get("fullName"), "phone", buyer.get("phone"),
                        "user_address", buyer.get("address"), "payment_status", o.get("paymentStatus"),
                        "net_amount", FreeTools.money(FreeTools.orderTotal(o)), "advanced_payment", FreeTools.money(advance),
                        "delivery_charge", (int) FreeTools.num(o.get("deliveryCharge")), "suggestion", o.get("buyerNotes"),
                        "delivery_start_time", iso(time), "delivery_time", iso(FreeTools.utc(o.get("deliveryEndTime"))), "items", items)));
            }
        }
        Comparator<Row> byTime = Comparator.comparing(row -> row.time);
        rows.sort(history ? byTime.reversed() : byTime);
        return rows;
    }

    /**
     * A page of merged orders: each kind resumes after its own offset, the page takes the next rows by time and
     * returns where each kind now stands. The history groups them under their days.
     */
    static Object merged(Backend.Store s, Backend.Req r, boolean history) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        int regularOffset = r.json.has("_REGULAR_ORDERS") ? r.json.get("_REGULAR_ORDERS").getAsInt() : 0;
        int freeToolOffset = r.json.has("_FREE_TOOL_ORDERS") ? r.json.get("_FREE_TOOL_ORDERS").getAsInt() : 0;
        List<String> hubs = Seller.blank(r.get("hub_ids")) ? new ArrayList<>() : Arrays.asList(r.get("hub_ids").split(","));
        int regular = 0;
        int freeTools = 0;
        List<Row> page = new ArrayList<>();
        for (Row row : rows(s, user.get("user_id"), r.json, history)) {
            if (!hubs.isEmpty() && !hubs.contains(String.valueOf(row.hubId))) {
                continue;
            }
            boolean skipped = row.regular ? regular++ < regularOffset : freeTools++ < freeToolOffset;
            if (!skipped && page.size() < PAGE_SIZE) {
                page.add(row);
            }
        }
        int regularTaken = (int) page.stream().filter(row -> row.regular).count();
        Map<String, Object> offsets = obj("_REGULAR_ORDERS", regularOffset + regularTaken,
                "_FREE_TOOL_ORDERS", freeToolOffset + page.size() - regularTaken);
        if (!history) {
            List<Object> orders = new ArrayList<>();
            page.forEach(row -> orders.add(row.json));
            return obj("success", true, "data", obj("orders", orders, "offsets", offsets));
        }
        Map<String, List<Object>> days = new LinkedHashMap<>();
        page.forEach(row -> days.computeIfAbsent(row.time.format(DAY), k -> new ArrayList<>()).add(row.json));
        List<Object> out = new ArrayList<>();
        days.forEach((day, orders) -> out.add(obj("date", day, "order_count", orders.size(), "orders", orders)));
        return obj("success", true, "message", "", "data", obj("orderHistory", out, "offsets", offsets));
    }

    /** The active orders of the date range summed per dish: the platform dish or the free-tools menu item. */
    static Object dishView(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        Map<String, Map<String, Object>> dishes = new LinkedHashMap<>();
        for (Row row : rows(s, user.get("user_id"), r.json, false)) {
            for (Object item : (List<?>) row.json.get("items")) {
                Map<?, ?> line = (Map<?, ?>) item;
                String key = row.json.get("orderType") + "/" + line.get("id");
                Map<String, Object> dish = dishes.computeIfAbsent(key, k -> obj("dish_id", line.get("id"), "dish_name", line.get("name"),
                        "orderType", row.json.get("orderType"), "isVeg", line.get("isVeg"), "quantity", 0, "amount", 0));
                dish.put("quantity", (Integer) dish.get("quantity") + ((Number) line.get("quantity")).intValue());
                dish.put("amount", (Integer) dish.get("amount") + (int) (double) (Double) line.get("amount"));
            }
        }
        int offset = r.json.has("_REGULAR_ORDERS") ? r.json.get("_REGULAR_ORDERS").getAsInt() : 0;
        List<Map<String, Object>> all = new ArrayList<>(dishes.values());
        List<Map<String, Object>> page = all.subList(Math.min(offset, all.size()), Math.min(offset + PAGE_SIZE, all.size()));
        return obj("success", true, "data", obj("orders", new ArrayList<>(page),
                "offsets", obj("_REGULAR_ORDERS", offset + page.size(), "_FREE_TOOL_ORDERS", 0)));
    }

    /** Posts one dish's timings in each of the given hubs of the seller, answering with the hubs by locality. */
    @SuppressWarnings("unchecked")
    static Object postInHubs(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        Map<String, Object> dish = Seller.row(s, "dishes", r.get("dish_id"));
        if (user == null || dish == null || !user.get("user_id").equals(dish.get("buddy_id"))) {
            return obj("success", false, "message", "No such dish");
        }
        List<String> hubIds = ids(r.get("hub_ids"));
        List<JsonObject> served = Seller.hubsOf(s, (String) user.get("user_id"));
        if (hubIds.isEmpty()) {
            return obj("success", false, "message", "Please select the hubs");
        }
        if (Seller.blank(r.get("order_timings"))) {
            return obj("success", false, "message", "Please add the order timings");
        }
        for (String hubId : hubIds) {
            if (served.stream().noneMatch(hub -> hub.get("hub_id").getAsString().equals(hubId))) {
                return obj("success", false, "message", "You do not serve this hub");
            }
        }
        Map<String, Map<String, Object>> localities = new LinkedHashMap<>();
        for (String hubId : hubIds) {
            String error = Seller.postInstances(s, dish, hubId, r);
            if (error != null) {
                return obj("success", false, "message", error);
            }
            JsonObject hub = Seller.hub(s, hubId);
            String name = hub.has("locality") ? hub.get("locality").getAsString() : hub.get("hub_name").getAsString();
            Map<String, Object> locality = localities.computeIfAbsent(name, k -> obj("locality_name", k,
                    "locality_id", String.valueOf(localities.size() + 1), "hubs", new ArrayList<>()));
            // what was posted: the servings of a slot, and where a pick-up is, as the seller's address reads
            Map<String, Object> entry = Seller.hubEntry(s, dish, hub);
            entry.put("servings_per_day", r.get("servings"));
            Map<String, Object> pickUp = Seller.row(s, "addresses", r.get("address_id"));
            if (pickUp != null && user.get("user_id").equals(pickUp.get("user_id"))) {
                for (Object i : (List<?>) entry.get("dish_instances")) {
                    ((Map<String, Object>) i).putAll(obj("door_num", pickUp.get("house_no"), "block", pickUp.get("block_no"), "address", pickUp.get("building_name")));
                }
            }
            ((List<Object>) locality.get("hubs")).add(entry);
        }
        return obj("success", true, "message", "Dish posted", "data", obj("localities", new ArrayList<>(localities.values())));
    }
}
