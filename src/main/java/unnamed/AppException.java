/*
 * Unchecked exception with a message, optionally copied from another throwable's message, plus an
 * int code that only the three-argument constructor sets.
 */
package unnamed;

public class AppException extends RuntimeException {

    public AppException() {
        super();
    }

    public AppException(Throwable cause) {
        super(cause.getMessage());
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, int extra, int code) {
        super(message);
        this.code = code;
    }

    private int code;
}
