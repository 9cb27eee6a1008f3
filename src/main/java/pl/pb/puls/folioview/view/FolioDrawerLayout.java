package pl.pb.puls.folioview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import pl.pb.puls.R;

/**
 * The folio's root: the content, with the contents list as a drawer over its left side.
 */
public class FolioDrawerLayout extends FrameLayout {

    public FolioDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View getDrawer() {
        return findViewById(R.id.toc_list);
    }

    public boolean isDrawerOpen(int gravity) {
        return getDrawer().getVisibility() == View.VISIBLE;
    }

    public void openDrawer(int gravity) {
        getDrawer().setVisibility(View.VISIBLE);
    }

    public void closeDrawer(int gravity) {
        getDrawer().setVisibility(View.GONE);
    }
}
