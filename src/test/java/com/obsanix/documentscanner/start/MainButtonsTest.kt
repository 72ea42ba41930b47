/*
 * Robolectric tests of MainActivity's buttons, each main screen opened with MainSupport.open. The
 * camera tests cover screens that wait for the CAMERA permission, reached either through the
 * snackbar shown when a denial may be asked again or through the settings dialog shown when it is
 * final. A third test covers the import, history, saved and settings buttons. Permission answers
 * are simulated by reading the shadow's last request and calling onRequestPermissionsResult by
 * hand, and activity results are pushed with receiveResult before walker.step lets the screen
 * react.
 */
package com.obsanix.documentscanner.start

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.DocumentScannerActivity
import com.obsanix.documentscanner.activities.HistoryActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.activities.SettingsActivity
import com.obsanix.documentscanner.customcamera.CameraActivity
import com.obsanix.documentscanner.start.MainSupport.app
import com.obsanix.documentscanner.start.MainSupport.open
import com.obsanix.documentscanner.start.MainSupport.tap
import com.obsanix.documentscanner.start.MainSupport.until
import com.obsanix.documentscanner.start.MainSupport.withText
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** The main screen's buttons, from MainActivity as the splash and onboarding open it. */
@RunWith(RobolectricTestRunner::class)
class MainButtonsTest {
    @Before
    fun setUp() = MainSupport.reset()

    /**
     * Answers the activity's latest permission request with the same result for every permission
     * asked, and returns those permissions. On a grant, the permissions are recorded on the app
     * first, so any check made inside the callback already sees them.
     */
    private fun answer(main: Activity, result: Int): Array<String> {
        val ask = shadowOf(main).lastRequestedPermission
        if (result == PERMISSION_GRANTED) shadowOf(app).grantPermissions(*ask.requestedPermissions)
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { result })
        return ask.requestedPermissions
    }

    /** Camera screens wait for the camera permission; a denial that may be asked again offers "Allow". */
    @Test
    fun cameraScreensOpenOnceTheCameraIsGranted() {
        val walker = ScreenWalker()
        val main = open(walker)
        tap(walker, main, R.id.business_card)
        val first = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(CAMERA), first.requestedPermissions)
        assertSame(main, walker.current)

        // Setting rationale to true marks the denial as one that may be asked again, so the app
        // shows an "Allow" snackbar instead of the settings dialog.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(CAMERA, true)
        answer(main, PERMISSION_DENIED)
        walker.step()
        assertSame(main, walker.current)
        until(walker, "the snackbar") { withText(main.window.decorView, "Allow") != null }
        withText(main.window.decorView, "Allow")!!.performClick()
        walker.step()
        // Tapping "Allow" makes a new permission request rather than leaving the first one as the
        // latest.
        assertNotSame(first, shadowOf(main).lastRequestedPermission)
        answer(main, PERMISSION_GRANTED)
        walker.step()
        assertTrue(walker.current is CameraActivity)

        // Granted now: the scanner button and the empty list's "scan" open the scanner at once.
        tap(walker, main, R.id.doc_scanner)
        assertTrue(walker.current is DocumentScannerActivity)
        // Counting controllers shows that "scan" opens a second scanner instead of reusing the one
        // already current.
        val opened = walker.controllers.size
        tap(walker, main, R.id.scan)
        assertEquals(opened + 1, walker.controllers.size)
        assertTrue(walker.current is DocumentScannerActivity)
    }

    /** Denied for good: the settings dialog opens the app's settings page; granted there, the scanner opens. */
    @Test
    fun cameraDeniedForGoodResumesFromTheSettingsPage() {
        val walker = ScreenWalker()
        val main = open(walker)
        tap(walker, main, R.id.doc_scanner)
        // Without the rationale flag, the denial is taken as final and an AlertDialog appears that
        // links to the app's settings page.
        answer(main, PERMISSION_DENIED)
        walker.step()
        val dialog = walker.dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        walker.step()
        val page = walker.started.last()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.action)
        assertEquals("package:" + app.packageName, page.dataString)

        shadowOf(app).grantPermissions(CAMERA)
        // Coming back from the settings page with RESULT_CANCELED still opens the scanner, because
        // CAMERA is granted by then.
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null)
        walker.step()
        assertTrue(walker.current is DocumentScannerActivity)
    }

    /** Import picks an image and opens the cropper on a copy; history, saved and settings open their screens. */
    @Test
    fun importHistorySavedAndSettingsOpenTheirScreens() {
        val walker = ScreenWalker()
        val main = open(walker)
        tap(walker, main, R.id.import_gallery)
        val pick = walker.started.last()
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.data)

        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // The picked URI's bytes are registered on the content resolver, and the cropper's
        // "file_path" extra must name a copy whose bytes equal this JPEG exactly.
        val uri = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(jpeg))
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        until(walker, "the cropper") { walker.current is CropperActivity }
        val cropper = walker.current as CropperActivity
        assertArrayEquals(jpeg, File(cropper.intent.getStringExtra("file_path")!!).readBytes())
        assertEquals(app.getString(R.string.document_scanner), cropper.intent.getStringExtra("title"))

        tap(walker, main, R.id.history)
        assertTrue(walker.current is HistoryActivity)
        tap(walker, main, R.id.saved)
        assertTrue(walker.current is NewSavedActivity)
        tap(walker, main, R.id.settings)
        assertTrue(walker.current is SettingsActivity)
    }
}
