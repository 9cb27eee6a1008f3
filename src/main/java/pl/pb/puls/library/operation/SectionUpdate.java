/*
 * A row of the sectionupdate table whose only column is its local storage id key.
 */
package pl.pb.puls.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sectionupdate")
public class SectionUpdate {

    @DatabaseField(id = true)
    String localStorageId;
}
