/*
 * Caches the seller's pending orders in PENDING_ORDERS and answers queries by delivery day, order
 * status and other columns. Each order is stored as JSON, along with its order id, dish id, time
 * slot, status and delivery time. It also gets a local delivery day, derived from the GMT time
 * when the order is saved. Every query builds its WHERE clause and its argument list together
 * through dayAndStatus, so placeholders and arguments stay in step, and today and tomorrow are
 * worked out again on each call.
 */
package com.dortarel.foodybuddy.db.operations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.db.dao.PendingOrdersDao;
import com.dortarel.foodybuddy.db.dao.PendingOrdersDao.Properties;
import com.dortarel.foodybuddy.retrofit.pojo.Order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The seller's pending orders as last fetched. A day is "today", "tomorrow" or "other" (any
 * other delivery day), in the device's time zone.
 */
public class PendingOrderOperations {

    public final SQLiteDatabase db;

    public PendingOrderOperations(Context context) {
        db = FoodyBuddyApplication.getDaoMaster(context).getDatabase();
    }

    /**
     * Replaces the stored orders with the given ones.
     */
    public void saveOrders(List<Order> orders) {
        // One transaction, so a throw inside it rolls back the delete as well.
        db.beginTransaction();
        try {
            db.delete(PendingOrdersDao.TABLENAME, null, null);
            for (Order order : orders) {
                // With CONFLICT_REPLACE, two orders with the same order id in the list leave only
                // the later one.
                db.insertWithOnConflict(PendingOrdersDao.TABLENAME, null, toValues(order),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updateOrder(Order order) {
        // Matches on ORDER_ID only; an order not yet stored is not inserted, because update then
        // changes no row.
        db.update(PendingOrdersDao.TABLENAME, toValues(order), Properties.OrderId.columnName + " = ?",
                new String[]{JsonRows.text(order.getOrderId())});
    }

    public List<String> getUniqueDishIdForDay(String day, String[] statuses) {
        List<String> args = new ArrayList<>();
        String where = dayAndStatus(day, statuses, args);
        // The first argument true makes the query DISTINCT, so each dish id appears once however
        // many orders it has.
        Cursor cursor = db.query(true, PendingOrdersDao.TABLENAME, new String[]{Properties.Id.columnName}, where,
                args.toArray(new String[0]), null, null, null, null);
        List<String> dishIds = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                dishIds.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return dishIds;
    }

    /**
     * The first stored order of the dish, or null.
     */
    public Order getOrder(String dishId) {
        // Sorted by DELIVERY_TIME with a limit of 1; the yyyy-MM-dd HH:mm:ss text sorts in time
        // order, so this is the dish's earliest order.
        List<Order> orders = JsonRows.read(db.query(PendingOrdersDao.TABLENAME, null, Properties.Id.columnName + " = ?",
                new String[]{dishId}, null, null, Properties.DeliveryTime.columnName, "1"), Order.class);
        return orders.isEmpty() ? null : orders.get(0);
    }

    public List<Order> getDaysOrders(String day, PendingOrdersDao.Property property, String value, String[] statuses) {
        // Both public forms pass lists of equal length, so properties and values pair up by index.
        return getDaysOrders(day, Collections.singletonList(property), Collections.singletonList(value), statuses);
    }

    public List<Order> getDaysOrders(String day, PendingOrdersDao.Property property, String value,
                                     PendingOrdersDao.Property otherProperty, String otherValue, String[] statuses) {
        return getDaysOrders(day, Arrays.asList(property, otherProperty), Arrays.asList(value, otherValue), statuses);
    }

    private List<Order> getDaysOrders(String day, List<PendingOrdersDao.Property> properties, List<String> values,
                                      String[] statuses) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder(dayAndStatus(day, statuses, args));
        // Property arguments go after the day and status arguments, in the same order their
        // placeholders appear in the clause.
        for (int i = 0; i < properties.size(); i++) {
            where.append(" AND ").append(properties.get(i).columnName).append(" = ?");
            args.add(values.get(i));
        }
        return JsonRows.read(db.query(PendingOrdersDao.TABLENAME, null, where.toString(), args.toArray(new String[0]),
                null, null, Properties.DeliveryTime.columnName), Order.class);
    }

    private String dayAndStatus(String day, String[] statuses, List<String> args) {
        // Today and tomorrow come from the device clock and time zone on each call, in the same
        // form deliveryDay stores.
        String today = localDay(Calendar.getInstance());
        Calendar tomorrowCalendar = Calendar.getInstance();
        // Adding one to DAY_OF_MONTH rolls over at the end of a month or year.
        tomorrowCalendar.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = localDay(tomorrowCalendar);
        String date = Properties.DeliveryDate.columnName;
        String where;
        if ("today".equalsIgnoreCase(day)) {
            where = date + " = ?";
            args.add(today);
        } else if ("tomorrow".equalsIgnoreCase(day)) {
            where = date + " = ?";
            args.add(tomorrow);
        } else {
            where = "(" + date + " IS NULL OR " + date + " NOT IN (?, ?))";
            args.add(today);
            args.add(tomorrow);
        }
        StringBuilder in = new StringBuilder();
        // Example: day "tomorrow" with statuses "1" and "2" gives DELIVERY_DATE = ? AND
        // ORDER_STATUS IN (?, ?), with arguments tomorrow, "1", "2".
        for (String status : statuses) {
            in.append(in.length() == 0 ? "?" : ", ?");
            args.add(status);
        }
        return where + " AND " + Properties.OrderStatus.columnName + " IN (" + in + ")";
    }

    private ContentValues toValues(Order order) {
        ContentValues values = new ContentValues();
        values.put(Properties.OrderId.columnName, JsonRows.text(order.getOrderId()));
        values.put(Properties.Id.columnName, JsonRows.text(order.getId()));
        values.put(Properties.FilterTimeSlotId.columnName, JsonRows.text(order.getFilterTimeSlotId()));
        values.put(Properties.OrderStatus.columnName, JsonRows.text(order.getOrderStatus()));
        // Derived once when saved, so an order's day bucket follows the device's time zone at save
        // time.
        values.put(Properties.DeliveryDate.columnName, deliveryDay(JsonRows.text(order.getDeliveryTime())));
        values.put(Properties.DeliveryTime.columnName, JsonRows.text(order.getDeliveryTime()));
        // The whole order is kept as JSON; the read methods rebuild orders from this column alone.
        values.put(Properties.Json.columnName, JsonRows.GSON.toJson(order));
        return values;
    }

    /**
     * Local calendar day of a server time ("yyyy-MM-dd HH:mm:ss", GMT), or null.
     */
    private String deliveryDay(String deliveryTime) {
        if (deliveryTime == null) {
            return null;
        }
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Parsed as GMT, then formatted in the device zone: at GMT+5:30, 20:00 GMT becomes 01:30
        // on the next local day.
        utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(utcFormat.parse(deliveryTime));
            return localDay(calendar);
        } catch (ParseException e) {
            // An unparseable time stores a null day, which only the "other" bucket returns.
            return null;
        }
    }

    private String localDay(Calendar calendar) {
        // The same yyyy-MM-dd form is used for stored days and for today and tomorrow, so the
        // equality tests line up.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }
}
