package pl.pb.puls.webview;

/**
 * Handles the events that the scripts in a web view report.
 */
public interface JavascriptEventHandler {

    void onJSEvent(String type, int x, int y, int deltaX, int deltaY, boolean hasScrollDiv);

    boolean canScroll(int x, int y, int deltaX, int deltaY);
}
