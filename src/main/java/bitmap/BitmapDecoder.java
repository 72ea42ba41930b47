/*
 * Base decoder that turns an ImageDecoder.Source into a BitmapResource using the platform
 * ImageDecoder. decodeSource reads a downsample strategy, a decode format, a boolean flag and a
 * preferred color space from the options. It passes them with the target size to a
 * HeaderDecodedListener, which ImageDecoder calls once the image header is read. The bitmap is
 * wrapped with the resourcePool of the SourceBitmapDecoder that this instance must be. Every
 * instance shares one lazily created BitmapPool.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

import imaging.BitmapPool;
import imaging.BitmapResource;
import imaging.DecodeFormat;
import imaging.DecodeOptions;
import imaging.SourceBitmapDecoder;

import resource.Resource;

import transform.DownsampleStrategy;
import app.transform.Option;
import app.transform.Options;
import transform.PreferredColorSpace;
import app.transform.ResourceDecoder;

public abstract class BitmapDecoder<T> implements ResourceDecoder {
    public final BitmapPool pool;

    public BitmapDecoder() {
        // Lazily creates the shared instance with double-checked locking
        if (BitmapPool.instance == null) {
            synchronized (BitmapPool.class) {
                if (BitmapPool.instance == null) {
                    BitmapPool.instance = new BitmapPool();
                }
            }
        }
        // Every decoder holds the same shared BitmapPool instance rather than its own pool.
        pool = BitmapPool.instance;
    }

    public final BitmapResource decodeSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        DownsampleStrategy downsampleStrategy = (DownsampleStrategy) options.get(DecodeOptions.DOWNSAMPLE_STRATEGY);
        DecodeFormat decodeFormat = (DecodeFormat) options.get(DecodeFormat.OPTION);
        Option<Boolean> flagOption = DecodeOptions.FLAG_OPTION;
        // A missing flag option reads as false, which avoids unboxing a null Boolean.
        boolean flagEnabled = options.get(flagOption) != null && ((Boolean) options.get(flagOption)).booleanValue();
        PreferredColorSpace colorSpace = (PreferredColorSpace) options.get(DecodeOptions.COLOR_SPACE);
        HeaderDecodedListener listener = new HeaderDecodedListener(this, width, height, flagEnabled, downsampleStrategy, decodeFormat, colorSpace);
        // Casting this requires each concrete subclass to be a SourceBitmapDecoder. Any other
        // subclass fails here with ClassCastException.
        SourceBitmapDecoder decoder = (SourceBitmapDecoder) this;
        Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, listener);
        // Level 2 is Log.VERBOSE, so the size message is built only when verbose logging is
        // enabled for this tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Decoded [");
            sb.append(decodeBitmap.getWidth());
            sb.append("x");
            sb.append(decodeBitmap.getHeight());
            sb.append("] for [");
            // The log puts the actual size next to the requested size. For example, "Decoded
            // [1000x750] for [500x500]" shows the result after the listener's sizing.
            sb.append(width);
            sb.append("x");
            sb.append(height);
            sb.append("]");
            Log.v("BitmapImageDecoder", sb.toString());
        }
        return new BitmapResource(decodeBitmap, decoder.resourcePool);
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
        // Every Source is accepted. The cast only rejects objects that are not an
        // ImageDecoder.Source, by throwing ClassCastException.
        return true;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
        // width and height pass straight through as the requested target size.
        return decodeSource((ImageDecoder.Source) obj, width, height, options);
    }
}
