/*
 * Configures a WebView for the viewer by turning on DOM storage, database storage and JavaScript.
 * It also enables remote content debugging when the app is debuggable. The class holds no state,
 * so one shared instance can serve every view.
 */
package pl.pb.puls.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WebViewUtils {

    @Inject
    public WebViewUtils() {
    }

    /**
     * Applies viewer settings to the {@link android.webkit.WebView} used in the viewer.
     *
     * @param webview to configure
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void applyViewerConfig(WebView webview) {
        WebSettings webSettings = webview.getSettings();

        webSettings.setDomStorageEnabled(true);

        // Before KitKat a database path must be set for database storage to work; getDir returns
        // the app-private "webdb" directory, creating it if it is absent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            File webCache = webview.getContext().getDir("webdb", Context.MODE_PRIVATE);
            webSettings.setDatabasePath(webCache.getPath());
        }

        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // Content debugging is a static, process-wide switch, so once any view is configured in a
        // debuggable build it applies to every WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (webview.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
