/*
 * An empty class in the logging package, with no fields or methods.
 */
package pl.pb.puls.logging;

public class LoggingService {
}
