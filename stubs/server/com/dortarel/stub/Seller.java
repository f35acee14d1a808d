// The stand-in's endpoints for seller jobs: registration, dishes, menu, orders, hubs (E).
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Seller {
    private Seller() {
    }

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Backend.Store s = b.store;
        // E6: promote a posted dish
        b.on("POST", "api/buddy/add-share-count", r -> {
            Map<String, Object> dish = row(s, "dishes", r.get("dish_id"));
            if (s.userByToken(r.get("token")) == null || dish == null) {
                return obj("success", false, "message", "No such dish");
            }
            dish.put("share_count", Integer.parseInt(String.valueOf(dish.getOrDefault("share_count", 0))) + 1);
            return obj("success", true, "message", "");
        });
        b.on("POST", "trending/foodies/activeChallenge", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            return user == null ? new Backend.Res(401, Backend.error("Please login again"))
                    : obj("success", true, "challenge_result", Credits.rows(s, "foody_challenges", (String) user.get("user_id")));
        });
        b.on("POST", "trending/users/mealRequestCount", r -> {
            // buyers in the hub still waiting on a meal request
            List<Object> profiles = new ArrayList<>();
            for (Map<String, Object> request : s.table("requests")) {
                if ("pending".equals(request.get("status")) && String.valueOf(request.get("hub_id")).equals(r.get("hub_id"))) {
                    profiles.add(obj("user_id", request.get("foody_id"), "user_profile", request.get("foody_profile")));
                }
            }
            return obj("success", true, "data", obj("meal_request_count", String.valueOf(profiles.size()), "user_profiles", profiles));
        });
        b.on("POST", "trending/users/frequentFoodies", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            Map<String, Map<String, Object>> foodies = new LinkedHashMap<>();
            for (Map<String, Object> order : ordersOf(s, "buddy_id", (String) user.get("user_id"))) {
                if (r.get("hub_id") != null && !r.get("hub_id").equals(String.valueOf(order.get("hub_id")))) {
                    continue;
                }
                Map<String, Object> foody = foodies.computeIfAbsent(String.valueOf(order.get("foody_id")), id -> obj("user_id", id,
                        "name", SellerOrders.name(s, id), "hub_id", String.valueOf(order.get("hub_id")), "total_orders", 0));
                foody.put("total_orders", (Integer) foody.get("total_orders") + 1);
            }
            return obj("success", true, "data", new ArrayList<>(foodies.values()));
        });
        b.on("POST", "trending/dishes/postedDishNotification", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            for (JsonElement id : JsonParser.parseString(r.get("user_ids")).getAsJsonArray()) {
                s.table("notifications").add(obj("user_id", id.getAsString(), "pns_type", "dish_posted", "dish_id", r.get("dish_id"),
                        "dish_name", r.get("dish_name"), "hub_id", r.get("hub_id"), "date", r.get("date"), "buddy_name", r.get("buddy_name")));
            }
            return obj("success", true, "message", "Notified");
        });
        // E5: post a dish in a hub
        b.on("POST", "api/dishes/post-dish", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            Map<String, Object> dish = row(s, "dishes", r.get("dish_id"));
            JsonObject hub = hub(s, r.get("hub_id"));
            if (user == null || dish == null || hub == null || !user.get("user_id").equals(dish.get("buddy_id"))) {
                return obj("success", false, "message", "No such dish or hub");
            }
            String error = postInstances(s, dish, r.get("hub_id"), r);
            if (error != null) {
                return obj("success", false, "message", error);
            }
            return obj("success", true, "message", "Dish posted", "data", obj("new", hubEntry(s, dish, hub)));
        });
        b.on("POST", "api/dishes/instance-check", r -> {
            // the instances that buyers have already ordered from
            List<Object> ordered = new ArrayList<>();
            for (JsonElement id : JsonParser.parseString(r.get("instance_ids")).getAsJsonArray()) {
                Map<String, Object> instance = row(s, "dish_instances", id.getAsString());
                if (instance != null && !ordersOf(s, "posted_dish_id", id.getAsString()).isEmpty()) {
                    ordered.add(instance);
                }
            }
            return obj("success", true, "data", ordered);
        });
        // E4: one dish across hubs
        b.on("POST", "api/buddy/save-dish-thumbnail", r -> {
            Map<String, Object> dish = row(s, "dishes", r.get("dish_id"));
            if (dish == null) {
                return obj("success", false, "message", "No such dish");
            }
            if (r.get("gallery") != null) {
                String path = "dishes/" + dish.get("id") + "/" + r.get("gallery");
                dish.put("thumb", obj("id", s.newId(), "image", path, "image_thumb", path, "dish_name", dish.get("name")));
            } else {
                // an image the dish already has becomes its thumbnail
                for (Object image : (List<?>) dish.getOrDefault("images", new ArrayList<>())) {
                    if (String.valueOf(((Map<?, ?>) image).get("id")).equals(r.get("id"))) {
                        dish.put("thumb", image);
                    }
                }
            }
            return obj("success", true, "message", "Thumbnail saved", "data", dish.get("thumb"));
        });
        // E3: the menu
        b.on("POST", "api/dishes/my-dishes", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            JsonObject filters = blank(r.get("filters")) ? new JsonObject() : JsonParser.parseString(r.get("filters")).getAsJsonObject();
            List<Object> dishes = new ArrayList<>();
            for (Map<String, Object> dish : dishesOf(s, user)) {
                if (filters.has("dish_type") && !filters.get("dish_type").getAsString().equals(dish.get("dish_type"))) {
                    continue;
                }
                if (filters.has("category_id") && !filters.get("category_id").toString().contains("\"" + dish.get("category_id") + "\"")) {
                    continue;
                }
                dishes.add(menuDish(s, dish));
            }
            return obj("success", true, "data", obj("is_request_accepted", !"0".equals(user.get("requests_activated")), "dishes", dishes));
        });
        b.on("POST", "api/dishes/delete-dish", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            Map<String, Object> dish = row(s, "dishes", r.get("id"));
            if (user == null || dish == null || !user.get("user_id").equals(dish.get("buddy_id"))) {
                return obj("success", false, "message", "No such dish");
            }
            if ("1".equals(menuDish(s, dish).get("is_enable"))) {
                return obj("success", false, "message", "Turn the dish off in all hubs before deleting it");
            }
            s.table("dishes").remove(dish);
            return obj("success", true, "message", "Dish deleted");
        });
        b.on("POST", "api/dishes/hide-un-hide-dishes", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            for (String id : r.get("dish_ids").replaceAll("[\\[\\]\" ]", "").split(",")) {
                Map<String, Object> dish = row(s, "dishes", id);
                if (dish != null && user.get("user_id").equals(dish.get("buddy_id"))) {
                    dish.put("is_hidden", r.get("is_hidden"));
                }
            }
            return obj("success", true, "message", "");
        });
        b.on("POST", "api/dishes/dish-details", r -> {
            Map<String, Object> dish = row(s, "dishes", r.get("dish_id"));
            if (dish == null) {
                return obj("success", false, "message", "No such dish");
            }
            List<Object> hubs = new ArrayList<>();
            for (JsonObject hub : hubsOf(s, String.valueOf(dish.get("buddy_id")))) {
                hubs.add(hubEntry(s, dish, hub));
            }
            return obj("success", true, "data", obj("active_hub_count", Integer.parseInt((String) menuDish(s, dish).get("active_hub_count")),
                    "dishes", hubs, "image", dish.get("thumb"), "tag_images", dish.getOrDefault("images", new ArrayList<>())));
        });
        b.on("POST", "api/dishes/new-dish-details", r -> {
            Map<String, Object> dish = row(s, "dishes", r.get("dish_id"));
            if (dish == null) {
                return obj("success", false, "message", "No such dish");
            }
            boolean activeOnly = "active".equals(r.get("type"));
            Map<String, Map<String, Object>> localities = new LinkedHashMap<>();
            for (JsonObject hub : hubsOf(s, String.valueOf(dish.get("buddy_id")))) {
                Map<String, Object> entry = hubEntry(s, dish, hub);
                if (activeOnly && !"1".equals(entry.get("is_enabled"))) {
                    continue;
                }
                String name = hub.has("locality") ? hub.get("locality").getAsString() : hub.get("hub_name").getAsString();
                Map<String, Object> locality = localities.computeIfAbsent(name, k -> obj("locality_name", k,
                        "locality_id", String.valueOf(localities.size() + 1), "hubs", new ArrayList<>()));
                ((List<Object>) locality.get("hubs")).add(entry);
                locality.put("hub_count", ((List<?>) locality.get("hubs")).size());
            }
            return obj("success", true, "data", obj("active_hub_count", Integer.parseInt((String) menuDish(s, dish).get("active_hub_count")),
                    "localities", new ArrayList<>(localities.values()), "image", dish.get("thumb"),
                    "tag_images", dish.getOrDefault("images", new ArrayList<>())));
        });
        b.on("POST", "api/dishes/disable-dishes", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            Map<String, Object> dish = row(s, "dishes", r.get("dish_id"));
            if (user == null || dish == null) {
                return obj("success", false, "message", "No such dish");
            }
            String hubs = r.get("hub_ids") != null ? r.get("hub_ids") : r.get("hub_id");
            List<String> hubIds = blank(hubs) ? null : java.util.Arrays.asList(hubs.split(","));
            synchronized (s.table("dish_instances")) {
                for (Map<String, Object> i : s.table("dish_instances")) {
                    if (dish.get("id").equals(i.get("dish_id")) && (hubIds == null || hubIds.contains(String.valueOf(i.get("hub_id"))))) {
                        i.put("is_enable", "0");
                        s.table("buyer_instances").remove(i);
                    }
                }
            }
            return obj("success", true, "message", "Dish turned off");
        });
        // E2: create a dish
        b.on("POST", "api/dishes/calculate-gst", r -> {
            double price;
            try {
                price = Double.parseDouble(r.get("price"));
            } catch (NumberFormatException | NullPointerException e) {
                return obj("success", false, "message", "Please enter a valid price");
            }
            return obj("success", true, "data", priceSplit(s, price));
        });
        b.on("POST", "api/dishes/get-tag-suggestions", r -> {
            String name = String.valueOf(r.get("dish_name")).toLowerCase();
            List<Object> tags = new ArrayList<>();
            for (JsonElement tag : s.seed.getAsJsonArray("dish_tags")) {
                if (tag.getAsJsonObject().get("tag_name").getAsString().toLowerCase().contains(name)) {
                    tags.add(tag);
                }
            }
            for (Map<String, Object> tag : s.table("dish_tags")) {
                if (String.valueOf(tag.get("tag_name")).toLowerCase().contains(name)) {
                    tags.add(tag);
                }
            }
            return obj("success", true, "data", tags);
        });
        b.on("POST", "api/dishes/add-dish-tag", r -> {
            if (s.userByToken(r.get("token")) == null) {
                return obj("success", false, "message", "Please login again");
            }
            Map<String, Object> tag = obj("id", s.newId(), "tag_name", r.get("tag_name"));
            s.table("dish_tags").add(tag);
            return obj("success", true, "message", "Tag added", "data", tag);
        });
        b.on("POST", "api/dishes/create-dish", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            if (blank(r.get("name")) || blank(r.get("net_cost"))) {
                return obj("success", false, "message", "Dish name and price are required");
            }
            Map<String, Object> dish = blank(r.get("dish_id")) ? null : row(s, "dishes", r.get("dish_id"));
            if (dish == null) {
                dish = obj("id", s.newId(), "buddy_id", user.get("user_id"), "buddy_name", user.get("name"),
                        "is_hidden", "0", "created_at", now());
                s.table("dishes").add(dish);
            }
            for (String[] f : new String[][]{{"name", "name"}, {"dish_content", "description"}, {"dish_type", "dish_type"},
                    {"category_id", "category_id"}, {"gst", "gst"}, {"buddy_earnings", "cost"}, {"service_charge", "service_charge"},
                    {"net_cost", "net_cost"}, {"tag_id", "tag_id"}, {"is_signature_dish", "is_signature_dish"}}) {
                if (r.get(f[0]) != null) {
                    dish.put(f[1], r.get(f[0]));
                }
            }
            return obj("success", true, "message", "Dish saved", "data", menuDish(s, dish));
        });
        // E1: become a seller
        b.on("POST", "api/users/update-first-time-buddy", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            user.put("is_first_time_buddy", "0");
            return obj("success", true, "message", "");
        });
        b.on("POST", "api/users/get-survey", r -> {
            JsonElement questions = s.seed.getAsJsonObject("surveys").get(r.get("survey_id"));
            return questions == null ? obj("success", false, "message", "No such survey")
                    : obj("success", true, "data", questions);
        });
        b.on("POST", "api/users/send-survey", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            for (JsonElement e : JsonParser.parseString(r.get("answers")).getAsJsonArray()) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("user_id", user.get("user_id"));
                answer.put("hub_id", r.get("hub_id"));
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    answer.put(f.getKey(), f.getValue().getAsString());
                }
                s.table("survey_answers").add(answer);
            }
            user.put("seller_status", "SURVEY_DONE");
            return obj("success", true, "message", "Thank you");
        });
        b.on("POST", "api/users/upload-proof", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String kind : new String[]{"address_proof", "id_proof"}) {
                boolean sent = r.get(kind) != null;
                if (sent) {
                    user.put(kind + "_path", "proofs/" + user.get("user_id") + "/" + r.get(kind));
                }
                data.put(kind, sent ? 1 : 0);
                data.put(kind + "_path", user.get(kind + "_path"));
            }
            return obj("success", true, "data", data);
        });
        b.on("POST", "api/users/delete-proof", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            // type 1 is the ID proof, 0 the address proof
            String kind = "1".equals(r.get("type")) ? "id_proof" : "address_proof";
            if (user.remove(kind + "_path") == null) {
                return obj("success", false, "message", "No proof to delete");
            }
            return obj("success", true, "message", "Proof deleted");
        });
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The row of a table with this id, or null. */
    static Map<String, Object> row(Backend.Store s, String table, String id) {
        synchronized (s.table(table)) {
            for (Map<String, Object> row : s.table(table)) {
                if (String.valueOf(row.get("id")).equals(id)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** How a price the buyer pays splits: GST within it, the platform's service charge, the seller's earnings. */
    static Map<String, Object> priceSplit(Backend.Store s, double price) {
        JsonObject rates = s.seed.getAsJsonObject("charges");
        double gst = round(price * rates.get("gst_percent").getAsDouble() / (100 + rates.get("gst_percent").getAsDouble()));
        double excluding = round(price - gst);
        long serviceCharge = Math.round(excluding * rates.get("service_charge_percent").getAsDouble() / 100);
        return obj("price_excluding_gst", excluding, "gst", gst, "service_charge", serviceCharge,
                "buddy_earnings", round(excluding - serviceCharge));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A dish as the menu screens read it, with its count of hubs it is active in. */
    static Map<String, Object> menuDish(Backend.Store s, Map<String, Object> dish) {
        Map<String, Object> out = new LinkedHashMap<>(dish);
        Set<Object> hubs = new HashSet<>();
        synchronized (s.table("dish_instances")) {
            for (Map<String, Object> i : s.table("dish_instances")) {
                if (dish.get("id").equals(i.get("dish_id")) && "1".equals(i.get("is_enable"))) {
                    hubs.add(i.get("hub_id"));
                }
            }
        }
        int sold = 0;
        for (Map<String, Object> order : ordersOf(s, "dish_id", String.valueOf(dish.get("id")))) {
            if ("completed".equals(order.get("order_status"))) {
                sold += Integer.parseInt(String.valueOf(order.get("ordered_units")));
            }
        }
        out.put("meals_sold", String.valueOf(sold));
        out.putIfAbsent("bookmarks_count", "0");
        // dish points come with ratings, which a seller's dish here has none of yet
        out.putIfAbsent("points", "0");
        out.putIfAbsent("change_in_points", "0");
        out.putIfAbsent("points_info", "");
        out.putIfAbsent("level", "NEW");
        out.put("is_price_editable", priceLockDays(s, dish) == 0 ? "1" : "0");
        out.put("active_hub_count", String.valueOf(hubs.size()));
        out.put("is_enable", hubs.isEmpty() ? "0" : "1");
        return out;
    }

    /** The seller's dishes, newest last. */
    static List<Map<String, Object>> dishesOf(Backend.Store s, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (s.table("dishes")) {
            for (Map<String, Object> dish : s.table("dishes")) {
                if (user.get("user_id").equals(dish.get("buddy_id"))) {
                    out.add(dish);
                }
            }
        }
        return out;
    }

    /** A hub of the seed by id, or null. */
    static JsonObject hub(Backend.Store s, String hubId) {
        for (JsonElement e : s.seed.getAsJsonArray("hubs")) {
            if (e.getAsJsonObject().get("hub_id").getAsString().equals(hubId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The hubs a seller serves (ManageApartments rows), as seed hubs. */
    static List<JsonObject> hubsOf(Backend.Store s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (s.table("seller_hubs")) {
            for (Map<String, Object> row : s.table("seller_hubs")) {
                JsonObject hub = userId.equals(row.get("user_id")) ? hub(s, String.valueOf(row.get("hub_id"))) : null;
                if (hub != null) {
                    out.add(hub);
                }
            }
        }
        return out;
    }

    /** One dish in one hub as the dish-details screens read it: on/off, servings and its posted instances. */
    static Map<String, Object> hubEntry(Backend.Store s, Map<String, Object> dish, JsonObject hub) {
        String hubId = hub.get("hub_id").getAsString();
        List<Object> instances = new ArrayList<>();
        int servings = 0;
        int left = 0;
        Map<String, Object> last = null;
        synchronized (s.table("dish_instances")) {
            for (Map<String, Object> i : s.table("dish_instances")) {
                if (dish.get("id").equals(i.get("dish_id")) && hubId.equals(String.valueOf(i.get("hub_id"))) && "1".equals(i.get("is_enable"))) {
                    // servings left: those the buyers' orders do not hold
                    int n = Integer.parseInt(String.valueOf(i.get("servings")));
                    int free = Math.max(0, n - ordered(s, i));
                    Map<String, Object> shown = new LinkedHashMap<>(i);
                    shown.put("servings_left", String.valueOf(free));
                    instances.add(shown);
                    servings += n;
                    left += free;
                    last = i;
                }
            }
        }
        Map<String, Object> entry = obj("id", dish.get("id"), "name", dish.get("name"), "hub_id", hubId,
                "hub_name", hub.get("hub_name").getAsString(), "hub_type", hub.get("hub_type").getAsString(),
                "buddy_name", dish.get("buddy_name"), "net_cost", dish.get("net_cost"), "category_id", dish.get("category_id"),
                "tag_id", dish.get("tag_id"), "remaining_days_to_update_dish_price", String.valueOf(priceLockDays(s, dish)),
                "is_enabled", instances.isEmpty() ? "0" : "1", "total_servings", String.valueOf(servings),
                "servings_left", String.valueOf(left), "dish_instances", instances);
        if (last != null) {
            for (String f : new String[]{"address_option", "address_id", "advance_order_time", "delivery_charge_id"}) {
                entry.put(f, last.get(f));
            }
        }
        return entry;
    }

    /** Days left before the dish's price may change again: the price stays for a while after the dish is posted. */
    static long priceLockDays(Backend.Store s, Map<String, Object> dish) {
        if (dish.get("posted_at") == null) {
            return 0;
        }
        long days = (System.currentTimeMillis() - (Long) dish.get("posted_at")) / 86400000L;
        return Math.max(0, s.seed.getAsJsonObject("charges").get("price_lock_days").getAsLong() - days);
    }

    /** The buyers' orders whose field has this value. */
    static List<Map<String, Object>> ordersOf(Backend.Store s, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (s.table("buyer_orders")) {
            for (Map<String, Object> order : s.table("buyer_orders")) {
                if (value.equals(String.valueOf(order.get(field)))) {
                    out.add(order);
                }
            }
        }
        return out;
    }

    /** The servings of a posted instance its buyers' orders hold; an order that will not be served gave them back (SellerOrders.setStatus). */
    static int ordered(Backend.Store s, Map<String, Object> instance) {
        int ordered = 0;
        for (Map<String, Object> order : ordersOf(s, "posted_dish_id", String.valueOf(instance.get("id")))) {
            boolean given = SellerOrders.FINAL.contains(order.get("order_status")) && !"completed".equals(order.get("order_status"));
            ordered += given ? 0 : Integer.parseInt(String.valueOf(order.get("ordered_units")));
        }
        return ordered;
    }

    /**
     * Puts a dish's order timings in one hub: listed instances with an id are updated, new ones added, and the hub's
     * other instances taken down. Returns an error message, or null.
     */
    static String postInstances(Backend.Store s, Map<String, Object> dish, String hubId, Backend.Req r) {
        if (blank(r.get("servings")) || Integer.parseInt(r.get("servings")) < 1) {
            return "Please enter the number of servings";
        }
        if (blank(r.get("address_option"))) {
            return "Please choose pick up or home delivery";
        }
        Object charge = "0";
        for (JsonElement c : s.seed.getAsJsonArray("delivery_charges")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(r.get("delivery_charge_id"))) {
                charge = c.getAsJsonObject().get("charge").getAsString();
            }
        }
        List<String> kept = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(r.get("order_timings")).getAsJsonArray()) {
            JsonObject timing = e.getAsJsonObject();
            String id = timing.has("id") && !timing.get("id").isJsonNull() ? timing.get("id").getAsString() : null;
            Map<String, Object> instance = id == null ? null : row(s, "dish_instances", id);
            if (instance == null) {
                instance = obj("id", s.newId(), "dish_id", dish.get("id"), "hub_id", hubId);
                s.table("dish_instances").add(instance);
            }
            for (String f : new String[]{"preparation_end_time", "order_end_time", "is_flexible", "flexible_preparation_end_time"}) {
                instance.put(f, timing.has(f) && !timing.get(f).isJsonNull() ? timing.get(f).getAsString() : null);
            }
            instance.put("servings", r.get("servings"));
            instance.put("address_option", r.get("address_option"));
            instance.put("address_id", r.get("address_id"));
            instance.put("delivery_charge_id", r.get("delivery_charge_id"));
            instance.put("delivery_charge", String.valueOf(charge));
            instance.put("advance_order_time", r.get("advance_order_time"));
            instance.put("is_exact_delivery_slot", r.get("is_exact_delivery_slot"));
            instance.put("delivery_time_slot", r.get("delivery_time_slot"));
            instance.put("is_enable", "1");
            // the instance is what the hub's buyers see and order (Buyer): from its day, while servings remain
            instance.put("ordered", ordered(s, instance));
            instance.put("day", (int) java.time.temporal.ChronoUnit.DAYS.between(Buyer.now().toLocalDate(),
                    java.time.LocalDateTime.parse((String) instance.get("preparation_end_time"), Buyer.SERVER_TIME).toLocalDate()));
            if (!s.table("buyer_instances").contains(instance)) {
                s.table("buyer_instances").add(instance);
            }
            kept.add(String.valueOf(instance.get("id")));
        }
        synchronized (s.table("dish_instances")) {
            for (Map<String, Object> i : s.table("dish_instances")) {
                if (dish.get("id").equals(i.get("dish_id")) && hubId.equals(String.valueOf(i.get("hub_id"))) && !kept.contains(String.valueOf(i.get("id")))) {
                    i.put("is_enable", "0");
                    s.table("buyer_instances").remove(i);
                }
            }
        }
        dish.putIfAbsent("posted_at", System.currentTimeMillis());
        return null;
    }
}
