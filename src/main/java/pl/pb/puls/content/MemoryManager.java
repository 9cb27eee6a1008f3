/*
 * A class with no members; it manages nothing by itself.
 */
package pl.pb.puls.content;

public class MemoryManager {
}
