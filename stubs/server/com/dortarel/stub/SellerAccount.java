// The stand-in's endpoints for the seller's account summary, dues and bank details (E13) and seller quests (E14).
// Amounts come from the buyers' orders of the seller ("buyer_orders"): an order paid online is collected by the
// platform, which keeps its charges and owes the seller the rest (the dues); a cash order's charges stay pending.
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SellerAccount {
    private SellerAccount() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        b.on("GET", "node/v1/buddies/{userId}/accountSummary", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            if (me == null || !me.get("user_id").equals(r.get("userId"))) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            return obj("success", true, "message", "", "data", obj("account", account(s, (String) me.get("user_id"))));
        });
        b.on("GET", "node/v1/buddies/{userId}/accountSummary/orders", r -> {
            Map<String, Object> me = s.userByToken(r.header("token"));
            if (me == null || !me.get("user_id").equals(r.get("userId"))) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            String month = String.format("%s-%02d", r.get("year"), Integer.parseInt(r.get("month")));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : orders(s, (String) me.get("user_id"))) {
                Map<String, Object> c = charges(s, o);
                boolean online = (Boolean) c.get("online");
                boolean pk = (Boolean) c.get("pk");
                if (!String.valueOf(o.get("created_at")).startsWith(month) || "allOnlineOrders".equals(r.get("data")) && !online
                        || "pkOnlineOrders".equals(r.get("data")) && !(online && pk)) {
                    continue;
                }
                Map<String, Object> foody = s.users.get(String.valueOf(o.get("foody_id")));
                out.add(obj("id", o.get("order_id"), "netAmount", money((Double) c.get("net")),
                        "totalServiceCharge", money((Double) c.get("service")),
                        "onlineTransactionCharges", money((Double) c.get("transaction") + (Double) c.get("gateway")),
                        "dish", obj("name", o.get("dish_name")), "user", obj("name", foody == null ? "" : foody.get("name"))));
            }
            return obj("success", true, "message", "", "data", obj("orders", out));
        });
        b.on("POST", "api/buddy/clear-amount", r -> {
            Map<String, Object> me = s.userByToken(r.get("token"));
            if (me == null) {
                return Backend.error("Please login again");
            }
            String id = (String) me.get("user_id");
            double pending = Double.parseDouble((String) account(s, id).get("pendingOnlineOrdersAmount"));
            double amount;
            try {
                amount = Double.parseDouble(r.get("amount"));
            } catch (RuntimeException e) {
                amount = -1;
            }
            if (amount <= 0 || amount > pending) {
                return obj("success", false, "message", "You can clear up to Rs." + money(pending) + " of pending dues");
            }
            s.table("dues_clearances").add(obj("id", s.newId(), "user_id", id, "amount", amount, "status", "REQUESTED",
                    "date", LocalDate.now().toString()));
            return obj("success", true, "message", "Request raised");
        });
        b.on("POST", "trending/buddies/bankAccountDetails", r -> {
            Map<String, Object> me = s.userByToken(r.get("token"));
            if (me == null) {
                return new Backend.Res(401, Backend.error("Please login again"));
            }
            for (String field : new String[]{"account_holder_name", "account_number", "ifsc"}) {
                if (r.get(field) == null || r.get(field).trim().isEmpty()) {
                    return obj("success", false, "message", "Please fill " + field);
                }
            }
            s.table("bank_accounts").removeIf(row -> me.get("user_id").equals(row.get("user_id")));
            s.table("bank_accounts").add(obj("id", s.newId(), "user_id", me.get("user_id"), "account_holder_name",
                    r.get("account_holder_name"), "account_number", r.get("account_number"), "ifsc", r.get("ifsc"),
                    "last_updated", LocalDate.now().toString()));
            return obj("success", true, "message", "Bank account details updated");
        });
        registerQuests(b);
    }

    /** Orders that earn nothing: cancelled, or requests not taken up. */
    static final List<String> GONE = Arrays.asList("cancelled", "request_sent", "request_rejected", "request_cancelled", "request_expired");

    /** The seller's orders that stand. */
    static List<Map<String, Object>> orders(Backend.Store s, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (s.table("buyer_orders")) {
            for (Map<String, Object> o : s.table("buyer_orders")) {
                if (userId.equals(o.get("buddy_id")) && !GONE.contains(o.get("order_status"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /**
     * What the platform charges on one order: a service charge, and for an online payment a transaction charge;
     * a private-kitchen order (its buyer is a member of the seller's kitchen) pays no service charge (saved) but
     * a gateway charge when paid online.
     */
    static Map<String, Object> charges(Backend.Store s, Map<String, Object> o) {
        JsonObject rates = s.seed.getAsJsonObject("account_charges");
        double servicePercent = s.seed.getAsJsonObject("charges").get("service_charge_percent").getAsDouble();
        double net = Double.parseDouble(String.valueOf(o.get("net_amount")));
        boolean online = !"CASH_ON_DLY".equals(o.get("payment_type"));
        boolean pk = kitchenMember(s, String.valueOf(o.get("buddy_id")), String.valueOf(o.get("foody_id")));
        double service = pk ? 0 : Seller.round(net * servicePercent / 100);
        return obj("net", net, "online", online, "pk", pk, "service", service,
                "saved", pk ? Seller.round(net * servicePercent / 100) : 0.0,
                "transaction", online && !pk ? Seller.round(net * rates.get("online_transaction_percent").getAsDouble() / 100) : 0.0,
                "gateway", online && pk ? Seller.round(net * rates.get("pk_gateway_percent").getAsDouble() / 100) : 0.0);
    }

    static boolean kitchenMember(Backend.Store s, String buddyId, String foodyId) {
        for (Map<String, Object> k : s.table("private_kitchens")) {
            if (buddyId.equals(k.get("created_by"))) {
                for (Map<String, Object> m : s.table("pk_members")) {
                    if (k.get("id").equals(m.get("kitchen_id")) && foodyId.equals(m.get("user_id")) && "1".equals(m.get("status"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The account summary of a seller, as AccountSummaryNodeData reads it. */
    static Map<String, Object> account(Backend.Store s, String userId) {
        double earned = 0, service = 0, saved = 0, transaction = 0, gateway = 0, deducted = 0, online = 0;
        double pkOnline = 0;
        int pkOnlineCount = 0;
        for (Map<String, Object> o : orders(s, userId)) {
            Map<String, Object> c = charges(s, o);
            double net = (Double) c.get("net");
            double charge = (Double) c.get("service") + (Double) c.get("transaction") + (Double) c.get("gateway");
            earned += net;
            service += (Double) c.get("service");
            saved += (Double) c.get("saved");
            transaction += (Double) c.get("transaction");
            gateway += (Double) c.get("gateway");
            if ((Boolean) c.get("online")) {
                // the platform collected the money: it keeps its charges and owes the seller the rest
                deducted += charge;
                online += net - charge;
                if ((Boolean) c.get("pk")) {
                    pkOnline += net;
                    pkOnlineCount++;
                }
            }
        }
        List<Object> plans = new ArrayList<>();
        double planCharge = 0;
        for (Map<String, Object> k : s.table("private_kitchens")) {
            if (userId.equals(k.get("created_by"))) {
                JsonObject plan = null;
                for (JsonElement e : s.seed.getAsJsonArray("pk_plans")) {
                    plan = e.getAsJsonObject().get("id").getAsString().equals(k.get("plan_id")) ? e.getAsJsonObject() : plan;
                }
                LocalDate from = LocalDate.parse((String) k.get("created_at"));
                long days = ChronoUnit.DAYS.between(from, LocalDate.now()) + 1;
                double perDay = Seller.round(plan.get("price").getAsDouble() / s.seed.getAsJsonObject("account_charges").get("pk_plan_period_days").getAsDouble());
                planCharge += Seller.round(perDay * days);
                plans.add(obj("planName", plan.get("name").getAsString(), "durationDays", String.valueOf(days),
                        "durationDates", from + " - " + LocalDate.now(), "costPerDay", money(perDay), "totalCost", money(perDay * days)));
            }
        }
        double credits = 0;
        for (Map<String, Object> row : Credits.rows(s, "credit_ledger", userId)) {
            credits += "debit".equals(row.get("type")) && "service_charge".equals(row.get("origin")) ? ((Number) row.get("amount")).doubleValue() : 0;
        }
        double cleared = 0;
        for (Map<String, Object> row : Credits.rows(s, "dues_clearances", userId)) {
            cleared += (Double) row.get("amount");
        }
        // the orders' charges, of which "paid" is the part kept from online orders and paid with credits
        double charged = service + transaction + gateway;
        double incurred = charged + planCharge;
        double paid = deducted + credits;
        return obj("id", userId, "userId", userId, "overallEarnedAmount", money(earned), "incurredServiceCharge", money(charged),
                "savedServiceCharge", money(saved), "incurredPkGatewayCharge", money(gateway), "incurredPkPlanCharge", money(planCharge),
                "incurredOverallCharge", money(incurred), "paidOverAllRegular", money(deducted), "paidOverAllByCredits", money(credits),
                "paidOverallCharge", money(paid), "pendingOverallCharge", money(incurred - paid), "onlineOrdersAmount", money(online),
                "receivedOnlineOrdersAmount", money(cleared), "pendingOnlineOrdersAmount", money(online - cleared),
                "pkOnlineOrdersAmount", money(pkOnline), "pkOnlineOrdersCount", String.valueOf(pkOnlineCount), "pkPlans", plans);
    }

    /** An amount as the app shows it: at most two decimals, no trailing zeros ("230", "20.7"). */
    static String money(double v) {
        return BigDecimal.valueOf(Seller.round(v)).stripTrailingZeros().toPlainString();
    }

    // ---- E14: seller quests. A quest's tasks count the seller's orders or distinct buyers; a quest done is won
    // once: its reward (credits go to the credit ledger) waits, unseen, until the app marks it seen.

    private static void registerQuests(Backend b) {
        Backend.Store s = b.store;
        b.on("POST", "trending/buddies/liveQuest", r -> {
            Map<String, Object> me = s.userByToken(r.get("token"));
            if (me == null) {
                return Backend.error("Please login again");
            }
            String id = (String) me.get("user_id");
            List<Map<String, Object>> orders = orders(s, id);
            Set<Object> buyers = new HashSet<>();
            for (Map<String, Object> o : orders) {
                buyers.add(o.get("foody_id"));
            }
            List<Object> live = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("seller_quests")) {
                JsonObject quest = e.getAsJsonObject();
                String questId = quest.get("quest_id").getAsString();
                if (won(s, id, questId) != null) {
                    continue;
                }
                List<Object> tasks = new ArrayList<>();
                double total = 0;
                for (JsonElement t : quest.getAsJsonArray("tasks")) {
                    JsonObject task = t.getAsJsonObject();
                    int count = "buyers".equals(task.get("metric").getAsString()) ? buyers.size() : orders.size();
                    int target = task.get("target").getAsInt();
                    total += Math.min(100.0, 100.0 * count / target);
                    tasks.add(obj("task_name", task.get("task_name").getAsString(), "task_metric_count", Math.min(count, target) + "/" + target));
                }
                if (total / tasks.size() >= 100) {
                    award(s, id, quest);
                    continue;
                }
                live.add(obj("quest_id", questId, "quest_name", quest.get("quest_name").getAsString(),
                        "quest_description", quest.get("quest_description").getAsString(),
                        "percentage_completion", String.valueOf((int) (total / tasks.size())), "tasks", tasks));
            }
            double credits = 0;
            int level = 0;
            for (Map<String, Object> reward : Credits.rows(s, "seller_quest_rewards", id)) {
                level++;
                credits += ((Number) reward.get("credits")).doubleValue();
            }
            return obj("success", true, "data", obj("buddy_count", buyers.size(), "credits", credits, "level", level, "live_quests", live));
        });
        b.on("POST", "trending/buddies/unseenQuestRewards", r -> {
            Map<String, Object> me = s.userByToken(r.get("token"));
            if (me == null) {
                return Backend.error("Please login again");
            }
            List<Object> unseen = new ArrayList<>();
            List<Map<String, Object>> rewards = Credits.rows(s, "seller_quest_rewards", (String) me.get("user_id"));
            for (Map<String, Object> reward : rewards) {
                if ("0".equals(reward.get("is_seen"))) {
                    unseen.add(reward);
                }
            }
            return obj("success", true, "data", unseen, "level", String.valueOf(rewards.size()));
        });
        b.on("POST", "trending/buddies/questRewardView", r -> {
            Map<String, Object> me = s.userByToken(r.get("token"));
            if (me == null || !r.json.has("rewardIds")) {
                return Backend.error("Please login again");
            }
            List<Map<String, Object>> seen = new ArrayList<>();
            for (JsonElement e : r.json.getAsJsonArray("rewardIds")) {
                Map<String, Object> reward = Seller.row(s, "seller_quest_rewards", e.getAsString());
                if (reward == null || !me.get("user_id").equals(reward.get("user_id"))) {
                    return Backend.error("No such reward");
                }
                seen.add(reward);
            }
            seen.forEach(reward -> reward.put("is_seen", "1"));
            return obj("success", true, "message", "Rewards seen");
        });
        registerCompleted(b);
    }

    private static void registerCompleted(Backend b) {
        Backend.Store s = b.store;
        b.on("POST", "trending/buddies/completedQuests", r -> {
            Map<String, Object> me = s.userByToken(r.get("token"));
            if (me == null || !r.json.has("quest_ids")) {
                return Backend.error("Please login again");
            }
            String id = (String) me.get("user_id");
            List<Object> done = new ArrayList<>();
            for (JsonElement e : r.json.getAsJsonArray("quest_ids")) {
                Map<String, Object> reward = won(s, id, e.getAsString());
                if (reward != null) {
                    JsonObject quest = null;
                    for (JsonElement q : s.seed.getAsJsonArray("seller_quests")) {
                        quest = q.getAsJsonObject().get("quest_id").getAsString().equals(e.getAsString()) ? q.getAsJsonObject() : quest;
                    }
                    done.add(obj("quest_id", Integer.parseInt(e.getAsString()), "quest_description", reward.get("quest_description"),
                            "completed_at", reward.get("created_at"), "rewards", List.of(quest.getAsJsonObject("reward"))));
                }
            }
            return obj("success", true, "data", obj("completed_quests", done, "level", Credits.rows(s, "seller_quest_rewards", id).size()));
        });
    }

    static Map<String, Object> won(Backend.Store s, String userId, String questId) {
        for (Map<String, Object> reward : Credits.rows(s, "seller_quest_rewards", userId)) {
            if (questId.equals(reward.get("quest_id"))) {
                return reward;
            }
        }
        return null;
    }

    /** Stores a won quest's reward, unseen; a credit reward is credited to the seller's buddy credits. */
    static void award(Backend.Store s, String userId, JsonObject quest) {
        JsonObject reward = quest.getAsJsonObject("reward");
        boolean credit = "credit".equals(reward.get("type").getAsString());
        // the reward's details as the rewards screen reads them: its value or image last, after a space
        String details = credit ? "{\"type\": \"credit\", \"value\": " + reward.get("value").getAsInt() + "}"
                : "{\"type\": \"custom\", \"img_url\": \"" + reward.get("img_url").getAsString() + "\"}";
        s.table("seller_quest_rewards").add(obj("id", s.newId(), "user_id", userId, "buddy_id", userId,
                "quest_id", quest.get("quest_id").getAsString(), "quest_name", quest.get("quest_name").getAsString(),
                "quest_description", quest.get("quest_description").getAsString(), "reward_id", quest.get("quest_id").getAsString(),
                "reward_name", reward.get("reward_name").getAsString(), "reward_details", details, "is_seen", "0",
                "credits", credit ? reward.get("value").getAsInt() : 0, "created_at", LocalDate.now().toString()));
        if (credit) {
            s.table("credit_ledger").add(obj("id", s.newId(), "user_id", userId, "type", "credit", "amount", reward.get("value").getAsInt(),
                    "date", LocalDate.now().toString(), "origin", "seller_quest"));
        }
    }
}
