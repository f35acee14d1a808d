// The stand-in's endpoints for the weekly meal planner (C21): the buyer's planner preferences (meal slots with their
// dish categories, veg or not, servings), the week's schedule built from them over the posted dishes, and the
// cancelling of planned orders with the refund of what was paid for them (to the wallet or back online).
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Planner {
    private Planner() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        b.on("POST", "api/weekly-planner/get-preferences", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            return user == null ? Backend.error("Please sign in again") : obj("success", true, "data", preferences(s, user));
        });
        b.on("POST", "api/weekly-planner/set-preferences", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            List<Map<String, Object>> slots = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.get("time_slots")).getAsJsonArray()) {
                // the app sends each slot as a JSON string, its categories as the string of a list ("[1, 2]")
                JsonObject in = e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
                JsonElement categories = in.get("dish_categories");
                List<String> ids = new ArrayList<>();
                if (categories != null && !categories.isJsonNull()) {
                    for (JsonElement id : categories.isJsonPrimitive() ? JsonParser.parseString(categories.getAsString()).getAsJsonArray()
                            : categories.getAsJsonArray()) {
                        ids.add(id.getAsString());
                    }
                }
                slots.add(obj("name", in.get("name").getAsString(), "start_time", in.get("start_time").getAsString(),
                        "end_time", in.get("end_time").getAsString(), "dish_categories", ids));
            }
            for (Map<String, Object> slot : slots) {
                if (((List<?>) slot.get("dish_categories")).isEmpty()) {
                    return Backend.error("Choose at least one kind of dish for " + slot.get("name"));
                }
                if (String.valueOf(slot.get("start_time")).compareTo(String.valueOf(slot.get("end_time"))) >= 0) {
                    return Backend.error(slot.get("name") + " must start before it ends");
                }
            }
            Map<String, Object> saved = Buyer.row(s, "planner_preferences", "foody_id", user.get("user_id"));
            if (saved == null) {
                saved = obj("id", s.newId(), "foody_id", user.get("user_id"));
                s.table("planner_preferences").add(saved);
            }
            saved.put("dish_type", r.get("dish_type"));
            saved.put("default_servings", r.get("default_servings"));
            saved.put("timeslots", slots);
            return obj("success", true, "message", "Preferences saved");
        });
        b.on("POST", "api/weekly-planner/scheduler-dishes", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            return user == null ? Backend.error("Please sign in again") : obj("success", true, "data", schedule(s, user, LocalDate.parse(r.get("date"))));
        });
        b.on("POST", "api/weekly-planner/cancel-orders", r -> cancel(s, r));
        b.on("POST", "api/weekly-planner/process-refund", r -> refund(s, r));
    }

    /** The buyer's saved preferences, or the seed's default ones (id "0": not saved yet). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> preferences(Backend.Store s, Map<String, Object> user) {
        Map<String, Object> saved = Buyer.row(s, "planner_preferences", "foody_id", user.get("user_id"));
        if (saved != null) {
            return saved;
        }
        Map<String, Object> defaults = Backend.GSON.fromJson(s.seed.get("planner_default_preferences"), Map.class);
        defaults.put("foody_id", user.get("user_id"));
        return defaults;
    }

    /**
     * Seven days from the given date: each of the buyer's meal slots on each day, with the dishes posted in the buyer's
     * hub ready within the slot's hours that day, whose category the slot asks for (vegetarian only when the buyer said
     * so), servings left.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> schedule(Backend.Store s, Map<String, Object> user, LocalDate from) {
        Map<String, Object> prefs = preferences(s, user);
        List<Object> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            LocalDate date = from.plusDays(d);
            List<Object> slots = new ArrayList<>();
            for (Map<String, Object> slot : (List<Map<String, Object>>) prefs.get("timeslots")) {
                Map<String, List<Map<String, Object>>> byDish = new LinkedHashMap<>();
                for (Map<String, Object> in : s.table("buyer_instances")) {
                    JsonObject dish = Buyer.seedDish(s, (String) in.get("dish_id"));
                    String ready = (String) in.get("preparation_end_time");
                    if (ready.startsWith(date.toString()) && Buyer.remaining(in) > 0
                            && ready.substring(11).compareTo(String.valueOf(slot.get("start_time"))) >= 0
                            && ready.substring(11).compareTo(String.valueOf(slot.get("end_time"))) <= 0
                            && (user.get("hub_id") == null || String.valueOf(user.get("hub_id")).equals(in.get("hub_id")))
                            && ((List<?>) slot.get("dish_categories")).contains(dish.get("category_id").getAsString())
                            && !("vegetarian".equals(prefs.get("dish_type")) && !"vegetarian".equals(dish.get("dish_type").getAsString()))) {
                        byDish.computeIfAbsent((String) in.get("dish_id"), k -> new ArrayList<>()).add(in);
                    }
                }
                List<Object> dishes = new ArrayList<>();
                byDish.forEach((dishId, instances) -> dishes.add(Buyer.dishJson(s, dishId, instances)));
                slots.add(obj("slot_name", slot.get("name"), "date", date.toString(), "from_date_time", date + " " + slot.get("start_time"),
                        "to_date_time", date + " " + slot.get("end_time"), "limit", Integer.parseInt(String.valueOf(prefs.get("default_servings"))),
                        "now", Buyer.serverTime(Buyer.now().withNano(0)), "dishes", dishes));
            }
            days.add(obj("date", date.toString(), "timeslots", slots));
        }
        return days;
    }

    /** The buyer's orders named by a JSON array of order numbers, or null when one is not theirs. */
    private static List<Map<String, Object>> orders(Backend.Store s, Map<String, Object> user, String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(ids).getAsJsonArray()) {
            Map<String, Object> order = Buyer.row(s, "buyer_orders", "order_uid", id.getAsString());
            if (order == null || !order.get("foody_id").equals(user.get("user_id"))) {
                return null;
            }
            out.add(order);
        }
        return out;
    }

    /** What the buyer paid before delivery for an order: all of it unless cash on delivery (the wallet part of it then). */
    private static int paid(Map<String, Object> order) {
        return "CASH_ON_DLY".equals(order.get("payment_type")) ? 0 : Integer.parseInt((String) order.get("net_amount"));
    }

    /**
     * Cancels confirmed orders not yet delivered and gives their servings back to the dish; answers how many of the
     * asked orders were cancelled and the amount paid for them that is now due back, with the wallet's balance.
     */
    private static Object cancel(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        List<Map<String, Object>> asked = orders(s, user, r.get("order_ids"));
        if (asked == null || asked.isEmpty()) {
            return Backend.error("No such order");
        }
        int cancelled = 0;
        int due = 0;
        for (Map<String, Object> order : asked) {
            if (!"confirmed".equals(order.get("order_status"))) {
                continue;
            }
            Map<String, Object> in = Buyer.instance(s, (String) order.get("posted_dish_id"));
            in.put("ordered", (Integer) in.get("ordered") - Integer.parseInt((String) order.get("ordered_units")));
            order.put("order_status", r.get("status").toLowerCase());
            order.put("cancel_reason", r.get("reason"));
            order.put("refund_due", paid(order));
            cancelled++;
            due += paid(order);
        }
        if (cancelled == 0) {
            return Backend.error("These orders can no longer be cancelled");
        }
        return obj("success", true, "message", cancelled + " order(s) cancelled", "order_count", cancelled, "total_order_count", asked.size(),
                "net_amount", due, "data", obj("wallet_amount", String.valueOf(Buyer.walletBalance(s, (String) user.get("user_id")))));
    }

    /** Pays back what is due on cancelled orders, once: to the wallet, or online (a refund row for the gateway). */
    private static Object refund(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.get("token"));
        if (user == null) {
            return Backend.error("Please sign in again");
        }
        List<Map<String, Object>> asked = orders(s, user, r.get("order_ids"));
        if (asked == null || !("online".equals(r.get("refund")) || "foody_buddy_wallet".equals(r.get("refund")))) {
            return Backend.error(asked == null ? "No such order" : "Unknown refund type");
        }
        int amount = 0;
        for (Map<String, Object> order : asked) {
            amount += order.get("refund_due") == null ? 0 : (Integer) order.get("refund_due");
        }
        if (amount == 0) {
            return Backend.error("Nothing to refund");
        }
        for (Map<String, Object> order : asked) {
            order.remove("refund_due");
        }
        if ("foody_buddy_wallet".equals(r.get("refund"))) {
            Buyer.walletTxn(s, (String) user.get("user_id"), "CREDIT", amount, "REFUND");
        } else {
            s.table("payment_refunds").add(obj("user_id", user.get("user_id"), "amount", amount, "order_ids", r.get("order_ids")));
        }
        return obj("success", true, "message", "₹" + amount + " refunded");
    }
}
