/*
 * Holds only a statically injected Android Context, with no methods.
 */
package pl.pb.puls.pdf;

import android.content.Context;

import javax.inject.Inject;

public class MuPdfLibrary {

    @Inject
    static Context _context;
}
