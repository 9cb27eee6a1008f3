/*
 * Wraps a root folder and reports whether it can be written.
 */
package pl.pb.puls.utils;

import java.io.File;

/**
 * A storage volume's root folder.
 */
public class StorageLocation {

    private final File _root;

    public StorageLocation(File root) {
        _root = root;
    }

    public boolean canWrite() {
        // A null root, a missing path or a plain file all give false.
        return _root != null && _root.isDirectory() && _root.canWrite();
    }
}
