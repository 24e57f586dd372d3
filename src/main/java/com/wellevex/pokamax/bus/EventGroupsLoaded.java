/*
 * Carries loaded groups as a fresh copy of the list; a null argument yields an empty list rather
 * than an exception.
 */
package com.wellevex.pokamax.bus;

import com.wellevex.pokamax.database.Gruppe;

import java.util.ArrayList;

public class EventGroupsLoaded {
    public ArrayList<Gruppe> groupList;
    public EventGroupsLoaded(ArrayList<Gruppe> groups) {
        this.groupList = new ArrayList<Gruppe>();
        if (groups != null) {
            this.groupList.addAll(groups);
        }
    }
}
