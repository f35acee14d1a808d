// The stand-in's endpoints for private kitchens (D), under PrivateKitchenCreateApiClient's prefix pk/: a seller's
// kitchen (type, plan, security level, areas), its members, join requests and notifications, and the buyers' side of
// joining; the city's localities (api/users/get-localities) a kitchen's locality is chosen from.
// Member status "1" is joined, "2" a pending request; security level 2 lets anyone in the kitchen's areas join at once.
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

final class Kitchens {
    private Kitchens() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        List<Map<String, Object>> kitchens = s.table("private_kitchens");
        List<Map<String, Object>> members = s.table("pk_members");
        List<Map<String, Object>> blocked = s.table("pk_blocked");

        b.on("GET", "pk/privateKitchens/previousBuyers", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            if (me == null) {
                return unauthorised();
            }
            Map<String, Object> mine = kitchenOf(kitchens, me.get("user_id"));
            Map<String, Map<String, Object>> buyers = new LinkedHashMap<>();
            for (Map<String, Object> order : s.table("buyer_orders")) {
                Object foody = order.get("foody_id");
                if (!me.get("user_id").equals(order.get("buddy_id")) || (mine != null && member(members, mine.get("id"), foody) != null)) {
                    continue;
                }
                Map<String, Object> buyer = buyers.computeIfAbsent(String.valueOf(foody), id -> obj("user_id", id,
                        "name", s.users.get(id).get("name"), "profile", null, "orders_count", "0",
                        "hub_name", hubName(s, order.get("hub_id"))));
                buyer.put("orders_count", String.valueOf(Integer.parseInt((String) buyer.get("orders_count")) + 1));
            }
            return obj("success", true, "data", obj("cursor", "0", "buyers", new ArrayList<>(buyers.values())));
        });
        b.on("GET", "pk/privateKitchens", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            if (me == null) {
                return unauthorised();
            }
            String term = r.get("searchTerm") == null ? "" : r.get("searchTerm").toLowerCase();
            int limit = r.get("limit") == null ? 0 : Integer.parseInt(r.get("limit"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> k : kitchens) {
                Map<String, Object> json = kitchenJson(s, members, k, me.get("user_id"));
                if (servesHub(k, r.get("hubId")) && ((String) json.get("name")).toLowerCase().contains(term)
                        && blockedBy(blocked, k.get("created_by"), me.get("user_id")) == null && (limit == 0 || list.size() < limit)) {
                    list.add(json);
                }
            }
            return obj("success", true, "data", obj("kitchens", list, "total_count", String.valueOf(list.size()),
                    "title", "Private kitchens near you", "description", "Join a chef's private kitchen to order from it"));
        });
        b.on("GET", "pk/users/privateKitchens", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            if (me == null) {
                return unauthorised();
            }
            List<Object> joined = new ArrayList<>();
            List<Object> pending = new ArrayList<>();
            int toExplore = 0;
            for (Map<String, Object> k : kitchens) {
                Map<String, Object> row = member(members, k.get("id"), me.get("user_id"));
                if (row != null) {
                    ("1".equals(row.get("status")) ? joined : pending).add(kitchenJson(s, members, k, me.get("user_id")));
                } else if (servesHub(k, r.get("hubId")) && !me.get("user_id").equals(k.get("created_by"))) {
                    toExplore++;
                }
            }
            return obj("success", true, "data", obj("joined", joined, "pending", pending,
                    "explore_data", obj("kitchen_count", String.valueOf(toExplore), "text", "kitchens to explore in your area")));
        });
        b.on("POST", "pk/privateKitchens/{id}/joinRequests", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            Map<String, Object> k = byId(kitchens, r.get("id"));
            if (me == null || k == null) {
                return me == null ? unauthorised() : new Backend.Res(404, Backend.error("No such kitchen"));
            }
            if (me.get("user_id").equals(k.get("created_by")) || blockedBy(blocked, k.get("created_by"), me.get("user_id")) != null) {
                return new Backend.Res(403, Backend.error("You cannot join this kitchen"));
            }
            Map<String, Object> row = member(members, k.get("id"), me.get("user_id"));
            if (row == null) {
                row = obj("kitchen_id", k.get("id"), "user_id", me.get("user_id"), "name", me.get("name"), "mobile", me.get("mobile"),
                        "status", "2".equals(k.get("security_id")) ? "1" : "2", "method", "JOIN_REQUEST",
                        "hub_id", me.get("hub_id"), "created_at", LocalDate.now().toString());
                members.add(row);
            }
            boolean joined = "1".equals(row.get("status"));
            return obj("success", true, "message", joined ? "You have joined the kitchen" : "Your request has been sent",
                    "data", obj("privateKitchenUser", obj("status", Integer.parseInt((String) row.get("status")))));
        });
        b.on("DELETE", "pk/privateKitchens/{id}/joinRequests", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            Map<String, Object> row = me == null ? null : member(members, r.get("id"), me.get("user_id"));
            if (row == null || !"2".equals(row.get("status"))) {
                return me == null ? unauthorised() : new Backend.Res(404, Backend.error("No pending request"));
            }
            members.remove(row);
            return obj("success", true, "message", "Request cancelled", "data", obj("privateKitchenUser", obj("status", 0)));
        });
        b.on("DELETE", "pk/privateKitchens/{id}/members/{userId}", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            Map<String, Object> k = byId(kitchens, r.get("id"));
            Map<String, Object> row = k == null ? null : member(members, k.get("id"), r.get("userId"));
            if (me == null || row == null) {
                return me == null ? unauthorised() : new Backend.Res(404, Backend.error("Not a member of this kitchen"));
            }
            if (!me.get("user_id").equals(r.get("userId")) && !me.get("user_id").equals(k.get("created_by"))) {
                return new Backend.Res(403, Backend.error("Only the kitchen's owner can remove a member"));
            }
            members.remove(row);
            return obj("success", true, "message", "Removed", "user_id", r.get("userId"));
        });
        b.on("POST", "pk/privateKitchens", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            if (me == null) {
                return unauthorised();
            }
            List<String> hubs = new ArrayList<>();
            for (String hub : String.valueOf(r.get("hub_ids[]")).split(",")) {
                if (!hub.isEmpty() && !"null".equals(hub) && seedRow(s, "hubs", "hub_id", hub) != null) {
                    hubs.add(hub);
                }
            }
            String problem = kitchenOf(kitchens, me.get("user_id")) != null ? "You already have a private kitchen"
                    : seedRow(s, "pk_types", "id", r.get("private_kitchen_type_id")) == null ? "Choose how buyers pay"
                    : seedRow(s, "pk_plans", "id", r.get("plan_id")) == null ? "Choose a plan"
                    : seedRow(s, "pk_security_levels", "id", r.get("security_id")) == null ? "Choose who can join"
                    : hubs.isEmpty() ? "Choose at least one area" : null;
            if (problem != null) {
                return obj("code", 400, "success", false, "message", problem);
            }
            Map<String, Object> k = obj("id", s.newId(), "created_by", me.get("user_id"), "type_id", r.get("private_kitchen_type_id"),
                    "plan_id", r.get("plan_id"), "security_id", r.get("security_id"), "hub_ids", hubs, "status", "ACTIVE",
                    "created_at", LocalDate.now().toString());
            kitchens.add(k);
            return obj("code", 200, "success", true, "message", "", "data", obj("private_kitchen", obj("id", k.get("id"),
                    "hubs_count", hubs.size(), "kitchen_type", k.get("type_id"), "plan", k.get("plan_id"),
                    "security_level", k.get("security_id"), "members_count", 0, "orders_today", 0, "orders_total", 0)));
        });
        b.on("GET", "pk/privateKitchens/{id}", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            Map<String, Object> k = byId(kitchens, r.get("id"));
            if (me == null || k == null || !me.get("user_id").equals(k.get("created_by"))) {
                return me == null ? unauthorised() : new Backend.Res(404, Backend.error("No such kitchen"));
            }
            List<Object> joined = new ArrayList<>();
            List<Object> requests = new ArrayList<>();
            for (Map<String, Object> row : members) {
                if (row.get("kitchen_id").equals(k.get("id"))) {
                    Map<String, Object> json = obj("user_id", row.get("user_id"), "name", row.get("name"), "mobile", row.get("mobile"),
                            "hub_name", hubName(s, row.get("hub_id")), "created_at", row.get("created_at"));
                    ("1".equals(row.get("status")) ? joined : requests).add(json);
                }
            }
            int today = 0;
            int total = 0;
            for (Map<String, Object> order : s.table("buyer_orders")) {
                if (me.get("user_id").equals(order.get("buddy_id")) && member(members, k.get("id"), order.get("foody_id")) != null) {
                    total++;
                    today += String.valueOf(order.get("created_at")).startsWith(LocalDate.now().toString()) ? 1 : 0;
                }
            }
            // The plan is active until the day it expires, when the kitchen has an expiry.
            JsonObject plan = seedRow(s, "pk_plans", "id", k.get("plan_id")).deepCopy();
            Object expiry = k.get("plan_expiry_date");
            plan.addProperty("plan_expiry_date", expiry == null ? null : expiry.toString());
            plan.addProperty("is_active", expiry == null || expiry.toString().compareTo(LocalDate.now().toString()) >= 0 ? 1 : 0);
            return obj("success", true, "data", obj("private_kitchen", obj("id", k.get("id"),
                    "kitchen_type", seedRow(s, "pk_types", "id", k.get("type_id")), "plan", plan,
                    "security_level", seedRow(s, "pk_security_levels", "id", k.get("security_id")), "status", k.get("status"),
                    "hubs_count", String.valueOf(((List<?>) k.get("hub_ids")).size()), "members_count", String.valueOf(joined.size()),
                    "requests_count", String.valueOf(requests.size()), "today_orders_count", String.valueOf(today),
                    "total_orders_count", String.valueOf(total), "unread_notifications_count", String.valueOf(requests.size()),
                    "members", joined, "requests", requests)));
        });
        b.on("GET", "pk/privateKitchens/{id}/notifications", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            Map<String, Object> k = byId(kitchens, r.get("id"));
            if (me == null || k == null || !me.get("user_id").equals(k.get("created_by"))) {
                return me == null ? unauthorised() : new Backend.Res(404, Backend.error("No such kitchen"));
            }
            // Requests and joins, newest first, each under its day; the plan's limit once the members fill it.
            List<Map<String, Object>> rows = new ArrayList<>();
            int joined = 0;
            for (Map<String, Object> row : members) {
                if (row.get("kitchen_id").equals(k.get("id"))) {
                    rows.add(row);
                    joined += "1".equals(row.get("status")) ? 1 : 0;
                }
            }
            rows.sort((x, y) -> String.valueOf(y.get("created_at")).compareTo(String.valueOf(x.get("created_at"))));
            String today = LocalDate.now().toString();
            Map<String, List<Object>> days = new LinkedHashMap<>();
            int limit = seedRow(s, "pk_plans", "id", k.get("plan_id")).get("foody_limit").getAsInt();
            if (joined >= limit) {
                days.computeIfAbsent("Today", d -> new ArrayList<>()).add(obj("notification_type", "pk_limit_reached",
                        "notification_title", "Buyer limit reached", "notification_text", "Your kitchen has reached its limit of " + limit + " buyers",
                        "date_keyword", "Today", "data", obj("pk_id", Integer.parseInt((String) k.get("id")))));
            }
            for (Map<String, Object> row : rows) {
                Object date = row.get("created_at");
                String day = date == null ? "Earlier" : today.equals(date) ? "Today" : date.toString();
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(obj("user_id", row.get("user_id"),
                        "notification_type", "1".equals(row.get("status")) ? "pk_user_joined" : "pk_join_request_received",
                        "notification_title", row.get("name"), "notification_text", hubName(s, row.get("hub_id")),
                        "created_at", date, "date_keyword", day, "data", obj("pk_id", Integer.parseInt((String) k.get("id")))));
            }
            List<Object> data = new ArrayList<>();
            days.forEach((day, list) -> data.add(obj("date_keyword", day, "notifications", list)));
            return obj("success", true, "message", "", "data", obj("notifications_data", data));
        });
        b.on("GET", "pk/privateKitchens/{id}/hubs", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            Map<String, Object> k = byId(kitchens, r.get("id"));
            if (me == null || k == null || !me.get("user_id").equals(k.get("created_by"))) {
                return me == null ? unauthorised() : new Backend.Res(404, Backend.error("No such kitchen"));
            }
            List<Object> apartments = new ArrayList<>();
            List<Object> residencies = new ArrayList<>();
            for (Object id : (List<?>) k.get("hub_ids")) {
                JsonObject hub = seedRow(s, "hubs", "hub_id", id);
                ("locality".equals(hub.get("hub_type").getAsString()) ? residencies : apartments).add(obj("hub_id", id.toString(),
                        "name", hub.get("hub_name").getAsString(), "locality", hub.get("locality").getAsString()));
            }
            return obj("code", 200, "success", true, "message", "", "data", obj("hubs_count", apartments.size() + residencies.size(),
                    "hubs", obj("apartment_header", "Apartments", "apartments", apartments,
                            "residency_header", "Individual residencies", "individual_residencies", residencies)));
        });
        b.on("POST", "api/users/get-localities", r -> {
            // The city's locality hubs, each under its hub id.
            List<Object> localities = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("hubs")) {
                JsonObject hub = e.getAsJsonObject();
                if (hub.get("city_id").getAsString().equals(r.get("city_id")) && "locality".equals(hub.get("hub_type").getAsString())) {
                    localities.add(obj("city_id", r.get("city_id"), "locality_id", hub.get("hub_id").getAsString(),
                            "locality_name", hub.get("locality").getAsString(), "pin_code", hub.get("pin_code").getAsString()));
                }
            }
            return obj("success", true, "data", obj("localities", localities));
        });
        b.on("POST", "pk/privateKitchens/{id}/members", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            Map<String, Object> k = byId(kitchens, r.get("id"));
            if (me == null || k == null || !me.get("user_id").equals(k.get("created_by"))) {
                return me == null ? unauthorised() : new Backend.Res(404, Backend.error("No such kitchen"));
            }
            List<Map<String, Object>> added = new ArrayList<>();
            List<Map<String, Object>> approved = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.get("members")).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                Map<String, Object> user = m.has("user_id") ? s.users.get(m.get("user_id").getAsString())
                        : userByPhone(s, m.has("phone") && m.getAsJsonArray("phone").size() > 0 ? m.getAsJsonArray("phone").get(0).getAsString() : "");
                Map<String, Object> row = user == null ? null : member(members, k.get("id"), user.get("user_id"));
                if (row != null) {
                    approved.add(row);
                } else {
                    added.add(obj("kitchen_id", k.get("id"), "user_id", user == null ? null : user.get("user_id"),
                            "name", user == null ? m.get("name").getAsString() : user.get("name"),
                            "mobile", user == null ? m.getAsJsonArray("phone").get(0).getAsString() : user.get("mobile"),
                            "status", "1", "method", r.get("method"), "hub_id", user == null ? null : user.get("hub_id"),
                            "created_at", LocalDate.now().toString()));
                }
            }
            int joined = 0;
            for (Map<String, Object> row : members) {
                joined += row.get("kitchen_id").equals(k.get("id")) && "1".equals(row.get("status")) ? 1 : 0;
            }
            approved.removeIf(row -> "1".equals(row.get("status")));
            if (joined + approved.size() + added.size() > seedRow(s, "pk_plans", "id", k.get("plan_id")).get("foody_limit").getAsInt()) {
                return new Backend.Res(400, obj("code", 8, "success", false, "message", "Your plan's buyer limit is reached"));
            }
            approved.forEach(row -> row.put("status", "1"));
            members.addAll(added);
            return obj("success", true, "message", (approved.size() + added.size()) + " buyers added", "user_id", me.get("user_id"));
        });
        b.on("POST", "pk/privateKitchens/blockedUsers/{userId}", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            if (me == null) {
                return unauthorised();
            }
            if (blockedBy(blocked, me.get("user_id"), r.get("userId")) == null) {
                blocked.add(obj("seller_id", me.get("user_id"), "user_id", r.get("userId")));
            }
            Map<String, Object> mine = kitchenOf(kitchens, me.get("user_id"));
            if (mine != null) {
                members.remove(member(members, mine.get("id"), r.get("userId")));
            }
            return obj("success", true, "message", "User blocked");
        });
        b.on("DELETE", "pk/privateKitchens/blockedUsers/{userId}", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            if (me == null) {
                return unauthorised();
            }
            blocked.remove(blockedBy(blocked, me.get("user_id"), r.get("userId")));
            return obj("success", true, "message", "User unblocked");
        });
    }

    private static Backend.Res unauthorised() {
        return new Backend.Res(401, Backend.error("Not signed in"));
    }

    /** A kitchen as the buyer's lists show it, with the asking user's membership status ("" when none). */
    private static Map<String, Object> kitchenJson(Backend.Store s, List<Map<String, Object>> members, Map<String, Object> k, Object me) {
        Map<String, Object> buddy = s.users.get(k.get("created_by"));
        Map<String, Object> mine = member(members, k.get("id"), me);
        int joined = 0;
        for (Map<String, Object> row : members) {
            joined += row.get("kitchen_id").equals(k.get("id")) && "1".equals(row.get("status")) ? 1 : 0;
        }
        int meals = 0;
        for (Map<String, Object> order : s.table("buyer_orders")) {
            meals += k.get("created_by").equals(order.get("buddy_id")) ? 1 : 0;
        }
        String hub = ((List<?>) k.get("hub_ids")).get(0).toString();
        return obj("id", k.get("id"), "name", buddy.get("name") + "'s Private Kitchen", "created_by", k.get("created_by"),
                "security_level", k.get("security_id"), "type", k.get("type_id"), "status", k.get("status"), "hub_id", hub,
                "hub_name", hubName(s, hub), "members_count", String.valueOf(joined), "user_status", mine == null ? "" : mine.get("status"),
                "buddy_name", buddy.get("name"), "meals_sold", String.valueOf(meals), "created_at", k.get("created_at"));
    }

    /**
     * A chef's private kitchen as their profile shows it to a viewer (UserProfileData): its id and security level, and
     * the viewer's place in it, request_pending, request_approved or user_blocked; joining is open to anyone else.
     */
    static Map<String, Object> profileFields(Backend.Store s, Object chefId, Object viewerId) {
        Map<String, Object> k = kitchenOf(s.table("private_kitchens"), chefId);
        if (k == null || !servesHub(k, null)) {
            return obj("has_private_kitchen", 0);
        }
        Map<String, Object> row = member(s.table("pk_members"), k.get("id"), viewerId);
        String status = blockedBy(s.table("pk_blocked"), chefId, viewerId) != null ? "user_blocked"
                : row == null ? null : "1".equals(row.get("status")) ? "request_approved" : "request_pending";
        return obj("has_private_kitchen", 1, "private_kitchen_id", k.get("id"),
                "private_kitchen_security_level", seedRow(s, "pk_security_levels", "id", k.get("security_id")).get("name").getAsString(),
                "private_kitchen_user_status", status, "is_pk_joining_request_enabled", status == null);
    }

    static boolean servesHub(Map<String, Object> k, String hubId) {
        return "ACTIVE".equals(k.get("status")) && (hubId == null || hubId.isEmpty() || ((List<?>) k.get("hub_ids")).contains(hubId));
    }

    static Map<String, Object> member(List<Map<String, Object>> members, Object kitchenId, Object userId) {
        for (Map<String, Object> row : members) {
            if (row.get("kitchen_id").equals(kitchenId) && userId != null && userId.equals(row.get("user_id"))) {
                return row;
            }
        }
        return null;
    }

    static Map<String, Object> blockedBy(List<Map<String, Object>> blocked, Object sellerId, Object userId) {
        for (Map<String, Object> row : blocked) {
            if (row.get("seller_id").equals(sellerId) && row.get("user_id").equals(userId)) {
                return row;
            }
        }
        return null;
    }

    static Map<String, Object> byId(List<Map<String, Object>> rows, Object id) {
        for (Map<String, Object> row : rows) {
            if (row.get("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    static Map<String, Object> kitchenOf(List<Map<String, Object>> kitchens, Object userId) {
        for (Map<String, Object> k : kitchens) {
            if (k.get("created_by").equals(userId)) {
                return k;
            }
        }
        return null;
    }

    /** The registered user with this phone number, compared on its last ten digits. */
    private static Map<String, Object> userByPhone(Backend.Store s, String phone) {
        String digits = phone.replaceAll("\\D", "");
        String last10 = digits.substring(Math.max(0, digits.length() - 10));
        for (Map<String, Object> u : s.users.values()) {
            if (!last10.isEmpty() && String.valueOf(u.get("mobile")).replaceAll("\\D", "").endsWith(last10)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject seedRow(Backend.Store s, String table, String key, Object value) {
        if (value == null || !s.seed.has(table)) {
            return null;
        }
        for (JsonElement e : s.seed.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String hubName(Backend.Store s, Object hubId) {
        JsonObject hub = seedRow(s, "hubs", "hub_id", hubId);
        return hub == null ? "" : hub.get("hub_name").getAsString();
    }
}
