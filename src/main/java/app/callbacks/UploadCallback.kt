package app.callbacks

/**
 * Uploads a saved file to Google Drive: the Saved and Favorites tabs implement it, and their row
 * menus call it with the file's path and whether it is a business card.
 */
interface UploadCallback {
    fun upload(path: String, isBusinessCard: Boolean)
}
