/*
 * A ScaleGestureDetector that only passes its context and listener on to the platform constructor.
 */
package pl.pb.puls.folioview.gesture;

import android.content.Context;
import android.view.ScaleGestureDetector;

public class FolioViewScaleGestureDetector extends ScaleGestureDetector {

    public FolioViewScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        super(context, listener);
    }
}
