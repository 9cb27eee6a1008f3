package pl.pb.puls.image;

import android.graphics.Bitmap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes images for display; each bitmap goes to the pool until released.
 */
@Singleton
public class BitmapFactory {

    @Inject
    static BitmapPool _bitmapPool;

    @Inject
    public BitmapFactory() {
    }

    /**
     * Null when the file cannot be decoded.
     */
    public Bitmap decodeFile(String path) {
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            _bitmapPool.add(bitmap);
        }
        return bitmap;
    }

    /**
     * Recycles the pool's bitmaps unless keepBitmaps is set.
     */
    public void releaseResources(boolean keepBitmaps) {
        if (!keepBitmaps) {
            _bitmapPool.recycleAll();
        }
    }
}
