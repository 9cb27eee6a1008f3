/*
 * Keeps each added bitmap until recycleAll recycles every one of them and empties the list. Both
 * methods synchronize on the pool, so adds from other threads cannot interleave with recycling.
 */
package pl.pb.puls.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The bitmaps decoded for display, until they are recycled.
 */
@Singleton
public class BitmapPool {

    private final List<Bitmap> _bitmaps = new ArrayList<Bitmap>();

    @Inject
    public BitmapPool() {
    }

    public synchronized void add(Bitmap bitmap) {
        _bitmaps.add(bitmap);
    }

    public synchronized void recycleAll() {
        for (Bitmap bitmap : _bitmaps) {
            bitmap.recycle();
        }
        _bitmaps.clear();
    }
}
