/*
 * An empty class with no fields or methods.
 */
package pl.pb.puls.folioview.model;

public class ContentViewModel {
}
