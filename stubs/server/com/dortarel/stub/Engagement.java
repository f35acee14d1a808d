// The stand-in's endpoints for IPL game, ratings, push (L, M, O). A buyer earns one spin of the IPL wheel per order;
// the runs of a spin go to a team of one of the seeded matches, whose scores and the weekly leaderboard are summed
// from the spins. Ratings are kept per order and side (type "dish": the buyer rates the chef; "foody": the chef rates
// the buyer); an order is waiting for a rating once delivered.
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Engagement {
    private Engagement() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        b.on("POST", "api/ipl/leaderboard", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            return obj("success", true, "data", obj("matches", matches(s), "top_weekly_contributors", contributors(s, user),
                    "remaining_spins", String.valueOf(remainingSpins(s, user))));
        });
        b.on("POST", "api/users/submit-spin-score", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            if (!List.of("1", "2", "3", "4", "6").contains(r.get("score"))) {
                return new Backend.Res(400, Backend.error("A spin scores 1, 2, 3, 4 or 6 runs"));
            }
            synchronized (s.table("ipl_spins")) {
                String order = nextUnspunOrder(s, user);
                if (order == null) {
                    return obj("success", false, "message", "No spins left. Order a meal to earn a spin.");
                }
                s.table("ipl_spins").add(obj("id", s.newId(), "user_id", user.get("user_id"), "order_id", order,
                        "runs", r.get("score"), "spin_type", "order", "is_used", "1", "match_id", null, "contributed_to", null,
                        "created_at", Buyer.serverTime(Buyer.now())));
            }
            return obj("success", true, "message", "You won " + r.get("score") + " runs");
        });
        b.on("POST", "api/ipl/contribute-score", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            JsonObject match = match(s, r.get("match_id"));
            if (r.get("team_id") == null) {
                return new Backend.Res(400, Backend.error("Please pick a team"));
            }
            if (match == null || !(r.get("team_id").equals(match.get("team1_id").getAsString()) || r.get("team_id").equals(match.get("team2_id").getAsString()))) {
                return Backend.error("No such team in this match");
            }
            Map<String, Object> spin = null;
            for (Map<String, Object> row : s.table("ipl_spins")) {
                if (row.get("user_id").equals(user.get("user_id")) && row.get("match_id") == null) {
                    spin = row;
                }
            }
            if (spin == null) {
                return Backend.error("Spin the wheel first");
            }
            spin.put("match_id", r.get("match_id"));
            spin.put("contributed_to", r.get("team_id"));
            return obj("success", true, "message", spin.get("runs") + " runs added",
                    "data", obj("remaining_spins", String.valueOf(remainingSpins(s, user)), "matches", matches(s)));
        });
        b.on("POST", "api/users/pending-ratings", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            List<Map<String, Object>> dish = new ArrayList<>();
            List<Map<String, Object>> foody = new ArrayList<>();
            for (Map<String, Object> o : s.table("buyer_orders")) {
                if (!"delivered".equals(o.get("order_status"))) {
                    continue;
                }
                JsonObject d = Buyer.seedDish(s, (String) o.get("dish_id"));
                if (user.get("user_id").equals(o.get("foody_id")) && rating(s, o.get("order_id"), "dish") == null) {
                    dish.add(obj("buddy_id", o.get("buddy_id"), "dish_name", d.get("name").getAsString(),
                            "name", d.get("buddy_name").getAsString(), "order_id", o.get("order_id")));
                }
                if (user.get("user_id").equals(o.get("buddy_id")) && rating(s, o.get("order_id"), "foody") == null) {
                    foody.add(obj("foody_id", o.get("foody_id"), "dish_name", d.get("name").getAsString(),
                            "name", name(s, o.get("foody_id")), "order_id", o.get("order_id")));
                }
            }
            return obj("success", true, "data", obj("dish", dish, "foody", foody));
        });
        b.on("POST", "api/users/create-rating", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            synchronized (s.table("ratings")) {
                Object row = ratingRow(s, user, r.get("order_id"), r.get("rating"), r.get("review"), r.get("type"), List.of());
                if (row instanceof Backend.Res) {
                    return row;
                }
                s.table("ratings").add((Map<String, Object>) row);
            }
            return obj("success", true, "message", "Thanks for rating");
        });
        b.on("POST", "rating/ratings", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            if (!(r.json.get("data") instanceof JsonArray)) {
                return new Backend.Res(400, Backend.error("No ratings sent"));
            }
            // The whole batch is checked before any of it is stored.
            synchronized (s.table("ratings")) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JsonElement e : r.json.getAsJsonArray("data")) {
                    JsonObject d = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    Object row = ratingRow(s, user, text(d, "order_id"), text(d, "rating"), text(d, "review"), text(d, "type"), rows);
                    if (row instanceof Backend.Res) {
                        return row;
                    }
                    rows.add((Map<String, Object>) row);
                }
                s.table("ratings").addAll(rows);
            }
            return obj("success", true, "message", "Ratings saved");
        });
        b.on("POST", "api/dishes/dish-reviews", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> review : reviews(s, r.get("buddy_id"))) {
                if (r.get("dish_id").equals(order(s, review.get("order_id")).get("dish_id"))) {
                    out.add(review);
                }
            }
            return obj("success", true, "message", "", "data", out);
        });
    }

    /** The chef's reviews (ratings of their dishes that carry a text), newest first, as ReviewsData reads them. */
    static List<Map<String, Object>> reviews(Backend.Store s, String buddyId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rt : s.table("ratings")) {
            if ("dish".equals(rt.get("type")) && rt.get("rating_to").equals(buddyId) && rt.get("review") != null && !((String) rt.get("review")).isEmpty()) {
                Map<String, Object> o = order(s, rt.get("order_id"));
                out.add(0, obj("review_id", rt.get("id"), "review", rt.get("review"), "rating", rt.get("rating"), "time", rt.get("time"),
                        "foody_id", rt.get("from_id"), "dish_name", Buyer.seedDish(s, (String) o.get("dish_id")).get("name").getAsString(),
                        "name", name(s, rt.get("from_id")), "order_id", rt.get("order_id"), "profile", null));
            }
        }
        return out;
    }

    /** The average of the ratings a chef's dishes got, "0" when none. */
    static String averageRating(Backend.Store s, String buddyId) {
        int sum = 0;
        int n = 0;
        for (Map<String, Object> rt : s.table("ratings")) {
            if ("dish".equals(rt.get("type")) && rt.get("rating_to").equals(buddyId)) {
                sum += Integer.parseInt((String) rt.get("rating"));
                n++;
            }
        }
        return n == 0 ? "0" : String.valueOf((double) sum / n);
    }

    /**
     * The row of one rating of a delivered order by its buyer ("dish", rating its chef) or its chef ("foody", rating its buyer),
     * or the 4xx answer; one per order and side, counting the rows of the batch it comes with.
     */
    private static Object ratingRow(Backend.Store s, Map<String, Object> user, String orderId, String rating, String review, String type,
                                 List<Map<String, Object>> batch) {
        Map<String, Object> o = order(s, orderId);
        String side = "dish".equals(type) ? "foody_id" : "foody".equals(type) ? "buddy_id" : null;
        if (o == null || side == null || !user.get("user_id").equals(o.get(side)) || !"delivered".equals(o.get("order_status"))) {
            return new Backend.Res(400, Backend.error("This order cannot be rated"));
        }
        if (rating == null || !rating.matches("[1-5]")) {
            return new Backend.Res(400, Backend.error("Please give 1 to 5 stars"));
        }
        if (rating(s, orderId, type) != null || batch.stream().anyMatch(x -> x.get("order_id").equals(orderId) && x.get("type").equals(type))) {
            return new Backend.Res(409, Backend.error("Already rated"));
        }
        return obj("id", s.newId(), "order_id", orderId, "type", type, "from_id", user.get("user_id"),
                "rating_to", o.get("dish".equals(type) ? "buddy_id" : "foody_id"), "rating", rating, "review", review,
                "time", Buyer.serverTime(Buyer.now()));
    }

    private static String text(JsonObject o, String key) {
        return o.get(key) != null && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static Map<String, Object> rating(Backend.Store s, Object orderId, String type) {
        for (Map<String, Object> rt : s.table("ratings")) {
            if (rt.get("order_id").equals(String.valueOf(orderId)) && rt.get("type").equals(type)) {
                return rt;
            }
        }
        return null;
    }

    private static Map<String, Object> order(Backend.Store s, Object orderId) {
        for (Map<String, Object> o : s.table("buyer_orders")) {
            if (o.get("order_id").equals(String.valueOf(orderId))) {
                return o;
            }
        }
        return null;
    }

    private static String name(Backend.Store s, Object userId) {
        Map<String, Object> u = s.users.get(String.valueOf(userId));
        return u == null ? "" : String.valueOf(u.get("name"));
    }

    /** The first of the user's orders that has not yet been spun for; each order earns one spin. */
    private static String nextUnspunOrder(Backend.Store s, Map<String, Object> user) {
        for (Map<String, Object> o : s.table("buyer_orders")) {
            if (user.get("user_id").equals(o.get("foody_id")) && !spun(s, o.get("order_id"))) {
                return (String) o.get("order_id");
            }
        }
        return null;
    }

    private static boolean spun(Backend.Store s, Object orderId) {
        for (Map<String, Object> spin : s.table("ipl_spins")) {
            if (spin.get("order_id").equals(orderId)) {
                return true;
            }
        }
        return false;
    }

    private static int remainingSpins(Backend.Store s, Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> o : s.table("buyer_orders")) {
            n += user.get("user_id").equals(o.get("foody_id")) && !spun(s, o.get("order_id")) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject match(Backend.Store s, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("ipl_matches")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seeded matches with their teams' names and the runs contributed to each team. */
    private static List<Map<String, Object>> matches(Backend.Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("ipl_matches")) {
            JsonObject m = e.getAsJsonObject();
            Map<String, Object> row = obj("id", m.get("id").getAsString(), "match_time", m.get("match_time").getAsString(),
                    "scheduled_at", m.get("scheduled_at").getAsString());
            for (String side : new String[]{"team1", "team2"}) {
                String teamId = m.get(side + "_id").getAsString();
                JsonObject team = s.seed.getAsJsonObject("ipl_teams").getAsJsonObject(teamId);
                row.put(side + "_id", teamId);
                row.put(side + "_name", team.get("name").getAsString());
                row.put(side + "_full_name", team.get("full_name").getAsString());
                row.put(side + "_score", String.valueOf(runs(s, m.get("id").getAsString(), teamId, null)));
            }
            out.add(row);
        }
        return out;
    }

    /** Runs given to a team of a match, or (match and team null) by one user, over the spins of the last 7 days. */
    private static int runs(Backend.Store s, String matchId, String teamId, Object userId) {
        String weekAgo = Buyer.serverTime(Buyer.now().minusDays(7));
        int n = 0;
        for (Map<String, Object> spin : s.table("ipl_spins")) {
            boolean mine = userId == null ? matchId.equals(spin.get("match_id")) && teamId.equals(spin.get("contributed_to"))
                    : userId.equals(spin.get("user_id")) && spin.get("match_id") != null && ((String) spin.get("created_at")).compareTo(weekAgo) >= 0;
            n += mine ? Integer.parseInt((String) spin.get("runs")) : 0;
        }
        return n;
    }

    /** The top five contributors of the week, then the asking user's own score when they are not among them. */
    private static List<Map<String, Object>> contributors(Backend.Store s, Map<String, Object> me) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> u : s.users.values()) {
            int score = runs(s, null, null, u.get("user_id"));
            if (score > 0) {
                all.add(obj("user_id", u.get("user_id"), "user_name", String.valueOf(u.get("name")), "hub_name", hubName(s, u),
                        "contributed_score", String.valueOf(score), "is_not_in_leaderboard", "0"));
            }
        }
        all.sort((a, b) -> Integer.parseInt((String) b.get("contributed_score")) - Integer.parseInt((String) a.get("contributed_score")));
        List<Map<String, Object>> top = new ArrayList<>(all.subList(0, Math.min(5, all.size())));
        boolean listed = false;
        for (Map<String, Object> row : top) {
            listed |= row.get("user_id").equals(me.get("user_id"));
        }
        if (!listed) {
            top.add(obj("user_id", me.get("user_id"), "user_name", String.valueOf(me.get("name")), "hub_name", hubName(s, me),
                    "contributed_score", String.valueOf(runs(s, null, null, me.get("user_id"))), "is_not_in_leaderboard", "1"));
        }
        return top;
    }

    private static String hubName(Backend.Store s, Map<String, Object> user) {
        for (JsonElement e : s.seed.getAsJsonArray("hubs")) {
            if (e.getAsJsonObject().get("hub_id").getAsString().equals(String.valueOf(user.get("hub_id")))) {
                return e.getAsJsonObject().get("hub_name").getAsString();
            }
        }
        return "";
    }
}
