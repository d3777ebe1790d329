package com.scanlibrary;

import android.graphics.Bitmap;

/**
 * Interface to get internal bitmap object from drawable (BitmapDrawable) object
 */
public interface IBitmapDrawable {
    /**
     * @return bitmap object instance
     */
    Bitmap getBitmap();
}
