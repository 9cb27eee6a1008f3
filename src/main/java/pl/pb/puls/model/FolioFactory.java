/*
 * An empty class in the model package, with no fields or methods.
 */
package pl.pb.puls.model;

public class FolioFactory {
}
