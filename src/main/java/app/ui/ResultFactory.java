/*
 * Zero-argument function whose shared instance returns a new AdmobNative on every invoke.
 * DrawerHelper wraps it in a lazy, so only one is made per helper.
 */
package app.ui;

import ads.AdmobNative;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultFactory extends Lambda implements Function0 {
    public static final ResultFactory instance = new ResultFactory();

    public ResultFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AdmobNative();
    }
}
