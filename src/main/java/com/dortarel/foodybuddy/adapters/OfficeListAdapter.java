/*
 * Reuses the apartment list adapter unchanged, building it with a null constructor argument.
 */
package com.dortarel.foodybuddy.adapters;

/**
 * Single-choice list of office hubs; rows and selection as in ApartmentListAdapter.
 */
public class OfficeListAdapter extends ApartmentListAdapter {

    public OfficeListAdapter() {
        super(null);
    }
}
