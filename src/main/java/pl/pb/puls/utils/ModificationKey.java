package pl.pb.puls.utils;

/**
 * A token that allows changes to a model object. Each object checks the key it is given against
 * its own.
 */
public final class ModificationKey {
}
