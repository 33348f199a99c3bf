package access;

/**
 * A picked or captured file that the app is not allowed to read.
 */
public final class FileAccessException extends Exception {
    /**
     * Keeps the refusing error as the cause, so callers can tell why the read was refused.
     */
    public FileAccessException(Throwable cause) {
        super(cause);
    }
}
