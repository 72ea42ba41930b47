/*
 * A no-op transformation: transform returns the given resource unchanged, and updateDigest adds
 * nothing to the digest. One shared raw INSTANCE serves any type.
 */
package bitmap;

import com.bumptech.glide.g_2;

import java.security.MessageDigest;

import resource.Resource;

import app.transform.Transformation;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(g_2 glideContext, Resource resource, int width, int height) {
        return resource;
    }
}
