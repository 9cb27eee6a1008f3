/*
 * Holds a statically injected Android Context and declares nothing else.
 */
package pl.pb.puls.folioview.controller;

import android.content.Context;

import javax.inject.Inject;

public class FolioViewUtils {

    @Inject
    static Context _context;
}
