/*
 * Declares a class with no fields or methods.
 */
package pl.pb.puls.content.delegates;

public class ContentLifecycleDelegateFactory {
}
