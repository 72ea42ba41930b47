package com.obsanix.documentscanner.activities

internal fun uploadFileCoroutine(extension: String, groupsDetailActivity: GroupsDetailActivity, uri: String, str: String) {
        // Only an exact, case-sensitive ".pdf" gets the PDF type; every other extension is sent as
        // an image.
        val str2 = if (extension == ".pdf") "application/pdf" else "image/*"
        groupsDetailActivity.driveSync.uploadToGroup(uri, str2, str)
    }
