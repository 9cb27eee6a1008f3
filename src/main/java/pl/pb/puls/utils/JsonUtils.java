/*
 * Holds no members, so creating one yields an object with no state at all.
 */
package pl.pb.puls.utils;

public class JsonUtils {
}
