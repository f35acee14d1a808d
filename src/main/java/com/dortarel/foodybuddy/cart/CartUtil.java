/*
 * Keeps the buyer's cart as one in-memory map from cart key to item, in insertion order, reached
 * through getCart. Items go in through crateOrUpdate. They leave through remove, or through
 * updateCartItems, which drops what the server has taken. Cash-only and other items are split by
 * CartItem.isCashOnly, both for totals and for the two JSON arrays sent to the server. Only
 * getCart is synchronized; the map itself is shared as is.
 */
package com.dortarel.foodybuddy.cart;

import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.OrderTypeDetails;
import com.dortarel.foodybuddy.retrofit.pojo.ServerCartItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The buyer's cart, kept in memory for the life of the process and keyed by CartItem.getCartKey.
 */
public class CartUtil {

    /**
     * Public and mutable, so assigning null here makes the next getCart start with an empty cart.
     */
    public static CartUtil cart;

    /**
     * Putting an existing key again keeps that entry's original place in the iteration order.
     */
    public final LinkedHashMap<String, CartItem> items = new LinkedHashMap<>();

    public static synchronized CartUtil getCart() {
        if (cart == null) {
            cart = new CartUtil();
        }
        return cart;
    }

    public void clear() {
        items.clear();
    }

    /**
     * Adds the item, or replaces the one stored under the same cart key.
     */
    public void crateOrUpdate(CartItem item) throws IOException {
        // Zero or negative quantities are refused with a message naming the dish.
        if (item.getQuantity() < 1) {
            throw new IOException("Please select at least one serving of " + item.getName());
        }
        if (item.getSelectedAddressOption() == null && item.getAddressOption() != null) {
            // A dish offered both ways is delivered home until the buyer picks otherwise.
            item.setSelectedAddressOption("both".equals(item.getAddressOption()) ? "home_delivery" : item.getAddressOption());
        }
        // The key is computed from the item's fields at this moment; an item with the same key,
        // such as the same dish for the same day, replaces the stored one.
        items.put(item.getCartKey(), item);
    }

    public void remove(String cartKey) throws ItemNotAddedException {
        // Map.remove returns null for a missing key, and that becomes the checked exception.
        if (items.remove(cartKey) == null) {
            throw new ItemNotAddedException(cartKey);
        }
    }

    public CartItem getItemInCart(String cartKey) throws ItemNotAddedException {
        CartItem item = items.get(cartKey);
        if (item == null) {
            throw new ItemNotAddedException(cartKey);
        }
        return item;
    }

    /**
     * A copy of the cart by key, in the order items were added; only orders (no requests) when
     * ordersOnly is true.
     */
    public LinkedHashMap<String, CartItem> getAllItems(boolean ordersOnly) {
        LinkedHashMap<String, CartItem> all = new LinkedHashMap<>();
        for (CartItem item : items.values()) {
            if (!ordersOnly || CartItem.TYPE_ORDER.equals(item.getItemType())) {
                // Keys are rebuilt with getCartKey; the CartItem objects themselves are shared
                // with the cart, so changing them changes the cart.
                all.put(item.getCartKey(), item);
            }
        }
        return all;
    }

    public List<CartItem> getCashOnlyCartItems() {
        List<CartItem> cashOnly = new ArrayList<>();
        for (CartItem item : items.values()) {
            if (item.isCashOnly()) {
                cashOnly.add(item);
            }
        }
        return cashOnly;
    }

    /**
     * Counts of cash-only and other items, and the cash-only total (cost with delivery times
     * quantity, rounded to whole rupees).
     */
    public OrderTypeDetails getOrderTypeDetails() {
        OrderTypeDetails details = new OrderTypeDetails();
        int cashOnlyCount = 0;
        int otherCount = 0;
        double cashOnlyPrice = 0;
        for (CartItem item : items.values()) {
            if (item.isCashOnly()) {
                cashOnlyCount++;
                // Example: a cost of 45.5 with quantity 3 adds 136.5; the sum stays a double and
                // is rounded once at the end, so 136.5 becomes 137.
                cashOnlyPrice += item.getCostAfterApplyingDelivery().doubleValue() * item.getQuantity();
            } else {
                otherCount++;
            }
        }
        details.setCashOnlyOrdersCount(cashOnlyCount);
        details.setOtherOrdersCount(otherCount);
        details.setCashOnlyOrdersPrice((int) Math.round(cashOnlyPrice));
        return details;
    }

    public String getCashOnlyItemsInJson() {
        return toServerJson(true);
    }

    public String getOtherItemsInJson() {
        return toServerJson(false);
    }

    private String toServerJson(boolean cashOnly) {
        JsonArray array = new JsonArray();
        for (CartItem item : items.values()) {
            // Each item lands in exactly one of the two arrays, so the two calls together cover
            // the whole cart.
            if (item.isCashOnly() == cashOnly) {
                array.add(toServerJson(item));
            }
        }
        return array.toString();
    }

    /**
     * Drops the items the server has taken into an order, matched by cart key.
     */
    public void updateCartItems(AddToCartData addToCartData) {
        // A response without added items leaves the cart unchanged.
        if (addToCartData.getAddedItems() != null) {
            for (ServerCartItem serverCartItem : addToCartData.getAddedItems()) {
                // A key from ServerCartItem must equal CartItem.getCartKey for the item to be
                // dropped; keys that match nothing are ignored.
                items.remove(serverCartItem.getCartKey());
            }
        }
    }

    private JsonObject toServerJson(CartItem item) {
        JsonObject json = new JsonObject();
        json.addProperty("dish_id", item.getDishId());
        json.addProperty("hub_id", item.getHubId());
        // The selected instance's id wins over postedDishId when both are present.
        json.addProperty("posted_dish_id", item.getSelectedDishInstance() != null ? item.getSelectedDishInstance().getId() : item.postedDishId);
        json.addProperty("delivery_charge_id", item.deliveryChargeId);
        // Quantity and the request flag are sent as strings; addProperty writes JSON null for a
        // null value.
        json.addProperty("ordered_units", String.valueOf(item.getQuantity()));
        json.addProperty("address_type", item.getSelectedAddressOption());
        json.addProperty("address_id", item.getSelectedAddressId());
        json.addProperty("suggestion", item.getNoteToChef());
        json.addProperty("is_request", CartItem.TYPE_REQUEST.equals(item.getItemType()) ? "1" : "0");
        json.addProperty("delivery_time", item.getSelectedDeliveryTime());
        json.addProperty("is_schedular", item.isSchedular);
        json.addProperty("slot_name", item.slotName);
        json.addProperty("kitchen_type", item.kitchenType);
        return json;
    }
}
