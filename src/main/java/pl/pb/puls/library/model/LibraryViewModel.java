/*
 * An empty class in the library model package, with no fields or methods.
 */
package pl.pb.puls.library.model;

public class LibraryViewModel {
}
