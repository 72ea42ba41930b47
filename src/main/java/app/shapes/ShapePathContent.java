/*
 * Builds and caches the Android Path for one Lottie shape. The shape animation supplies the
 * outline, trim paths collected in setContents cut it, and the result is reused until b marks it
 * stale. setContents sorts sibling contents into two groups. Trim paths of type 1 join the trim
 * collector and get this object as a listener; PathModifiers are handed to the shape animation's k
 * field. b clears the cache and asks the drawable to redraw.
 */
package app.shapes;

import android.graphics.Path;

import com.airbnb.lottie.d0_2;

import java.util.ArrayList;
import java.util.List;

public final class ShapePathContent implements PathContent, w3.a_2.a_3 {

    public final TrimPathCollector trimPaths;
    public final d0_2 drawable;
    public final Path path;
    public final w3.m_2 shapeContent;
    public final boolean hidden;
    public boolean valid;

    public ShapePathContent(d0_2 lottieDrawable, b4.b_2 layer, a4.r_2 shapePath) {
        this.path = new Path();
        this.trimPaths = new TrimPathCollector();
        this.hidden = shapePath.d;
        this.drawable = lottieDrawable;
        w3.m_2 shapeAnimation = new w3.m_2(shapePath.c.a);
        this.shapeContent = shapeAnimation;
        // The animation is added to the layer and then given this object as listener, so b can run
        // on its changes.
        layer.f(shapeAnimation);
        shapeAnimation.a(this);
    }

    @Override
    public void setContents(List<Content> list, List<Content> list2) {
        int i = 0;
        List<PathModifier> list3 = null;
        while (true) {
            ArrayList<Content> arrayList = (ArrayList) list;
            if (i < arrayList.size()) {
                Content content = arrayList.get(i);
                if (content instanceof TrimPathContent) {
                    TrimPathContent trimPathContent = (TrimPathContent) content;
                    // Only type 1 trim paths are applied to this path. Other trim paths continue
                    // to the PathModifier check below.
                    if (trimPathContent.type == 1) {
                        TrimPathCollector trimPathCollector = this.trimPaths;
                        trimPathCollector.trimPathList.add(trimPathContent);
                        trimPathContent.addListener(this);
                        i++;
                        continue;
                    }
                }
                if (content instanceof PathModifier) {
                    if (list3 == null) {
                        list3 = new ArrayList<>();
                    }
                    list3.add((PathModifier) content);
                }
                i++;
            } else {
                // list3 stays null when no modifier is found, and that null is what k receives.
                this.shapeContent.k = list3;
                return;
            }
        }
    }

    @Override
    public Path getPath() {
        // valid holds the built path until b clears it, so repeated draws skip rebuilding.
        if (this.valid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, and that empty result is cached as well.
        if (this.hidden) {
            this.valid = true;
            return this.path;
        }
        Path path2 = (Path) this.shapeContent.f();
        // With no shape value yet, the empty path is returned without setting valid, so the next
        // call tries again.
        if (path2 == null) {
            return this.path;
        }
        this.path.set(path2);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        // Trimming runs on the copied path, after the fill type is set.
        this.trimPaths.applyTo(this.path);
        this.valid = true;
        return this.path;
    }

    @Override
    public void b() {
        this.valid = false;
        this.drawable.invalidateSelf();
    }
}
