/*
 * Pointer icon with no underlying icon; all instances are equal, hash by their class and print as
 * a null pointerIcon.
 */
package pointer

internal class NullPointerIcon : PointerIcon2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds.
        other as NullPointerIcon

        return true
    }

    override fun hashCode(): Int {
        PointerIconGuard.check()
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "AndroidPointerIcon(pointerIcon=null)"
    }
}
