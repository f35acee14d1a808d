// The stand-in's endpoints for sellers' free tools (F): buyers, menu items, menu cards, orders with their payments,
// advance payments, expenses, settings. Rows belong to the seller ("userId"); counts, earnings, expenses and buyer
// balances are computed from them. Times are UTC "yyyy-MM-dd HH:mm:ss" as the app sends them; days, weeks and months
// are the seller's, from the x-timezone header.
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class FreeTools {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int DELIVERED = 2;
    static final int NOT_PAID = 1;
    static final int PARTLY_PAID = 2;
    static final int PAID = 3;
    static final int MODE_ADVANCE = 2;

    private FreeTools() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        List<Map<String, Object>> buyers = s.table("ft_buyers");
        List<Map<String, Object>> items = s.table("ft_menu_items");
        List<Map<String, Object>> cards = s.table("ft_menu_cards");
        List<Map<String, Object>> orders = s.table("ft_orders");
        List<Map<String, Object>> advances = s.table("ft_advance_payments");
        List<Map<String, Object>> expenses = s.table("ft_expenses");
        List<Map<String, Object>> expenseNames = s.table("ft_expense_names");
        String ft = "freetools/users/{userId}/";

        // Dashboard (F1)
        b.on("GET", ft + "orders/activeCount", r -> seller(s, r, me -> {
            LocalDate today = LocalDate.now(zone(r));
            int[] counts = new int[3];
            for (Map<String, Object> o : mine(orders, me)) {
                LocalDate day = localDay(o.get("deliveryStartTime"), r);
                if (!day.isBefore(today)) {
                    counts[Math.min(2, (int) (day.toEpochDay() - today.toEpochDay()))]++;
                }
            }
            return ok(obj("todayOrdersCount", counts[0], "tomorrowOrdersCount", counts[1], "otherDaysOrdersCount", counts[2],
                    "totalOrdersCount", counts[0] + counts[1] + counts[2]));
        }));
        b.on("GET", ft + "dashboardSummary", r -> seller(s, r, me -> {
            LocalDate today = LocalDate.now(zone(r));
            LocalDate week = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
            LocalDate month = today.withDayOfMonth(1);
            List<Map<String, Object>> mine = mine(orders, me);
            List<Map<String, Object>> spent = mine(expenses, me);
            return ok(obj("buddyDashboard", obj(
                    "buyersCount", live(mine(buyers, me)).size(),
                    "menuItemsCount", saved(mine(items, me)).size(),
                    "textMenuCardsCount", live(mine(cards, me)).stream().filter(c -> Boolean.TRUE.equals(c.get("isText"))).count(),
                    "earningsCaptured", obj(
                            "weeklyEarnings", money(sumOrders(s, since(mine, week, r))),
                            "monthlyEarnings", money(sumOrders(s, since(mine, month, r))),
                            "lifeTimeEarnings", money(sumOrders(s, since(mine, LocalDate.EPOCH, r)))),
                    "expensesCaptured", obj(
                            "weeklyExpenses", money(sumAmounts(since(spent, "expenseDate", week, r))),
                            "monthlyExpenses", money(sumAmounts(since(spent, "expenseDate", month, r))),
                            "lifeTimeExpenses", money(sumAmounts(since(spent, "expenseDate", LocalDate.EPOCH, r)))),
                    "menuCardThemesBanner", s.seed.has("ft_theme_banner") ? s.seed.get("ft_theme_banner") : null)));
        }));
        // Reusable menu items (F6) and menu cards (F2, F3, F11)
        b.on("GET", ft + "menuItems", r -> seller(s, r, me -> {
            List<Map<String, Object>> list = saved(mine(items, me));
            if ("true".equals(r.get("notSynced"))) {
                list.removeIf(m -> m.get("syncedDishId") != null);
            }
            String term = r.get("searchTerm");
            if (term != null) {
                list.removeIf(m -> !String.valueOf(m.get("name")).toLowerCase().contains(term.toLowerCase()));
            }
            return ok(obj("menuItems", page(list, r).stream().map(FreeTools::menuItem).collect(Collectors.toList())));
        }));
        b.on("GET", ft + "menuItems/count", r -> seller(s, r, me -> ok(obj("menuItemsCount",
                saved(mine(items, me)).stream().filter(m -> m.get("syncedDishId") == null).count()))));
        b.on("GET", ft + "menuItems/{menuItemId}", r -> seller(s, r, me -> {
            Map<String, Object> m = byId(live(mine(items, me)), r.get("menuItemId"));
            return m == null ? notFound("menu item") : ok(obj("menuItems", List.of(menuItem(m))));
        }));
        b.on("POST", ft + "menuItems", r -> seller(s, r, me -> {
            JsonObject in = r.json.getAsJsonObject("menuItem");
            if (str(in, "name") == null || str(in, "name").isEmpty() || in.get("price") == null) {
                return new Backend.Res(400, Backend.error("Name and price are needed"));
            }
            Map<String, Object> m = obj("id", Integer.valueOf(s.newId()), "userId", me);
            setMenuItem(m, in);
            items.add(m);
            return ok(obj("menuItem", menuItem(m)));
        }));
        b.on("PUT", ft + "menuItems/{menuItemId}", r -> seller(s, r, me -> {
            Map<String, Object> m = byId(live(mine(items, me)), r.get("menuItemId"));
            if (m == null) {
                return notFound("menu item");
            }
            setMenuItem(m, r.json.getAsJsonObject("menuItem"));
            return ok(obj("menuItem", menuItem(m)));
        }));
        b.on("DELETE", ft + "menuItems/{menuItemId}", r -> seller(s, r, me -> {
            Map<String, Object> m = byId(live(mine(items, me)), r.get("menuItemId"));
            if (m == null) {
                return notFound("menu item");
            }
            m.put("isDeleted", true);
            return ok(null);
        }));
        b.on("PATCH", ft + "menuItems/save", r -> seller(s, r, me -> {
            for (JsonElement id : r.json.getAsJsonArray("menuItemIds")) {
                Map<String, Object> m = byId(live(mine(items, me)), id.getAsInt());
                if (m != null) {
                    m.put("isSaved", true);
                }
            }
            return ok(null);
        }));
        // Sync (F7): the seller's app dishes without a menu item come in as saved menu items; a menu item is published as a dish
        b.on("POST", ft + "menuItems/batch", r -> seller(s, r, me -> {
            for (JsonElement e : r.json.getAsJsonArray("menuItems")) {
                Map<String, Object> m = obj("id", Integer.valueOf(s.newId()), "userId", me);
                setMenuItem(m, e.getAsJsonObject());
                m.put("isSaved", true);
                m.put("syncedDishId", intOrNull(e.getAsJsonObject(), "syncedDishId"));
                items.add(m);
            }
            return ok(null);
        }));
        b.on("GET", "node1/dishes/unsyncedCount", r -> dishSeller(s, r, me -> ok(obj("usynced_dish_count", unsyncedDishes(s, me).size()))));
        b.on("GET", "node1/dishes/unsynced", r -> dishSeller(s, r, me -> ok(unsyncedDishes(s, me).stream().map(d -> obj("id",
                Integer.valueOf((String) d.get("id")), "name", d.get("name"), "description", d.get("description"), "price", d.get("net_cost"),
                "isVeg", "vegetarian".equals(d.get("dish_type")), "mealTypeId", null, "user_id", me)).collect(Collectors.toList()))));
        b.on("POST", "node1/dishes/fromMenuItem", r -> dishSeller(s, r, me -> {
            Map<String, Object> m = byId(live(mine(items, me)), str(r.json, "syncedMenuItemId"));
            if (m == null || m.get("syncedDishId") != null) {
                return new Backend.Res(400, Backend.error("This menu item cannot be published"));
            }
            Map<String, Object> dish = obj("id", s.newId(), "buddy_id", String.valueOf(me), "buddy_name", s.users.get(String.valueOf(me)).get("name"),
                    "name", str(r.json, "name"), "description", str(r.json, "dishContent"), "dish_type", str(r.json, "dishType"),
                    "tag_id", str(r.json, "tagId"), "net_cost", str(r.json, "cost"), "cost", str(r.json, "netCost"),
                    "service_charge", str(r.json, "serviceCharge"), "is_hidden", "0");
            s.table("dishes").add(dish);
            m.put("syncedDishId", Integer.valueOf((String) dish.get("id")));
            return ok(null);
        }));
        b.on("POST", ft + "menuCards", r -> seller(s, r, me -> {
            JsonObject in = r.json.getAsJsonObject("menuCard");
            // A text menu (auto-collect orders) goes out by its delivery date, without a name.
            if (!Boolean.TRUE.equals(bool(in, "isText")) && (str(in, "name") == null || str(in, "name").isEmpty())) {
                return new Backend.Res(400, Backend.error("Enter Menu name"));
            }
            Map<String, Object> c = obj("id", Integer.valueOf(s.newId()), "userId", me, "isDeleted", false,
                    "createdAt", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
            setMenuCard(c, in);
            c.put("isText", Boolean.TRUE.equals(bool(in, "isText")));
            c.put("menuItems", itemIds(s, items, me, in.getAsJsonArray("menuItems")));
            c.put("quickOrderLink", "https://webapp.foodybuddy.example/menu?id=" + c.get("id"));
            cards.add(c);
            List<Object> details = new ArrayList<>();
            for (Object id : (List<?>) c.get("menuItems")) {
                details.add(obj("id", s.newId(), "menuItemId", String.valueOf(id)));
            }
            Map<String, Object> card = obj("id", String.valueOf(c.get("id")));
            for (String k : new String[]{"name", "deliveryType", "deliveryStartTime", "deliveryEndTime", "orderEndTime", "doorNo", "locality", "quickOrderLink"}) {
                card.put(k, c.get(k));
            }
            return ok(obj("menuCard", obj("menuCardDetails", card, "menuItemDetails", details)));
        }));
        b.on("GET", ft + "menuCards/{menuCardId}", r -> seller(s, r, me -> {
            Map<String, Object> c = byId(live(mine(cards, me)), r.get("menuCardId"));
            return c == null ? notFound("menu card") : ok(obj("menuCard", menuCard(s, items, c)));
        }));
        b.on("PUT", ft + "menuCards/{menuCardId}", r -> seller(s, r, me -> {
            Map<String, Object> c = byId(live(mine(cards, me)), r.get("menuCardId"));
            if (c == null) {
                return notFound("menu card");
            }
            setMenuCard(c, r.json.getAsJsonObject("menuCard"));
            return ok(null);
        }));
        b.on("PUT", ft + "menuCards/{menuCardId}/menuCardItems", r -> seller(s, r, me -> {
            Map<String, Object> c = byId(live(mine(cards, me)), r.get("menuCardId"));
            if (c == null) {
                return notFound("menu card");
            }
            c.put("menuItems", itemIds(s, items, me, r.json.getAsJsonObject("menuCardItems").getAsJsonArray("menuItems")));
            return ok(null);
        }));
        b.on("DELETE", ft + "menuCards/{menuCardId}", r -> seller(s, r, me -> {
            Map<String, Object> c = byId(live(mine(cards, me)), r.get("menuCardId"));
            if (c == null) {
                return notFound("menu card");
            }
            c.put("isDeleted", true);
            return ok(null);
        }));
        Backend.Handler cardList = r -> seller(s, r, me -> {
            List<Map<String, Object>> list = live(mine(cards, me));
            if (r.get("isText") != null) {
                list.removeIf(c -> !r.get("isText").equals(String.valueOf(c.get("isText"))));
            }
            if ("true".equals(r.get("isShared"))) {
                list.removeIf(c -> !Boolean.TRUE.equals(c.get("isShared")));
            }
            String term = r.get("searchTerm");
            if (term != null) {
                list.removeIf(c -> !String.valueOf(c.get("name")).toLowerCase().contains(term.toLowerCase()));
            }
            list.sort(Comparator.comparing((Map<String, Object> c) -> (Integer) c.get("id")).reversed());
            return ok(obj("menuCards", page(list, r).stream().map(c -> menuCard(s, items, c)).collect(Collectors.toList())));
        });
        b.on("GET", ft + "menuCards", cardList);
        b.on("GET", "freetools/v2/users/{userId}/menuCards", cardList);
        // Menu card themes (F2, F4): the seed's gallery; free ones are added, paid ones bought with credits or Play
        List<Map<String, Object>> added = s.table("ft_added_themes");
        List<Map<String, Object>> bought = s.table("ft_theme_purchases");
        b.on("GET", "freetools/menuThemeCategories", r -> {
            if (s.userByToken(r.header("token")) == null) {
                return new Backend.Res(401, Backend.error("Please log in again"));
            }
            List<Object> list = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("ft_menu_theme_categories")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                list.add(obj("id", id, "name", e.getAsJsonObject().get("name").getAsString(), "menuThemesCount",
                        themes(s).stream().filter(t -> num(t.get("categoryId")) == id).count()));
            }
            return ok(obj("menuThemeCategories", list));
        });
        b.on("GET", "freetools/v2/users/{userId}/menuCardThemes", r -> seller(s, r, me -> {
            String filter = r.get("filter") == null ? "all" : r.get("filter");
            List<String> categories = r.get("categoryIds") == null ? null : Arrays.asList(r.get("categoryIds").split(","));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : themes(s)) {
                Object id = t.get("id");
                boolean mine = has(added, me, id) || has(bought, me, id);
                if (("saved".equals(filter) && !mine) || ("new".equals(filter) && !Boolean.TRUE.equals(t.get("isNew")))
                        || ("recommended".equals(filter) && !Boolean.TRUE.equals(t.get("isRecommended")))
                        || (categories != null && !categories.contains(money(num(t.get("categoryId")))))
                        || (r.get("searchTerm") != null && !String.valueOf(t.get("name")).toLowerCase().contains(r.get("searchTerm").toLowerCase()))
                        || ("free".equalsIgnoreCase(r.get("price")) && num(t.get("price")) > 0)
                        || ("paid".equalsIgnoreCase(r.get("price")) && num(t.get("price")) == 0)) {
                    continue;
                }
                long users = live(cards).stream().filter(c -> c.get("menuCardThemeId") != null && num(c.get("menuCardThemeId")) == num(id))
                        .map(c -> c.get("userId")).distinct().count();
                t.put("additionalData", obj("isAdded", has(added, me, id) ? 1 : 0, "isPurchased", has(bought, me, id) ? 1 : 0, "usedUsersCount", users));
                list.add(t);
            }
            return ok(obj("menuCardThemes", page(list, r)));
        }));
        b.on("POST", ft + "menuCardThemes", r -> seller(s, r, me -> {
            JsonObject in = r.json.getAsJsonObject("userMenuCardTheme");
            Map<String, Object> t = theme(s, me, intOrNull(in, "menuCardThemeId"));
            if (t == null) {
                return notFound("theme");
            }
            if (!Boolean.TRUE.equals(t.get("isPurchased"))) {
                return obj("success", false, "message", "Please buy this theme first");
            }
            if (!Boolean.TRUE.equals(t.get("isAdded"))) {
                added.add(obj("userId", me, "themeId", t.get("id")));
            }
            return ok(null);
        }));
        b.on("PATCH", ft + "menuCards/{menuCardId}/theme", r -> seller(s, r, me -> {
            Map<String, Object> c = byId(live(mine(cards, me)), r.get("menuCardId"));
            Map<String, Object> t = theme(s, me, intOrNull(r.json.getAsJsonObject("menuCard"), "menuCardThemeId"));
            if (c == null || t == null) {
                return notFound(c == null ? "menu card" : "theme");
            }
            if (!Boolean.TRUE.equals(t.get("isPurchased"))) {
                return obj("success", false, "message", "Please buy this theme first");
            }
            c.put("menuCardThemeId", t.get("id"));
            return ok(null);
        }));
        b.on("POST", ft + "purchaseThemes", r -> seller(s, r, me -> {
            JsonObject in = r.json.getAsJsonObject("purchaseInfo");
            Map<String, Object> t = theme(s, me, intOrNull(in, "menuCardThemeId"));
            if (t == null) {
                return notFound("theme");
            }
            if (Boolean.TRUE.equals(t.get("isPurchased"))) {
                return ok(null);
            }
            int price = (int) num(t.get("price"));
            String user = String.valueOf(me);
            if ("buddy_credits".equals(str(in, "paymentMethod"))) {
                if (price > Credits.sum(s, user, "credit") - Credits.sum(s, user, "debit")) {
                    return obj("success", false, "message", "You don't have enough buddy credits");
                }
                s.table("credit_ledger").add(obj("id", s.newId(), "user_id", user, "type", "debit", "amount", price,
                        "date", LocalDate.now().toString(), "origin", "menu_theme"));
            } else if (where(where(s.table("play_purchases"), "userId", me), "productId", t.get("androidProductId")).isEmpty()) {
                // Google Play has no record of this purchase: the theme stays unpaid.
                return obj("success", false, "message", "Payment not received");
            }
            bought.add(obj("userId", me, "themeId", t.get("id"), "paymentMethod", str(in, "paymentMethod"), "amountPaid", price));
            return ok(null);
        }));
        b.on("POST", "freetools/events/menuCardShare", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            JsonObject payload = r.json.has("event") ? r.json.getAsJsonObject("event").getAsJsonObject("payload") : null;
            Map<String, Object> c = user == null ? null
                    : byId(live(mine(cards, Integer.parseInt((String) user.get("user_id")))), intOrNull(payload, "menuCardId"));
            if (c == null) {
                return notFound("menu card");
            }
            c.put("isShared", true);
            return ok(null);
        });
        // Buyers (F8, F14) and their advance payments (F15)
        b.on("POST", "freetools/files/categories/profile", r -> {
            if (s.userByToken(r.header("token")) == null) {
                return new Backend.Res(401, Backend.error("Please log in again"));
            }
            if (r.get("image") == null) {
                return new Backend.Res(400, Backend.error("No image"));
            }
            String name = s.newId() + "-" + r.get("image");
            return obj("success", true, "httpStatus", 200, "data", obj("imageFileName", name, "imageUrl", "http://127.0.0.1/files/" + name));
        });
        b.on("GET", ft + "buyers", r -> seller(s, r, me -> {
            List<Map<String, Object>> list = live(mine(buyers, me));
            String term = r.get("searchTerm");
            if (term != null) {
                list.removeIf(m -> !(m.get("fullName") + " " + m.get("phone")).toLowerCase().contains(term.toLowerCase()));
            }
            list.sort(Comparator.comparing(m -> String.valueOf(m.get("fullName")).toLowerCase()));
            return ok(obj("buyers", page(list, r).stream().map(m -> buyer(m, orders, advances)).collect(Collectors.toList())));
        }));
        b.on("POST", ft + "buyers", r -> seller(s, r, me -> {
            JsonObject in = r.json.getAsJsonObject("buyer");
            String phone = str(in, "phone");
            if (str(in, "fullName") == null || str(in, "fullName").trim().isEmpty()) {
                return obj("success", false, "httpStatus", 400, "message", "Please enter the buyer's name");
            }
            if (phone != null && !phone.isEmpty() && live(mine(buyers, me)).stream().anyMatch(m -> phone.equals(m.get("phone")))) {
                return obj("success", false, "httpStatus", 409, "message", "A buyer with this phone number already exists");
            }
            Map<String, Object> m = obj("id", Integer.valueOf(s.newId()), "userId", me, "isDeleted", false);
            setBuyer(s, m, in);
            buyers.add(m);
            return ok(obj("buyer", buyer(m, orders, advances)));
        }));
        b.on("PUT", ft + "buyers/{buyerId}", r -> seller(s, r, me -> {
            Map<String, Object> m = byId(live(mine(buyers, me)), r.get("buyerId"));
            if (m == null) {
                return notFound("buyer");
            }
            setBuyer(s, m, r.json.getAsJsonObject("buyer"));
            return ok(obj("buyer", buyer(m, orders, advances)));
        }));
        b.on("GET", ft + "buyers/{buyerId}/summary", r -> seller(s, r, me -> {
            Map<String, Object> m = byId(live(mine(buyers, me)), r.get("buyerId"));
            if (m == null) {
                return notFound("buyer");
            }
            List<Map<String, Object>> theirs = where(mine(orders, me), "buyerId", m.get("id"));
            LocalDate today = LocalDate.now(zone(r));
            double total = sumOrders(s, theirs);
            double paid = theirs.stream().mapToDouble(FreeTools::orderPaid).sum();
            return ok(obj("totalCredits", (int) sumAmounts(where(advances, "buyerId", m.get("id"))),
                    "totalDebits", (int) advanceUsed(orders, m.get("id")),
                    "totalOrderAmount", (int) total, "totalOrderPayments", (int) paid, "totalPendingAmount", (int) (total - paid),
                    "totalOrders", obj("weekOrdersCount", since(theirs, today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)), r).size(),
                            "monthOrdersCount", since(theirs, today.withDayOfMonth(1), r).size(), "lifeTimeOrdersCount", theirs.size())));
        }));
        b.on("POST", ft + "buyers/{buyerId}/advancePayments", r -> seller(s, r, me -> {
            Map<String, Object> m = byId(live(mine(buyers, me)), r.get("buyerId"));
            JsonObject in = r.json.getAsJsonObject("advancePayment");
            if (m == null) {
                return notFound("buyer");
            }
            if (intOrNull(in, "amount") == null || intOrNull(in, "amount") <= 0) {
                return new Backend.Res(400, Backend.error("Please enter the amount received"));
            }
            advances.add(obj("id", Integer.valueOf(s.newId()), "userId", me, "buyerId", m.get("id"), "amount", intOrNull(in, "amount"),
                    "receivedAt", str(in, "receivedAt") != null ? str(in, "receivedAt") : LocalDateTime.now(ZoneOffset.UTC).format(TIME)));
            return ok(null);
        }));
        b.on("DELETE", ft + "buyers/{buyerId}/advancePayments/{advancePaymentId}", r -> seller(s, r, me -> {
            Map<String, Object> a = byId(where(mine(advances, me), "buyerId", Integer.valueOf(r.get("buyerId"))), r.get("advancePaymentId"));
            if (a == null) {
                return notFound("advance payment");
            }
            advances.remove(a);
            return ok(null);
        }));
        b.on("GET", ft + "buyers/{buyerId}/advancePaymentsTransactions", r -> seller(s, r, me -> {
            Integer buyerId = Integer.valueOf(r.get("buyerId"));
            List<Map<String, Object>> txns = new ArrayList<>();
            for (Map<String, Object> a : where(mine(advances, me), "buyerId", buyerId)) {
                txns.add(obj("id", a.get("id"), "amount", money(num(a.get("amount"))), "transactionType", "credit",
                        "transactionDate", a.get("receivedAt"), "isDeletable", true, "orderId", null));
            }
            for (Map<String, Object> o : where(mine(orders, me), "buyerId", buyerId)) {
                for (Map<String, Object> p : list(o, "payments")) {
                    if (num(p.get("paymentMode")) == MODE_ADVANCE) {
                        txns.add(obj("id", p.get("id"), "amount", money(num(p.get("amount"))), "transactionType", "debit",
                                "transactionDate", p.get("paidAt"), "isDeletable", false, "orderId", o.get("id")));
                    }
                }
            }
            txns.sort(Comparator.comparing((Map<String, Object> t) -> String.valueOf(t.get("transactionDate"))).reversed());
            return ok(obj("advancePaymentTxns", page(txns, r)));
        }));
        b.on("GET", ft + "advancePayments", r -> seller(s, r, me -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.get("buyerIds") == null ? new String[0] : r.get("buyerIds").split(",")) {
                Map<String, Object> m = byId(live(mine(buyers, me)), id.trim());
                if (m != null && !where(advances, "buyerId", m.get("id")).isEmpty()) {
                    list.add(obj("buyerId", m.get("id"), "remainingAdvance", money(remainingAdvance(m.get("id"), orders, advances))));
                }
            }
            return ok(obj("advancePayments", list));
        }));

        // Orders (F8-F13) with their payments
        b.on("POST", ft + "orders", r -> seller(s, r, me -> {
            Object made = newOrder(s, r.json.getAsJsonObject("order"), me, buyers, items, orders, advances);
            return made instanceof Backend.Res ? made : ok(obj("order", made));
        }));
        b.on("POST", ft + "orders/batch", r -> seller(s, r, me -> {
            JsonArray in = r.json.getAsJsonArray("orders");
            if (in == null || in.size() == 0) {
                return new Backend.Res(400, Backend.error("No orders"));
            }
            List<Object> made = new ArrayList<>();
            for (JsonElement e : in) {
                Object o = newOrder(s, e.getAsJsonObject(), me, buyers, items, orders, advances);
                if (o instanceof Backend.Res) {
                    return o;
                }
                made.add(o);
            }
            return ok(obj("ordersCount", made.size()));
        }));
        b.on("GET", ft + "orders", r -> seller(s, r, me -> {
            List<Map<String, Object>> list = mine(orders, me).stream()
                    .filter(between("deliveryStartTime", r.get("startTime"), r.get("endTime"))).collect(Collectors.toList());
            if (r.get("buyerId") != null) {
                list.removeIf(o -> !String.valueOf(o.get("buyerId")).equals(r.get("buyerId")));
            }
            if (r.get("state") != null) {
                List<String> states = Arrays.asList(r.get("state").split(","));
                list.removeIf(o -> !states.contains(String.valueOf(o.get("orderStatus"))));
            }
            if (r.get("paymentStatus") != null) {
                List<String> states = Arrays.asList(r.get("paymentStatus").split(","));
                list.removeIf(o -> !states.contains(String.valueOf(o.get("paymentStatus"))));
            }
            if ("true".equals(r.get("deliveryCharge"))) {
                list.removeIf(o -> num(o.get("deliveryCharge")) <= 0);
            }
            list.sort(Comparator.comparing(o -> String.valueOf(o.get("deliveryStartTime"))));
            return ok(obj("orders", page(list, r).stream().map(o -> order(o, buyers, items)).collect(Collectors.toList())));
        }));
        b.on("GET", ft + "orders/dishView", r -> seller(s, r, me -> {
            Map<Object, Map<String, Object>> dishes = new LinkedHashMap<>();
            for (Map<String, Object> o : mine(orders, me)) {
                LocalDate day = localDay(o.get("deliveryStartTime"), r);
                if ((r.get("startTime") != null && day.isBefore(LocalDate.parse(r.get("startTime").substring(0, 10))))
                        || (r.get("endTime") != null && day.isAfter(LocalDate.parse(r.get("endTime").substring(0, 10))))) {
                    continue;
                }
                for (Map<String, Object> line : list(o, "items")) {
                    Map<String, Object> item = byId(items, line.get("menuItemId"));
                    Map<String, Object> d = dishes.computeIfAbsent(line.get("menuItemId"), k -> obj("dish_id", item.get("id"),
                            "dish_name", item.get("name"), "isVeg", Boolean.TRUE.equals(item.get("isVeg")) ? 1 : 0, "quantity", 0, "amount", 0, "orderType", "freeTools"));
                    d.put("quantity", (int) d.get("quantity") + (int) num(line.get("quantity")));
                    d.put("amount", (int) d.get("amount") + (int) (num(line.get("quantity")) * num(line.get("unitPriceAtOrder"))));
                }
            }
            List<Map<String, Object>> list = new ArrayList<>(dishes.values());
            int offset = r.get("offset") == null ? 0 : Integer.parseInt(r.get("offset"));
            return ok(obj("activeOrders", list.subList(Math.min(offset, list.size()), list.size())));
        }));
        b.on("GET", ft + "orders/history", r -> seller(s, r, me -> {
            boolean ascending = "ASC".equalsIgnoreCase(r.get("sort"));
            LocalDate today = LocalDate.now(zone(r));
            TreeMap<LocalDate, List<Map<String, Object>>> days = new TreeMap<>();
            for (Map<String, Object> o : mine(orders, me)) {
                LocalDate day = localDay(o.get("deliveryStartTime"), r);
                boolean wanted = r.get("startTime") != null ? !utc(o.get("deliveryStartTime")).isBefore(utc(r.get("startTime"))) : !day.isAfter(today);
                if (wanted) {
                    days.computeIfAbsent(day, k -> new ArrayList<>()).add(o);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<LocalDate, List<Map<String, Object>>> e : ascending ? days.entrySet() : days.descendingMap().entrySet()) {
                List<Map<String, Object>> dayOrders = e.getValue();
                list.add(obj("rawDate", e.getKey().toString(), "formattedDate", e.getKey().format(DateTimeFormatter.ofPattern("dd MMM yyyy")),
                        "totalOrdersCount", dayOrders.size(), "orderAmount", money(sumOrders(s, dayOrders)),
                        "orderIds", dayOrders.stream().map(o -> o.get("id")).collect(Collectors.toList()),
                        "pendingOrderStatusCount", String.valueOf(dayOrders.stream().filter(o -> num(o.get("orderStatus")) != DELIVERED).count()),
                        "pendingPaymentStatusCount", String.valueOf(dayOrders.stream().filter(o -> num(o.get("paymentStatus")) != PAID).count())));
            }
            return ok(obj("orderDetailsList", page(list, r)));
        }));
        // A storefront order (F9), placed by a buyer on the seller's storefront, with the ledger order it was confirmed into
        b.on("GET", ft + "storefrontOrders/{orderId}", r -> seller(s, r, me -> {
            Map<String, Object> so = byId(mine(s.table("ft_storefront_orders"), me), r.get("orderId"));
            if (so == null) {
                return notFound("storefront order");
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> line : list(so, "items")) {
                lines.add(obj("id", line.get("id"), "quantity", line.get("quantity"), "menuItem", menuItem(byId(mine(items, me), line.get("menuItemId")))));
            }
            Map<String, Object> ledger = mine(orders, me).stream().filter(o -> Objects.equals(o.get("storefrontOrderId"), so.get("id"))).findFirst().orElse(null);
            Map<String, Object> out = new LinkedHashMap<>(so);
            out.remove("items");
            out.put("sellerUserId", me);
            out.put("storefrontOrderMenuItems", lines);
            out.put("order", ledger == null ? null : obj("id", ledger.get("id"), "buyerId", ledger.get("buyerId"),
                    "deliveryStartTime", ledger.get("deliveryStartTime"), "orderStatus", ledger.get("orderStatus"), "storefrontOrderId", so.get("id")));
            return ok(obj("storefrontOrder", out));
        }));
        b.on("GET", ft + "orders/{orderId}", r -> seller(s, r, me -> {
            Map<String, Object> o = byId(mine(orders, me), r.get("orderId"));
            return o == null ? notFound("order") : ok(order(o, buyers, items));
        }));
        b.on("PATCH", ft + "orders/{orderId}/status", r -> seller(s, r, me -> {
            Map<String, Object> o = byId(mine(orders, me), r.get("orderId"));
            if (o == null) {
                return notFound("order");
            }
            o.put("orderStatus", r.json.getAsJsonObject("order").get("orderStatus").getAsInt());
            return ok(null);
        }));
        b.on("PATCH", ft + "orders/status", r -> seller(s, r, me -> {
            for (JsonElement e : r.json.getAsJsonArray("orders")) {
                Map<String, Object> o = byId(mine(orders, me), intOrNull(e.getAsJsonObject(), "id"));
                if (o == null) {
                    return notFound("order");
                }
                o.put("orderStatus", intOrNull(e.getAsJsonObject(), "orderStatus"));
            }
            return ok(null);
        }));
        b.on("PATCH", ft + "orders/{orderId}/payment", r -> seller(s, r, me -> {
            Map<String, Object> o = byId(mine(orders, me), r.get("orderId"));
            if (o == null) {
                return notFound("order");
            }
            JsonObject in = r.json.getAsJsonObject("order");
            setPayment(s, o, in.get("paymentStatus").getAsInt(), in.get("amount") == null ? 0 : in.get("amount").getAsDouble());
            return ok(null);
        }));
        b.on("PATCH", ft + "orders/payment", r -> seller(s, r, me -> {
            for (JsonElement e : r.json.getAsJsonArray("orders")) {
                JsonObject in = e.getAsJsonObject();
                Map<String, Object> o = byId(mine(orders, me), intOrNull(in, "id"));
                if (o == null) {
                    return notFound("order");
                }
                setPayment(s, o, intOrNull(in, "paymentStatus"), in.get("amount") == null || in.get("amount").isJsonNull() ? 0 : in.get("amount").getAsDouble());
            }
            return ok(null);
        }));
        b.on("POST", ft + "orders/{orderId}/deductFromAdvance", r -> seller(s, r, me -> {
            Map<String, Object> o = byId(mine(orders, me), r.get("orderId"));
            if (o == null) {
                return notFound("order");
            }
            JsonObject in = r.json.getAsJsonObject("payment");
            double amount = Math.min(in.get("amount").getAsDouble(), remainingAdvance(o.get("buyerId"), orders, advances));
            if (amount <= 0) {
                return new Backend.Res(400, Backend.error("No advance left for this buyer"));
            }
            list(o, "payments").add(payment(s, amount, MODE_ADVANCE));
            setPayment(s, o, intOrNull(in, "paymentStatus"), 0);
            return ok(null);
        }));
        b.on("DELETE", ft + "orders/{orderId}", r -> seller(s, r, me -> {
            Map<String, Object> o = byId(mine(orders, me), r.get("orderId"));
            if (o == null) {
                return notFound("order");
            }
            orders.remove(o);
            return ok(null);
        }));

        b.on("POST", ft + "ordersReportRequests", r -> seller(s, r, me -> {
            JsonObject in = r.json.getAsJsonObject("ordersReportRequest");
            String start = str(in, "startTime");
            String end = str(in, "endTime");
            if (start == null || end == null || utc(end).isBefore(utc(start))) {
                return obj("success", false, "message", "Please choose a start date before the end date");
            }
            long count = mine(orders, me).stream().filter(between("deliveryStartTime", start, end)).count();
            s.table("ft_report_requests").add(obj("id", Integer.valueOf(s.newId()), "userId", me, "startTime", start, "endTime", end, "ordersCount", count));
            return obj("success", true, "message", "The report of " + count + " orders will be sent to your e-mail");
        }));

        // Earnings (F17): what the seller's orders come to, by delivery time; as on the dashboard, orders up to today
        b.on("GET", ft + "earningSummary", r -> seller(s, r, me -> {
            List<Map<String, Object>> list = since(mine(orders, me), LocalDate.EPOCH, r).stream()
                    .filter(between("deliveryStartTime", r.get("startTime"), r.get("endTime"))).collect(Collectors.toList());
            double total = sumOrders(s, list);
            double received = list.stream().mapToDouble(FreeTools::orderPaid).sum();
            return ok(obj("earningSummary", obj("totalPayments", total, "receivedPayments", received, "pendingPayments", total - received,
                    "totalDeliveryCharges", (int) list.stream().mapToDouble(o -> num(o.get("deliveryCharge"))).sum())));
        }));
        b.on("GET", ft + "earningsByMonth", r -> seller(s, r, me -> ok(obj("earningsByMonth",
                byMonth(since(mine(orders, me), LocalDate.EPOCH, r), "deliveryStartTime", FreeTools::orderTotal, r)))));

        // First-run intros (F20): the seed's FAQ entries of the asked faqType, all of them without one
        b.on("GET", "freetools/faq", r -> {
            if (s.userByToken(r.header("token")) == null) {
                return new Backend.Res(401, Backend.error("Please log in again"));
            }
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("ft_faq")) {
                if (r.get("faqType") == null || r.get("faqType").equals(e.getAsJsonObject().get("faqType").getAsString())) {
                    list.add(e);
                }
            }
            return ok(list);
        });

        // Expenses (F18)
        b.on("GET", ft + "expenseNames", r -> seller(s, r, me -> {
            List<Map<String, Object>> list = mine(expenseNames, me);
            String term = r.get("searchTerm");
            if (term != null) {
                list.removeIf(m -> !String.valueOf(m.get("name")).toLowerCase().contains(term.toLowerCase()));
            }
            return obj("success", true, "data", obj("expenseNames", list.stream().map(m -> obj("id", m.get("id"), "name", m.get("name"))).collect(Collectors.toList())));
        }));
        b.on("POST", ft + "expenseNames", r -> seller(s, r, me -> {
            String name = str(r.json.getAsJsonObject("expenseName"), "name");
            if (name == null || name.trim().isEmpty()) {
                return obj("success", false, "message", "Please enter the expense name");
            }
            Map<String, Object> m = mine(expenseNames, me).stream().filter(n -> name.trim().equalsIgnoreCase((String) n.get("name"))).findFirst().orElse(null);
            if (m == null) {
                m = obj("id", Integer.valueOf(s.newId()), "userId", me, "name", name.trim());
                expenseNames.add(m);
            }
            return obj("success", true, "data", obj("expenseName", obj("id", m.get("id"), "name", m.get("name"))));
        }));
        b.on("POST", ft + "expenses", r -> seller(s, r, me -> {
            JsonObject in = r.json.getAsJsonObject("expense");
            Map<String, Object> name = byId(mine(expenseNames, me), intOrNull(in, "expenseNameId"));
            if (name == null || intOrNull(in, "amount") == null || intOrNull(in, "amount") <= 0 || str(in, "expenseDate") == null) {
                return obj("success", false, "message", "Please enter the expense name, amount and date");
            }
            expenses.add(obj("id", Integer.valueOf(s.newId()), "userId", me, "expenseNameId", name.get("id"), "amount", intOrNull(in, "amount"),
                    "expenseDate", str(in, "expenseDate")));
            return obj("success", true);
        }));
        b.on("GET", ft + "expenses", r -> seller(s, r, me -> {
            List<Map<String, Object>> list = mine(expenses, me);
            list.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("expenseDate"))).reversed());
            return obj("success", true, "data", obj("expenses", page(list, r).stream().map(m -> expense(m, expenseNames)).collect(Collectors.toList())));
        }));
        b.on("DELETE", ft + "expenses", r -> seller(s, r, me -> {
            List<String> ids = Arrays.asList(String.valueOf(r.get("ids")).split("\\s*,\\s*"));
            List<Map<String, Object>> gone = mine(expenses, me).stream().filter(m -> ids.contains(String.valueOf(m.get("id")))).collect(Collectors.toList());
            if (gone.isEmpty()) {
                return notFound("expense");
            }
            expenses.removeAll(gone);
            return obj("success", true);
        }));
        b.on("GET", ft + "expensesSummary", r -> seller(s, r, me -> {
            List<Map<String, Object>> list = mine(expenses, me).stream()
                    .filter(between("expenseDate", r.get("startTime"), r.get("endTime"))).collect(Collectors.toList());
            list.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("expenseDate"))).reversed());
            return obj("success", true, "data", obj("expensesSummary", obj("totalAmountSum", money(sumAmounts(list)),
                    "expenses", list.stream().map(m -> expense(m, expenseNames)).collect(Collectors.toList()))));
        }));
        // Payment reminders (F16): the seller's message per buyer, a template from the buyer's dues, payment details
        List<Map<String, Object>> reminders = s.table("ft_reminder_messages");
        List<Map<String, Object>> paymentDetails = s.table("ft_payment_details");
        b.on("GET", ft + "paymentRemiderMessages", r -> seller(s, r, me -> {
            List<Map<String, Object>> list = where(mine(reminders, me), "buyerId", r.get("buyerId"));
            return ok(obj("paymentReminderMessage", list.isEmpty() ? null : list.get(0)));
        }));
        b.on("GET", ft + "paymentRemiderMessageTemplates", r -> seller(s, r, me -> {
            Map<String, Object> m = byId(live(mine(buyers, me)), r.get("buyerId"));
            if (m == null) {
                return notFound("buyer");
            }
            double due = where(mine(orders, me), "buyerId", m.get("id")).stream().mapToDouble(o -> orderTotal(o) - orderPaid(o)).sum();
            return ok(obj("paymentReminderTemplate", obj("reminderMessage", "Hi " + m.get("fullName") + ", a gentle reminder that \u20B9"
                    + money(due) + " is pending for your orders. Thank you!")));
        }));
        Backend.Handler saveReminder = r -> seller(s, r, me -> {
            JsonObject in = r.json.getAsJsonObject("paymentReminderMessage");
            String text = str(in, "reminderMessage");
            Map<String, Object> m = r.get("id") == null ? obj("id", Integer.valueOf(s.newId()), "userId", me, "buyerId", intOrNull(in, "buyerId"))
                    : byId(mine(reminders, me), r.get("id"));
            if (m == null || text == null || text.trim().isEmpty()) {
                return m == null ? notFound("reminder message") : new Backend.Res(400, Backend.error("Please enter the reminder message"));
            }
            if (r.get("id") == null) {
                reminders.add(m);
            }
            m.put("reminderMessage", text);
            return ok(obj("paymentReminderMessage", m));
        });
        b.on("POST", ft + "paymentRemiderMessages", saveReminder);
        b.on("PUT", ft + "paymentRemiderMessages/{id}", saveReminder);
        b.on("GET", ft + "paymentDetails", r -> seller(s, r, me -> {
            List<Map<String, Object>> list = mine(paymentDetails, me);
            return ok(obj("paymentDetail", list.isEmpty() ? null : list.get(0)));
        }));
        Backend.Handler saveDetails = r -> seller(s, r, me -> {
            String text = str(r.json.getAsJsonObject("paymentDetail"), "paymentData");
            Map<String, Object> m = r.get("id") == null ? obj("id", Integer.valueOf(s.newId()), "userId", me) : byId(mine(paymentDetails, me), r.get("id"));
            if (m == null || text == null || text.trim().isEmpty()) {
                return m == null ? notFound("payment details") : new Backend.Res(400, Backend.error("Please enter your payment details"));
            }
            if (r.get("id") == null) {
                paymentDetails.removeAll(mine(paymentDetails, me));
                paymentDetails.add(m);
            }
            m.put("paymentData", text);
            return ok(obj("paymentDetail", m));
        });
        b.on("POST", ft + "paymentDetails", saveDetails);
        b.on("PUT", ft + "paymentDetails/{id}", saveDetails);

        // Storefront phone (F19): the registered number, none, or an alternate number once its OTP is verified
        List<Map<String, Object>> settings = s.table("ft_settings");
        b.on("GET", ft + "settings", r -> seller(s, r, me -> {
            Map<String, Object> m = settings(settings, me);
            Map<String, Object> phone = (Map<String, Object>) m.get("alternatePhone");
            return ok(obj("settings", obj("storefrontPreselectPhone", m.get("storefrontPreselectPhone"), "storefrontUseAlternatePhone",
                    m.get("storefrontUseAlternatePhone"), "alternatePhone", phone == null ? null
                            : obj("id", phone.get("id"), "phone", phone.get("phone"), "isVerified", phone.get("isVerified")))));
        }));
        b.on("PUT", ft + "settings", r -> seller(s, r, me -> {
            JsonObject in = r.json.getAsJsonObject("setting");
            Map<String, Object> m = settings(settings, me);
            Map<String, Object> phone = (Map<String, Object>) m.get("alternatePhone");
            if (Boolean.TRUE.equals(bool(in, "storefrontUseAlternatePhone")) && (phone == null || !Boolean.TRUE.equals(phone.get("isVerified")))) {
                return new Backend.Res(400, Backend.error("Please verify the alternate number first"));
            }
            m.put("storefrontPreselectPhone", Boolean.TRUE.equals(bool(in, "storefrontPreselectPhone")));
            m.put("storefrontUseAlternatePhone", Boolean.TRUE.equals(bool(in, "storefrontUseAlternatePhone")));
            return ok(null);
        }));
        b.on("PUT", ft + "alternatePhones", r -> seller(s, r, me -> {
            String phone = str(r.json.getAsJsonObject("alternatePhone"), "phone");
            if (phone == null || !phone.matches("\\d{10}")) {
                return new Backend.Res(400, Backend.error("Please enter a 10 digit number"));
            }
            Map<String, Object> m = settings(settings, me);
            // The number in use (if any) stays until the new one is verified.
            m.put("pendingPhone", obj("id", Integer.valueOf(s.newId()), "phone", phone, "isVerified", false));
            s.outbox.put(phone, String.format("%04d", new java.util.Random().nextInt(10000)));
            return ok(null);
        }));
        b.on("POST", ft + "alternatePhones/resendOtp", r -> seller(s, r, me -> {
            Map<String, Object> phone = (Map<String, Object>) settings(settings, me).get("pendingPhone");
            if (phone == null) {
                return new Backend.Res(400, Backend.error("No number waiting for an OTP"));
            }
            s.outbox.put((String) phone.get("phone"), String.format("%04d", new java.util.Random().nextInt(10000)));
            return ok(null);
        }));
        b.on("PUT", ft + "alternatePhones/verify", r -> seller(s, r, me -> {
            Map<String, Object> m = settings(settings, me);
            Map<String, Object> phone = (Map<String, Object>) m.remove("pendingPhone");
            Integer otp = intOrNull(r.json, "otp");
            if (phone == null || otp == null || !String.format("%04d", otp).equals(s.outbox.get(phone.get("phone")))) {
                if (phone != null) {
                    m.put("pendingPhone", phone);
                }
                return new Backend.Res(400, Backend.error("Wrong OTP entered"));
            }
            s.outbox.remove(phone.get("phone"));
            phone.put("isVerified", true);
            m.put("alternatePhone", phone);
            return ok(null);
        }));
        b.on("GET", ft + "expensesByMonth", r -> seller(s, r, me -> obj("success", true, "data", obj("expensesByMonth",
                byMonth(mine(expenses, me), "expenseDate", m -> num(m.get("amount")), r)))));
    }

    /** The seller's settings row, made with the defaults (storefront shows the registered number) when absent. */
    static Map<String, Object> settings(List<Map<String, Object>> rows, int me) {
        synchronized (rows) {
            List<Map<String, Object>> mine = mine(rows, me);
            if (!mine.isEmpty()) {
                return mine.get(0);
            }
            Map<String, Object> m = obj("userId", me, "storefrontPreselectPhone", true, "storefrontUseAlternatePhone", false);
            rows.add(m);
            return m;
        }
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, String field, Object value) {
        synchronized (rows) {
            return rows.stream().filter(m -> String.valueOf(m.get(field)).equals(String.valueOf(value))).collect(Collectors.toList());
        }
    }

    static void setBuyer(Backend.Store s, Map<String, Object> m, JsonObject in) {
        for (String k : new String[]{"fullName", "phone", "notes", "imageFileName"}) {
            if (in.has(k)) {
                m.put(k, str(in, k));
            }
        }
        m.put("imageUrl", m.get("imageFileName") == null ? null : "http://127.0.0.1/files/" + m.get("imageFileName"));
        if (in.has("sourceId")) {
            m.put("sourceId", str(in, "sourceId"));
        }
        m.put("isSaved", bool(in, "isSaved") == null ? "true" : String.valueOf(bool(in, "isSaved")));
        JsonObject address = in.has("address") && in.get("address").isJsonObject() ? in.getAsJsonObject("address") : null;
        if (address != null) {
            m.put("address", obj("id", m.containsKey("address") ? ((Map<?, ?>) m.get("address")).get("id") : Integer.valueOf(s.newId()),
                    "doorNumber", str(address, "doorNumber"), "apartmentLocality", str(address, "apartmentLocality")));
        }
    }

    /** A buyer with the balance the app shows: advance left ("youOwe") and orders not paid yet ("owesYou"). */
    static Map<String, Object> buyer(Map<String, Object> m, List<Map<String, Object>> orders, List<Map<String, Object>> advances) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.put("isDeleted", String.valueOf(Boolean.TRUE.equals(m.get("isDeleted"))));
        out.put("addressId", m.get("address") == null ? null : String.valueOf(((Map<?, ?>) m.get("address")).get("id")));
        out.put("youOwe", (int) Math.max(0, remainingAdvance(m.get("id"), orders, advances)));
        out.put("owesYou", (int) where(orders, "buyerId", m.get("id")).stream().mapToDouble(o -> orderTotal(o) - orderPaid(o)).sum());
        return out;
    }

    static double advanceUsed(List<Map<String, Object>> orders, Object buyerId) {
        return where(orders, "buyerId", buyerId).stream().flatMap(o -> list(o, "payments").stream())
                .filter(p -> num(p.get("paymentMode")) == MODE_ADVANCE).mapToDouble(p -> num(p.get("amount"))).sum();
    }

    static double remainingAdvance(Object buyerId, List<Map<String, Object>> orders, List<Map<String, Object>> advances) {
        return sumAmounts(where(advances, "buyerId", buyerId)) - advanceUsed(orders, buyerId);
    }

    static Map<String, Object> payment(Backend.Store s, double amount, int mode) {
        return obj("id", Integer.valueOf(s.newId()), "amount", amount, "paymentMode", mode, "paidAt", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
    }

    /**
     * Sets an order's payment status: "paid" settles what is still due in cash, "partly paid" records the amount
     * received in cash, "not paid" takes back its payments.
     */
    static void setPayment(Backend.Store s, Map<String, Object> o, int status, double amount) {
        double due = orderTotal(o) - orderPaid(o);
        if (status == PAID && due > 0) {
            list(o, "payments").add(payment(s, due, 1));
        } else if (status == PARTLY_PAID && amount > 0) {
            list(o, "payments").add(payment(s, Math.min(amount, due), 1));
        } else if (status == NOT_PAID) {
            list(o, "payments").clear();
        }
        o.put("paymentStatus", status);
    }

    /** Stores an order the app sends, with the seller's own buyer and menu items; returns it or an error. */
    static Object newOrder(Backend.Store s, JsonObject in, int me, List<Map<String, Object>> buyers, List<Map<String, Object>> items,
            List<Map<String, Object>> orders, List<Map<String, Object>> advances) {
        Map<String, Object> buyer = byId(live(mine(buyers, me)), intOrNull(in, "buyerId"));
        JsonArray lines = in.getAsJsonArray("menuItems");
        if (buyer == null) {
            return new Backend.Res(400, Backend.error("Please select a buyer"));
        }
        if (lines == null || lines.size() == 0 || str(in, "deliveryStartTime") == null) {
            return new Backend.Res(400, Backend.error("Please add items and the delivery time"));
        }
        List<Map<String, Object>> orderItems = new ArrayList<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            Map<String, Object> item = byId(mine(items, me), intOrNull(line, "id"));
            if (item == null || intOrNull(line, "quantity") == null || intOrNull(line, "quantity") <= 0) {
                return new Backend.Res(400, Backend.error("Unknown menu item or quantity"));
            }
            orderItems.add(obj("menuItemId", item.get("id"), "quantity", intOrNull(line, "quantity"),
                    "unitPriceAtOrder", intOrNull(line, "unitPriceAtOrder") != null ? intOrNull(line, "unitPriceAtOrder") : num(item.get("price"))));
        }
        Map<String, Object> o = obj("id", Integer.valueOf(s.newId()), "userId", me, "buyerId", buyer.get("id"),
                "buyerNotes", str(in, "buyerNotes"), "additionalRequest", str(in, "additionalRequest"),
                "deliveryStartTime", str(in, "deliveryStartTime"),
                "deliveryEndTime", str(in, "deliveryEndTime") != null ? str(in, "deliveryEndTime") : str(in, "deliveryStartTime"),
                "orderStatus", intOrNull(in, "orderStatus") != null ? intOrNull(in, "orderStatus") : 1,
                "paymentStatus", NOT_PAID, "deliveryCharge", intOrNull(in, "deliveryCharge") != null ? intOrNull(in, "deliveryCharge") : 0,
                "storefrontOrderId", intOrNull(in, "storefrontOrderId"), "items", orderItems, "payments", new ArrayList<>(),
                "createdAt", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
        for (JsonElement e : in.has("payments") && in.get("payments").isJsonArray() ? in.getAsJsonArray("payments") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            int mode = intOrNull(p, "paymentMode") == null ? 1 : intOrNull(p, "paymentMode");
            double amount = num(intOrNull(p, "amount"));
            if (mode == MODE_ADVANCE) {
                amount = Math.min(amount, remainingAdvance(buyer.get("id"), orders, advances));
            }
            if (amount > 0) {
                list(o, "payments").add(payment(s, amount, mode));
            }
        }
        double paid = orderPaid(o);
        o.put("paymentStatus", paid <= 0 ? NOT_PAID : paid < orderTotal(o) ? PARTLY_PAID : PAID);
        orders.add(o);
        return o;
    }

    /** An order as the app reads it, with its buyer, items and payments. */
    static Map<String, Object> order(Map<String, Object> o, List<Map<String, Object>> buyers, List<Map<String, Object>> items) {
        Map<String, Object> b = byId(buyers, o.get("buyerId"));
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> line : list(o, "items")) {
            Map<String, Object> item = byId(items, line.get("menuItemId"));
            lines.add(obj("quantity", line.get("quantity"), "unitPriceAtOrder", money(num(line.get("unitPriceAtOrder"))),
                    "totalPriceAtOrder", money(num(line.get("quantity")) * num(line.get("unitPriceAtOrder"))),
                    "menuItem", obj("id", item.get("id"), "name", item.get("name"), "isVeg", Boolean.TRUE.equals(item.get("isVeg")))));
        }
        List<Object> payments = new ArrayList<>();
        for (Map<String, Object> p : list(o, "payments")) {
            payments.add(obj("amount", money(num(p.get("amount"))), "paymentMode", p.get("paymentMode")));
        }
        return obj("id", o.get("id"), "buyerId", o.get("buyerId"), "orderStatus", o.get("orderStatus"), "paymentStatus", o.get("paymentStatus"),
                "deliveryCharge", o.get("deliveryCharge"), "totalAmount", orderTotal(o), "totalAmountPaid", orderPaid(o),
                "buyerNotes", o.get("buyerNotes"), "deliveryStartTime", o.get("deliveryStartTime"), "deliveryEndTime", o.get("deliveryEndTime"),
                "buyer", b == null ? null : obj("id", b.get("id"), "fullName", b.get("fullName"), "imageUrl", b.get("imageUrl"), "phone", b.get("phone"),
                        "address", b.get("address")),
                "orderPayments", payments, "orderMenuItems", lines);
    }

    static Map<String, Object> expense(Map<String, Object> m, List<Map<String, Object>> names) {
        Map<String, Object> name = byId(names, m.get("expenseNameId"));
        return obj("id", m.get("id"), "amount", m.get("amount"), "expenseDate", m.get("expenseDate"),
                "expenseName", obj("id", name.get("id"), "name", name.get("name")));
    }

    /** Totals per month of the seller's calendar, latest first. */
    static List<Object> byMonth(List<Map<String, Object>> rows, String field, java.util.function.ToDoubleFunction<Map<String, Object>> amount, Backend.Req r) {
        TreeMap<LocalDate, Double> months = new TreeMap<>();
        for (Map<String, Object> m : rows) {
            months.merge(localDay(m.get(field), r).withDayOfMonth(1), amount.applyAsDouble(m), Double::sum);
        }
        List<Object> list = new ArrayList<>();
        months.descendingMap().forEach((month, total) -> list.add(obj("year", month.getYear(), "month", month.getMonthValue(), "totalAmount", money(total))));
        return list;
    }

    static void setMenuItem(Map<String, Object> m, JsonObject in) {
        m.put("name", str(in, "name"));
        m.put("price", in.get("price") == null || in.get("price").isJsonNull() ? 0 : in.get("price").getAsDouble());
        m.put("description", str(in, "description"));
        m.put("mealTypeId", intOrNull(in, "mealTypeId"));
        m.put("isVeg", Boolean.TRUE.equals(bool(in, "isVeg")));
        m.put("isSaved", Boolean.TRUE.equals(bool(in, "isSaved")));
    }

    static Map<String, Object> menuItem(Map<String, Object> m) {
        return obj("id", m.get("id"), "name", m.get("name"), "price", m.get("price"), "description", m.get("description"),
                "mealTypeId", m.get("mealTypeId"), "isVeg", m.get("isVeg"), "isSaved", m.get("isSaved"),
                "isDeleted", Boolean.TRUE.equals(m.get("isDeleted")), "syncedDishId", m.get("syncedDishId"), "userId", m.get("userId"));
    }

    /** The ids of a card's items: known items by id, new ones (no id) created unsaved. */
    static List<Integer> itemIds(Backend.Store s, List<Map<String, Object>> items, int me, JsonArray in) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : in == null ? new JsonArray() : in) {
            Integer id = intOrNull(e.getAsJsonObject(), "id");
            if (id == null || byId(mine(items, me), id) == null) {
                Map<String, Object> m = obj("id", Integer.valueOf(s.newId()), "userId", me);
                setMenuItem(m, e.getAsJsonObject());
                items.add(m);
                id = (Integer) m.get("id");
            }
            ids.add(id);
        }
        return ids;
    }

    static void setMenuCard(Map<String, Object> c, JsonObject in) {
        for (String k : new String[]{"name", "description", "deliveryType", "deliveryStartTime", "deliveryEndTime", "orderEndTime", "doorNo", "locality"}) {
            c.put(k, str(in, k));
        }
        if (intOrNull(in, "menuCardThemeId") != null) {
            c.put("menuCardThemeId", intOrNull(in, "menuCardThemeId"));
        }
    }

    /** A card as the app reads it: its items both as "menuItems" and as v2 "menuCardItems", and its theme. */
    static Map<String, Object> menuCard(Backend.Store s, List<Map<String, Object>> items, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        List<Object> list = new ArrayList<>();
        List<Object> cardItems = new ArrayList<>();
        for (Object id : (List<?>) c.get("menuItems")) {
            Map<String, Object> m = byId(items, id);
            list.add(menuItem(m));
            cardItems.add(obj("id", id, "menuCardId", c.get("id"), "menuItemId", id, "isDeleted", false, "menuItem", menuItem(m)));
        }
        out.put("menuItems", list);
        out.put("menuCardItems", cardItems);
        out.put("menuCardItemsCount", list.size());
        out.put("menuCardTheme", theme(s, c.get("userId"), c.get("menuCardThemeId")));
        return out;
    }

    /** A seed theme with the seller's purchase and added flags, or null. */
    static Map<String, Object> theme(Backend.Store s, Object me, Object themeId) {
        if (themeId == null || !s.seed.has("ft_menu_themes")) {
            return null;
        }
        for (JsonElement e : s.seed.getAsJsonArray("ft_menu_themes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == ((Number) themeId).intValue()) {
                Map<String, Object> t = Backend.GSON.fromJson(e, new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
                t.put("id", ((Number) themeId).intValue());
                t.put("isPurchased", num(t.get("price")) == 0 || has(s.table("ft_theme_purchases"), me, themeId));
                t.put("isAdded", has(s.table("ft_added_themes"), me, themeId));
                return t;
            }
        }
        return null;
    }

    /** The seed's themes, as fresh maps. */
    static List<Map<String, Object>> themes(Backend.Store s) {
        List<Map<String, Object>> list = Backend.GSON.fromJson(s.seed.getAsJsonArray("ft_menu_themes"),
                new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() { }.getType());
        // Whole numbers as the seed writes them (Gson reads them as doubles).
        list.forEach(t -> t.replaceAll((k, v) -> v instanceof Double && num(v) == Math.rint(num(v)) ? (Object) (long) num(v) : v));
        return list;
    }

    static boolean has(List<Map<String, Object>> rows, Object me, Object themeId) {
        synchronized (rows) {
            return rows.stream().anyMatch(m -> Objects.equals(m.get("userId"), me) && num(m.get("themeId")) == num(themeId));
        }
    }

    static Backend.Res notFound(String what) {
        return new Backend.Res(404, Backend.error("No such " + what));
    }

    /** One page of a list: "page" from 1 and "limit", when given. */
    static <T> List<T> page(List<T> list, Backend.Req r) {
        if (r.get("page") == null) {
            return list;
        }
        int limit = r.get("limit") == null ? 20 : Integer.parseInt(r.get("limit"));
        int from = Math.min(list.size(), (Integer.parseInt(r.get("page")) - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    /** Runs the handler for the seller the token belongs to, when it is the user of the path. */
    static Object seller(Backend.Store s, Backend.Req r, java.util.function.Function<Integer, Object> handler) {
        Map<String, Object> user = s.userByToken(r.header("token"));
        if (user == null || !user.get("user_id").equals(r.get("userId"))) {
            return new Backend.Res(401, Backend.error("Please log in again"));
        }
        return handler.apply(Integer.valueOf(r.get("userId")));
    }

    /** For the dish service (node1/), which names the seller by the token header only. */
    static Object dishSeller(Backend.Store s, Backend.Req r, java.util.function.Function<Integer, Object> handler) {
        Map<String, Object> user = s.userByToken(r.header("token"));
        return user == null ? new Backend.Res(401, Backend.error("Please log in again")) : handler.apply(Integer.valueOf((String) user.get("user_id")));
    }

    /** The seller's app dishes that no live menu item of theirs is synced with. */
    static List<Map<String, Object>> unsyncedDishes(Backend.Store s, int me) {
        List<Map<String, Object>> synced = live(mine(s.table("ft_menu_items"), me));
        synchronized (s.table("dishes")) {
            return s.table("dishes").stream().filter(d -> String.valueOf(me).equals(String.valueOf(d.get("buddy_id")))
                    && synced.stream().noneMatch(m -> String.valueOf(d.get("id")).equals(String.valueOf(m.get("syncedDishId")))))
                    .collect(Collectors.toList());
        }
    }

    static Map<String, Object> ok(Object data) {
        return obj("success", true, "httpStatus", 200, "message", "", "data", data);
    }

    static List<Map<String, Object>> mine(List<Map<String, Object>> table, int me) {
        synchronized (table) {
            return table.stream().filter(m -> Objects.equals(m.get("userId"), me)).collect(Collectors.toList());
        }
    }

    static List<Map<String, Object>> live(List<Map<String, Object>> rows) {
        return rows.stream().filter(m -> !Boolean.TRUE.equals(m.get("isDeleted"))).collect(Collectors.toList());
    }

    static List<Map<String, Object>> saved(List<Map<String, Object>> rows) {
        return live(rows).stream().filter(m -> Boolean.TRUE.equals(m.get("isSaved"))).collect(Collectors.toList());
    }

    static Map<String, Object> byId(List<Map<String, Object>> rows, Object id) {
        for (Map<String, Object> m : rows) {
            if (id != null && String.valueOf(m.get("id")).equals(String.valueOf(id))) {
                return m;
            }
        }
        return null;
    }

    /** The seller's zone from the x-timezone header ("+05:30", "+0530" or "Z"). */
    static ZoneOffset zone(Backend.Req r) {
        String z = r.header("x-timezone");
        if (z == null || z.isEmpty()) {
            return ZoneOffset.UTC;
        }
        return ZoneOffset.of(z.matches("[+-]\\d{4}") ? z.substring(0, 3) + ":" + z.substring(3) : z);
    }

    static LocalDateTime utc(Object time) {
        return LocalDateTime.parse(String.valueOf(time).substring(0, 19).replace('T', ' '), TIME);
    }

    static LocalDate localDay(Object utcTime, Backend.Req r) {
        return utc(utcTime).atOffset(ZoneOffset.UTC).withOffsetSameInstant(zone(r)).toLocalDate();
    }

    static List<Map<String, Object>> since(List<Map<String, Object>> rows, LocalDate from, Backend.Req r) {
        return since(rows, "deliveryStartTime", from, r);
    }

    static List<Map<String, Object>> since(List<Map<String, Object>> rows, String field, LocalDate from, Backend.Req r) {
        LocalDate today = LocalDate.now(zone(r));
        return rows.stream().filter(m -> {
            LocalDate d = localDay(m.get(field), r);
            return !d.isBefore(from) && !d.isAfter(today);
        }).collect(Collectors.toList());
    }

    /** Rows whose time lies in [start, end] (UTC strings, either may be absent). */
    static Predicate<Map<String, Object>> between(String field, String start, String end) {
        return m -> (start == null || utc(m.get(field)).compareTo(utc(start)) >= 0)
                && (end == null || utc(m.get(field)).compareTo(utc(end)) <= 0);
    }

    static double num(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    static Integer intOrNull(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Boolean bool(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    /** A whole amount without ".0", others with their decimals. */
    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    static double sumAmounts(List<Map<String, Object>> rows) {
        return rows.stream().mapToDouble(m -> num(m.get("amount"))).sum();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> row, String name) {
        return (List<Map<String, Object>>) row.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** An order's amount: its items at the price they were ordered at plus the delivery charge. */
    static double orderTotal(Map<String, Object> o) {
        return list(o, "items").stream().mapToDouble(i -> num(i.get("quantity")) * num(i.get("unitPriceAtOrder"))).sum()
                + num(o.get("deliveryCharge"));
    }

    static double orderPaid(Map<String, Object> o) {
        return sumAmounts(list(o, "payments"));
    }

    static double sumOrders(Backend.Store s, List<Map<String, Object>> rows) {
        return rows.stream().mapToDouble(FreeTools::orderTotal).sum();
    }
}
