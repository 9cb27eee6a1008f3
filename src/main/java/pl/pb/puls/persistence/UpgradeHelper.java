/*
 * Keeps installed data compatible with newer app builds. It covers two stores: the SQLite schema,
 * which moves forward one version step at a time, and the viewer state kept in shared preferences.
 * upgradeViewer compares the viewer version stored under UpgradePrefs with the running one and
 * queues entitlement work for older installs. It also starts one-time file cleanups on the
 * BackgroundExecutor, and each cleanup records a done flag in the same preferences. A marker file
 * listed under the bundled assets "library" folder triggers the full data wipe in both paths.
 */
package pl.pb.puls.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.MainApplication;
import pl.pb.puls.entitlement.EntitlementService;
import pl.pb.puls.utils.FileUtils;
import pl.pb.puls.utils.SharedPreferencesFactory;
import pl.pb.puls.utils.Version;
import pl.pb.puls.utils.concurrent.BackgroundExecutor;

/**
 * Checks for upgrade issues which might need to be fixed.
 */
@Singleton
public class UpgradeHelper {

    /**
     * The four collaborators are field-injected, so they stay null until injectMembers has run,
     * and every method here relies on them being set.
     */
    @Inject
    SharedPreferencesFactory _sharedPreferencesFactory;

    @Inject
    EntitlementService _entitlementService;

    @Inject
    FileUtils _fileUtils;

    @Inject
    BackgroundExecutor _backgroundExecutor;

    /**
     * Checks if a change occurred and performs required upgrades.
     */
    public void upgradeViewer() {
        final Version newViewerVersion = MainApplication.VIEWER_VERSION;
        // A stored version of 0.0.0 means none was ever recorded, because getOldVersion falls back
        // to that default.
        final Version oldViewerVersion = getOldVersion();

        // every time the app starts - clean up legacy folio dirs unless already done
        cleanUpLegacyViewerFoliosIfNeeded();

        // when the bundled library asks for it, wipe downloaded folio data once
        boolean cleanDataOnFirstUpgrade = false;
        // AssetManager.list returns the entries of the assets "library" folder, and only the
        // presence of the marker name matters. An IOException leaves the flag false.
        try {
            cleanDataOnFirstUpgrade = Arrays.asList(MainApplication.getAppContext().getAssets().list("library")).contains("cleanDataOnFirstUpgrade");
        } catch (IOException ex) {
        }
        if (cleanDataOnFirstUpgrade) {
            cleanUpAbrilFoliosIfNeeded();
        }

        // When the stored and running versions are equal, none of the version handling below runs,
        // so the entitlement calls are queued at most once per version change.
        if (!oldViewerVersion.equals(newViewerVersion)) {
            // 0.0.0 with no entitlement ticket is treated as a fresh install, so the version is
            // only recorded. 0.0.0 with a ticket is an install that never stored a version, and it
            // falls through to the upgrade branch.
            if (oldViewerVersion.equals(new Version(0, 0, 0)) && !oldPreferencesFound()) {
                // first run of app
                setCurrentVersion();
            } else {
                // The two thresholds are independent: a stored version that compares below 31.3
                // also compares below 31.4 and so gets both the re-registration and the
                // authentication queued.
                if (oldViewerVersion.compareTo(new Version(31, 3)) < 0) {
                    _entitlementService.queueReregisterDevice();
                }

                if (oldViewerVersion.compareTo(new Version(31, 4)) < 0) {
                    _entitlementService.queueAuthenticate();
                }

                // The current version is recorded only after the queuing, so the next start sees
                // equal versions and skips this block.
                setCurrentVersion();
            }
        }

    }

    /**
     * Performs database upgrade.
     * 
     * @param db
     *            - The database where the schema will be modified.
     * @param oldVersion
     *            - The current database version.
     * @param newVersion
     *            - The new database version.
     */
    public void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are cumulative and run in order. For example, oldVersion 4 runs only the <5
        // and <6 blocks, while oldVersion 1 runs all of them. Each block checks tableExists first,
        // so a table that was never created is skipped instead of failing the ALTER.
        if (oldVersion < 2) {
            if (tableExists(db, "article")) {
                // The table is rebuilt through a temp copy declaring localStorageId as primary
                // key. SELECT * copies columns by position, so this column list must match the old
                // table's count and order exactly.
                db.execSQL("CREATE TABLE `article_temp` (`articleScrollPosition` BLOB , `orientations` VARCHAR , `title` VARCHAR , `description` TEXT , `author` VARCHAR , `kicker` VARCHAR , `hasPhoto` SMALLINT , `hasVideo` SMALLINT , `hasAudio` SMALLINT , `hasSlideshow` SMALLINT , `isAdvertisement` SMALLINT , `hideFromToc` SMALLINT , `portraitPages` INTEGER , `landscapePages` INTEGER , `portraitSmoothScrolling` SMALLINT , `landscapeSmoothScrolling` SMALLINT , `targetDimensions` BLOB , `formatVersion` BLOB , `targetViewerVersion` BLOB , `portraitThumbnail` VARCHAR , `landscapeThumbnail` VARCHAR , `tocThumbnail` VARCHAR , `lastUpdated` VARCHAR , `alwaysDisplayOverlays` SMALLINT , `enableZooming` SMALLINT , `collectionData` TEXT , `index` INTEGER , `id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , `downloadSize` BIGINT , `uncompressedSize` BIGINT , `md5` VARCHAR , `downloadPriority` VARCHAR , `currentServerVersion` INTEGER , `installedVersion` INTEGER , `isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , `tempFile` BLOB , `localStorageId` VARCHAR , `localRoot` BLOB , PRIMARY KEY (`localStorageId`) );");
                db.execSQL("INSERT INTO `article_temp` SELECT * FROM `article`;");
                db.execSQL("DROP TABLE `article`;");
                db.execSQL("ALTER TABLE `article_temp` RENAME TO `article`;");
            }
            if (tableExists(db, "otherfoliopart")) {
                db.execSQL("CREATE TABLE `otherfoliopart_temp` (`id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , `downloadSize` BIGINT , `uncompressedSize` BIGINT , `md5` VARCHAR , `downloadPriority` VARCHAR , `currentServerVersion` INTEGER , `installedVersion` INTEGER , `isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , `tempFile` BLOB , `localStorageId` VARCHAR , `localRoot` BLOB , PRIMARY KEY (`localStorageId`) );");
                db.execSQL("INSERT INTO `otherfoliopart_temp` SELECT * FROM `otherfoliopart`;");
                db.execSQL("DROP TABLE `otherfoliopart`;");
                db.execSQL("ALTER TABLE `otherfoliopart_temp` RENAME TO `otherfoliopart`;");
            }
            // partdownload is dropped outright and its data is not carried over.
            db.execSQL("DROP TABLE IF EXISTS `partdownload`;");
        }
        if (oldVersion < 3) {
            if (tableExists(db, "folio")) {
                // New columns start as NULL for existing rows.
                db.execSQL("ALTER TABLE `folio` ADD COLUMN `isInstantViewable` SMALLINT;");
                db.execSQL("ALTER TABLE `folio` ADD COLUMN `storeDescription` TEXT;");
            }
        }

        if (oldVersion < 4) {
            if (tableExists(db, "article")) {
                db.execSQL("ALTER TABLE `article` ADD COLUMN `isTrustedContent` SMALLINT;");
            }
            if (tableExists(db, "folio")) {
                db.execSQL("ALTER TABLE `folio` ADD `downloadEntitlementType` VARCHAR;");
                // For installed rows (installedVersion > -1), isFree 1 gives 'free' and 0 copies
                // entitlementType. Any other isFree value yields NULL because the CASE has no
                // ELSE. Uninstalled rows stay NULL.
                db.execSQL("UPDATE `folio` SET `downloadEntitlementType` = CASE `isFree` WHEN 1 THEN 'free' WHEN 0 THEN `entitlementType` END WHERE `installedVersion` > -1;");
            }
        }

        if (oldVersion < 5) {
            if (tableExists(db, "folio")) {
                db.execSQL("ALTER TABLE `folio` ADD `priceAmountMicros` VARCHAR;");
                db.execSQL("ALTER TABLE `folio` ADD `priceCurrencyCode` VARCHAR;");
            }
        }

        if (oldVersion < 6) {
            if (tableExists(db, "folio")) {
                db.execSQL("ALTER TABLE `folio` ADD `shouldPersist` SMALLINT;");
                // Every existing row is marked to persist. For folio, uninstalled rows (-1) lose
                // localRoot and installed rows get volumeId 'internal'.
                db.execSQL("UPDATE `folio` SET `shouldPersist` = 1;");
                db.execSQL("ALTER TABLE `folio` ADD `volumeId` VARCHAR;");
                db.execSQL("UPDATE `folio` SET `localRoot` = NULL WHERE `installedVersion` == -1;");
                db.execSQL("UPDATE `folio` SET `volumeId` = 'internal' WHERE `installedVersion` > -1;");
            }
            if (tableExists(db, "article")) {
                db.execSQL("ALTER TABLE `article` ADD `shouldPersist` SMALLINT;");
                db.execSQL("UPDATE `article` SET `shouldPersist` = 1;");
                db.execSQL("ALTER TABLE `article` ADD `volumeId` VARCHAR;");
            }
            if (tableExists(db, "section")) {
                db.execSQL("ALTER TABLE `section` ADD `shouldPersist` SMALLINT;");
                db.execSQL("UPDATE `section` SET `shouldPersist` = 1;");
                db.execSQL("ALTER TABLE `section` ADD `volumeId` VARCHAR;");
            }
            if (tableExists(db, "otherfoliopart")) {
                db.execSQL("ALTER TABLE `otherfoliopart` ADD `shouldPersist` SMALLINT;");
                db.execSQL("UPDATE `otherfoliopart` SET `shouldPersist` = 1;");
                db.execSQL("ALTER TABLE `otherfoliopart` ADD `volumeId` VARCHAR;");
            }
        }

        // The marker is read here on its own, so the database wipe depends on the same asset as
        // the file wipe in upgradeViewer and not on preferences.
        boolean cleanDataOnFirstUpgrade = false;
        try {
            cleanDataOnFirstUpgrade = Arrays.asList(MainApplication.getAppContext().getAssets().list("library")).contains("cleanDataOnFirstUpgrade");
        } catch (IOException ex) {
        }

        // when the bundled library asks for it, remove all database data
        if (oldVersion < 7 && cleanDataOnFirstUpgrade) {
            // The wipe applies only when coming from a database version below 7, and IF EXISTS
            // keeps each drop from failing on a table that was never created.
            db.execSQL("DROP TABLE IF EXISTS `folio`;");
            db.execSQL("DROP TABLE IF EXISTS `article`;");
            db.execSQL("DROP TABLE IF EXISTS `otherfoliopart`;");
            db.execSQL("DROP TABLE IF EXISTS `section`;");
            db.execSQL("DROP TABLE IF EXISTS `foliodownload`;");
            db.execSQL("DROP TABLE IF EXISTS `sectiondownload`;");
            db.execSQL("DROP TABLE IF EXISTS `folioupdate`;");
            db.execSQL("DROP TABLE IF EXISTS `folioarchive`;");
            db.execSQL("DROP TABLE IF EXISTS `sectionupdate`;");
            db.execSQL("DROP TABLE IF EXISTS `subscription`;");
            db.execSQL("DROP TABLE IF EXISTS `foliopreviewrecord`;");
        }
    }

    /**
     * Returns true exactly when EntitlementPrefs holds an entitlementTicket string. That lets
     * upgradeViewer tell a fresh install from one that has no stored version.
     */
    private boolean oldPreferencesFound() {
        String ticket = _sharedPreferencesFactory.getSharedPreferences("EntitlementPrefs", Context.MODE_PRIVATE).getString("entitlementTicket", null);
        if (ticket != null) {
            return true;
        }
        return false;
    }

    private Version getOldVersion() {
        SharedPreferences sp = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
        // Falls back to "0.0.0" when nothing is stored, and upgradeViewer reads that value as a
        // possible first run.
        return Version.fromString(sp.getString("oldViewerVersion", "0.0.0"));
    }

    private void setCurrentVersion() {
        Editor editor = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE).edit();
        editor.putString("oldViewerVersion", MainApplication.VIEWER_VERSION.toString());
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // later getOldVersion in the same process already sees the new value.
        editor.apply();
    }

    private boolean tableExists(final SQLiteDatabase db, final String tableName) {
        // Matches any schema object by name in sqlite_master and closes the cursor on both
        // branches. A null cursor counts as absent.
        Cursor c = db.rawQuery("SELECT `name` FROM `sqlite_master` WHERE `name` = ?;", new String[] { tableName });
        if (c != null) {
            if (c.getCount() > 0) {
                c.close();
                return true;
            }
            c.close();
        }
        return false;
    }



    /**
     * Deletes only those of the three hidden folders under the external files directory that exist
     * as directories. The done flag is written after the deletions, so if the run is interrupted
     * it repeats on the next start.
     */
    protected Runnable _cleanUpLegacyFolios = new Runnable() {

        @Override
        public void run() {
            SharedPreferences sp = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);

            File externalFilesDir = MainApplication.getAppContext().getExternalFilesDir(null);

            String folderNames[] = { ".library", ".previews", ".temp" };

            for (int i = 0; i < folderNames.length; i++) {
                String folderName = folderNames[i];
                File file = _fileUtils.createFile(externalFilesDir, folderName);
                if (file.exists() && file.isDirectory()) {
                    _fileUtils.recursiveDelete(file, null);
                }
            }

            Editor editor = sp.edit();
            editor.putBoolean("cleanUpLegacyFoliosDone", true);
            editor.apply();
        }
    };

    /**
     * Deletes the whole external files directory and the cache directory, then sets its done flag,
     * so the wipe happens once per install even though the asset marker stays present.
     */
    protected Runnable _cleanUpAbrilFolios = new Runnable() {

        @Override
        public void run() {
            SharedPreferences sp = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);

            File externalFilesDir = MainApplication.getAppContext().getExternalFilesDir(null);

            File cacheDir = MainApplication.getAppContext().getCacheDir();

            _fileUtils.recursiveDelete(externalFilesDir, null);

            _fileUtils.recursiveDelete(cacheDir, null);

            Editor editor = sp.edit();
            editor.putBoolean("cleanUpAbrilFoliosDone", true);
            editor.apply();
        }
    };


    /**
     * Removes the legacy folio directories (.library, .previews, .temp) from the external files directory unless this was already done. Execution is
     * performed on background executor so no UI blocking will occur.
     */
    protected void cleanUpLegacyViewerFoliosIfNeeded() {
        // The flag is written only when the task finishes, so until then a repeat call queues the
        // task again.
        SharedPreferences sp = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
        if (!sp.getBoolean("cleanUpLegacyFoliosDone", false)) {
            _backgroundExecutor.execute(_cleanUpLegacyFolios);
        }
    }

    /**
     * Called only when the asset marker is present, and the done flag then limits the wipe to one
     * run.
     */
    protected void cleanUpAbrilFoliosIfNeeded() {
        SharedPreferences sp = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
        if (!sp.getBoolean("cleanUpAbrilFoliosDone", false)) {
            _backgroundExecutor.execute(_cleanUpAbrilFolios);
        }
    }
}
