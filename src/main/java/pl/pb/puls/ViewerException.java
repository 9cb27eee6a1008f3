/*
 * Abstract base for the viewer's checked exceptions, carrying a ViewerExceptionCode and a public
 * temporary flag that stays false unless a constructor is given one.
 */
package pl.pb.puls;

public abstract class ViewerException
        extends Exception {

    private static final long serialVersionUID = 1L;

    private final ViewerExceptionCode _errorCode;

    public boolean temporary = false;

    public ViewerException(ViewerExceptionCode errorCode, String message) {
        // The enum is concatenated through its name, not getCode, so NOT_FOUND with the message
        // "Missing" gives "Missing (Code NOT_FOUND)".
        super(message + " (Code " + errorCode + ")");
        _errorCode = errorCode;
    }

    public ViewerException(ViewerExceptionCode errorCode, String message, Throwable throwable) {
        super(message + " (Code " + errorCode + ")", throwable);
        _errorCode = errorCode;
    }

    public ViewerException(ViewerExceptionCode errorCode, String message, Throwable throwable, boolean temporary) {
        super(message + " (Code " + errorCode + ")", throwable);
        _errorCode = errorCode;
        this.temporary = temporary;
    }

    public ViewerException(ViewerExceptionCode errorCode, String message, boolean temporary) {
        super(message + " (Code " + errorCode + ")");
        _errorCode = errorCode;
        this.temporary = temporary;
    }

    public ViewerExceptionCode getErrorCode() {
        return _errorCode;
    }

    public String getUserFacingErrorMessage() {
        // Returns null here; callers get user-facing text only from a subclass that overrides this
        // method.
        return null;
    }
}
