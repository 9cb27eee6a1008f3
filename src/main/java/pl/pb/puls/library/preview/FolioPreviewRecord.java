/*
 * A row of the foliopreviewrecord table whose only column is its folio id key.
 */
package pl.pb.puls.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "foliopreviewrecord")
public class FolioPreviewRecord {

    @DatabaseField(id = true)
    String folioId;
}
