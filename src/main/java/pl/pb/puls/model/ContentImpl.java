/*
 * Base for stored library content, with local storage id as the primary key, plus id, local root,
 * volume id and the installed flag. The volume id and installed setters require the object's
 * current ModificationKey and throw IllegalArgumentException for any other key.
 * shareModificationKeyOf replaces this object's key with another object's, so that a single key
 * unlocks both.
 */
package pl.pb.puls.model;

import com.j256.ormlite.field.DatabaseField;

import pl.pb.puls.utils.ModificationKey;

/**
 * Library content. Its state changes only through setters given the object's modification key;
 * the parts of a folio share the folio's key.
 */
public abstract class ContentImpl {

    /**
     * Not a database column, so every object built from a row starts with a fresh key of its own.
     */
    private ModificationKey modificationKey = new ModificationKey();

    @DatabaseField(id = true)
    protected String localStorageId;

    @DatabaseField
    protected String id;

    @DatabaseField
    protected String localRoot;

    @DatabaseField
    protected String volumeId;

    @DatabaseField
    protected boolean isInstalled;

    protected void shareModificationKeyOf(ContentImpl owner) {
        modificationKey = owner.modificationKey;
    }

    protected void checkKey(ModificationKey key) {
        // Compared by identity, so only the very same key instance passes.
        if (key != modificationKey) {
            throw new IllegalArgumentException("Wrong modification key for " + localStorageId);
        }
    }

    public String getLocalStorageId() {
        return localStorageId;
    }

    public String getId() {
        return id;
    }

    public String getLocalRoot() {
        return localRoot;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(ModificationKey key, boolean installed) {
        checkKey(key);
        isInstalled = installed;
    }

    public void setVolumeId(ModificationKey key, String volumeId) {
        checkKey(key);
        this.volumeId = volumeId;
    }
}
