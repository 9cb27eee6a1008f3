/*
 * Checks the viewer's SQLite persistence in three ways. The ORMLite config generator must write a
 * table entry for each of eleven classes. A hand-built version-1 database must be upgraded to
 * version 7 when the library model first loads it. A persisted folio must be read back by a second
 * library model. Every test uses the Robolectric application's database path, and the shared
 * helper is released after each test.
 */
package pl.pb.puls.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dagger.ObjectGraph;

import pl.pb.puls.MainApplication;
import pl.pb.puls.library.model.LibraryModel;
import pl.pb.puls.library.operation.OperationFactory;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.Folio;
import pl.pb.puls.model.ScrollPosition;
import pl.pb.puls.utils.concurrent.BackgroundExecutor;
import pl.pb.puls.utils.concurrent.ThreadUtils;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Rule
    public TemporaryFolder _temp = new TemporaryFolder();

    /**
     * The Robolectric application, whose object graph supplies the library model and its
     * dependencies.
     */
    private final MainApplication _app = (MainApplication) RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Releases the shared ORMLite helper, so a later test opens the database anew rather than
        // through a helper tied to an earlier application.
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void configUtilWritesAnEntryForEachOfItsElevenClasses() throws Exception {
        File raw = new File(_temp.getRoot(), "res/raw");
        assertTrue(raw.mkdirs());
        // Runs ViewerDatabaseConfigUtil in a separate JVM on this test's class path, with the
        // temporary folder as working directory, so its res/raw output lands there and not in the
        // project.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "ViewerDatabaseConfigUtil")
                .directory(_temp.getRoot()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The process output, with stderr merged in, becomes the failure message if the exit code
        // is not 0.
        assertEquals(output, 0, process.waitFor());
        String config = new String(Files.readAllBytes(new File(raw, "ormlite_config.txt").toPath()), StandardCharsets.UTF_8);
        // Counts table markers: split with limit -1 keeps trailing empty pieces, so eleven markers
        // give twelve pieces and a count of 11.
        assertEquals(11, config.split("# --table-start--", -1).length - 1);
    }

    @Test
    public void aVersion1DatabaseIsMigratedAndItsFoliosRead() {
        File file = _app.getDatabasePath(ApplicationOpenHelper.DATABASE_NAME);
        file.getParentFile().mkdirs();
        // Builds the version-1 schema by hand: folio f1 is free with installed version 2, f2 is
        // paid with version 1, and f3 has installed version -1.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE `folio` (`localStorageId` VARCHAR PRIMARY KEY, `id` VARCHAR, `localRoot` VARCHAR, "
                + "`isInstalled` SMALLINT, `isViewable` SMALLINT, `isRightBinding` SMALLINT, `orientations` VARCHAR, "
                + "`scrollPosition` BLOB, `isFree` SMALLINT, `entitlementType` VARCHAR, `installedVersion` INTEGER)");
        db.execSQL("INSERT INTO `folio` (`localStorageId`, `id`, `localRoot`, `isFree`, `entitlementType`, `installedVersion`) "
                + "VALUES ('f1', 'f1', 'file:///f1', 1, 'single', 2), ('f2', 'f2', 'file:///f2', 0, 'single', 1), "
                + "('f3', 'f3', 'file:///f3', 0, 'single', -1)");
        db.execSQL("CREATE TABLE `article` (`articleScrollPosition` BLOB , `orientations` VARCHAR , `title` VARCHAR , `description` TEXT , `author` VARCHAR , `kicker` VARCHAR , `hasPhoto` SMALLINT , `hasVideo` SMALLINT , `hasAudio` SMALLINT , `hasSlideshow` SMALLINT , `isAdvertisement` SMALLINT , `hideFromToc` SMALLINT , `portraitPages` INTEGER , `landscapePages` INTEGER , `portraitSmoothScrolling` SMALLINT , `landscapeSmoothScrolling` SMALLINT , `targetDimensions` BLOB , `formatVersion` BLOB , `targetViewerVersion` BLOB , `portraitThumbnail` VARCHAR , `landscapeThumbnail` VARCHAR , `tocThumbnail` VARCHAR , `lastUpdated` VARCHAR , `alwaysDisplayOverlays` SMALLINT , `enableZooming` SMALLINT , `collectionData` TEXT , `index` INTEGER , `id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , `downloadSize` BIGINT , `uncompressedSize` BIGINT , `md5` VARCHAR , `downloadPriority` VARCHAR , `currentServerVersion` INTEGER , `installedVersion` INTEGER , `isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , `tempFile` BLOB , `localStorageId` VARCHAR , `localRoot` BLOB)");
        // Articles are inserted out of index order, so the read below shows that they come back
        // sorted by index.
        db.execSQL("INSERT INTO `article` (`title`, `index`, `id`, `folioId`, `isInstalled`, `localStorageId`) "
                + "VALUES ('Second', 1, 'a2', 'f1', 1, 'f1/a2'), ('First', 0, 'a1', 'f1', 1, 'f1/a1')");
        db.execSQL("CREATE TABLE `otherfoliopart` (`id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , `downloadSize` BIGINT , `uncompressedSize` BIGINT , `md5` VARCHAR , `downloadPriority` VARCHAR , `currentServerVersion` INTEGER , `installedVersion` INTEGER , `isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , `tempFile` BLOB , `localStorageId` VARCHAR , `localRoot` BLOB)");
        db.execSQL("INSERT INTO `otherfoliopart` (`id`, `folioId`, `localStorageId`) VALUES ('o1', 'f1', 'f1/o1')");
        // partdownload exists only so the test can check that the upgrade drops it.
        db.execSQL("CREATE TABLE `partdownload` (`id` VARCHAR)");
        db.setVersion(1);
        db.close();

        // Getting the library model opens the database through the app's helper, and the version
        // check at the end shows that the upgrade has run before the folios are read.
        Folio folio = _app.getApplicationGraph().get(LibraryModel.class).getFolios().get("f1");
        // After the upgrade, f1 is on the internal volume and has both articles with index 0
        // first; f3, which was never installed, has no local root.
        assertEquals("internal", folio.getVolumeId());
        assertEquals(2, folio.getArticles().size());
        assertEquals("First", folio.getArticles().get(0).getTitle());
        assertNull(_app.getApplicationGraph().get(LibraryModel.class).getFolios().get("f3").getLocalRoot());

        // Reopens the file read-only to check the upgraded columns directly.
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT `downloadEntitlementType`, `volumeId`, `shouldPersist` FROM `folio` ORDER BY `id`", null);
        // Rows come in the order f1, f2, f3. The download entitlement is "free" for the free folio
        // and "single" for the other installed one, installed folios get the internal volume, and
        // f3 gets neither; every row is marked to persist.
        String[][] expected = { { "free", "internal" }, { "single", "internal" }, { null, null } };
        for (String[] row : expected) {
            assertTrue(c.moveToNext());
            assertEquals(row[0], c.getString(0));
            assertEquals(row[1], c.getString(1));
            assertEquals(1, c.getInt(2));
        }
        c.close();
        // The otherfoliopart row survives the upgrade.
        c = db.rawQuery("SELECT COUNT(*) FROM `otherfoliopart`", null);
        assertTrue(c.moveToNext());
        assertEquals(1, c.getInt(0));
        c.close();
        // Of the two names only subscription is left: the upgrade drops partdownload and creates
        // subscription.
        c = db.rawQuery("SELECT `name` FROM `sqlite_master` WHERE `name` IN ('partdownload', 'subscription')", null);
        assertTrue(c.moveToNext());
        assertEquals("subscription", c.getString(0));
        assertFalse(c.moveToNext());
        c.close();
        // The upgrade ends at version 7.
        assertEquals(7, db.getVersion());
        db.close();
    }

    @Test
    public void aPersistedFolioIsFoundAgainAfterARestart() throws Exception {
        // Saves a folio with one article and a scroll position through the folio's own persist
        // call.
        Folio folio = new Folio("f1", "file:///folios/f1", "portrait", true);
        folio.addPart(new Article(folio, "a1", "First", 0, "file:///folios/f1/a1"));
        folio.setScrollPosition(new ScrollPosition(0));
        folio.persist();

        // A second LibraryModel built from the same graph's dependencies acts as a restart, so its
        // folios come from the database rather than from memory.
        ObjectGraph graph = _app.getApplicationGraph();
        LibraryModel restarted = new LibraryModel(graph.get(PersistenceManager.class), graph.get(OperationFactory.class),
                graph.get(BackgroundExecutor.class), graph.get(ThreadUtils.class));
        Folio loaded = restarted.getFolios().get("f1");
        // The loaded folio keeps the scroll position, right binding, local root and article title
        // it was saved with.
        assertEquals(new ScrollPosition(0), loaded.getScrollPosition());
        assertTrue(loaded.isRightBinding());
        assertEquals("file:///folios/f1", loaded.getLocalRoot());
        assertEquals("First", loaded.getArticles().get(0).getTitle());
    }
}
