/*
 * Switches the process to a chosen language and reports the language currently configured.
 * setLocale records the raw code in the default preferences, sets the JVM default locale, and
 * updates the locale and layout direction of the context's resources. It then saves the normalized
 * language in "My Preferences". getCurrentLanguage reads the language back from the resources
 * configuration, using the locale list on newer platforms.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleHelper {
    
    public static Context setLocale(Context context, String languageCode) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        // The code is stored exactly as passed. Under "Locale" below, the Locale-normalized form
        // is stored, so "EN" is saved as "EN" here but as "en" there.
        editor.putString("Locale.Helper.Selected.Language", languageCode);
        editor.apply();

        // Both branches change the shared resources in place. Only the API 24+ branch also returns
        // a new context built from the updated configuration; the older branch returns the same
        // context it was given.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            SharedPreferences sharedPreferences = context.getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            // This flips the layout to right-to-left for languages such as "ar", "fa" and "iw".
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            /* Language in string */
            String finalLang = locale.getLanguage();
            sharedPreferences.edit().putString("Locale", finalLang).apply();
            return context.createConfigurationContext(configuration);
        }
        else {
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            SharedPreferences sharedPreferences = context.getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            /* Language in string */
            String finalLang = locale.getLanguage();
            sharedPreferences.edit().putString("Locale", finalLang).apply();
            return context;
        }
    }

    public static String getCurrentLanguage(Context context){
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24+ the configuration holds an ordered locale list, and its first entry is
            // the one that is active.
            locale = SystemCompat.getFirstLocale(configuration.getLocales());
        } else {
            locale = configuration.locale;
        }
        return locale.getLanguage();
    }

}
