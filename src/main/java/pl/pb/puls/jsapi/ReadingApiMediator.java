/*
 * An empty class in the bridge package, with no fields or methods.
 */
package pl.pb.puls.jsapi;

public class ReadingApiMediator {
}
