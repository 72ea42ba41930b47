/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications on a single channel.
 * onMessageReceived makes sure the channel exists and, on Android 13 and later, drops the message
 * unless notification permission is granted. It then takes the data path if the data map is not
 * empty, or otherwise the notification-payload path. The data path downloads an image into
 * notificationImage, which the other path also reads. So a plain notification shows the picture
 * left by the last data message, or none. Both paths post with a null tag and id 0, so each new
 * notification replaces the one before.
 */
package com.obsanix.documentscanner.fcm

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.obsanix.documentscanner.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.HttpURLConnection
import java.net.URL

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MyFirebaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(title: String?, description: String?) {
        // This channel id must match the one created in onMessageReceived, because on Android 8
        // and later a notification posted to a missing channel is not shown.
        val builder = NotificationCompat.Builder(this, "fast_document_scanner")
        builder.setContentTitle(title)
        builder.setSmallIcon(R.mipmap.ic_launcher_round)
        builder.setAutoCancel(true)
        builder.setStyle(
            NotificationCompat.BigPictureStyle().bigPicture(notificationImage)
        )
        builder.setContentText(description)
        // The body text doubles as the tap target: it is parsed as a URI and opened with
        // ACTION_VIEW. A null body leaves the intent without data.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = description?.let { Uri.parse(it) }
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // The mutability flag is required for apps targeting Android 12 or later.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE))

        val notificationCompat = NotificationManagerCompat.from(this)
        val notification = builder.build()
        notificationCompat.notify(null, 0, notification)


    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // This runs on every message. Creating a channel that already exists does not reset the
        // importance the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "fast_document_scanner",
                "Fast Docuemnt Scanner",  // Define the importance level of notifications delivered using this channel
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager =
                getSystemService(NotificationManager::class.java) as NotificationManager
            manager.createNotificationChannel(channel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(this,Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED)
                return
            // A non-empty data map wins even if the message also carries a notification payload.
            if (remoteMessage.data.isNotEmpty())
            {
                Log.d("Exception", "Data: ${remoteMessage.data["data"]}")

                showDataNotification(remoteMessage.data)
                return
            }
        }
        else{
            if (remoteMessage.data.isNotEmpty())
            {
                Log.d("Exception", "Data: ${remoteMessage.data["data"]}")
                showDataNotification(remoteMessage.data)
                return
            }
        }

        // Reached only when the data map is empty, and it expects a notification payload, since
        // both !! throw without one.
        showNotification(remoteMessage.notification!!.title, remoteMessage.notification!!.body)

    }

/**
 * This field is held by the service instance and shared by both notification builders.
 */
private var notificationImage : Bitmap? =  null
    private fun  showDataNotification(data: Map<String, String>?)
    {
        if (data != null) {

            try {
                // The image address comes from the "data" key. A missing key makes URL throw,
                // which the catch below turns into a null image.
                val url = URL(data["data"])


                var connection = url.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    var input = connection.inputStream
                    // decodeStream yields null when the response is not a decodable image, so
                    // notificationImage can be null without an exception.
                    notificationImage = input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }



            } catch ( e: Exception) {
               Log.d("Exception",e.message.toString())
                notificationImage = null

            }
            val builder = NotificationCompat.Builder(this, "fast_document_scanner")
            builder.setContentTitle(data["title"])
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
            builder.setAutoCancel(true)
            builder.setLargeIcon(notificationImage)
            builder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(notificationImage)
            )
            builder.setContentText(data["body"])
            Log.d("Content",builder.toString())
            NotificationManagerCompat.from(this).notify(null, 0, builder.build())
        }
    }
}
