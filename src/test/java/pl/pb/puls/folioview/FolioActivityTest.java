/*
 * Robolectric tests of FolioActivity on a temporary copy of samples/folio, its root Folio.xml
 * optionally edited by text replacement. open() runs the lifecycle only when create did not
 * already finish the activity, then drains the main looper until every article of the current
 * folio is parsed. Tests steer navigation through the activity's navigation controller with navto,
 * goto and http URIs, and check the table of contents, back history, the action bar's auto-hide,
 * error toasts for unreadable folios, what is persisted on pause, the requested orientation, and
 * finishing when storage is removed.
 */
package pl.pb.puls.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

import pl.pb.puls.InAppBrowserActivity;
import pl.pb.puls.LibraryActivity;
import pl.pb.puls.R;
import pl.pb.puls.folioview.view.ArticleView;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.ContentImpl;
import pl.pb.puls.model.Folio;
import pl.pb.puls.persistence.PersistenceManager;
import pl.pb.puls.utils.ModificationKey;

/**
 * The folio screen on a copy of samples/folio.
 */
@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {

    /**
     * Gives each test fresh folders and deletes them after the test.
     */
    @Rule
    public TemporaryFolder _temp = new TemporaryFolder();

    @After
    public void closeDatabase() {
        OpenHelperManager.releaseHelper();
    }

    /** A copy of the sample folio, its root Folio.xml changed by the replacements given. */
    static File sampleFolio(TemporaryFolder temp, String... replacements) throws Exception {
        // Files.walk visits a directory before its contents, so each target directory exists
        // before files are copied into it.
        File root = temp.newFolder();
        Path sample = new File("samples/folio").toPath();
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path path : (Iterable<Path>) files::iterator) {
                // The relative path is resolved as a string so it joins onto the temporary folder
                // whatever file system produced it.
                Path target = root.toPath().resolve(sample.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        File folioXml = new File(root, "Folio.xml");
        String xml = new String(Files.readAllBytes(folioXml.toPath()), StandardCharsets.UTF_8);
        // Replacements come in pairs, each text followed by its substitute; String.replace changes
        // every occurrence, not just the first.
        for (int i = 0; i < replacements.length; i += 2) {
            xml = xml.replace(replacements[i], replacements[i + 1]);
        }
        Files.write(folioXml.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return root;
    }

    static ActivityController<FolioActivity> open(Intent intent) throws Exception {
        // An activity that finished during create skips start, postCreate, resume and visible.
        ActivityController<FolioActivity> controller = Robolectric.buildActivity(FolioActivity.class, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        // A null folio skips the wait, as happens when the folio could not be opened.
        Folio folio = controller.get()._viewModel.getCurrentFolio();
        // Up to 500 rounds of 10 ms while articles are parsed; it returns without failing if time
        // runs out.
        for (int i = 0; folio != null && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (folio.getArticles().stream().allMatch(Article::isParsed)) {
                // One more drain so work posted when the last article finished also runs before
                // the test looks at views.
                shadowOf(Looper.getMainLooper()).idle();
                return controller;
            }
            Thread.sleep(10);
        }
        return controller;
    }

    static Intent folderIntent(File root) {
        return new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class).putExtra("folio_dir", root.getPath());
    }

    static ArticleView articleView(Activity activity) {
        // The article view shown is the first child of the folio content container.
        return (ArticleView) ((android.view.ViewGroup) activity.findViewById(R.id.folio_content)).getChildAt(0);
    }

    private static String shownArticle(Activity activity) {
        return articleView(activity).getArticle().getId();
    }

    private void persisted(FolioActivity activity) throws Exception {
        PersistenceManager persistence = activity._persistenceManager;
        // Polls up to 500 times 10 ms until a folio and exactly three articles, the sample's
        // count, are stored.
        for (int i = 0; i < 500; i++) {
            if (!persistence.loadAll(Folio.class).isEmpty() && persistence.loadAll(Article.class).size() == 3) {
                return;
            }
            Thread.sleep(10);
        }
        fail("The folio was not persisted");
    }

    @Test
    public void aFolioOpensFromItsFolder() throws Exception {
        FolioActivity activity = open(folderIntent(sampleFolio(_temp))).get();
        // The sample opens on a1; with binding changed from left to right it opens on a3, the last
        // of its three articles.
        assertEquals("a1", shownArticle(activity));
        assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) articleView(activity).getChildAt(0)).getChildAt(0)).getChildCount());
        ListView toc = (ListView) activity.findViewById(R.id.toc_list);
        assertEquals(3, toc.getAdapter().getCount());
        assertEquals("Back page", toc.getAdapter().getItem(2));
        assertTrue(activity._viewModel.getCurrentFolio().getArticles().get(2).isParsed());

        activity = open(folderIntent(sampleFolio(_temp, "binding=\"left\"", "binding=\"right\""))).get();
        assertEquals("a3", shownArticle(activity));
    }

    @Test
    public void aLibraryFolioOpensByIdAtItsSavedPosition() throws Exception {
        ActivityController<FolioActivity> controller = open(folderIntent(sampleFolio(_temp)));
        // Moving to a2 and then pausing is what saves the position that the by-id launch restores.
        controller.get()._navigationController.handleNavToUri(Uri.parse("navto://a2"));
        controller.pause();
        persisted(controller.get());

        // A launch with only folioId "sample" loads the stored folio and must not finish.
        FolioActivity byId = open(new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class)
                .putExtra("folioId", "sample")).get();
        assertFalse(byId.isFinishing());
        assertEquals("a2", shownArticle(byId));
        assertEquals(3, ((ListView) byId.findViewById(R.id.toc_list)).getAdapter().getCount());
    }

    @Test
    public void linksTheContentsAndTheBackItemNavigate() throws Exception {
        ActivityController<FolioActivity> controller = open(folderIntent(sampleFolio(_temp)));
        FolioActivity activity = controller.get();
        // The options menu is built into a RoboMenu so item visibility can be read: back is hidden
        // with no history, and no help item exists.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menu_back).isVisible());
        assertNull(menu.findItem(R.id.menu_help));
        activity._navigationController.handleNavToUri(Uri.parse("navto://a3"));
        assertEquals("a3", shownArticle(activity));
        ListView toc = (ListView) activity.findViewById(R.id.toc_list);
        // The menu key shows the contents; clicking position 1 opens a2 and hides the list again.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        toc.performItemClick(null, 1, 1);
        assertEquals("a2", shownArticle(activity));
        assertEquals(View.GONE, toc.getVisibility());

        // History is a1, a3, a2, so back twice returns to a3 and then a1, after which back is
        // hidden.
        assertTrue(menu.findItem(R.id.menu_back).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_back);
        assertEquals("a3", shownArticle(activity));
        shadowOf(activity).clickMenuItem(R.id.menu_back);
        assertEquals("a1", shownArticle(activity));
        assertFalse(menu.findItem(R.id.menu_back).isVisible());

        // A goto URI starts another FolioActivity with the URI's host as folioId.
        activity._navigationController.handleGoToUri(Uri.parse("goto://other"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("other", started.getStringExtra("folioId"));

        // Home starts LibraryActivity and finishes this screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(LibraryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // An http URI with true opens InAppBrowserActivity; its WebView is the first child of the
        // browser fragment's view.
        activity._navigationController.handleUri(Uri.parse("http://example.com/page"), true);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), started.getComponent().getClassName());
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, started).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) browser
                .getSupportFragmentManager().findFragmentByTag("browser_fragment").getView()).getChildAt(0);
        assertEquals("http://example.com/page", shadowOf(page).getLastLoadedUrl());
        // Returning true means the view loads the next link itself, so it becomes the last loaded
        // URL.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://example.com/next"));
        assertEquals("http://example.com/next", shadowOf(page).getLastLoadedUrl());

    }

    @Test
    public void theHudHidesItselfAndTheMenuKeyTogglesTheContents() throws Exception {
        FolioActivity activity = open(folderIntent(sampleFolio(_temp))).get();
        // The action bar starts hidden, a single tap shows it, and 4 seconds of looper time hide
        // it again.
        assertFalse(activity.getActionBar().isShowing());
        activity._gestureListener.onSingleTapConfirmed(null);
        assertTrue(activity.getActionBar().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(activity.getActionBar().isShowing());

        View toc = activity.findViewById(R.id.toc_list);
        // The menu key shows the contents, and the contents menu item hides them.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, toc.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.menu_toc);
        assertEquals(View.GONE, toc.getVisibility());
    }

    @Test
    public void unreadableFoliosEndTheScreenWithAnError() throws Exception {
        String error = RuntimeEnvironment.getApplication().getString(R.string.error_folio_parsing);
        // Four failures: an empty folder, version 1.5, orientation "sideways", and an article file
        // cut off in the middle.
        File[] broken = { _temp.newFolder(), sampleFolio(_temp, "version=\"1.7\"", "version=\"1.5\""),
                sampleFolio(_temp, "orientation=\"both\"", "orientation=\"sideways\""), sampleFolio(_temp) };
        Files.write(new File(broken[3], "a3/Folio.xml").toPath(), "<article><page".getBytes(StandardCharsets.UTF_8));
        for (File root : broken) {
            // Reset before each case so the toast checked belongs to that folio.
            ShadowToast.reset();
            FolioActivity activity = open(folderIntent(root)).get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(root.getPath(), activity.isFinishing());
            assertEquals(root.getPath(), error, ShadowToast.getTextOfLatestToast());
        }
        // An intent with neither a folder nor a folio id also finishes at once.
        assertTrue(Robolectric.buildActivity(FolioActivity.class).create().get().isFinishing());
    }

    @Test
    public void leavingPersistsAndTheScreenFollowsStorageAndOrientation() throws Exception {
        // Replacing "both" with "portrait" makes the screen ask for SENSOR_PORTRAIT.
        ActivityController<FolioActivity> controller = open(folderIntent(sampleFolio(_temp, "\"both\"", "\"portrait\"")));
        FolioActivity activity = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        activity._navigationController.handleNavToUri(Uri.parse("navto://a3"));
        controller.pause();
        persisted(activity);
        Folio stored = activity._persistenceManager.loadAll(Folio.class).get(0);
        // Index 2 is a3, the third article, where the reader was before pausing.
        assertEquals(2, stored.getScrollPosition().getFocusIndex());
        assertTrue(stored.isViewable());
        assertTrue(stored.isInstalled());
        assertEquals("internal", stored.getVolumeId());
        // Resumed again so the activity is active when the storage broadcast arrives.
        controller.resume();

        Folio folio = activity._viewModel.getCurrentFolio();
        // The folio's private modificationKey is read by reflection because setVolumeId needs it;
        // marking the folio as external ties it to the removed storage.
        Field keyField = ContentImpl.class.getDeclaredField("modificationKey");
        keyField.setAccessible(true);
        folio.setVolumeId((ModificationKey) keyField.get(folio), "external");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///sdcard")));
        // Drains the broadcast's work, after which the activity must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
