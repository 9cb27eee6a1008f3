/*
 * An empty class with no fields or methods.
 */
package pl.pb.puls.folioview.controller;

public class ArticleContentViewController {
}
