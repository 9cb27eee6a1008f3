/*
 * Opens viewer.db at version 7 through ORMLite, using a table configuration read from a raw
 * resource. On a fresh database, every class in TABLES gets its table. On an upgrade, the injected
 * UpgradeHelper migrates from the old version first, and then any of those tables that are still
 * missing are created. A SQLException while creating tables is rethrown unchecked, which makes the
 * open fail.
 */
package pl.pb.puls.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;

import pl.pb.puls.R;
import pl.pb.puls.library.operation.FolioArchive;
import pl.pb.puls.library.operation.FolioDownload;
import pl.pb.puls.library.operation.FolioUpdate;
import pl.pb.puls.library.operation.SectionDownload;
import pl.pb.puls.library.operation.SectionUpdate;
import pl.pb.puls.library.preview.FolioPreviewRecord;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.Folio;
import pl.pb.puls.model.OtherFolioPart;
import pl.pb.puls.model.Section;
import pl.pb.puls.model.Subscription;

/**
 * The viewer's database. Older versions are migrated by the UpgradeHelper; tables that are missing
 * afterwards are created.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "viewer.db";
    /**
     * Raising this number makes existing databases go through onUpgrade, with the stored version
     * as oldVersion.
     */
    public static final int DATABASE_VERSION = 7;

    /**
     * A persisted class must be listed here, or its table is never created on install or upgrade.
     */
    static final Class<?>[] TABLES = { FolioPreviewRecord.class, Folio.class, Article.class, Section.class,
            OtherFolioPart.class, SectionDownload.class, FolioDownload.class, FolioUpdate.class, FolioArchive.class,
            SectionUpdate.class, Subscription.class };

    /**
     * Field injection; it must have happened before an upgrade opens the database, because the
     * constructor does not set this field.
     */
    @Inject
    UpgradeHelper _upgradeHelper;

    public ApplicationOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createMissingTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        _upgradeHelper.upgradeDatabase(database, oldVersion, newVersion);
        // Runs after the migration so that tables the migration did not produce are created;
        // existing tables are left as they are.
        createMissingTables(connectionSource);
    }

    private void createMissingTables(ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // Each table is created only if it does not exist yet, so running this again does
                // not fail on tables already present.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
