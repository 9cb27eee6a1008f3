package pl.pb.puls.webview;

/**
 * Declares an empty class that has no fields or methods.
 */
public class JavascriptEventToViewerGesture {
}
