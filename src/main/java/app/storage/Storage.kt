package app.storage

import android.content.Context
import android.os.Build
import java.io.File

/**
 * The local file a Drive download named [name] is written to: inside the "Document Scanner"
 * folder the app saves its documents in (the app's external files dir above API 29, else the
 * storage root four levels above it), which is created when missing.
 */
fun fileFor(context: Context, name: String): File {
    val externalFilesDir = context.getExternalFilesDir(null)
    val dir = if (Build.VERSION.SDK_INT > 29) {
        File(externalFilesDir, "Document Scanner")
    } else {
        File(externalFilesDir?.parentFile?.parentFile?.parentFile?.parentFile, "Document Scanner")
    }
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return File(dir, name)
}
