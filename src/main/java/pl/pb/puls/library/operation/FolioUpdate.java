/*
 * A row of the folioupdate table whose only column is its local storage id key.
 */
package pl.pb.puls.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "folioupdate")
public class FolioUpdate {

    @DatabaseField(id = true)
    String localStorageId;
}
