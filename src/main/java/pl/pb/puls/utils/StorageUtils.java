/*
 * Maps the volume ids "internal" and "external" to StorageLocation roots, checking at call time
 * that external storage is mounted. It also turns media mount, unmount, removal and eject
 * broadcasts into a signal with no payload. Listeners learn only that something changed and must
 * call getLocation again to see the current state.
 */
package pl.pb.puls.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.signal.Signal;
import pl.pb.puls.signal.SignalFactory;

/**
 * The storage volumes folios live on: "internal", the app's files folder, and "external", the
 * app's folder on external storage while that is mounted.
 */
@Singleton
public class StorageUtils {

    public static final String INTERNAL = "internal";
    public static final String EXTERNAL = "external";

    private final Context _context;
    private final Signal<Void> _storageChangedSignal;

    @Inject
    public StorageUtils(Context context, SignalFactory signalFactory) {
        _context = context;
        _storageChangedSignal = signalFactory.createSignal();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file: data URI, and a filter with no data scheme would match
        // none of them.
        filter.addDataScheme("file");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The payload is always null; the signal only marks the change.
                _storageChangedSignal.dispatch(null);
            }
        }, filter);
    }

    /**
     * Null for an unknown volume, or external storage that is not mounted.
     */
    public StorageLocation getLocation(String volumeId) {
        if (INTERNAL.equals(volumeId)) {
            // Each call builds a new StorageLocation, so callers should not compare results by
            // identity.
            return new StorageLocation(_context.getFilesDir());
        }
        // "external" returns null whenever the state is not MEDIA_MOUNTED; for example, read-only,
        // shared or removed storage all give null.
        if (EXTERNAL.equals(volumeId) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can itself return null, and canWrite then reports false.
            return new StorageLocation(_context.getExternalFilesDir(null));
        }
        return null;
    }

    public Signal<Void> getStorageChangedSignal() {
        return _storageChangedSignal;
    }
}
