/*
 * Feeds each touch event to a pinch-scale detector and, when no two-finger scale is running, to
 * Android's tap and fling detector, with long press turned off. It keeps two flags for callers to
 * poll: one set from down until up or cancel, and one telling whether a scale happened in the
 * current gesture. After an up, the listener's onUp is called and the scaling flag is cleared 100
 * ms later on the main looper, unless a new down clears it first.
 */
package pl.pb.puls.folioview.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewGestureDetector extends GestureDetector {

    private FolioViewGestureListener _gestureListener;
    private FolioViewScaleGestureDetector _scaleGestureDetector;

    private boolean _dpsHandlingPointer = false;
    private boolean _isScaling = false;

    // Shared so that a pending reset can be cancelled by a later gesture
    private final Handler _uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Because of the delay, isScaling still reads true for 100 ms after the last finger lifts.
     */
    private Runnable _resetIsScaling = new Runnable() {

        @Override
        public void run() {
            _isScaling = false;
        }
    };

    @Inject
    public FolioViewGestureDetector(Context context, FolioViewGestureListener listener) {
        super(context, listener);

        // The base class has already received the listener by the time this check runs.
        if (listener == null) {
            throw new IllegalArgumentException("Listener must not be null.");
        }

        setIsLongpressEnabled(false);
        _gestureListener = listener;
        _scaleGestureDetector = new FolioViewScaleGestureDetector(context, _gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isHandled = false;

        _scaleGestureDetector.onTouchEvent(event);

        // While a scale runs with exactly two pointers, the base detector gets no event. With one
        // or three pointers it sees events again.
        if (_scaleGestureDetector.isInProgress() && event.getPointerCount() == 2) {
            _isScaling = true;
            isHandled = true;
        } else {
            isHandled |= super.onTouchEvent(event);
        }

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                _dpsHandlingPointer = true;

                // A new gesture starts: clear the scaling flag and cancel any pending reset
                _isScaling = false;
                _uiHandler.removeCallbacks(_resetIsScaling);
                break;
            case MotionEvent.ACTION_UP:
                // onUp is called on every up, even after a scale, and its result is OR-ed in.
                isHandled |= _gestureListener.onUp(event);

                _dpsHandlingPointer = false;

                // Clear the scaling flag after a short delay
                _uiHandler.postDelayed(_resetIsScaling, 100);
                break;
            // Cancel posts no reset, so the scaling flag stays set until the next down.
            case MotionEvent.ACTION_CANCEL:
                _dpsHandlingPointer = false;
                break;
        }

        return isHandled;
    }

    public boolean isDpsHandlingPointer() {
        return _dpsHandlingPointer;
    }

    public void setDpsHandlingPointer(boolean isDpsHandlingPointer) {
        _dpsHandlingPointer = isDpsHandlingPointer;
    }

    public boolean isScaling() {
        return _isScaling;
    }
}
