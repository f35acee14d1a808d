// The stand-in's endpoints for a new buyer's onboarding (A13), under pk/: the chefs whose private kitchens serve the
// buyer's hub, the chefs who already added the buyer to their kitchens, and joining several kitchens at once (stored as
// the join requests of Kitchens.java are).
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

final class Onboarding {
    private Onboarding() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        List<Map<String, Object>> kitchens = s.table("private_kitchens");
        List<Map<String, Object>> members = s.table("pk_members");
        List<Map<String, Object>> blocked = s.table("pk_blocked");

        b.on("GET", "pk/users/onboarding", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            if (me == null) {
                return new Backend.Res(401, Backend.error("Not signed in"));
            }
            List<Object> chefs = new ArrayList<>();
            Map<Object, Object> connected = new LinkedHashMap<>();
            for (Map<String, Object> k : kitchens) {
                Map<String, Object> chef = s.users.get(k.get("created_by"));
                Map<String, Object> mine = null;
                int joined = 0;
                for (Map<String, Object> row : members) {
                    if (row.get("kitchen_id").equals(k.get("id"))) {
                        boolean isMe = me.get("user_id").equals(row.get("user_id")) || me.get("mobile").equals(row.get("mobile"));
                        mine = isMe ? row : mine;
                        joined += "1".equals(row.get("status")) ? 1 : 0;
                    }
                }
                if (mine != null && "1".equals(mine.get("status"))) {
                    connected.put(chef.get("user_id"), chef.get("profile") == null ? "" : chef.get("profile"));
                } else if (mine == null && Kitchens.servesHub(k, r.get("hubId")) && !me.get("user_id").equals(chef.get("user_id"))
                        && Kitchens.blockedBy(blocked, chef.get("user_id"), me.get("user_id")) == null) {
                    List<String> cuisines = new ArrayList<>();
                    for (Object c : chef.get("cuisines") == null ? List.of() : (List<?>) chef.get("cuisines")) {
                        cuisines.add(((JsonObject) c).get("name").getAsString());
                    }
                    int orders = 0;
                    for (Map<String, Object> order : s.table("buyer_orders")) {
                        orders += chef.get("user_id").equals(order.get("buddy_id")) ? 1 : 0;
                    }
                    chefs.add(obj("pk_id", Integer.parseInt((String) k.get("id")), "buddy_id", Integer.parseInt((String) chef.get("user_id")),
                            "buddy_name", chef.get("name"), "cuisine", cuisines, "pk_users", joined, "orders", orders,
                            "thumb_image", chef.get("profile"), "profile_image", chef.get("profile")));
                }
            }
            return obj("success", true, "message", "", "data", obj("pkChefs", chefs,
                    "buddys", obj("count", connected.size(), "profile", new ArrayList<>(connected.values()))));
        });
        b.on("POST", "pk/privateKitchens/joinRequests", r -> {
            Map<String, Object> me = s.userByToken(r.get("token"));
            if (me == null) {
                return new Backend.Res(401, Backend.error("Not signed in"));
            }
            List<Map<String, Object>> picked = new ArrayList<>();
            for (JsonElement id : r.get("kitchen_ids") == null ? List.<JsonElement>of() : JsonParser.parseString(r.get("kitchen_ids")).getAsJsonArray()) {
                Map<String, Object> k = Kitchens.byId(kitchens, id.getAsString());
                if (k == null || me.get("user_id").equals(k.get("created_by")) || Kitchens.blockedBy(blocked, k.get("created_by"), me.get("user_id")) != null) {
                    return new Backend.Res(403, Backend.error("You cannot join one of these kitchens"));
                }
                picked.add(k);
            }
            if (picked.isEmpty()) {
                return new Backend.Res(400, Backend.error("Pick a kitchen to join"));
            }
            int joined = 0;
            for (Map<String, Object> k : picked) {
                Map<String, Object> row = Kitchens.member(members, k.get("id"), me.get("user_id"));
                if (row == null) {
                    row = obj("kitchen_id", k.get("id"), "user_id", me.get("user_id"), "name", me.get("name"), "mobile", me.get("mobile"),
                            "status", "2".equals(k.get("security_id")) ? "1" : "2", "method", r.get("method"),
                            "hub_id", me.get("hub_id"), "created_at", LocalDate.now().toString());
                    members.add(row);
                }
                joined += "1".equals(row.get("status")) ? 1 : 0;
            }
            return obj("success", true, "message", joined == picked.size() ? "You have joined " + joined + " kitchens"
                    : "You have joined " + joined + " kitchens; " + (picked.size() - joined) + " requests sent");
        });
    }
}
