package app.saved

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract
import java.io.ByteArrayOutputStream

/**
 * The rows' "contact" action: opens the contacts app's new-contact screen with the item's name
 * filled in and its (business card) image as the contact photo.
 */
object ContactHelper {
    @JvmStatic
    fun saveAsContact(context: Context, path: String, name: String?) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            .setType(ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.NAME, name)
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap != null) {
            // Contact photos are small: the card is scaled to at most 720 px on its longer side.
            val scale = minOf(1f, 720f / maxOf(bitmap.width, bitmap.height))
            val photo = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
                (bitmap.height * scale).toInt().coerceAtLeast(1), true)
            val bytes = ByteArrayOutputStream()
            photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
            val row = ContentValues()
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
            row.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bytes.toByteArray())
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(row))
        }
        context.startActivity(intent)
    }
}
