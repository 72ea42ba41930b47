/*
 * Static helpers that wrap two platform lookups: the system hand pointer icon for a context, and
 * the first, highest-priority entry of a LocaleList.
 */
package app.language;

import android.content.Context;
import android.os.LocaleList;
import android.view.PointerIcon;

import java.util.Locale;

public final class SystemCompat {
   public static PointerIcon getSystemPointerIcon(Context context) {
      return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
   }

   public static Locale getFirstLocale(LocaleList localeList) {
      return localeList.get(0);
   }
}
