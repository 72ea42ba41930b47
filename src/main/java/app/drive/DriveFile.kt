package app.drive

/**
 * A file found in the app's Drive folders: its name and its Drive id.
 */
data class DriveFile(val name: String, val id: String)
