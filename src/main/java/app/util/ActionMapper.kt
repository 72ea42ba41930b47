package app.util

/**
 * Maps the rename kind a group's row menu passes (1 Business, 2 Family, 3 VIP, 4 Colleagues,
 * 5 Customers) to the branch GroupRenameCoroutine takes for that group's table (0 Family,
 * 1 Customers, 2 VIP, 3 Colleagues, 4 Business); any other kind gives -1.
 */
object ActionMapper {
    @JvmStatic
    fun ordinal(kind: Int): Int = when (kind) {
        1 -> 4
        2 -> 0
        3 -> 2
        4 -> 3
        5 -> 1
        else -> -1
    }
}
