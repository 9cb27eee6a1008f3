package pl.pb.puls.utils.concurrent;

/**
 * An exception that is thrown when a method is called from an unexpected thread.
 */
public class CalledFromWrongThreadException extends RuntimeException {
  /**
   * Kept fixed so serialized instances stay compatible.
   */
  private static final long serialVersionUID = -2198043386254966905L;

  public CalledFromWrongThreadException(String detailMessage) {
    super(detailMessage);
  }
}
