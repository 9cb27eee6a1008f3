package pl.pb.puls.utils;

import java.io.File;
import java.io.FileFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils {

    @Inject
    public FileUtils() {
    }

    public File createFile(File parent, String name) {
        return new File(parent, name);
    }

    /**
     * Deletes the files under the given one that the filter accepts, then the file itself once it
     * is empty. A null filter accepts everything, so the whole tree goes.
     */
    public boolean recursiveDelete(File file, FileFilter filter) {
        File[] children = file.listFiles(filter);
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child, filter);
            }
        }
        return file.delete();
    }
}
