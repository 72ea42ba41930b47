/*
 * Holds the start, end and offset animations of one trim path. It registers each of them with the
 * layer and listens to all three. Every change notification is passed on to each listener added
 * through addListener; ShapePathContent adds itself for trim paths of type 1. The type value is
 * kept for those users to read.
 */
package app.shapes;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, w3.a_2.a_3 {

    public final boolean hidden;
    public final ArrayList listeners;
    public final w3.d_2 start;
    public final w3.d_2 end;
    public final w3.d_2 offset;
    public final int type;

    public TrimPathContent(b4.b_2 layer, a4.t_2 trimPath) {
        this.listeners = new ArrayList();
        this.hidden = trimPath.e;
        this.type = trimPath.a;
        w3.d_2 startAnimation = (w3.d_2) trimPath.b.a();
        this.start = startAnimation;
        w3.d_2 endAnimation = (w3.d_2) trimPath.c.a();
        this.end = endAnimation;
        w3.d_2 offsetAnimation = (w3.d_2) trimPath.d.a();
        this.offset = offsetAnimation;
        // All three animations are registered with the layer before this object subscribes to
        // them.
        layer.f(startAnimation);
        layer.f(endAnimation);
        layer.f(offsetAnimation);
        startAnimation.a(this);
        endAnimation.a(this);
        offsetAnimation.a(this);
    }

    /**
     * A trim path ignores its siblings; the shapes that use it find it in their own setContents.
     */
    @Override
    public void setContents(List<Content> list, List<Content> list2) {
    }

    public void addListener(w3.a_2.a_3 listener) {
        this.listeners.add(listener);
    }

    @Override
    public void b() {
        // Listeners are told in the order they were added, and the list is read again on each pass
        // of the loop.
        int i = 0;
        while (true) {
            ArrayList arrayList = this.listeners;
            if (i < arrayList.size()) {
                ((w3.a_2.a_3) arrayList.get(i)).b();
                i++;
            } else {
                return;
            }
        }
    }
}
