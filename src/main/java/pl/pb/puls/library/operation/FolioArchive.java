/*
 * Maps to the folioarchive table, keyed by local storage id, and holds a statically injected
 * PersistenceManager.
 */
package pl.pb.puls.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import javax.inject.Inject;

import pl.pb.puls.persistence.PersistenceManager;

@DatabaseTable(tableName = "folioarchive")
public class FolioArchive {

    @Inject
    static PersistenceManager _persistenceManager;

    @DatabaseField(id = true)
    String localStorageId;
}
