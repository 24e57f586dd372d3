/*
 * Carries a picture list, success flag, error text and an int counter; the list is stored as
 * given, not copied, so later changes to it show through.
 */
package com.wellevex.pokamax.bus;

import com.wellevex.pokamax.database.MyPictures;

import java.util.ArrayList;

public class EventPictureLoad {
    public ArrayList<MyPictures> picList;
    public int counter;
    public Boolean success;
    public String error;

    public EventPictureLoad(ArrayList<MyPictures> list, Boolean success, String error, int counter) {
        this.picList = list;
        this.success = success;
        this.error = error;
        this.counter = counter;
    }
}
