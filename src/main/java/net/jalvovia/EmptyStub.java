/*
 * Declares an empty deprecated class with no fields or methods.
 */
package net.jalvovia;

@Deprecated
public final class EmptyStub {
}
