/*
 * An empty class in the library package, with no fields or methods.
 */
package pl.pb.puls.library;

public class CoverView {
}
