package com.obsanix.documentscanner.activities

import android.os.Handler
import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.listeners.DriveUploadRunnable

/**
 * Uploads straight away when no folder is stored; otherwise checks the group's folder
 * for an existing copy first and hands the result on after a short delay.
 */
internal suspend fun CoroutineScope.itemUploadCoroutine(
    groupsDetailActivity: GroupsDetailActivity,
    group: String,
    files: File,
    extension: String,
    path: String
) {
    // With no stored folder, the upload starts on the main dispatcher and the existence check is
    // skipped.
    if (groupsDetailActivity.preferences.getFolder() == null) {
        withContext(Dispatchers.Main) {
            uploadFileCoroutine(extension, groupsDetailActivity, path, group)
        }
        return
    }
    groupsDetailActivity.driveSync.findGroupFolder(group)
    // Awaiting right away makes this behave like a direct call. The value is true when a file with
    // the same name already exists.
    val value = async { checkFileExistsCoroutine(groupsDetailActivity, files, group) }.await()
    Log.d("Result", "is file exist : $value")
    val mainHandler = Handler(groupsDetailActivity.mainLooper)
    // The runnable gets the result three seconds later on the main looper.
    mainHandler.postDelayed(DriveUploadRunnable(value, groupsDetailActivity, extension, path, group), 3000L)
}
