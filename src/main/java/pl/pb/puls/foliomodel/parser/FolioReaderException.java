/*
 * An exception for folio XML reading errors that carries a ViewerExceptionCode and a message,
 * optionally with the cause.
 */
package pl.pb.puls.foliomodel.parser;

import pl.pb.puls.ViewerException;
import pl.pb.puls.ViewerExceptionCode;

public class FolioReaderException extends ViewerException {

    /**
     * Fixed serialization id for this exception, which is Serializable through Throwable.
     */
    private static final long serialVersionUID = 1L;

    public FolioReaderException(ViewerExceptionCode errorCode, String message) {
        super(errorCode, message);
    }

    public FolioReaderException(ViewerExceptionCode errorCode, String message, Throwable throwable) {
        super(errorCode, message, throwable);
    }
}
