/*
 * Creates a GlideModule from a fully qualified class name. It loads the class reflectively and
 * calls its accessible no-argument constructor. Every lookup, construction or type failure is
 * rethrown as an unchecked exception that names the class and keeps the cause.
 */
package app.modules;

import app.modules.GlideModule;

import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates {@link GlideModule} implementations by class name.
 */
@Deprecated
public final class ModuleLoader {
  public static GlideModule instantiateModule(String clazzName) {
    Class<?> clazz;
    try {
      clazz = Class.forName(clazzName);
    } catch (ClassNotFoundException e) {
      // An unknown class name becomes an IllegalArgumentException that wraps the
      // ClassNotFoundException.
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    Object module;
    try {
      module = clazz.getDeclaredConstructor().newInstance();
    } catch (InstantiationException e) {
      throwInstantiationError(e, clazz);
      // This return is never reached, because throwInstantiationError always throws; it only lets
      // module be definitely assigned.
      return null;
    } catch (IllegalAccessException e) {
      throwInstantiationError(e, clazz);
      return null;
    } catch (NoSuchMethodException e) {
      throwInstantiationError(e, clazz);
      return null;
    } catch (InvocationTargetException e) {
      throwInstantiationError(e, clazz);
      return null;
    }

    // A class that loads and constructs but is not a GlideModule is rejected here.
    if (!(module instanceof GlideModule)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }
    return (GlideModule) module;
  }

  /**
   * This always throws despite the void return type, which is why each caller follows it with a
   * return.
   */
  public static void throwInstantiationError(ReflectiveOperationException e, Class<?> clazz) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
}
