package pl.pb.puls.foliomodel;

import android.net.Uri;

/**
 * A web overlay of an article, placed in page pixels of the article's first page.
 */
public class WebviewOverlay {
    public String id;
    public Uri uri;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean autoStart;
}
