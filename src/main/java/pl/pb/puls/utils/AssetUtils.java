/*
 * Checks whether the library page ships in the app's assets by trying to open it through the
 * context's AssetManager.
 */
package pl.pb.puls.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssetUtils {

    public static final String HTML_LIBRARY_PAGE = "library/index.html";

    private final Context _context;

    @Inject
    public AssetUtils(Context context) {
        _context = context;
    }

    /**
     * True when the publisher's library page is among the assets.
     */
    public boolean isHtmlLibraryAvailable() {
        try {
            InputStream is = _context.getAssets().open(HTML_LIBRARY_PAGE);
            // Only the open matters, so the stream is closed at once without reading it.
            is.close();
            return true;
        } catch (IOException e) {
            // Any IOException counts as absent, including a missing file.
            return false;
        }
    }
}
