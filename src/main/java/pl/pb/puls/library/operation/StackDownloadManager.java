/*
 * A DownloadManager whose constructor takes a Context and does nothing with it.
 */
package pl.pb.puls.library.operation;

import android.content.Context;

public class StackDownloadManager implements DownloadManager {

    public StackDownloadManager(Context context) {
    }
}
