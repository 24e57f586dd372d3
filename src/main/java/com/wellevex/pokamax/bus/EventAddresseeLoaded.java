/*
 * Carries loaded addresses as its own copy of the list, so later changes to the caller's list do
 * not reach it; a null list throws from addAll.
 */
package com.wellevex.pokamax.bus;

import com.wellevex.pokamax.database.Address;

import java.util.ArrayList;

public class EventAddresseeLoaded {
    public ArrayList<Address> addressArrayList;
    public EventAddresseeLoaded(ArrayList<Address> addresses) {
        this.addressArrayList = new ArrayList<Address>();
        this.addressArrayList.addAll(addresses);
    }
}
