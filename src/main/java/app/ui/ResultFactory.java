package app.ui;

import ads.AdmobNative;

/**
 * Each invoke builds a new AdmobNative; the single instance holds no state.
 */
public final class ResultFactory extends n9.Lambda implements m9.Function0 {
    public static final ResultFactory instance = new ResultFactory();

    public ResultFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AdmobNative();
    }
}
