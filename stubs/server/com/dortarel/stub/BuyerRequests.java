// The stand-in's endpoints for buyer jobs C6, C7 and C17: dishes chefs cook on request (seed/buyer_requests.json), by
// category, requests to a chef (rows of "requests", which the seller's side counts), dish tags to wish for, and a
// chef's public profile with the dishes on offer and the chef's private kitchen (Kitchens).
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BuyerRequests {
    private BuyerRequests() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        b.on("POST", "api/requests/popular-request-dishes", r -> {
            if (s.userByToken(r.get("token")) == null) {
                return Backend.error("Please sign in again");
            }
            List<Map<String, Object>> counts = new ArrayList<>();
            for (JsonElement c : s.seed.getAsJsonArray("dish_categories")) {
                String id = c.getAsJsonObject().get("id").getAsString();
                int count = onRequest(s, r.get("hub_id"), id, null).size();
                if (count > 0) {
                    counts.add(obj("category_id", Integer.parseInt(id), "name", c.getAsJsonObject().get("category").getAsString(), "count", count));
                }
            }
            counts.sort((a, c) -> (Integer) c.get("count") - (Integer) a.get("count"));
            return obj("success", true, "message", "", "data", obj("request_dishes_count", counts));
        });
        b.on("POST", "api/foody/dishes-by-category", r -> {
            if (s.userByToken(r.get("token")) == null) {
                return Backend.error("Please sign in again");
            }
            List<Map<String, Object>> dishes = onRequest(s, r.get("hub_id"), r.get("category_id"), r.get("filter"));
            int page = Integer.parseInt(r.get("page"));
            return obj("success", true, "message", "", "total_count", String.valueOf(dishes.size()), "count_per_page", Buyer.PAGE_SIZE,
                    "dishes", new ArrayList<>(dishes.subList(Math.min(dishes.size(), (page - 1) * Buyer.PAGE_SIZE),
                            Math.min(dishes.size(), page * Buyer.PAGE_SIZE))));
        });
        b.on("POST", "api/foody/nudge-the-buddy", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            String chef = Buyer.chefName(s, r.get("buddy_id"));
            if (user == null || chef == null) {
                return Backend.error(user == null ? "Please sign in again" : "No such chef");
            }
            boolean request = "1".equals(r.get("is_request"));
            s.table(request ? "requests" : "nudges").add(obj("id", s.newId(), "foody_id", user.get("user_id"), "foody_profile", user.get("profile"),
                    "buddy_id", r.get("buddy_id"), "hub_id", r.get("hub_id"), "is_today", r.get("is_today"), "status", "pending",
                    "created_at", Buyer.serverTime(Buyer.now().withNano(0))));
            return obj("success", true, "message", (request ? "Your request was sent to " : "We nudged ") + chef);
        });
        // A chef of the dishes on offer (seed buyer_dishes), as another user sees the profile; a registered user's
        // profile is Registration's, with the same chef's side.
        b.on("POST", "api/users/get-user-profile", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            String chefId = r.get("user_id");
            String chef = Buyer.chefName(s, chefId);
            if (user == null || chef == null || s.users.containsKey(chefId)) {
                return null;
            }
            Map<String, Object> profile = obj("id", chefId, "name", chef, "type", "BUDDY", "basic_info", "", "status", "VERIFIED");
            profile.putAll(chefSide(s, user, chefId, r.get("hub_id")));
            return obj("success", true, "message", "", "data", profile, "rating", Engagement.averageRating(s, chefId), "reviews", Engagement.reviews(s, chefId));
        });
        b.on("POST", "api/live-feed/search-tag", r -> {
            if (s.userByToken(r.get("token")) == null) {
                return Backend.error("Please sign in again");
            }
            String term = r.get("search_tag") == null ? "" : r.get("search_tag").trim().toLowerCase();
            List<JsonElement> tags = new ArrayList<>();
            for (JsonElement t : s.seed.getAsJsonArray("dish_tags")) {
                if (!term.isEmpty() && t.getAsJsonObject().get("tag_name").getAsString().toLowerCase().contains(term)) {
                    tags.add(t);
                }
            }
            return obj("success", true, "message", "", "data", tags);
        });
    }

    /**
     * A chef's profile as a viewer sees it: follows, meals sold, the dishes on offer in the hub (today's and tomorrow's
     * posted dishes with servings left, those cooked on request) and the chef's private kitchen with the viewer's place.
     */
    static Map<String, Object> chefSide(Backend.Store s, Map<String, Object> viewer, String chefId, String hubId) {
        List<List<Object>> days = List.of(new ArrayList<>(), new ArrayList<>());
        for (int day = 0; day < 2; day++) {
            Map<String, List<Map<String, Object>>> dishes = new LinkedHashMap<>();
            for (Map<String, Object> in : s.table("buyer_instances")) {
                JsonObject dish = Buyer.seedDish(s, String.valueOf(in.get("dish_id")));
                if (dish != null && chefId.equals(dish.get("buddy_id").getAsString()) && in.get("hub_id").equals(hubId)
                        && in.get("day").equals(day) && Buyer.remaining(in) > 0) {
                    dishes.computeIfAbsent(String.valueOf(in.get("dish_id")), d -> new ArrayList<>()).add(in);
                }
            }
            for (Map.Entry<String, List<Map<String, Object>>> e : dishes.entrySet()) {
                days.get(day).add(Buyer.dishJson(s, e.getKey(), e.getValue()));
            }
        }
        List<Map<String, Object>> requests = new ArrayList<>();
        for (JsonElement c : s.seed.getAsJsonArray("dish_categories")) {
            for (Map<String, Object> d : onRequest(s, hubId, c.getAsJsonObject().get("id").getAsString(), null)) {
                if (chefId.equals(d.get("buddy_id"))) {
                    requests.add(d);
                }
            }
        }
        Map<String, Object> side = obj("following", Buyer.follows(s, viewer.get("user_id"), chefId) ? "1" : "0",
                "num_of_followers", String.valueOf(Buyer.followers(s, chefId)), "meals_sold", String.valueOf(Buyer.servingsSold(s, chefId)),
                "gallery", new ArrayList<>(), "cuisines", new ArrayList<>(), "signature_dish", new ArrayList<>(), "badges", new ArrayList<>(),
                "quest_level", "0", "active_dishes", obj("today_dishes", days.get(0), "tomorrow_dishes", days.get(1), "requests", requests));
        side.putAll(Kitchens.profileFields(s, chefId, viewer.get("user_id")));
        return side;
    }

    /** The hub's dishes of a category that chefs cook on request, as Dish reads them, passing the buyer's diet filters. */
    private static List<Map<String, Object>> onRequest(Backend.Store s, String hubId, String categoryId, String filter) {
        JsonObject f = filter == null || filter.isEmpty() ? new JsonObject() : JsonParser.parseString(filter).getAsJsonObject();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("request_dishes")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("category_id").getAsString().equals(categoryId) || !d.getAsJsonArray("hub_ids").contains(new JsonPrimitive(String.valueOf(hubId)))
                    || (f.has("dish_type") && !f.get("dish_type").getAsString().equals(d.get("dish_type").getAsString()))
                    || (f.has("home_delivery") && "pick_up".equals(d.get("address_option").getAsString()))) {
                continue;
            }
            Map<String, Object> dish = new LinkedHashMap<>();
            for (String field : new String[]{"dish_id", "name", "buddy_id", "buddy_name", "category_id", "dish_type", "dish_content", "net_cost", "address_option"}) {
                dish.put(field, d.get(field).getAsString());
            }
            dish.put("hub_id", hubId);
            dish.put("object_type", "REQUEST");
            dish.put("cost_after_applying_delivery", Double.parseDouble(d.get("net_cost").getAsString()));
            dish.put("instances", new ArrayList<>());
            out.add(dish);
        }
        return out;
    }
}
