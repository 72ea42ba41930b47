/*
 * Holds the keys and accessors for one app-wide preferences file, which the constructor opens in
 * private mode and keeps in the preferences field. Getters read with a default, so a missing key
 * yields a known value. Setters write through edit().apply(), which updates the in-memory copy at
 * once and saves to disk in the background without reporting failure.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    public final SharedPreferences preferences;

    public final String firstTimeKey = "First Time";
    public final String pngEditKey = "Png edit";

    public final String singlePngKey = "single png";
    public final String singlePdfKey = "single pdf";
    public final String singleAlwaysAskKey = "single always ask";

    public final String multiplePngKey = "multiple png";
    public final String multiplePdfKey = "multiple pdf";
    public final String multipleAlwaysAskKey = "multiple always ask";

    public final String languageKey = "Language";
    public final String languageCodeKey = "LanguageCode";
    public final String localeKey = "Locale";
    public final String showLanguageKey = "show language";
    public final String helpKey = "help";
    public final String editorGuideKey = "editor guide";

    public final String folderKey = "folder";
    public final String bcardKey = "bcard";
    public final String docKey = "doc";
    public final String businessKey = "business";
    public final String familyKey = "family";
    public final String vipKey = "vip";
    public final String colleaguesKey = "colleagues";
    public final String customersKey = "customers";
    public final String premiumKey = "premium";
    public final String driveRootUrlKey = "drive root url";

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Every instance uses the same file name, so all of them see the same stored values
        // whichever Context of the app is passed.
        SharedPreferences prefs = context.getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.preferences = prefs;
    }

    // FOLDER
    public final String getFolder() {
        // Returns null until setFolder has stored a value, so callers must handle null.
        return preferences.getString(folderKey, null);
    }

    public final void setFolder(String folder) {
        // Passing a null folder makes putString drop the key, so getFolder returns null again.
        preferences.edit().putString(folderKey, folder).apply();
    }

    // BCARD
    public final void setBcard(String bcard) {
        preferences.edit().putString(bcardKey, bcard).apply();
    }

    // DOC
    public final void setDoc(String doc) {
        preferences.edit().putString(docKey, doc).apply();
    }

    // PNG Edit
    public final void setPngEdit(boolean png) {
        preferences.edit().putBoolean(pngEditKey, png).apply();
    }

    // Language
    public final String getLanguage() {
        // The non-null default makes the result non-null for an absent key, and the check enforces
        // that before returning; getLanguageCode follows the same pattern with "en".
        String result = preferences.getString(languageKey, "English");
        Intrinsics.checkNotNull(result);
        return result;
    }

    public final String getLanguageCode() {
        String result = preferences.getString(languageCodeKey, "en");
        Intrinsics.checkNotNull(result);
        return result;
    }

    public final void setMultiplePdf(boolean multipleBoolean) {
        preferences.edit().putBoolean(multiplePdfKey, multipleBoolean).apply();
    }

    // Premium
    public final boolean isPremium() {
        // False whenever the key has never been written.
        return preferences.getBoolean(premiumKey, false);
    }

    public final void setPremium(boolean premium) {
        preferences.edit().putBoolean(premiumKey, premium).apply();
    }

    // Drive: the REST root every Drive client is built with (Google's unless a setting points elsewhere)
    public final String getDriveRootUrl() {
        // Returns the client library's default root when the key has never been written, and
        // otherwise whatever string was stored.
        return preferences.getString(driveRootUrlKey, com.google.api.services.drive.Drive.DEFAULT_ROOT_URL);
    }
}
