/*
 * Carries the deleted picture as the same object passed in.
 */
package com.wellevex.pokamax.bus;

import com.wellevex.pokamax.database.MyPictures;

public class EventPictureDeleted {
    public MyPictures pic;
    public EventPictureDeleted(MyPictures pic) {
        this.pic = pic;
    }
}
