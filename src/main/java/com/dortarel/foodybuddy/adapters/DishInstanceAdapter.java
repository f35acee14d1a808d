/*
 * Shows a dish's scheduled instances grouped by day in a RecyclerView. Every instance, including
 * those flagged deleted, lives in dishInstanceList. Each change rebuilds the view data in a fixed
 * order: header strings and ids from the non-deleted instances, a sort with the ascending
 * comparator, then assortedList, the flat list of header, instance and add-time rows that is
 * drawn. Row clicks go through the clicks object, which opens delete dialogs or hands a day's date
 * to the AddTime callback. Deleting instances that carry an id is first checked through
 * CheckInstanceMapper, whose listener then updates the list and refreshes. New dates pass a
 * per-day limit check against the current headers before joining the list.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.newmappers.CheckInstanceMapper;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceAddTime;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceHeader;
import com.dortarel.foodybuddy.ui.dialogs.DeleteInstanceDilog;
import com.dortarel.foodybuddy.ui.dialogs.DeleteMultipleInstanceDilog;
import com.dortarel.foodybuddy.ui.dialogs.InstanceCheckErrorDialog;
import com.dortarel.foodybuddy.ui.dialogs.InstanceLimitDialog;
import com.dortarel.foodybuddy.ui.interfaces.InstanceDeleteListener;
import com.dortarel.foodybuddy.utils.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DishInstanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct from each other.
     */
    public int TYPE_HEADER = 1;
    public int TYPE_DISH_INSTANCE = 2;
    public int TYPE_ADD_TIME = 3;

    /**
     * Source of truth for all instances. Instances flagged deleted stay here, and assortedList is
     * always derived from this list.
     */
    public List<DishInstanceData> dishInstanceList;
    /**
     * Rows as drawn. For each day with live instances there is a DishInstanceHeader, then those
     * instances, then a DishInstanceAddTime row if the day has fewer than MAX_INSTANCES_PER_DAY.
     */
    public ArrayList<Object> assortedList;

    /**
     * Distinct day headers of non-deleted instances in first-seen order; an entry's index is the
     * headerId given to its instances. It is null until the first rebuild.
     */
    public ArrayList<String> headerStrings;
    public DateUtil dateUtil;
    public AddTime addTime;
    public String dishName = "";

    public DishInstanceAdapter(Context context, AddTime addTime) {
        this.context = context;
        dateUtil = new DateUtil();
        dishInstanceList = new ArrayList<>();
        assortedList = new ArrayList<>();
        this.addTime = addTime;
    }

    /**
     * Header ids are taken before the sort, so days keep the order in which they were first met in
     * the unsorted list. Instances within a day follow the comparator because createAssortedList
     * scans the sorted list.
     */
    private void changeVisibleData() {
        createHeaderArrayAndAddHeaderIds();
        Collections.sort(dishInstanceList, DishInstanceData.ascendingComparator);
        createAssortedList();
        notifyDataSetChanged();
    }

    /**
     * The time is reset to midnight of each date, then startHour and startMinute are added. With
     * no fixed time (hour or minute is -1), that start time is the preparation end time and
     * isFlexible stays "0". Otherwise it becomes the flexible end time, isFlexible is "1", and
     * hour and minute replace the clock time for the preparation end. Example: start 9:30 with
     * hour 11 and minute 0 gives a flexible end at 09:30 and a preparation end at 11:00 on the
     * same date.
     */
    private ArrayList<DishInstanceData> convertDatesToInstanceData(ArrayList<Date> datesList, int hour, int minute, int startHour, int startMinute) {
        ArrayList<DishInstanceData> newDishInstances = new ArrayList<>();
        for(Date date: datesList) {
            DishInstanceData dishInstance = new DishInstanceData();
            dishInstance.setIsFlexible("0");
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.add(Calendar.HOUR_OF_DAY, startHour);
            cal.add(Calendar.MINUTE, startMinute);
            if(hour == -1 || minute == -1) {
                dishInstance.setPreparationEndTime(dateUtil.getStringOfDate("yyyy-MM-dd HH:mm:ss", "GMT", cal.getTime()));
            } else {
                dishInstance.setFlexiblePreparationEndTime(dateUtil.getStringOfDate("yyyy-MM-dd HH:mm:ss", "GMT", cal.getTime()));
                dishInstance.setIsFlexible("1");
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                dishInstance.setPreparationEndTime(dateUtil.getStringOfDate("yyyy-MM-dd HH:mm:ss", "GMT", cal.getTime()));
            }
            newDishInstances.add(dishInstance);
        }
        return newDishInstances;
    }

    /**
     * Needs headerStrings built first; before the first createHeaderArrayAndAddHeaderIds call it
     * is null. A day whose instances are all flagged deleted gets no rows at all. Example: a day
     * with two live instances below the limit yields four rows: header, two instances and
     * add-time.
     */
    private void createAssortedList() {
        assortedList.clear();
        for (int i = 0; i < headerStrings.size(); i++) {
            String headerString = headerStrings.get(i);
            ArrayList<DishInstanceData> listForHeader = new ArrayList<>();
            for(int j = 0; j < dishInstanceList.size(); j++) {
                if(dishInstanceList.get(j).getHeaderString().equals(headerString) && !dishInstanceList.get(j).isDeleted()) {
                    listForHeader.add(dishInstanceList.get(j));
                }
            }
            if(listForHeader.size() > 0) {
                // The header's id is its index in headerStrings, and its count holds only the live
                // instances of that day.
                assortedList.add(new DishInstanceHeader(i, headerString, listForHeader.size()));
                assortedList.addAll(listForHeader);
                if(listForHeader.size() < DishInstanceHeader.MAX_INSTANCES_PER_DAY) {
                    assortedList.add(new DishInstanceAddTime(headerString));
                }
            }
        }
    }

    /**
     * Builds a fresh headerStrings list on each call. Deleted instances are skipped and keep their
     * old headerId. Example: live headers A, B, A get ids 0, 1, 0.
     */
    private void createHeaderArrayAndAddHeaderIds() {
        headerStrings = new ArrayList<>();
        for(int i = 0; i < dishInstanceList.size(); i++) {
            if(!dishInstanceList.get(i).isDeleted()) {
                if(headerStrings.contains(dishInstanceList.get(i).getHeaderString())) {
                    dishInstanceList.get(i).setHeaderId(headerStrings.indexOf(dishInstanceList.get(i).getHeaderString()));
                } else {
                    dishInstanceList.get(i).setHeaderId(headerStrings.size());
                    headerStrings.add(dishInstanceList.get(i).getHeaderString());
                }
            }
        }
    }

    /**
     * Instances with a server id are only flagged deleted. They stay in dishInstanceList but are
     * hidden from assortedList. Instances without an id are taken out of the argument list and of
     * dishInstanceList.
     */
    private void deleteInstances(ArrayList<DishInstanceData> instancesToDelete) {
        for(int i = 0; i < instancesToDelete.size(); i++) {
            if(instancesToDelete.get(i).getId() == null || TextUtils.isEmpty(instancesToDelete.get(i).getId())) {
                dishInstanceList.remove(instancesToDelete.get(i));
                instancesToDelete.remove(instancesToDelete.get(i));
                // Both lists shrank by one, so the index steps back to read the element that moved
                // into this slot.
                i--;
            } else {
                instancesToDelete.get(i).setDeleted(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is neither a header nor an add-time row is treated as an instance row.
        if(assortedList.get(position) instanceof DishInstanceHeader) {
            return TYPE_HEADER;
        } else if(assortedList.get(position) instanceof DishInstanceAddTime) {
            return TYPE_ADD_TIME;
        } else {
            return TYPE_DISH_INSTANCE;
        }
    }

    /**
     * The cast to each holder class holds because onCreateViewHolder built the holder from the
     * same view type for this position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == TYPE_DISH_INSTANCE) {
            onBindDishInstance((DishInstanceViewHolder) holder, position);
        } else if(getItemViewType(position) == TYPE_HEADER) {
            onBindDishInstanceHeader((HeaderViewHolder) holder, position);
        } else if(getItemViewType(position) == TYPE_ADD_TIME) {
            // add-time rows need no binding
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout per view type; any type other than header or add-time gets the instance
        // layout.
        RecyclerView.ViewHolder vh = null;
        View v;
        if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dish_instance_header, parent, false);
            vh = new HeaderViewHolder(v, clicks);
        } else if(viewType == TYPE_ADD_TIME) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_edit_dish_instance_add_time, parent, false);
            vh = new AddTimeViewHolder(v, clicks);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_edit_dish_instance, parent, false);
            vh = new DishInstanceViewHolder(v, clicks);
        }
        return vh;
    }

    private void onBindDishInstance(DishInstanceViewHolder holder, int position) {
        // getItem returns from assortedList, so the position must match the last rebuild.
        DishInstanceData dishInstanceData = (DishInstanceData) getItem(position);
        holder.time.setText(dishInstanceData.getFormattedPreparationDate("h:mm a"));
    }

    private void onBindDishInstanceHeader(HeaderViewHolder holder, int position) {
        DishInstanceHeader dishInstanceHeader = (DishInstanceHeader) getItem(position);
        holder.day.setText(dishInstanceHeader.getDate());
    }

    /**
     * List.remove(Object) drops the first equal element per call. The view is not refreshed here;
     * callers follow with changeVisibleData.
     */
    private void removeAllLocalInstances(ArrayList<DishInstanceData> dishInstancesToRemove) {
        for(int i = 0; i < dishInstancesToRemove.size(); i++) {
            dishInstanceList.remove(dishInstancesToRemove.get(i));
        }
    }

    /**
     * Only addingList is added, and only if the user chooses to continue from the dialog.
     * Instances in limitReachedList are shown in the dialog but never added.
     */
    private void showInstanceLimitDialog(final ArrayList<DishInstanceData> addingList, ArrayList<DishInstanceData> limitReachedList) {
        InstanceLimitDialog.InstanceLimitListener listener = new InstanceLimitDialog.InstanceLimitListener() {
            @Override
            public void continueAdding() {
                dishInstanceList.addAll(addingList);
                createHeaderArrayAndAddHeaderIds();
                Collections.sort(dishInstanceList, DishInstanceData.ascendingComparator);
                createAssortedList();
                notifyDataSetChanged();
            }
        };
        new InstanceLimitDialog(context, limitReachedList, listener).show();
    }

    /**
     * A null list is ignored. No notifyDataSetChanged is called here, so the caller must refresh
     * or bind the adapter afterwards.
     */
    public void addDishInstances(List<DishInstanceData> dishInstances) {
        if(dishInstances != null) {
            dishInstanceList.addAll(dishInstances);
            createHeaderArrayAndAddHeaderIds();
            Collections.sort(dishInstanceList, DishInstanceData.ascendingComparator);
            createAssortedList();
        }
    }

    public void addDishName(String dishTitle) {
        this.dishName = dishTitle;
    }

    /**
     * Each new instance is matched to a header in the current assortedList by its header string. A
     * day with no visible header has no limit check and is always accepted. If any instance hits a
     * full day, nothing is added until the dialog answers.
     */
    public void addNewDates(ArrayList<Date> datesList, int hour, int minute, int startHour, int startMinute) {
        ArrayList<DishInstanceData> newDishInstances = convertDatesToInstanceData(datesList, hour, minute, startHour, startMinute);

        ArrayList<DishInstanceData> addingList = new ArrayList<>();
        ArrayList<DishInstanceData> limitReachedList = new ArrayList<>();

        // instances falling on a day that already reached its limit are held back for the dialog
        for(DishInstanceData data: newDishInstances) {
            boolean canAdd = true;
            for (int i = 0; i < assortedList.size(); i++) {
                if (assortedList.get(i) instanceof DishInstanceHeader && ((DishInstanceHeader) assortedList.get(i)).getDate().equals(data.getHeaderString()) && ((DishInstanceHeader) assortedList.get(i)).isDayLimitReached()) {
                    canAdd = false;
                    limitReachedList.add(data);
                    break;
                }
            }
            if(canAdd) {
                addingList.add(data);
            }
        }

        if(limitReachedList.size() > 0) {
            showInstanceLimitDialog(addingList, limitReachedList);
        } else {
            dishInstanceList.addAll(addingList);
            createHeaderArrayAndAddHeaderIds();
            Collections.sort(dishInstanceList, DishInstanceData.ascendingComparator);
            createAssortedList();
            notifyDataSetChanged();
        }
    }

    /**
     * Only the source list is cleared. assortedList and headerStrings keep their old rows until
     * the next rebuild.
     */
    public void clearDishInstances() {
        dishInstanceList.clear();
    }

    /**
     * Returns the live list, including instances flagged deleted. The cast holds because the
     * constructor always assigns an ArrayList.
     */
    public ArrayList<DishInstanceData> getAllDishInstances() {
        return (ArrayList<DishInstanceData>)this.dishInstanceList;
    }

    /**
     * Returns null for out-of-range positions, such as the -1 that getAdapterPosition gives for a
     * holder that is no longer bound.
     */
    public Object getItem(int position) {
        if(position >= 0 && position < assortedList.size()) {
            return assortedList.get(position);
        } else {
            return null;
        }
    }

    public class DishInstanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView time;
        public DishInstanceViewHolder(View itemView, Clicks listener) {
            super(itemView);
            itemView.findViewById(R.id.dish_instance_delete).setOnClickListener(this);
            time = itemView.findViewById(R.id.dish_instance_day);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.dish_instance_delete) {
                // A stale position resolves to null or to a non-instance row, and deleteInstance
                // then does nothing.
                clicks.deleteInstance(getAdapterPosition());
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView day;
        public HeaderViewHolder(View itemView, Clicks listener) {
            super(itemView);
            itemView.findViewById(R.id.dish_instance_header_delete).setOnClickListener(this);
            day = itemView.findViewById(R.id.dish_instance_header_day);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.dish_instance_header_delete) {
                clicks.deleteAllDaysInstances(getAdapterPosition());
            }
        }
    }

    public class AddTimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AddTimeViewHolder(View itemView, Clicks listener) {
            super(itemView);
            itemView.findViewById(R.id.dish_instance_add_time).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.dish_instance_add_time) {
                clicks.addInstancesForDay(getAdapterPosition());
            }
        }
    }

    public int getItemCount() {
        return assortedList.size();
    }

    /**
     * Called by the delete dialogs with the instances the user chose. If any of them has a server
     * id, the whole list, local ones included, goes to CheckInstanceMapper. Otherwise they are
     * removed from dishInstanceList at once and the rows are rebuilt.
     */
    public InstanceDeleteListener deleteInstanceListener = new InstanceDeleteListener() {
        @Override
        public void onDelete(ArrayList<DishInstanceData> instanceDataList) {
            ArrayList<DishInstanceData> seenOrderInstances = new ArrayList<>();
            for(int i = 0; i < instanceDataList.size(); i++) {
                if(instanceDataList.get(i).getId() != null && !TextUtils.isEmpty(instanceDataList.get(i).getId())) {
                    seenOrderInstances.add(instanceDataList.get(i));
                }
            }
            if(seenOrderInstances.size() > 0) {
                new CheckInstanceMapper(context).checkInstances(seenOrderInstances, instanceDataList, checkInstanceListener);
            } else {
                removeAllLocalInstances(instanceDataList);
                changeVisibleData();
            }
        }
    };

    public Clicks clicks = new Clicks() {
        @Override
        public void deleteInstance(int position) {
            Object item = getItem(position);
            if(item instanceof DishInstanceData) {
                DishInstanceData dishInstanceData = (DishInstanceData) item;
                new DeleteInstanceDilog(context, dishInstanceData, dishName, deleteInstanceListener).show();
            }
        }

        @Override
        public void deleteAllDaysInstances(int position) {
            Object item = getItem(position);
            if(item instanceof DishInstanceHeader) {
                String forDay = ((DishInstanceHeader) item).getDate();
                ArrayList<DishInstanceData> instancesList = new ArrayList<>();
                for(int i = 0; i < dishInstanceList.size(); i++) {
                    if(forDay.equals(dishInstanceList.get(i).getHeaderString())) {
                        instancesList.add(dishInstanceList.get(i));
                    }
                }
                new DeleteMultipleInstanceDilog(context, instancesList, dishName, deleteInstanceListener).show();
            }
        }

        @Override
        public void addInstancesForDay(int position) {
            Object item = getItem(position);
            String dayHeader;
            if(item instanceof DishInstanceData) {
                DishInstanceData dishInstanceData = (DishInstanceData) item;
                dayHeader = dishInstanceData.getHeaderString();
            } else if(item instanceof DishInstanceAddTime) {
                dayHeader = ((DishInstanceAddTime) item).getHeaderString();
            } else {
                dayHeader = "";
            }

            Date mainDate;
            try {
                mainDate = dateUtil.getDateFromString("EEE, dd MMM yyyy", "GMT", dayHeader);
            } catch (ParseException e) {
                mainDate = new Date();
            }
            addTime.addTime(mainDate);

        }
    };

    /**
     * showDeleteDialog passes this same listener to InstanceCheckErrorDialog so the dialog can
     * call delete or errorOccured in turn. delete flags instances that have an id, drops those
     * without one, then rebuilds the rows.
     */
    public CheckInstanceMapper.CheckInstanceListener checkInstanceListener = new CheckInstanceMapper.CheckInstanceListener() {
        @Override
        public void errorOccured() {
            FoodyBuddyApplication.showToast(context, context.getString(R.string.something_went_wrong_text));
        }

        @Override
        public void showDeleteDialog(List<DishInstanceData> deleteInstances, ArrayList<DishInstanceData> seenOrderInstances) {
            new InstanceCheckErrorDialog(context, deleteInstances, seenOrderInstances, dishName, checkInstanceListener).show();
        }

        @Override
        public void delete(ArrayList<DishInstanceData> deleteInstances) {
            deleteInstances(deleteInstances);
            changeVisibleData();
        }
    };

    public interface Clicks {
        void deleteInstance(int position);
        void deleteAllDaysInstances(int position);
        void addInstancesForDay(int position);
    }

    /**
     * Receives the day chosen from a row, or the current time when that day could not be parsed.
     */
    public interface AddTime {
        void addTime(Date mainDate);
    }

}
