/*
 * Carries a reply's error details: a list of conflicting instances and an untyped list of SQL
 * errors. getAssortedConflictingInstances merges the conflicting instances by hub id into one
 * entry per hub. Each entry's string lists that hub's dates, each formatted as its day,
 * getOrdinal's text and the MMM pattern.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.dortarel.foodybuddy.utils.DateUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Errors {

@SerializedName("conflicting_instances")
@Expose
public List<ConflictingInstance> conflictingInstances = null;
@SerializedName("sql_error")
@Expose
public List<Object> sqlError = null;

/**
 * Returns a new list in HashMap order rather than input order, and an empty list when there are no
 * conflicts. The first instance of each hub is modified and kept: two instances of one hub whose
 * dates format to A and B yield one entry holding "A, B".
 */
public List<ConflictingInstance> getAssortedConflictingInstances() {
List<ConflictingInstance> consolidatedList = new ArrayList<>();
HashMap<Object, ConflictingInstance> assortedInstanceMap = new HashMap<>();
DateUtil dateUtil = new DateUtil();

if (conflictingInstances == null || conflictingInstances.isEmpty()) {
return consolidatedList;
}

for (ConflictingInstance conflictingInstance : conflictingInstances) {
String formattedDate = "";
try {
//dd MMM format
Date date = dateUtil.getDateFromString("yyyy-MM-dd", "GMT", conflictingInstance.getDate());
String day = dateUtil.getDate(date, "dd");
day += dateUtil.getOrdinal(Integer.parseInt(day));
formattedDate = day + " " + dateUtil.getDate(date, "MMM");
} catch (NumberFormatException e) {
e.printStackTrace();
formattedDate = "";
} catch (ParseException e) {
e.printStackTrace();
formattedDate = "";
}

if (assortedInstanceMap.containsKey(conflictingInstance.getHubId())) {
// A later label is appended only when the hub's string is non-empty and does not already contain
// it, so a hub whose first date failed to format never gains more labels.
if (assortedInstanceMap.get(conflictingInstance.getHubId()).getAssortedDateString() != null
&& !assortedInstanceMap.get(conflictingInstance.getHubId()).getAssortedDateString().isEmpty()
&& !assortedInstanceMap.get(conflictingInstance.getHubId()).getAssortedDateString().contains(formattedDate)) {
assortedInstanceMap.get(conflictingInstance.getHubId()).setAssortedDateString(assortedInstanceMap.get(conflictingInstance.getHubId()).getAssortedDateString() + ", " + formattedDate);
}
} else {
conflictingInstance.setAssortedDateString(formattedDate);
assortedInstanceMap.put(conflictingInstance.getHubId(), conflictingInstance);
}
}

consolidatedList = new ArrayList<>(assortedInstanceMap.values());

return consolidatedList;
}

public List<ConflictingInstance> getConflictingInstances() {
return conflictingInstances;
}

public List<Object> getSqlError() {
return sqlError;
}

public void setConflictingInstances(List<ConflictingInstance> conflictingInstances) {
this.conflictingInstances = conflictingInstances;
}

public void setSqlError(List<Object> sqlError) {
this.sqlError = sqlError;
}

}
