package com.obsanix.documentscanner.scan

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.ImageDecoder
import android.hardware.Camera
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.customcamera.CameraPreview
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.InputStream
import javax.imageio.ImageIO

/**
 * Robolectric's camera, except that takePicture keeps the JPEG callback for the test to feed
 * (the stock shadow answers at once with an empty array).
 */
@Implements(Camera::class)
class FeedableCamera : ShadowCamera() {
    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        if (jpeg != null) pending += jpeg
    }

    companion object {
        val pending = mutableListOf<Camera.PictureCallback>()
    }
}

/**
 * Robolectric 4.18 shadows ImageDecoder.nCreate for file descriptors only in its older
 * signatures, so on SDK 35 ImageView.setImageURI (the page strip's thumbnail) gets no decoder.
 * This reads the descriptor as a stream, which Robolectric does decode.
 */
@Implements(ImageDecoder::class)
class FdImageDecoder : ShadowImageDecoder() {
    companion object {
        @JvmStatic
        @Implementation(minSdk = 35)
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, src: ImageDecoder.Source): ImageDecoder =
            ReflectionHelpers.callStaticMethod(
                ShadowImageDecoder::class.java, "ImageDecoder_nCreateInputStream",
                ClassParameter.from(InputStream::class.java, FileInputStream(fd)),
                ClassParameter.from(ByteArray::class.java, ByteArray(16 * 1024)),
                ClassParameter.from(ImageDecoder.Source::class.java, src),
            )
    }
}

object Scan {
    val app get() = RuntimeEnvironment.getApplication()

    /** The device setup the scanner needs: mounted storage, a flash, the camera permission. */
    fun device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        FeedableCamera.pending.clear()
    }

    /** A small real JPEG (w x h, one colour), made with the JDK's ImageIO. */
    fun jpeg(w: Int = 8, h: Int = 6, rgb: Int = 0x3366cc): ByteArray {
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until w) for (y in 0 until h) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** A JPEG in the cache, as a file Uri (what the photo picker hands back). */
    fun picked(name: String, rgb: Int = 0x3366cc): Uri {
        val file = File(app.cacheDir, name)
        file.writeBytes(jpeg(rgb = rgb))
        return Uri.fromFile(file)
    }

    /** The fragment of this class in the activity's pager. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> fragment(activity: Activity, type: Class<T>): T =
        (activity as FragmentActivity).supportFragmentManager.fragments.first { type.isInstance(it) } as T

    /** Clicks a view of this activity (not of a dialog another screen left open) and steps. */
    fun click(walker: ScreenWalker, activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        walker.step()
    }

    /** Lets the surface come up, as the device does: CameraPreview opens the camera then. */
    fun openCamera(root: View): CameraPreview {
        val preview = root.findViewById<CameraPreview>(R.id.camera_surface)
        preview.surfaceCreated(preview.holder)
        return preview
    }

    /**
     * Feeds the picture callback of the last takePicture this JPEG, waits for the thread the
     * callback starts to save it (a plain `new Thread`), then runs what that thread posted.
     */
    fun shoot(walker: ScreenWalker, preview: CameraPreview, bytes: ByteArray) {
        val before = Thread.getAllStackTraces().keys
        FeedableCamera.pending.removeAt(0).onPictureTaken(bytes, preview.camera)
        (Thread.getAllStackTraces().keys - before).filter { it.name.matches(Regex("Thread-\\d+")) }
            .forEach { it.join(5000) }
        walker.step()
    }
}
