package pl.pb.puls.jsapi;

import org.json.JSONObject;

import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;

/**
 * A service of the library page's bridge. The page activates it by name, sends it calls and
 * receives its updates through the mediator.
 */
public abstract class JsApiService {

    private JsApiMediator _mediator;

    void setMediator(JsApiMediator mediator) {
        _mediator = mediator;
    }

    public abstract String getName();

    protected abstract JSONObject getInitJson();

    /**
     * A service that takes no calls logs each one.
     */
    protected void call(JsApiAction action) {
        DpsLog.w(DpsLogCategory.JS_BRIDGE, "%s takes no calls: %s", getName(), action.data);
    }

    /**
     * Returns the init JSON that the page gets on activation.
     */
    public JSONObject onActivate() {
        return getInitJson();
    }

    protected void sendUpdate(JSONObject json) {
        if (_mediator != null) {
            _mediator.sendUpdate(this, json);
        }
    }
}
