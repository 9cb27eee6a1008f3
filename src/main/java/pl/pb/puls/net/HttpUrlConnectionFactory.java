/*
 * An empty class in the network package, with no fields or methods.
 */
package pl.pb.puls.net;

public class HttpUrlConnectionFactory {
}
