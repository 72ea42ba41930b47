/*
 * Tells Room's EntityInsertionAdapter how to write one Favorites: createQuery gives the INSERT OR
 * REPLACE text, and bind fills its nine placeholders from the object's fields in column order.
 */
package app.cards;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obsanix.documentscanner.db.entities.Favorites;

public final class FavoriteInsertAdapter extends EntityInsertionAdapter<Favorites> {
   public FavoriteInsertAdapter(RoomDatabase database) {
      super(database);
   }
   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL, so a Favorites with id 0 is inserted without an
      // explicit key, and a key clash replaces the old row instead of failing.
      return "INSERT OR REPLACE INTO `favorites` (`thumbnail1`,`thumbnail2`,`pdfPath`,`name`,`date`,`time`,`pages`,`isBusinessCard`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Favorites value) {
      if (value.thumbnail1 == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value.thumbnail1);
      }

      if (value.thumbnail2 == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value.thumbnail2);
      }

      if (value.pdfPath == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value.pdfPath);
      }

      if (value.name == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value.name);
      }

      if (value.date == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value.date);
      }

      if (value.time == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, value.time);
      }

      // pages, the flag as 1 or 0, and id are bound as longs with no null check; id comes last,
      // where nullif reads it.
      statement.bindLong(7, value.pages);
      final int _tmp = value.isBusinessCard ? 1 : 0;
      statement.bindLong(8, _tmp);
      statement.bindLong(9, value.id);
   }
}
