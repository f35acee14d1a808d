/*
 * Holds the list of Spin entries that Gson reads from the "spins" key, and answers queries based
 * on each spin's isUsed flag, where "0" means still available and "1" means used. getNextSpinId,
 * getRemainingSpins and getUsedSpins only read the shared list, while removeUnusedSpins and
 * updateNextSpinDetails change it. Because updateNextSpinDetails flips the first "0" spin to "1",
 * a later getNextSpinId call returns the next unused spin in list order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserSpinsData {

    @SerializedName("spins")
    @Expose
    public List<Spin> spins = null;

    /**
     * Walks the list in order and returns the id of the first spin flagged "0". It returns an
     * empty string when the list is null or empty, or when every spin is used. Each spin's isUsed
     * must be non-null, because equals is called on it.
     */
    public String getNextSpinId(){
        String spinId = "";
        if(spins != null && !spins.isEmpty()) {
            for (Iterator<Spin> iterator = spins.iterator(); iterator.hasNext() ; ) {
                Spin spin = iterator.next();
                if(spin.getIsUsed().equals("0")){
                    return  spin.getId();
                }
            }
        }
        return spinId;
    }

    /**
     * Builds a fresh list on every call, so changing the result leaves the field alone. For
     * example, flags "1","0","0" give back the last two spins, and a null list gives an empty
     * list.
     */
    public List<Spin> getRemainingSpins(){
        List<Spin> remainingSpins = new ArrayList<Spin>();
        if(spins != null && !spins.isEmpty()) {
            for (Iterator<Spin> iterator = spins.iterator(); iterator.hasNext(); ) {
                Spin spin = iterator.next();
                if (spin.getIsUsed().equals("0")) {
                    remainingSpins.add(spin);
                }
            }
        }
        return remainingSpins;
    }

    public List<Spin> getSpins() {
        return spins;
    }

    /**
     * Only spins flagged exactly "1" are copied, and only their id and matchId are carried into
     * new UsedSpinsPojo objects.
     */
    public List<UsedSpinsPojo> getUsedSpins(){
        List<UsedSpinsPojo> usedSpinsList = new ArrayList<UsedSpinsPojo>();

        if(spins != null && !spins.isEmpty()) {
            for (Iterator<Spin> iterator = spins.iterator(); iterator.hasNext(); ) {
                Spin spin = iterator.next();
                if (spin.getIsUsed().equals("1")) {
                    UsedSpinsPojo usedSpinsPojo = new UsedSpinsPojo();
                    usedSpinsPojo.setSpinId(spin.getId());
                    usedSpinsPojo.setMatchId(spin.getMatchId());
                    usedSpinsList.add(usedSpinsPojo);
                }
            }
        }

        return usedSpinsList;
    }


    public void removeUnusedSpins(){
        // Removing from a copy while looping over the original avoids the
        // ConcurrentModificationException that removing from the list being iterated would throw.
        List<Spin> finalListOfSpins = new ArrayList<Spin>();

        if(spins != null && !spins.isEmpty()){
            finalListOfSpins.addAll(spins);
            for (Spin spin :
                 spins) {
                if(spin.getIsUsed().equals("0"))
                    finalListOfSpins.remove(spin);
            }
            // The field is replaced only when the list had entries, so a null or empty list stays
            // as it was.
            spins = finalListOfSpins;
        }
    }

    public void setSpins(List<Spin> spins) {
        this.spins = spins;
    }

    public void updateNextSpinDetails(String runs, String leagueType){
        if(spins != null && !spins.isEmpty()) {
            for (Iterator<Spin> iterator = spins.iterator(); iterator.hasNext(); ) {
                Spin spin = iterator.next();
                // Only the first unused spin is marked and given the runs value; the break stops
                // any later unused spins from changing.
                if (spin.getIsUsed().equals("0")) {
                    spin.setIsUsed("1");
                    spin.setRuns(runs);
                    break;
                }
            }
        }
    }

}
