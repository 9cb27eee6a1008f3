/*
 * Creates ImageViews that show decoded page images and remembers each view. releaseResources later
 * clears the images of all remembered views and forgets them.
 */
package pl.pb.puls.content;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.image.BitmapFactory;

/**
 * Makes the views that show page images, and lets go of their images when released.
 */
@Singleton
public class RendererFactory {

    private final BitmapFactory _bitmapFactory;
    /**
     * Grows with every createPageView call until releaseResources; until then each view stays
     * referenced from here.
     */
    private final List<ImageView> _pageViews = new ArrayList<ImageView>();

    @Inject
    public RendererFactory(BitmapFactory bitmapFactory) {
        _bitmapFactory = bitmapFactory;
    }

    public ImageView createPageView(Context context, String pageUri) {
        ImageView pageView = new ImageView(context);
        pageView.setImageBitmap(_bitmapFactory.decodeFile(Uri.parse(pageUri).getPath()));
        _pageViews.add(pageView);
        return pageView;
    }

    public void releaseResources() {
        for (ImageView pageView : _pageViews) {
            pageView.setImageDrawable(null);
        }
        _pageViews.clear();
    }
}
