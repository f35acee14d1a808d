// The stand-in's endpoints for the seller's hubs (E10), secondary hubs and slots (E11), signature dish, cuisines and photo gallery (E12).
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SellerHubs {
    static final int GALLERY_PAGE = 20;

    private SellerHubs() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        // The app caches the delivery charges and the user's addresses from here.
        b.on("POST", "api/users/basic-info", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            List<Object> hubs = new ArrayList<>();
            // the user's hub from registration: registered until an address there is sent (AddressVerification), then
            // a request to sell there; the hubs the seller serves follow, where the seller is verified
            JsonObject mine = user.get("hub_id") == null ? null : Seller.hub(s, String.valueOf(user.get("hub_id")));
            if (mine != null && !Seller.hubsOf(s, (String) user.get("user_id")).contains(mine)) {
                mine = mine.deepCopy();
                boolean sent = Credits.rows(s, "addresses", (String) user.get("user_id")).stream().anyMatch(a -> user.get("hub_id").equals(a.get("hub_id")));
                mine.addProperty("status", sent ? "BUDDY_REQUEST" : "REGISTERED");
                hubs.add(mine);
            }
            for (JsonObject hub : Seller.hubsOf(s, (String) user.get("user_id"))) {
                JsonObject served = hub.deepCopy();
                served.addProperty("status", "VERIFIED");
                hubs.add(served);
            }
            List<Object> addresses = new ArrayList<>();
            for (Map<String, Object> a : Credits.rows(s, "addresses", (String) user.get("user_id"))) {
                addresses.add(obj("id", a.get("id"), "door_num", a.get("house_no"), "block", a.get("block_no"), "address", a.get("building_name"),
                        "locality", a.get("locality"), "hub_id", a.get("hub_id"), "type", "1".equals(a.get("is_default")) ? "PRIMARY" : a.get("address_type")));
            }
            return obj("success", true, "data", obj("name", user.get("name"), "email_id", user.get("email"), "phone", user.get("mobile"),
                    "user_status", "ACTIVE", "hubs", hubs, "addresses", addresses, "delivery_charges_list", s.seed.get("delivery_charges"),
                    "dish_categories", s.seed.get("dish_categories")));
        });
        // E10: the hubs I serve, with their delivery settings
        b.on("POST", "api/buddy/get-apartments", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> row : hubRows(s, (String) user.get("user_id"))) {
                data.add(apartment(s, row));
            }
            return obj("success", true, "data", data);
        });
        b.on("POST", "api/buddy/save-apartment-details", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            Map<String, Object> row = null;
            for (Map<String, Object> h : hubRows(s, (String) user.get("user_id"))) {
                if (String.valueOf(h.get("hub_id")).equals(r.get("hub_id"))) {
                    row = h;
                }
            }
            JsonObject charge = charge(s, r.get("delivery_charge_id"));
            if (row == null) {
                return obj("success", false, "message", "You do not serve this hub");
            }
            if (charge == null) {
                return obj("success", false, "message", "Please choose a delivery charge");
            }
            if (!"0".equals(r.get("is_request_accepted")) && !"home_delivery".equals(r.get("delivery_type")) && Seller.blank(r.get("address_id"))) {
                return obj("success", false, "message", "Please choose a pick up address");
            }
            row.put("is_request_accepted", "1".equals(r.get("is_request_accepted")) ? "1" : "0");
            row.put("delivery_type", r.get("delivery_type"));
            row.put("address_id", r.get("address_id"));
            row.put("delivery_charge_id", charge.get("id").getAsString());
            // The new charge holds for the dishes already posted in the hub
            synchronized (s.table("dish_instances")) {
                for (Map<String, Object> i : s.table("dish_instances")) {
                    Map<String, Object> dish = Seller.row(s, "dishes", String.valueOf(i.get("dish_id")));
                    if (dish != null && user.get("user_id").equals(dish.get("buddy_id")) && String.valueOf(i.get("hub_id")).equals(r.get("hub_id"))) {
                        i.put("delivery_charge_id", charge.get("id").getAsString());
                        i.put("delivery_charge", charge.get("charge").getAsString());
                    }
                }
            }
            boolean any = false;
            for (Map<String, Object> h : hubRows(s, (String) user.get("user_id"))) {
                any |= "1".equals(h.get("is_request_accepted"));
            }
            user.put("requests_activated", any ? "1" : "0");
            return obj("success", true, "message", "Saved");
        });
        // E12: the dish the seller's profile shows as signature dish
        b.on("POST", "api/dishes/signature-dish-change", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            Map<String, Object> dish = Seller.row(s, "dishes", r.get("dish_id"));
            if (user == null || dish == null || !user.get("user_id").equals(dish.get("buddy_id"))) {
                return obj("success", false, "message", "No such dish");
            }
            for (Map<String, Object> d : Seller.dishesOf(s, user)) {
                d.put("is_signature_dish", d == dish ? "1" : "0");
            }
            return obj("success", true, "message", "Signature dish changed");
        });
        // E12: the cuisines the seller cooks, by name
        b.on("GET", "api/cuisines/get-cuisines", r -> obj("success", true, "data", cuisines(s)));
        b.on("POST", "api/cuisines/add-cuisines", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            List<Object> chosen = new ArrayList<>();
            for (JsonElement name : JsonParser.parseString(r.get("cuisines")).getAsJsonArray()) {
                JsonObject cuisine = null;
                for (JsonElement c : cuisines(s)) {
                    cuisine = c.getAsJsonObject().get("name").getAsString().equals(name.getAsString()) ? c.getAsJsonObject() : cuisine;
                }
                if (cuisine == null) {
                    return obj("success", false, "message", "Unknown cuisine " + name.getAsString());
                }
                chosen.add(cuisine);
            }
            user.put("cuisines", chosen);
            return obj("success", true, "message", "Cuisines saved");
        });
        // E12: the seller's photo gallery (multipart upload: no token, the user id names the owner)
        b.on("POST", "api/users/add-image", r -> {
            Map<String, Object> user = s.users.get(String.valueOf(r.get("user_id")));
            if (user == null || Seller.blank(r.get("name")) || Seller.blank(r.get("gallery"))) {
                return obj("success", false, "message", user == null ? "No such user" : "Please add the dish name and a photo");
            }
            String id = s.newId();
            String path = "gallery/" + id + "/" + r.get("gallery");
            s.table("gallery").add(obj("id", id, "user_id", user.get("user_id"), "dish_name", r.get("name"), "cuisine", r.get("cuisine"),
                    "description", r.get("hash_tag"), "image", path, "image_thumb", path));
            return obj("success", true, "message", "Photo added");
        });
        b.on("GET", "trending/buddies/{buddyId}/likedImages", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            Map<String, Object> buddy = s.users.getOrDefault(r.get("buddyId"), new LinkedHashMap<>());
            if (user == null) {
                return obj("success", false, "message", "Please sign in again");
            }
            List<Map<String, Object>> photos = Credits.rows(s, "gallery", r.get("buddyId"));
            int from = Math.min(photos.size(), (Integer.parseInt(r.get("offset")) - 1) * GALLERY_PAGE);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> photo : photos.subList(from, Math.min(photos.size(), from + GALLERY_PAGE))) {
                int likes = 0;
                boolean liked = false;
                for (Map<String, Object> like : s.table("photo_likes")) {
                    if (String.valueOf(photo.get("id")).equals(String.valueOf(like.get("photo_id")))) {
                        likes++;
                        liked |= user.get("user_id").equals(like.get("foody_id"));
                    }
                }
                Map<String, Object> out = new LinkedHashMap<>(photo);
                out.put("id", Integer.parseInt((String) photo.get("id")));
                out.put("user_name", buddy.get("name"));
                out.put("total_likes", likes);
                out.put("is_liked", liked ? 1 : 0);
                data.add(out);
            }
            return obj("success", true, "message", "", "data", data);
        });
        b.on("POST", "api/users/edit-image-tag", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            Map<String, Object> photo = Seller.row(s, "gallery", r.get("photo_id"));
            if (user == null || photo == null || !user.get("user_id").equals(photo.get("user_id"))) {
                return obj("success", false, "message", "No such photo");
            }
            if (Seller.blank(r.get("name"))) {
                return obj("success", false, "message", "Please add the dish name");
            }
            photo.put("dish_name", r.get("name"));
            photo.put("description", r.get("hash_tag"));
            // the seller's gallery as it now stands
            return obj("success", true, "message", "Photo updated", "data", obj("id", photo.get("id"),
                    "gallery", Credits.rows(s, "gallery", (String) user.get("user_id"))));
        });
        b.on("POST", "api/users/delete-photo", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            Map<String, Object> photo = Seller.row(s, "gallery", r.get("photo_id"));
            if (user == null || photo == null || !user.get("user_id").equals(photo.get("user_id"))) {
                return obj("success", false, "message", "No such photo");
            }
            s.table("gallery").remove(photo);
            return obj("success", true, "message", "Photo deleted");
        });
        // E11: secondary hubs and their slots (HubLevelApiClient)
        b.on("GET", "hub/hubs/connected", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            String id = (String) user.get("user_id");
            List<Object> primary = new ArrayList<>();
            for (JsonObject hub : Seller.hubsOf(s, id)) {
                primary.add(obj("hub_id", hub.get("hub_id").getAsInt(), "hub_name", hub.get("hub_name").getAsString(), "buyers_count", buyers(s, id, hub.get("hub_id").getAsString())));
            }
            List<Object> byAdmin = new ArrayList<>();
            List<Object> byBuddy = new ArrayList<>();
            for (Map<String, Object> row : Credits.rows(s, "secondary_hubs", id)) {
                (Boolean.TRUE.equals(row.get("added_by_admin")) ? byAdmin : byBuddy).add(fbGroup(s, id, row));
            }
            long done = Seller.ordersOf(s, "buddy_id", id).stream().filter(o -> "completed".equals(o.get("order_status"))).count();
            List<Object> challenges = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("slot_challenges")) {
                JsonObject c = e.getAsJsonObject();
                challenges.add(obj("task_name", c.get("task_name").getAsString(), "description", c.get("description").getAsString(),
                        "is_completed", done >= c.get("completed_orders").getAsInt() ? 1 : 0));
            }
            int total = totalSlots(s, user);
            return obj("hub_count", primary.size() + byAdmin.size() + byBuddy.size(), "primary_hubs", primary, "private_kitchen", new ArrayList<>(),
                    "secondary_hub_added_by_admin", byAdmin, "secondary_hub_added_by_buddy", byBuddy, "slot_challenges", challenges,
                    "slot_price", s.seed.get("slot_price").getAsInt(), "total_slots", total, "vacant_slots", total - byBuddy.size());
        });
        b.on("GET", "hub/hubs/secondary", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> row : Credits.rows(s, "secondary_hubs", (String) user.get("user_id"))) {
                if (String.valueOf(Boolean.TRUE.equals(row.get("added_by_admin"))).equals(r.get("addedByAdmin"))) {
                    data.add(fbGroup(s, (String) user.get("user_id"), row));
                }
            }
            return obj("total_pages", 1, "data", data);
        });
        b.on("POST", "hub/hubs/buySlot", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            String id = (String) user.get("user_id");
            int price = s.seed.get("slot_price").getAsInt();
            if (Credits.sum(s, id, "credit") - Credits.sum(s, id, "debit") < price) {
                return new Backend.Res(400, Backend.error("You need " + price + " buddy credits to buy a slot"));
            }
            Map<String, Object> debit = Credits.row(s, "credit_ledger", user);
            debit.put("type", "debit");
            debit.put("amount", price);
            debit.put("date", LocalDate.now().toString());
            debit.put("origin", "hub_slot");
            user.put("bought_slots", (Integer) user.getOrDefault("bought_slots", 0) + 1);
            return obj("success", true, "httpStatus", 200, "message", "Slot purchased", "data", obj("total_slots", totalSlots(s, user)));
        });
        b.on("DELETE", "hub/hubs/secondary/{userHubId}", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            Map<String, Object> row = Seller.row(s, "secondary_hubs", r.get("userHubId"));
            if (row == null || !user.get("user_id").equals(row.get("user_id"))) {
                return obj("success", false, "message", "No such hub");
            }
            if (Boolean.TRUE.equals(row.get("added_by_admin"))) {
                return obj("success", false, "message", "This FB group was added by FoodyBuddy");
            }
            s.table("secondary_hubs").remove(row);
            return obj("success", true, "message", "");
        });
    }

    /** The seller's hub rows: the hubs served, then a row per private kitchen the seller runs. */
    static List<Map<String, Object>> hubRows(Backend.Store s, String userId) {
        synchronized (s.table("private_kitchens")) {
            for (Map<String, Object> k : s.table("private_kitchens")) {
                boolean known = false;
                for (Map<String, Object> row : s.table("seller_hubs")) {
                    known |= userId.equals(row.get("user_id")) && String.valueOf(k.get("id")).equals(String.valueOf(row.get("hub_id")));
                }
                if (userId.equals(k.get("created_by")) && !known) {
                    s.table("seller_hubs").add(obj("user_id", userId, "hub_id", String.valueOf(k.get("id")), "is_private_kitchen_hub", 1, "name", k.get("name")));
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (s.table("seller_hubs")) {
            for (Map<String, Object> row : s.table("seller_hubs")) {
                if (userId.equals(row.get("user_id"))) {
                    row.putIfAbsent("id", s.newId());
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** A hub row as ManageApartmentData reads it; the first hub the seller joined is the primary one. */
    static Map<String, Object> apartment(Backend.Store s, Map<String, Object> row) {
        JsonObject hub = Seller.hub(s, String.valueOf(row.get("hub_id")));
        JsonObject charge = charge(s, (String) row.getOrDefault("delivery_charge_id", s.seed.getAsJsonArray("delivery_charges").get(0).getAsJsonObject().get("id").getAsString()));
        List<Map<String, Object>> rows = hubRows(s, (String) row.get("user_id"));
        return obj("id", row.get("id"), "hub_id", String.valueOf(row.get("hub_id")), "buddy_id", row.get("user_id"),
                "is_request_accepted", row.getOrDefault("is_request_accepted", "0"), "delivery_type", row.getOrDefault("delivery_type", "home_delivery"),
                "address_id", row.get("address_id"), "delivery_charge_id", charge.get("id").getAsString(), "delivery_charge", charge.get("charge").getAsString(),
                "name", hub != null ? hub.get("hub_name").getAsString() : row.get("name"),
                "address", hub != null && hub.has("address_1") ? hub.get("address_1").getAsString() : null,
                "locality", hub != null ? hub.get("locality").getAsString() : null,
                "is_primary_hub", rows.get(0) == row, "is_private_kitchen_hub", row.getOrDefault("is_private_kitchen_hub", 0));
    }

    static JsonArray cuisines(Backend.Store s) {
        return s.seed.getAsJsonObject("foody_preferences_meta").getAsJsonArray("cuisines");
    }

    static JsonObject charge(Backend.Store s, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("delivery_charges")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Free slots come with the completed challenges (up to three), more are bought. */
    static int totalSlots(Backend.Store s, Map<String, Object> user) {
        int done = 0;
        for (Map<String, Object> order : Seller.ordersOf(s, "buddy_id", (String) user.get("user_id"))) {
            done += "completed".equals(order.get("order_status")) ? 1 : 0;
        }
        int free = 1;
        for (JsonElement e : s.seed.getAsJsonArray("slot_challenges")) {
            free += done >= e.getAsJsonObject().get("completed_orders").getAsInt() ? 1 : 0;
        }
        return Math.min(3, free) + (Integer) user.getOrDefault("bought_slots", 0);
    }

    static Map<String, Object> fbGroup(Backend.Store s, String userId, Map<String, Object> row) {
        JsonObject hub = Seller.hub(s, String.valueOf(row.get("hub_id")));
        return obj("user_hub_id", Integer.parseInt((String) row.get("id")), "hub_id", hub.get("hub_id").getAsInt(),
                "hub_name", hub.get("hub_name").getAsString(), "buyers_count", buyers(s, userId, hub.get("hub_id").getAsString()));
    }

    /** The distinct buyers who ordered from the seller in the hub. */
    static int buyers(Backend.Store s, String userId, String hubId) {
        return (int) Seller.ordersOf(s, "buddy_id", userId).stream().filter(o -> hubId.equals(String.valueOf(o.get("hub_id"))))
                .map(o -> o.get("foody_id")).distinct().count();
    }
}
