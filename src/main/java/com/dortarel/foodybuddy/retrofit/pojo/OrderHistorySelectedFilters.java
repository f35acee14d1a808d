/*
 * Keeps the order-history filters the user picked and turns them into a comma-separated query
 * value and a display label. Each flag has its own setter and nothing here clears the others. So
 * getFilterString lets allOrdersSelected win, while getSelectedFiltersText ignores that flag. The
 * class is Serializable so the whole set of choices can be passed as one object.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Order history filter choices; all orders by default. */
public class OrderHistorySelectedFilters implements Serializable {

    /**
     * Starts true, so a new instance asks for all orders until this flag is cleared.
     */
    public boolean allOrdersSelected = true;
    public boolean completedOrdersSelected;
    public boolean pendingCompletedOrdersSelected;
    public boolean cancelledOrdersSelected;

    public boolean isAllOrdersSelected() {
        return allOrdersSelected;
    }

    public void setAllOrdersSelected(boolean allOrdersSelected) {
        this.allOrdersSelected = allOrdersSelected;
    }

    public boolean isCompletedOrdersSelected() {
        return completedOrdersSelected;
    }

    public void setCompletedOrdersSelected(boolean completedOrdersSelected) {
        this.completedOrdersSelected = completedOrdersSelected;
    }

    public boolean isPendingCompletedOrdersSelected() {
        return pendingCompletedOrdersSelected;
    }

    public void setPendingCompletedOrdersSelected(boolean pendingCompletedOrdersSelected) {
        this.pendingCompletedOrdersSelected = pendingCompletedOrdersSelected;
    }

    public boolean isCancelledOrdersSelected() {
        return cancelledOrdersSelected;
    }

    public void setCancelledOrdersSelected(boolean cancelledOrdersSelected) {
        this.cancelledOrdersSelected = cancelledOrdersSelected;
    }

    public String getFilterString() {
        if (allOrdersSelected) {
            return "all";
        }
        // Keys are joined with no spaces in the fixed order completed, confirmed, cancelled, and
        // the pending-completion flag maps to the key "confirmed". For example, completed and
        // cancelled together give "completed,cancelled".
        return join(",", completedOrdersSelected ? "completed" : null,
                pendingCompletedOrdersSelected ? "confirmed" : null, cancelledOrdersSelected ? "cancelled" : null);
    }

    public String getSelectedFiltersText() {
        // Labels come in the same order, separated by a comma and a space, as in "Completed,
        // Cancelled"; allOrdersSelected adds no label.
        return join(", ", completedOrdersSelected ? "Completed" : null,
                pendingCompletedOrdersSelected ? "Pending Completion" : null, cancelledOrdersSelected ? "Cancelled" : null);
    }

    /**
     * Drops the null parts, so flags that are not set leave no stray separators.
     */
    private static String join(String separator, String... parts) {
        List<String> selected = new ArrayList<>();
        for (String part : parts) {
            if (part != null) {
                selected.add(part);
            }
        }
        return TextUtils.join(separator, selected);
    }
}
