/*
 * An empty class in the persistence package, with no fields or methods.
 */
package pl.pb.puls.persistence;

public class ModelObjectCache {
}
