/*
 * Creates transports bound to one transport context and sender, and accepts only the encodings
 * given at construction. The three-argument overload defaults to the proto encoding and goes
 * through the same check.
 */
package app.transport;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Set;

public final class TransportFactoryImpl implements TransportFactory {

    public final Set<Encoding> supportedEncodings;

    public final TransportContext transportContext;

    public final RequestSender sender;

    public TransportFactoryImpl(
            Set<Encoding> supportedEncodings,
            TransportContext transportContext,
            RequestSender sender) {
        this.supportedEncodings = supportedEncodings;
        this.transportContext = transportContext;
        this.sender = sender;
    }

    @Override
    public <T> Transport<T> getTransport(
            String name, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> transformer) {
        // Membership in the set decides; an unsupported encoding throws IllegalArgumentException
        // naming it and the supported set, for example a request for json when only proto is
        // supported.
        if (supportedEncodings.contains(encoding)) {
            return new com.google.android.datatransport.runtime.d_2<T>(
                    transportContext, name, encoding, transformer, sender);
        }
        throw new IllegalArgumentException(
                String.format(
                        "%s is not supported byt this factory. Supported encodings are: %s.",
                        encoding, supportedEncodings));
    }

    @Override
    public <T> Transport<T> getTransport(String name, Class<T> payloadType, Transformer<T, byte[]> transformer) {
        // A factory whose set lacks proto fails here as well.
        return getTransport(name, payloadType, Encoding.of("proto"), transformer);
    }

}
