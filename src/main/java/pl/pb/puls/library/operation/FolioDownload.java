/*
 * A row of the foliodownload table whose only column is its local storage id key.
 */
package pl.pb.puls.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "foliodownload")
public class FolioDownload {

    @DatabaseField(id = true)
    String localStorageId;
}
