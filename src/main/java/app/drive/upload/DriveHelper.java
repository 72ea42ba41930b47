/*
 * Builds an authorized Drive client from the last signed-in Google account and runs paged
 * file-list queries against folder ids kept in AppPreferences. Each of listFiles,
 * findFolderAndStoreId and fileExists loops the same way: it asks getDriveService for a fresh
 * client, requests one page with only the id and name fields, and scans it. It then repeats with
 * the returned nextPageToken until a match ends the search or the token comes back null. These
 * methods block on network requests, and they throw when no account is signed in.
 */
package app.drive.upload;

import android.accounts.Account;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import com.obsanix.documentscanner.R;
import app.drive.DriveFile;
import app.ui.AppPreferences;

public final class DriveHelper {
    public final AppPreferences preferences;
    public final Context context;

    /**
     * Both arguments are checked for null up front, because the context is later needed for the
     * sign-in lookup, the credential and the app name.
     */
    public DriveHelper(Context context, AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appPreferences, "preferences");
        this.context = context;
        this.preferences = appPreferences;
    }

    /**
     * Returns null when no Google account has signed in. Otherwise it builds a new client on every
     * call, using the drive.file scope, which limits access to files this app created or opened,
     * and the root URL stored in the preferences.
     */
    public final Drive getDriveService() {
        Context context = this.context;
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context);
        if (lastSignedInAccount != null) {
            GoogleAccountCredential usingOAuth2 = GoogleAccountCredential.usingOAuth2(context, Collections.singletonList("https://www.googleapis.com/auth/drive.file"));
            Account account = lastSignedInAccount.getAccount();
            // Throws if the signed-in account carries no Account object.
            Intrinsics.checkNotNull(account);
            usingOAuth2.setSelectedAccount(account);
            return new Drive.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), usingOAuth2).setApplicationName(context.getString(R.string.app_name)).setRootUrl(preferences.getDriveRootUrl()).build();
        }
        return null;
    }

    /**
     * Collects the name and id of every non-folder, non-trashed file directly inside folder str
     * across all pages; for example, pages of 100 and 30 files yield 130 entries after two
     * requests.
     */
    public final ArrayList<DriveFile> listFiles(String str) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("'" + str + "' in parents");
        sb.append(" and mimeType != 'application/vnd.google-apps.folder' and trashed = false");
        ArrayList<DriveFile> arrayList = new ArrayList<>();
        // Page token: null asks for the first page, and a null token in a response ends the loop.
        String str2 = null;
        while (true) {
            // Fetched again for each page; the check below throws if nobody is signed in.
            Drive driveService = getDriveService();
            Intrinsics.checkNotNull(driveService);
            Object execute = driveService.files().list().setQ(sb.toString()).setSpaces("drive").setFields("nextPageToken, files(id, name)").setPageToken(str2).execute();
            Intrinsics.checkNotNullExpressionValue(execute, "getDriveService()!!.file\u2026               .execute()");
            FileList fileList = (FileList) execute;
            Iterator<File> it = fileList.getFiles().iterator();
            while (it.hasNext()) {
                File file = it.next();
                Log.d("Files", "Found file name: " + file.getName() + " id : " + file.getId() + " ");
                String name = file.getName();
                // A file returned without a name or id makes these checks throw, which aborts the
                // whole listing.
                Intrinsics.checkNotNullExpressionValue(name, "file.name");
                String id = file.getId();
                Intrinsics.checkNotNullExpressionValue(id, "file.id");
                arrayList.add(new DriveFile(name, id));
            }
            str2 = fileList.getNextPageToken();
            if (str2 == null) {
                return arrayList;
            }
        }
    }

    /**
     * Searches the folders directly inside the stored app folder for one named exactly str and
     * saves the first match: "Business Card" goes to setBcard and any other name to setDoc. It
     * returns true once the id is saved, or false after the last page without a match. For
     * example, "Documents" found on page two is stored via setDoc after two requests.
     */
    public final boolean findFolderAndStoreId(String str) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("'");
        AppPreferences appPreferences = this.preferences;
        sb.append(appPreferences.getFolder());
        sb.append("' in parents");
        sb.append(" and mimeType = 'application/vnd.google-apps.folder' and trashed = false");
        String str2 = null;
        while (true) {
            Drive driveService = getDriveService();
            Intrinsics.checkNotNull(driveService);
            Object execute = driveService.files().list().setQ(sb.toString()).setSpaces("drive").setFields("nextPageToken, files(id, name)").setPageToken(str2).execute();
            Intrinsics.checkNotNullExpressionValue(execute, "getDriveService()!!.file\u2026               .execute()");
            FileList fileList = (FileList) execute;
            Iterator<File> it = fileList.getFiles().iterator();
            while (it.hasNext()) {
                File file = it.next();
                Log.d("Directories", "Found file name: " + file.getName() + " id : " + file.getId() + " ");
                if (Intrinsics.areEqual(file.getName(), str)) {
                    if (Intrinsics.areEqual(str, "Business Card")) {
                        appPreferences.setBcard(file.getId());
                    } else {
                        appPreferences.setDoc(file.getId());
                    }
                    return true;
                }
            }
            String nextPageToken = fileList.getNextPageToken();
            str2 = nextPageToken;
            if (nextPageToken == null) {
                return false;
            }
        }
    }

    /**
     * Reports whether a non-folder, non-trashed file named exactly name sits in the folder whose
     * id is stored under bcardKey when isBusinessCard is true, and under docKey otherwise.
     */
    public final boolean fileExists(String name, boolean isBusinessCard) throws IOException {
        Intrinsics.checkNotNullParameter(name, "name");
        String str = null;
        AppPreferences appPreferences = this.preferences;
        String folderId = isBusinessCard ? appPreferences.preferences.getString(appPreferences.bcardKey, null) : appPreferences.preferences.getString(appPreferences.docKey, null);
        // With no stored folder id, no request is made and the answer is false.
        if (folderId == null) {
            return false;
        }
        Log.d("Search", "check folder ".concat(folderId));
        StringBuilder sb = new StringBuilder();
        sb.append("'" + folderId + "' in parents");
        sb.append(" and mimeType != 'application/vnd.google-apps.folder' and trashed = false");
        while (true) {
            Drive driveService = getDriveService();
            Intrinsics.checkNotNull(driveService);
            Object execute = driveService.files().list().setQ(sb.toString()).setSpaces("drive").setFields("nextPageToken, files(id, name)").setPageToken(str).execute();
            Intrinsics.checkNotNullExpressionValue(execute, "getDriveService()!!.file\u2026               .execute()");
            FileList fileList = (FileList) execute;
            Iterator<File> it = fileList.getFiles().iterator();
            while (it.hasNext()) {
                File file = it.next();
                Log.d("check", "Found file: %s (%s)\n " + file.getName() + ", " + file.getId() + " ");
                // Returns on the first exact, case-sensitive name match, so later pages are not
                // fetched.
                if (Intrinsics.areEqual(name, file.getName())) {
                    return true;
                }
            }
            str = fileList.getNextPageToken();
            if (str == null) {
                return false;
            }
        }
    }
}
