package pl.pb.puls.jsapi;

import org.json.JSONObject;

/**
 * A call from the page: its JSON object holds the method and its arguments.
 */
public class JsApiAction {

    public final JSONObject data;

    public JsApiAction(JSONObject data) {
        this.data = data;
    }
}
