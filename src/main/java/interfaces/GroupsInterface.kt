package interfaces

/**
 * What a group's row menu asks of the screen that lists the group: upload the file at path into
 * the Drive folder of the named group ("Business", "Family", "VIP", "Colleagues", "Customers").
 */
interface GroupsInterface {
    fun uploadFile(path: String, group: String)
}
