/*
 * Stateless pointer icon: all instances are equal by class and each hashes to 0, consistent with
 * that equality.
 */
package pointer

/**
 * Pointer icon of the fixed type 0.
 */
internal class TypedPointerIcon : PointerIcon2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TypedPointerIcon

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "AndroidPointerIcon(type=0)"
    }
}
