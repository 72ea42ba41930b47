/*
 * A Content that can rewrite shape data; ShapePathContent collects these into its shape animation.
 */
package app.shapes;

public interface PathModifier extends Content {
    a4.o modifyPath(a4.o shapeData);
}
