package pl.pb.puls.model;

import java.io.Serializable;

/**
 * A reading position: the index of the article in focus. BEGINNING is no real position.
 */
public class ScrollPosition implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final ScrollPosition BEGINNING = new ScrollPosition(-1);

    private final int _focusIndex;

    public ScrollPosition(int focusIndex) {
        _focusIndex = focusIndex;
    }

    public int getFocusIndex() {
        return _focusIndex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScrollPosition && ((ScrollPosition) other)._focusIndex == _focusIndex;
    }

    @Override
    public int hashCode() {
        return _focusIndex;
    }
}
