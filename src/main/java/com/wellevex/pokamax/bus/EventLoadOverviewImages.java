/*
 * Carries a copied list of pictures and an int mode meant to be one of the MODE_ constants, which
 * the constructor does not check; a null list throws from addAll.
 */
package com.wellevex.pokamax.bus;

import com.wellevex.pokamax.database.MyPictures;

import java.util.ArrayList;

public class EventLoadOverviewImages {
    public ArrayList<MyPictures> images;
    public int mode;
    public static int MODE_POKAMAX_PICTURES = 1;
    public static int MODE_POKAMAX_GALLERY = 2;
    public static int MODE_INSTAGRAM = 3;
    public static int MODE_GALLERY = 0;
    public EventLoadOverviewImages(ArrayList<MyPictures> pics, int mode) {
        images = new ArrayList<MyPictures>();
        images.addAll(pics);

        this.mode = mode;
    }
}
