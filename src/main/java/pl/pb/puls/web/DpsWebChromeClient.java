/*
 * Sends WebView console output to the app log and handles JavaScript alerts and database quota
 * requests. Each console message goes to the log at a level matched to its severity, with its
 * source and line appended. JavaScript alerts are always logged, and they are swallowed unless
 * setJsAlertsEnabled(true) has been called. When a database runs out of space, the quota is raised
 * from the size estimate.
 */
package pl.pb.puls.web;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;

public class DpsWebChromeClient extends WebChromeClient {

  /**
   * Defaults to false, so a new client suppresses alerts until the setter turns them on.
   */
  private boolean _jsAlertsEnabled = false;

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    if (ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel())) {
      DpsLog.e(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(),
          consoleMessage.lineNumber());
    } else if (ConsoleMessage.MessageLevel.LOG.equals(consoleMessage.messageLevel())) {
      DpsLog.i(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(),
          consoleMessage.lineNumber());
    } else if (ConsoleMessage.MessageLevel.WARNING.equals(consoleMessage.messageLevel())) {
      DpsLog.w(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(),
          consoleMessage.lineNumber());
    } else {
      DpsLog.d(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(),
          consoleMessage.lineNumber());
    }

    // Returning true tells the WebView the message was handled, so it does no console logging of
    // its own.
    return true;
  }

  /**
   * Logs the alert message. Unless alerts are enabled, the alert is confirmed here and not shown.
   */
  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    DpsLog.i(DpsLogCategory.JS_BRIDGE, "Message from JS: \"%s\"", message);

    // If we're not enabling the alerts then just tell JS that we
    // got it
    if (!_jsAlertsEnabled)
    {
      result.confirm();
    }

    // When enabled this returns false without confirming, which leaves the WebView to show its
    // default alert dialog and confirm it.
    return !_jsAlertsEnabled;
  }

  /**
   * Raises the quota to twice the estimated database size.
   */
  @Override
  public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                      long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
    // The current quota and the total quota are ignored; an estimate of 5 MB gives a new quota of
    // 10 MB.
    long newQuota = estimatedDatabaseSize * 2;
    quotaUpdater.updateQuota(newQuota);
  }

  /**
   * Read on every alert, so a change applies to the next alert.
   */
  public void setJsAlertsEnabled(boolean jsAlertsEnabled) {
    _jsAlertsEnabled = jsAlertsEnabled;
  }
}
