/*
 * Checks whether the group's Drive folder already holds a file named like the given local file.
 * The group name picks a preferences key, the stored folder id goes into a Drive query, and the
 * results are read page by page. It returns true on the first exact name match, or false once the
 * last page has been read.
 */
package com.obsanix.documentscanner.activities

import android.util.Log
import com.obsanix.documentscanner.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import java.io.File
import kotlinx.coroutines.delay

/**
 * Waits a moment, then pages through the group's Drive folder and reports whether
 * a file with the same name as [file] is already there.
 */
internal suspend fun checkFileExistsCoroutine(groupsDetailActivity: GroupsDetailActivity, file: File, str: String): Boolean {
    // Suspends for two seconds without blocking the thread before anything is read.
    delay(2000L)
    val preferences = groupsDetailActivity.preferences
    val name = file.name.toString()
    val sharedPreferences = preferences.preferences
    // Drive folder id stored for the group
    val folderId: String
    // Only the five exact group names read a stored id. An absent key makes getString return null,
    // and toString turns that into the text "null" in the query. Any other group name gives an
    // empty id.
    when (str) {
        "Business" -> {
            folderId = sharedPreferences.getString(preferences.businessKey, null).toString()
            Log.d("Group", "Business :$folderId")
        }
        "Customers" -> {
            folderId = sharedPreferences.getString(preferences.customersKey, null).toString()
            Log.d("Group", "Customers :$folderId")
        }
        "VIP" -> {
            val key = preferences.vipKey
            folderId = sharedPreferences.getString(key, null).toString()
            Log.d("Group", "VIP :" + folderId + " " + sharedPreferences.getString(key, null))
        }
        "Colleagues" -> {
            folderId = sharedPreferences.getString(preferences.colleaguesKey, null).toString()
            Log.d("Group", "Colleagues :$folderId")
        }
        "Family" -> {
            folderId = sharedPreferences.getString(preferences.familyKey, null).toString()
            Log.d("Group", "Family :$folderId")
        }
        else -> folderId = ""
    }
    Log.d("Search", "check folder $folderId")
    // Matches direct children of the folder that are neither folders nor in the trash.
    val query = "'" + folderId + "' in parents and mimeType != 'application/vnd.google-apps.folder' and trashed = false"
    // A null token requests the first page, and each later pass sends the token that Drive
    // returned.
    var pageToken: String? = null
    do {
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(groupsDetailActivity)
        // The client is rebuilt for every page from the last signed-in account, with the
        // drive.file scope. With no account the value is null, and the !! below throws.
        val drive: Drive? = if (lastSignedInAccount != null) {
            val credential = GoogleAccountCredential.usingOAuth2(
                groupsDetailActivity,
                listOf("https://www.googleapis.com/auth/drive.file")
            )
            credential.setSelectedAccount(lastSignedInAccount.account!!)
            Drive.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), credential)
                .setApplicationName(groupsDetailActivity.getString(R.string.app_name))
                .setRootUrl(preferences.driveRootUrl)
                .build()
        } else {
            null
        }
        val list: FileList = drive!!.files().list().setQ(query).setSpaces("drive")
            .setFields("nextPageToken, files(id, name)").setPageToken(pageToken).execute()
        for (driveFile in list.files) {
            Log.d("check", "Found file: %s (%s)\n " + driveFile.name + ", " + driveFile.id + " ")
            // The match is exact and case-sensitive, so "Scan.pdf" does not match "scan.pdf".
            if (name == driveFile.name) {
                return true
            }
        }
        // A null token means the last page was read, which ends the loop.
        pageToken = list.nextPageToken
    } while (pageToken != null)
    return false
}
