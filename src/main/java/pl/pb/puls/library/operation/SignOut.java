/*
 * An empty class in the operation package, with no fields or methods.
 */
package pl.pb.puls.library.operation;

public class SignOut {
}
