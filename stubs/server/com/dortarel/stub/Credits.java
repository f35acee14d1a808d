// The stand-in's endpoints for credits, store, classes, goodies, charity, referrals (H-K).
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Credits {
    private Credits() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        // H. Buddy credits: a ledger of credit and debit rows per user ("credit_ledger").
        b.on("POST", "trending/buddies/credits", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return unauthorized();
            }
            String id = (String) user.get("user_id");
            int credit = sum(s, id, "credit");
            int debit = sum(s, id, "debit");
            int pending = sum(s, id, "pending_charge");
            return obj("success", true, "data", obj("credit", credit, "debit", debit, "pending_charges", pending, "remaining", credit - debit));
        });
        b.on("POST", "trending/buddies/creditsHistory", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return unauthorized();
            }
            List<Object> credit = new ArrayList<>();
            List<Object> debit = new ArrayList<>();
            bookReferrals(s, (String) user.get("user_id"));
            for (Map<String, Object> row : rows(s, "credit_ledger", (String) user.get("user_id"))) {
                if ("credit".equals(row.get("type"))) {
                    credit.add(obj("amount", row.get("amount"), "date", row.get("date")));
                } else if ("debit".equals(row.get("type"))) {
                    debit.add(obj("amount", row.get("amount"), "date", row.get("date"), "origin", row.get("origin"), "transaction_type", "debit"));
                }
            }
            return obj("success", true, "data", obj("credit", credit, "debit", debit));
        });
        b.on("GET", "trending/creditStore/items", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            if (user == null) {
                return unauthorized();
            }
            String id = (String) user.get("user_id");
            List<Object> items = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("credit_store_items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String storeId = item.get("store_id").getAsString();
                int mine = 0;
                int others = 0;
                for (Map<String, Object> order : s.table("credit_store_orders")) {
                    if (storeId.equals(order.get("store_id"))) {
                        if (id.equals(order.get("user_id"))) {
                            mine++;
                        } else {
                            others++;
                        }
                    }
                }
                item.addProperty("is_ordered", mine > 0);
                item.addProperty("total_orders_by_others", String.valueOf(others));
                items.add(item);
            }
            return obj("success", true, "message", "", "buddy_credits", sum(s, id, "credit") - sum(s, id, "debit"), "data", items);
        });
        b.on("POST", "trending/creditStore/shippingAddress", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return unauthorized();
            }
            for (String field : new String[]{"name", "mobile", "email_id"}) {
                if (r.get(field) == null || r.get(field).trim().isEmpty()) {
                    return Backend.error("Please fill " + field);
                }
            }
            Map<String, Object> address = row(s, "shipping_addresses", user);
            for (String field : new String[]{"name", "mobile", "email_id", "door_no", "street", "landmark", "locality", "pincode", "state", "city"}) {
                address.put(field, r.get(field));
            }
            return obj("success", true, "data", obj("address_id", address.get("id")));
        });
        b.on("POST", "trending/creditStore/orders", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return unauthorized();
            }
            String id = (String) user.get("user_id");
            if (!rowExists(s, "shipping_addresses", id, r.get("shipping_address_id"))) {
                return Backend.error("Unknown shipping address");
            }
            int cost = 0;
            JsonArray lines = r.json.getAsJsonArray("order_items");
            for (JsonElement line : lines) {
                JsonObject item = seedItem(s.seed, "credit_store_items", line.getAsJsonObject().get("store_id").getAsString());
                cost += item.get("required_buddy_credits").getAsInt() * line.getAsJsonObject().get("quantity").getAsInt();
            }
            if (lines.size() == 0 || cost > sum(s, id, "credit") - sum(s, id, "debit")) {
                return Backend.error("You don't have enough buddy credits");
            }
            for (JsonElement line : lines) {
                Map<String, Object> order = row(s, "credit_store_orders", user);
                order.put("store_id", line.getAsJsonObject().get("store_id").getAsString());
                order.put("quantity", line.getAsJsonObject().get("quantity").getAsInt());
                order.put("shipping_address_id", r.get("shipping_address_id"));
            }
            Map<String, Object> debit = row(s, "credit_ledger", user);
            debit.put("type", "debit");
            debit.put("amount", cost);
            debit.put("date", LocalDate.now().toString());
            debit.put("origin", "credit_store");
            return obj("success", true, "message", "Order placed");
        });
        charity(b);
        classStore(b);
        referrals(b);
    }

    /**
     * I. Class store: classes and products of a city from the seed, seats and stock left after what the carts
     * hold; carts as the app sends them, their value checked against the item prices.
     */
    static void classStore(Backend b) {
        Backend.Store s = b.store;
        b.on("GET", "hub/cookingClasses", r -> list(s, r, "classes"));
        b.on("GET", "hub/products", r -> list(s, r, "products"));
        b.on("GET", "hub/cookingClasses/history", r -> history(s, r, "class"));
        b.on("GET", "hub/products/history", r -> history(s, r, "product"));
        b.on("GET", "hub/cookingClasses/{itemId}", r -> item(s, r, "classes"));
        b.on("GET", "hub/products/{itemId}", r -> item(s, r, "products"));
        b.on("GET", "hub/goodies/categories", r -> {
            if (s.userByToken(r.header("token")) == null) {
                return unauthorized();
            }
            // The first tab, category 0, lists the goodies of every category.
            List<Object> categories = new ArrayList<>(List.of(obj("category_id", 0, "name", "All")));
            List<Object> all = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonObject("class_store").getAsJsonArray("goodies_categories")) {
                JsonObject category = e.getAsJsonObject();
                List<Object> goodies = new ArrayList<>();
                for (JsonObject product : inCity(s, "products", r.get("cityId"), null)) {
                    if (product.get("category_id").equals(category.get("category_id"))) {
                        goodies.add(product);
                    }
                }
                categories.add(obj("category_id", category.get("category_id").getAsInt(), "name", category.get("name").getAsString()));
                all.add(obj("item_category_id", category.get("category_id").getAsInt(), "category_name", category.get("name").getAsString(), "goodies", goodies));
            }
            return obj("success", true, "httpStatus", 200, "data", obj("category", categories, "all_goodies", all));
        });
        b.on("POST", "cart/carts", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            if (user == null) {
                return unauthorized();
            }
            Map<String, Object> cart = row(s, "class_store_carts", user);
            return saveCart(s, cart, r) ? obj("success", true, "httpStatus", 201, "data", obj("cartId", Integer.parseInt((String) cart.get("id"))))
                    : removed(s, cart);
        });
        b.on("PUT", "cart/carts/{cartId}", r -> {
            Map<String, Object> cart = cart(s, r);
            return cart == null ? new Backend.Res(404, Backend.error("No such cart")) : obj("success", saveCart(s, cart, r), "httpStatus", 200);
        });
        b.on("DELETE", "hub/carts/{cartId}", r -> {
            Map<String, Object> cart = cart(s, r);
            if (cart == null) {
                return new Backend.Res(404, Backend.error("No such cart"));
            }
            s.table("class_store_carts").remove(cart);
            return new Backend.Res(204, null);
        });
    }

    /**
     * The classes or products of the user's ordered carts, one row per cart line, split into upcoming and past by
     * the class's start or the product's delivery against now.
     */
    static Object history(Backend.Store s, Backend.Req r, String type) {
        Map<String, Object> user = s.userByToken(r.header("token"));
        if (user == null) {
            return unauthorized();
        }
        boolean isClass = "class".equals(type);
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        List<Object> upcoming = new ArrayList<>();
        List<Object> past = new ArrayList<>();
        for (Map<String, Object> cart : rows(s, "class_store_carts", (String) user.get("user_id"))) {
            // a cart is ordered once its payment is recorded (payment/make-payment)
            for (Object o : cart.get("payment_type") == null ? List.of() : (List<?>) cart.getOrDefault("cart_items", new ArrayList<>())) {
                Map<?, ?> line = (Map<?, ?>) o;
                if (!type.equals(line.get("item_type"))) {
                    continue;
                }
                JsonObject item = seedItem(s.seed.getAsJsonObject("class_store"), isClass ? "classes" : "products", String.valueOf(line.get("item_id")));
                int quantity = (Integer) line.get("item_quantity");
                boolean isPast = item.get(isClass ? "actual_start_time" : "actual_end_time").getAsString().compareTo(now) < 0;
                Map<String, Object> row = obj("item_id", item.get("item_id").getAsInt(), "title", item.get("title").getAsString(),
                        "description", item.get("description").getAsString(), "ordered_unit", quantity,
                        "grand_total", (double) item.get("unit_price").getAsInt() * quantity);
                if (isClass) {
                    Map<String, Object> buddy = s.users.get(item.get("buddy_id").getAsString());
                    row.putAll(obj("banner_image", item.get("thumb_image").getAsString(), "buddy_name", item.get("buddy_name").getAsString(),
                            "buddy_phone", buddy == null ? "" : buddy.get("mobile"), "locality", item.get("locality").getAsString(),
                            "start_time", item.get("start_time").getAsString()));
                } else {
                    row.putAll(obj("thumb_image", item.get("thumb_image").getAsString(), "end_time", item.get("end_time").getAsString(),
                            "status", isPast ? "DELIVERED" : "ORDERED"));
                }
                (isPast ? past : upcoming).add(row);
            }
        }
        return obj("success", true, "httpStatus", 200, "message", "", "data", obj("upcoming", upcoming, "past", past));
    }

    static Backend.Res removed(Backend.Store s, Map<String, Object> cart) {
        s.table("class_store_carts").remove(cart);
        return new Backend.Res(400, Backend.error("Cart value does not match its items"));
    }

    static Map<String, Object> cart(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.header("token"));
        for (Map<String, Object> cart : user == null ? new ArrayList<Map<String, Object>>() : rows(s, "class_store_carts", (String) user.get("user_id"))) {
            if (cart.get("id").equals(r.get("cartId"))) {
                return cart;
            }
        }
        return null;
    }

    /** Keeps the cart's lines when their prices and quantities add up to the value the app shows. */
    static boolean saveCart(Backend.Store s, Map<String, Object> cart, Backend.Req r) {
        JsonObject details = r.json.getAsJsonObject("cart_details");
        int value = 0;
        List<Map<String, Object>> lines = new ArrayList<>();
        for (JsonElement e : details.getAsJsonArray("cart_items")) {
            JsonObject line = e.getAsJsonObject();
            String list = "class".equals(line.get("item_type").getAsString()) ? "classes" : "products";
            JsonObject item = seedItem(s.seed.getAsJsonObject("class_store"), list, line.get("item_id").getAsString());
            int quantity = line.get("item_quantity").getAsInt();
            value += item.get("unit_price").getAsInt() * quantity;
            lines.add(obj("item_id", line.get("item_id").getAsInt(), "item_type", line.get("item_type").getAsString(), "item_quantity", quantity));
        }
        if (value != details.get("cart_value").getAsInt()) {
            return false;
        }
        cart.put("cart_items", lines);
        cart.put("cart_value", value);
        return true;
    }

    /** The items of a city, with what is left after the carts of other users. */
    static List<JsonObject> inCity(Backend.Store s, String list, String cityId, Object userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonObject("class_store").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("city_id").getAsString().equals(cityId)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                int held = 0;
                for (Map<String, Object> cart : s.table("class_store_carts")) {
                    for (Object line : cart.get("user_id").equals(userId) ? new ArrayList<>() : (List<?>) cart.getOrDefault("cart_items", new ArrayList<>())) {
                        Map<?, ?> l = (Map<?, ?>) line;
                        held += l.get("item_id").equals(item.get("item_id").getAsInt()) && l.get("item_type").equals(item.get("item_lookup_type").getAsString())
                                ? (Integer) l.get("item_quantity") : 0;
                    }
                }
                item.addProperty("remaining_availability", item.get("total_availability").getAsInt() - held);
                out.add(item);
            }
        }
        return out;
    }

    static Object list(Backend.Store s, Backend.Req r, String list) {
        Map<String, Object> user = s.userByToken(r.header("token"));
        if (user == null) {
            return unauthorized();
        }
        return obj("success", true, "httpStatus", 200, "message", "", "data", inCity(s, list, r.get("cityId"), user.get("user_id")));
    }

    static Object item(Backend.Store s, Backend.Req r, String list) {
        Map<String, Object> user = s.userByToken(r.header("token"));
        if (user == null) {
            return unauthorized();
        }
        for (JsonObject item : inCity(s, list, r.get("cityId"), user.get("user_id"))) {
            if (item.get("item_id").getAsString().equals(r.get("itemId"))) {
                return obj("success", true, "httpStatus", 200, "message", "", "data", item);
            }
        }
        return new Backend.Res(404, Backend.error("No such item"));
    }

    /** K. Referrals: the seed's campaign; a referred cook's signup task is done once a user has that mobile. */
    static void referrals(Backend b) {
        Backend.Store s = b.store;
        JsonObject campaign = s.seed.getAsJsonObject("referral_campaign");
        b.on("POST", "trending/buddies/referralCampaign", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return unauthorized();
            }
            JsonObject data = campaign.deepCopy();
            data.remove("tasks");
            Map<String, Object> summary = referred(s, campaign, user);
            data.addProperty("total_referrals", (Integer) summary.get("total_referrals"));
            data.addProperty("total_credit_won", (Integer) summary.get("total_credit_won"));
            return obj("success", true, "data", data);
        });
        b.on("POST", "trending/buddies/referredBuddies", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            return user == null ? unauthorized() : obj("success", true, "data", referred(s, campaign, user));
        });
        b.on("POST", "trending/buddies/referBuddy", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return unauthorized();
            }
            String mobile = r.get("mobile");
            if (r.get("name") == null || r.get("name").trim().isEmpty() || mobile == null || mobile.length() < 10) {
                return Backend.error("Please enter the cook's name and a valid mobile number");
            }
            if (Users.userByMobile(s, mobile) != null || referral(s, mobile) != null) {
                return Backend.error("This cook is already on FoodyBuddy or referred");
            }
            if (rows(s, "referrals", (String) user.get("user_id")).size() >= campaign.get("max_refer_limit").getAsInt()) {
                return Backend.error("You have reached the referral limit of this campaign");
            }
            Map<String, Object> referral = row(s, "referrals", user);
            referral.put("campaign_id", r.get("campaign_id"));
            referral.put("name", r.get("name"));
            referral.put("mobile", mobile);
            return obj("success", true, "message", "Referred");
        });
    }

    static Map<String, Object> referral(Backend.Store s, String mobile) {
        for (Map<String, Object> referral : s.table("referrals")) {
            if (referral.get("mobile").equals(mobile)) {
                return referral;
            }
        }
        return null;
    }

    static Map<String, Object> referred(Backend.Store s, JsonObject campaign, Map<String, Object> user) {
        List<Object> list = new ArrayList<>();
        int won = 0;
        for (Map<String, Object> referral : rows(s, "referrals", (String) user.get("user_id"))) {
            Map<String, Object> joined = Users.userByMobile(s, (String) referral.get("mobile"));
            List<Object> tasks = new ArrayList<>();
            int earned = 0;
            int total = 0;
            for (JsonElement e : campaign.getAsJsonArray("tasks")) {
                JsonObject task = e.getAsJsonObject();
                int reward = task.get("reward_credit").getAsInt();
                boolean done = joined != null;
                earned += done ? reward : 0;
                total += reward;
                tasks.add(obj("task_desc", task.get("task_desc").getAsString(), "task_goal", 1, "current_value", done ? 1 : 0,
                        "is_completed", done ? 1 : 0, "percentage", done ? 100 : 0, "reward_credit", reward));
            }
            won += earned;
            list.add(obj("user_id", joined == null ? null : Integer.valueOf((String) joined.get("user_id")), "name", referral.get("name"),
                    "phone", referral.get("mobile"), "earned_credit", earned, "total_credit", total, "tasks", tasks));
        }
        return obj("campaign_id", campaign.get("campaign_id").getAsInt(), "max_credit_limit", campaign.get("max_credit_limit").getAsInt(),
                "max_refer_limit", campaign.get("max_refer_limit").getAsInt(), "total_referrals", list.size(),
                "total_credit_won", Math.min(won, campaign.get("max_credit_limit").getAsInt()), "referral_list", list);
    }

    /** J. Charity: hub figures from the seed, totals summed over the hubs, surveys as the users send them. */
    static void charity(Backend b) {
        Backend.Store s = b.store;
        b.on("POST", "api/charity/get-stats", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            JsonObject charity = s.seed.getAsJsonObject("charity");
            JsonObject hub = charity.getAsJsonObject("hubs").getAsJsonObject(String.valueOf(r.get("hub_id")));
            if (user == null || hub == null) {
                return Backend.error(user == null ? "Invalid token" : "Unknown hub");
            }
            JsonObject data = new JsonObject();
            String[] fields = {"meals_donated", "amount_donated", "servings_count", "amount_generated"};
            for (String field : fields) {
                int total = 0;
                for (Map.Entry<String, JsonElement> h : charity.getAsJsonObject("hubs").entrySet()) {
                    total += h.getValue().getAsJsonObject().get(field).getAsInt();
                }
                data.add("hub_" + field, hub.get(field));
                data.addProperty("total_" + field, total);
            }
            data.addProperty("foody_survey_filled", surveyFilled(s, user, "0") ? 1 : 0);
            data.addProperty("buddy_survey_filled", surveyFilled(s, user, "1") ? 1 : 0);
            data.add("frequently_asked_questions", charity.get("faq"));
            return obj("success", true, "data", data);
        });
        b.on("POST", "api/charity/get-survey-questions", r -> {
            List<Object> questions = new ArrayList<>();
            for (JsonElement q : s.seed.getAsJsonObject("charity").getAsJsonArray("survey_questions")) {
                if (q.getAsJsonObject().get("role").getAsString().equals(r.get("role"))) {
                    questions.add(q);
                }
            }
            return obj("success", true, "data", questions);
        });
        b.on("POST", "api/charity/send-survey", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null) {
                return unauthorized();
            }
            JsonArray answers = JsonParser.parseString(r.get("answers")).getAsJsonArray();
            for (JsonElement answer : answers) {
                Map<String, Object> row = row(s, "charity_survey_answers", user);
                row.put("hub_id", r.get("hub_id"));
                row.put("question_id", answer.getAsJsonObject().get("question_id").getAsString());
                row.put("option_id", answer.getAsJsonObject().get("selected_option_id").getAsString());
                row.put("comments", r.get("comments"));
            }
            return obj("success", true, "message", "Thank you");
        });
    }

    /** Whether the user answered every survey question of a role ("1" buddy, else foody). */
    static boolean surveyFilled(Backend.Store s, Map<String, Object> user, String role) {
        List<Map<String, Object>> answers = rows(s, "charity_survey_answers", (String) user.get("user_id"));
        for (JsonElement q : s.seed.getAsJsonObject("charity").getAsJsonArray("survey_questions")) {
            JsonObject question = q.getAsJsonObject();
            boolean answered = false;
            for (Map<String, Object> a : answers) {
                answered |= a.get("question_id").equals(question.get("question_id").getAsString());
            }
            if (question.get("role").getAsString().equals(role) && !answered) {
                return false;
            }
        }
        return true;
    }

    static Backend.Res unauthorized() {
        return new Backend.Res(401, Backend.error("Invalid token"));
    }

    /** A new row of a table, owned by the user, with its id. */
    static Map<String, Object> row(Backend.Store s, String table, Map<String, Object> user) {
        Map<String, Object> row = obj("id", s.newId(), "user_id", user.get("user_id"));
        s.table(table).add(row);
        return row;
    }

    static List<Map<String, Object>> rows(Backend.Store s, String table, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (s.table(table)) {
            for (Map<String, Object> row : s.table(table)) {
                if (userId.equals(row.get("user_id"))) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    static boolean rowExists(Backend.Store s, String table, String userId, String id) {
        for (Map<String, Object> row : rows(s, table, userId)) {
            if (row.get("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The sum of the user's ledger rows of one type. */
    static int sum(Backend.Store s, String userId, String type) {
        bookReferrals(s, userId);
        int total = 0;
        for (Map<String, Object> row : rows(s, "credit_ledger", userId)) {
            if (type.equals(row.get("type"))) {
                total += ((Number) row.get("amount")).intValue();
            }
        }
        return total;
    }

    /** Credits to the ledger what the user's referrals won (as the referral screen reports it) and is not booked yet. */
    static void bookReferrals(Backend.Store s, String userId) {
        Map<String, Object> user = s.users.get(userId);
        synchronized (s.table("credit_ledger")) {
            int due = user == null ? 0 : (Integer) referred(s, s.seed.getAsJsonObject("referral_campaign"), user).get("total_credit_won");
            for (Map<String, Object> row : rows(s, "credit_ledger", userId)) {
                due -= "referral".equals(row.get("origin")) ? ((Number) row.get("amount")).intValue() : 0;
            }
            if (due > 0) {
                s.table("credit_ledger").add(obj("id", s.newId(), "user_id", userId, "type", "credit", "amount", due,
                        "date", LocalDate.now().toString(), "origin", "referral"));
            }
        }
    }

    static JsonObject seedItem(JsonObject holder, String list, String value) {
        for (JsonElement e : holder.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(list.equals("credit_store_items") ? "store_id" : "item_id").getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no " + list + " " + value);
    }
}
