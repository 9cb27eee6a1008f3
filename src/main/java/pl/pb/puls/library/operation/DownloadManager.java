/*
 * An interface with no methods; StackDownloadManager implements it.
 */
package pl.pb.puls.library.operation;

public interface DownloadManager {
}
