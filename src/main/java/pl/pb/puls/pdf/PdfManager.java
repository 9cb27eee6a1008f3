/*
 * An injectable class whose constructor takes no arguments and does nothing.
 */
package pl.pb.puls.pdf;

import javax.inject.Inject;

public class PdfManager {

    @Inject
    public PdfManager() {
    }
}
