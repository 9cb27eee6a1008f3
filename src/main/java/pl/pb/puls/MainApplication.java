/*
 * Acts as the application entry point, holding process-wide statics: the application context, this
 * instance, and the activity last passed to setCurrentActivity. It also builds the Dagger object
 * graph that activities and fragments use to inject themselves. init creates the graph from
 * getModules, injects static fields, then runs the viewer upgrade through the graph.
 */
package pl.pb.puls;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.persistence.UpgradeHelper;
import pl.pb.puls.utils.Version;

public class MainApplication
        extends Application {

    private static Context _context;

    private static Activity _currentActivity;
    private static MainApplication _application;
    public static final Version VIEWER_VERSION = new Version(32, 5, 6);
    public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1, 7);

    private ObjectGraph _graph;

    @Override
    public void onCreate() {
        // The statics are set before init, so anything created or run while the graph is built and
        // the upgrade runs can already reach getApplication and getAppContext.
        _context = getApplicationContext();
        _application = this;
        init();
        super.onCreate();
    }

    protected void init() {
        _graph = ObjectGraph.create(getModules().toArray());
        _graph.injectStatics();
        getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();
    }

    /**
     * This is an overridable hook; by default the graph uses a single ApplicationModule bound to
     * this application.
     */
    protected List<Object> getModules() {
        return Arrays.asList(new ApplicationModule(this));
    }

    public static Context getAppContext() {
        return _context;
    }

    public static Activity getCurrentActivity() {
        return _currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
        _currentActivity = activity;
    }

    public static MainApplication getApplication() {
        return _application;
    }

    public static String getResourceString(int stringId) {
        return getAppContext().getResources().getString(stringId);
    }

    public ObjectGraph getApplicationGraph() {
        return _graph;
    }
}
