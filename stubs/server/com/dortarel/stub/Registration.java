// The stand-in's endpoints for onboarding, registration, hubs and settings (A, N).
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Registration {
    private Registration() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        b.on("GET", "api/hubs/apartments-by-city", r -> {
            String search = r.get("search") == null ? "" : r.get("search").toLowerCase();
            return obj("success", true, "message", "", "data", obj(
                    "apartmentByCity", byCity(s, "apartment", search),
                    "officeByCity", byCity(s, "office", search),
                    "localityByCity", byCity(s, "locality", search)));
        });
        b.on("GET", "api/hubs/hub-list", r -> obj("success", true, "data",
                obj("apartment", hubs(s, "apartment", null, ""), "office", hubs(s, "office", null, ""))));
        b.on("POST", "api/hubs/add-apartment-lead", r -> {
            if (blank(r.get("apartment_name")) || blank(r.get("phone"))) {
                return obj("success", false, "message", "Please give the name and a phone number");
            }
            Map<String, Object> lead = new LinkedHashMap<>(r.params);
            lead.put("id", s.newId());
            s.table("apartment_leads").add(lead);
            return obj("success", true, "message", "Thank you! We will get back to you soon.");
        });
        b.on("POST", "api/independent-kitchen/add-address", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            Map<String, Object> address = new LinkedHashMap<>(r.params);
            address.remove("token");
            address.put("id", s.newId());
            address.put("user_id", user.get("user_id"));
            address.put("address_type", "independent_house");
            s.table("addresses").add(address);
            return obj("success", true, "message", "Address added");
        });
        b.on("POST", "api/users/add-address", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            if ("1".equals(r.get("is_default"))) {
                for (Map<String, Object> a : s.table("addresses")) {
                    if (user.get("user_id").equals(a.get("user_id"))) {
                        a.put("is_default", "0");
                    }
                }
            }
            Map<String, Object> address = new LinkedHashMap<>(r.params);
            address.remove("token");
            address.put("id", s.newId());
            address.put("user_id", user.get("user_id"));
            s.table("addresses").add(address);
            return obj("success", true, "message", "Address added");
        });
        b.on("POST", "api/users/get-user-profile", r -> {
            Map<String, Object> user = s.users.get(String.valueOf(r.get("user_id")));
            if (user == null) {
                user = s.userByToken(r.get("token"));
            }
            if (user == null) {
                return obj("success", false, "message", "No such user");
            }
            String id = (String) user.get("user_id");
            Map<String, Object> data = profile(s, user);
            Map<String, Object> viewer = s.userByToken(r.get("token"));
            if (viewer != null) {
                data.putAll(BuyerRequests.chefSide(s, viewer, id, r.get("hub_id")));
            }
            return obj("success", true, "message", "", "data", data, "rating", Engagement.averageRating(s, id),
                    "reviews", Engagement.reviews(s, id));
        });
        b.on("POST", "api/users/update-profile", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return obj("success", false, "message", "Please login again");
            }
            List<String> ids = new ArrayList<>();
            try {
                if (!blank(r.get("hub_id"))) {
                    for (JsonElement e : JsonParser.parseString(r.get("hub_id")).getAsJsonArray()) {
                        ids.add(e.getAsString());
                    }
                }
            } catch (RuntimeException e) {
                return new Backend.Res(400, Backend.error("hub_id is not a list of hub ids"));
            }
            for (String field : new String[]{"name", "email", "info", "change_reason", "profile", "cover"}) {
                if (r.get(field) != null) {
                    user.put(field, r.get(field));
                }
            }
            if ("1".equals(r.get("delete_profile"))) {
                user.remove("profile");
            }
            if ("1".equals(r.get("delete_cover"))) {
                user.remove("cover");
            }
            if (!blank(r.get("hub_id"))) {
                user.put("hub_ids", ids);
            }
            return obj("success", true, "message", "Profile updated", "data", profile(s, user));
        });
        b.on("POST", "api/users/add-share-info", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            Map<String, Object> referrer = s.users.get(String.valueOf(r.get("referrer_user_id")));
            if (user == null || referrer == null || referrer == user) {
                return obj("success", false, "message", "No such referrer");
            }
            user.put("referred_by", referrer.get("user_id"));
            user.put("referred_time", r.get("referred_time"));
            return obj("success", true, "message", "");
        });
        // Notifications reach a user once a device token is on file for them (sent at OTP verification).
        b.on("POST", "api/users/notification-status", r -> {
            Map<String, Object> user = s.userByToken(r.get("token")) == null ? null : s.users.get(String.valueOf(r.get("user_id")));
            if (user == null) {
                return obj("success", false, "message", "No such user");
            }
            return user.get("device_token") == null ? obj("success", false, "message", "Notifications are off for this user")
                    : obj("success", true, "message", "");
        });
        b.on("GET", "api/users/about-us", r -> obj("success", true, "message", "", "data", s.seed.get("about_us")));
        b.on("POST", "trending/users/privacyPolicySeen", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            user.put("privacy_policy_seen", true);
            return obj("success", true, "message", "");
        });
    }

    /** The hubs of one type grouped by city, as ApartmentBYcityResponse reads them; cities without hubs left out. */
    private static List<Map<String, Object>> byCity(Backend.Store s, String type, String search) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement c : s.seed.getAsJsonArray("cities")) {
            JsonObject city = c.getAsJsonObject();
            List<Map<String, Object>> hubs = hubs(s, type, city.get("city_id").getAsString(), search);
            if (!hubs.isEmpty()) {
                out.add(obj("city", city.get("city").getAsString(), "city_id", city.get("city_id").getAsString(), "hubs", hubs));
            }
        }
        return out;
    }

    private static List<Map<String, Object>> hubs(Backend.Store s, String type, String cityId, String search) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonArray cities = s.seed.getAsJsonArray("cities");
        for (JsonElement e : s.seed.getAsJsonArray("hubs")) {
            JsonObject hub = e.getAsJsonObject();
            if (!hub.get("hub_type").getAsString().equals(type) || (cityId != null && !hub.get("city_id").getAsString().equals(cityId))
                    || !hub.get("hub_name").getAsString().toLowerCase().contains(search)) {
                continue;
            }
            Map<String, Object> row = Backend.GSON.fromJson(hub, Map.class);
            row.put("hub_id", hub.get("hub_id").getAsInt());
            // The app keeps the hub it picks as the user's hub, whose membership starts as registered.
            row.put("status", "REGISTERED");
            for (JsonElement c : cities) {
                if (c.getAsJsonObject().get("city_id").equals(hub.get("city_id"))) {
                    row.put("city", c.getAsJsonObject().get("city").getAsString());
                    row.put("state", c.getAsJsonObject().get("state").getAsString());
                }
            }
            out.add(row);
        }
        return out;
    }

    private static Map<String, Object> profile(Backend.Store s, Map<String, Object> user) {
        return obj("id", user.get("user_id"), "name", user.get("name"), "email_id", user.get("email"),
                "phone", user.get("mobile"), "basic_info", user.getOrDefault("info", ""), "profile", user.get("profile"),
                "cover", user.get("cover"), "type", user.get("type"));
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }
}
