/*
 * Checked exception that carries an integer code alongside its cause.
 */
package app.errors;

public final class ScanException extends Exception {
    public final int code;

    public ScanException(int code, Exception cause) {
        super(cause);
        this.code = code;
    }
}
