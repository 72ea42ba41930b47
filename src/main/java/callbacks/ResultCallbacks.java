package callbacks;

/**
 * The callbacks of the editor's document-file request: one for a picked item, one for an error.
 * Neither declares a method; the holders only carry their owner and a code.
 */
public final class ResultCallbacks {
    private ResultCallbacks() {
    }

    public interface ItemCallbackInterface {
    }

    public interface ErrorCallback {
    }
}
