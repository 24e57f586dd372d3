/*
 * Carries an inserted picture together with an error string, either of which may be null.
 */
package com.wellevex.pokamax.bus;

import com.wellevex.pokamax.database.MyPictures;

public class EventPictureInserted {
    public MyPictures pic;
    public String error;
    public EventPictureInserted(MyPictures pic, String error) {
        this.pic = pic;
        this.error = error;
    }
}
