/*
 * An empty class body with no fields and no methods, so only the default constructor exists.
 */
package pl.pb.puls.utils;

public class RenditionUtils {
}
