/*
 * Groups dish instances under a date header and can turn that header into a Date, so the static
 * comparator can sort groups chronologically.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PostDishInstance {
    public final static String TIME_FORMAT = "EEE, dd MMM yyyy";
    public String header;
    public String buyerView;
    public ArrayList<DishInstanceData> dishInstances = new ArrayList<>();

    public String getBuyerView() {
        return buyerView;
    }

    public ArrayList<DishInstanceData> getDishInstances() {
        return dishInstances;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Parses header with TIME_FORMAT, which is weekday, day, month name and year, in the device
     * locale and in GMT, giving midnight GMT of that day. A header that fails to parse, or a null
     * header, yields the current time instead, so such a group sorts as now.
     */
    public Date getPreparationDate() {
        // SimpleDateFormat is not thread-safe, and creating a new one on each call avoids sharing
        // one formatter across threads.
        SimpleDateFormat short_date_format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
        short_date_format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return short_date_format.parse(header);
        } catch (ParseException ex) {
            return new Date();
        } catch (NullPointerException ex) {
            return new Date();
        }
    }

    public void setBuyerView(String buyerView) {
        this.buyerView = buyerView;
    }

    public void setDishInstances(ArrayList<DishInstanceData> dishInstances) {
        this.dishInstances = dishInstances;
    }

    public void setHeader(String header) {
        this.header = header;
    }


    public static Comparator<? super PostDishInstance> comparator = new Comparator<PostDishInstance>() {
        @Override
        public int compare(PostDishInstance o1, PostDishInstance o2) {
            // Sorts in ascending order of preparation date, and every comparison parses both
            // headers again.
            return o1.getPreparationDate().compareTo(o2.getPreparationDate());
        }
    };
}
