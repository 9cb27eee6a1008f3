/*
 * An empty class with no fields or methods.
 */
package pl.pb.puls.folioview.toc;

public class TocListItemView {
}
