/*
 * Declares a public class with no fields or methods, only the implicit default constructor.
 */
package pl.pb.puls.folioview.view;

public class ArticleInfoView {
}
