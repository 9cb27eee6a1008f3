/*
 * Reads settings.xml from the app's assets once, in the constructor, into a map from path keys to
 * trimmed text. Typed lookups are then answered from that map. A read failure is logged, and any
 * entries read before it stay in the map. Lookups give null for anything that is missing.
 */
package pl.pb.puls.configuration;

import android.content.Context;
import android.util.Xml;

import com.google.common.base.Joiner;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;

/**
 * The publisher's settings from assets/settings.xml. A key is the path of nested elements under
 * the root, such as "Endpoints/DirectEntitlement". A missing setting is null.
 */
@Singleton
public class SettingsService {

    /**
     * Filled only by the constructor; nothing changes it afterwards.
     */
    private final Map<String, String> _settings = new HashMap<String, String>();

    @Inject
    public SettingsService(Context context) {
        try {
            InputStream is = context.getAssets().open("settings.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(is, null);
                // Names of the currently open elements, root first: START_TAG pushes a name and
                // END_TAG pops one.
                List<String> path = new ArrayList<String>();
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        path.add(parser.getName());
                    } else if (event == XmlPullParser.END_TAG) {
                        path.remove(path.size() - 1);
                    } else if (event == XmlPullParser.TEXT && path.size() > 1 && !parser.isWhitespace()) {
                        // Text directly inside the root (path size 1) and whitespace-only text are
                        // skipped. For <settings><Endpoints><DirectEntitlement> abc
                        // </DirectEntitlement></Endpoints></settings>, the root name is dropped,
                        // giving the key "Endpoints/DirectEntitlement" with the value "abc". A
                        // later element with the same path replaces the earlier value.
                        _settings.put(Joiner.on('/').join(path.subList(1, path.size())), parser.getText().trim());
                    }
                }
            } finally {
                // Closed in finally so a parse error does not leave the asset stream open.
                is.close();
            }
        } catch (Exception e) {
            DpsLog.e(DpsLogCategory.ACTIVITY, e, "Cannot read settings.xml");
        }
    }

    public String getString(String key) {
        return _settings.get(key);
    }

    public Boolean getBoolean(String key) {
        String value = _settings.get(key);
        // Boolean.valueOf gives true only for "true" in any letter case; "yes" or "1" give false,
        // not null.
        return value == null ? null : Boolean.valueOf(value);
    }

    public Integer getInteger(String key) {
        String value = _settings.get(key);
        // A value that is not a decimal integer makes Integer.valueOf throw NumberFormatException
        // to the caller.
        return value == null ? null : Integer.valueOf(value);
    }

    public boolean isAdobeContentViewer() {
        // A missing setting counts as false here, unlike getBoolean, which returns null for it.
        return Boolean.TRUE.equals(getBoolean("Distribution/ContentViewer"));
    }
}
