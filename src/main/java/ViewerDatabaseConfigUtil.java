/*
 * Lists the persisted model and operation classes and, when run as a standalone program outside
 * the app, writes OrmLite's table configuration for them to ormlite_config.txt. It extends
 * OrmLiteConfigUtil only to reach its static writeConfigFile helper.
 */
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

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

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil {

    /**
     * Every class whose table configuration is written; a persisted class left out of this array
     * gets no entry in the file, so the list has to follow changes to the model classes.
     */
    private static final Class<?>[] CLASSES = new Class[] {
                                                          FolioPreviewRecord.class,
                                                          Folio.class,
                                                          Article.class,
                                                          Section.class,
                                                          OtherFolioPart.class,
                                                          SectionDownload.class,
                                                          FolioDownload.class,
                                                          FolioUpdate.class,
                                                          FolioArchive.class,
                                                          SectionUpdate.class,
                                                          Subscription.class
    };

    public static void main(String[] args) throws Exception {
        writeConfigFile("ormlite_config.txt", CLASSES);
    }
}
