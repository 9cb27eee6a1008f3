/*
 * Routes traffic between the library page's JavaScript and a fixed set of bridge services. The
 * constructor registers the four injected services by name and gives each one a back-reference to
 * this mediator. The page calls activate to get a service's init JSON, and call to pass it a JSON
 * action; both look the service up by name. Services push updates through sendUpdate, which moves
 * to the UI thread and evaluates a script in the web view given by setWebView. If no web view is
 * set when that script would run, the update is not delivered.
 */
package pl.pb.puls.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.utils.concurrent.ThreadUtils;

/**
 * Joins the bridge services to the library page, which reaches it as its JavaScript interface.
 * Each update goes to the page's window.onServiceUpdate(serviceName, json) on the UI thread.
 */
@Singleton
public class JsApiMediator {

    /**
     * The name under which the page reaches this object; HtmlLibraryView registers the mediator
     * with it.
     */
    public static final String JAVASCRIPT_INTERFACE = "jsApiMediator";

    private final Map<String, JsApiService> _services = new HashMap<String, JsApiService>();
    private final ThreadUtils _threadUtils;
    private WebView _webView;

    @Inject
    public JsApiMediator(AnalyticsApi analyticsApi, AuthenticationApi authenticationApi,
                         ConfigurationApi configurationApi, DeviceApi deviceApi, ThreadUtils threadUtils) {
        _threadUtils = threadUtils;
        for (JsApiService service : new JsApiService[] { analyticsApi, authenticationApi, configurationApi, deviceApi }) {
            // The map is keyed by getName, so a service with a name already present replaces the
            // earlier entry, though both still receive this mediator.
            _services.put(service.getName(), service);
            service.setMediator(this);
        }
    }

    public void setWebView(WebView webView) {
        _webView = webView;
    }

    /**
     * Returns the service's init JSON, or null for an unknown service.
     */
    @JavascriptInterface
    public String activate(String serviceName) {
        // An unknown name gives a null service, and a service whose onActivate returns null also
        // makes this method return null.
        JsApiService service = _services.get(serviceName);
        JSONObject init = service == null ? null : service.onActivate();
        return init == null ? null : init.toString();
    }

    @JavascriptInterface
    public void call(String serviceName, String json) {
        JsApiService service = _services.get(serviceName);
        if (service == null) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown service %s", serviceName);
            return;
        }
        // The JSONObject constructor throws JSONException on malformed text; that case is logged,
        // and the service is not called.
        try {
            service.call(new JsApiAction(new JSONObject(json)));
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Bad call to %s", serviceName);
        }
    }

    void sendUpdate(final JsApiService service, final JSONObject json) {
        // WebView methods must run on the UI thread, while services may call sendUpdate from any
        // thread.
        _threadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_webView != null) {
                    // JSONObject.quote makes the name a JavaScript string literal, and the
                    // object's text becomes an object literal; for example, "device" with {"a":1}
                    // gives window.onServiceUpdate("device", {"a":1});
                    _webView.evaluateJavascript("window.onServiceUpdate(" + JSONObject.quote(service.getName())
                            + ", " + json + ");", null);
                }
            }
        });
    }
}
