/*
 * A signature screen in which onCreate wires three colour swatches, clear, cancel and save to one
 * SignaturePad. saveSignature writes the pad's transparent bitmap to a fixed file in the app cache
 * and finishes with RESULT_OK, so each save replaces the file of the last one.
 */
package com.obsanix.documentscanner.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.util.ViewUtils
import com.github.gcacace.signaturepad.views.SignaturePad
import com.obsanix.documentscanner.R
import java.io.File
import java.io.FileOutputStream

/**
 * Draws a signature on a SignaturePad and returns it to the caller as a transparent PNG whose path
 * is the EXTRA_SIGNATURE_PATH result extra. Leaving without saving returns RESULT_CANCELED.
 */
class ImageSignature : AppCompatActivity() {

    companion object {
        const val REQUEST_SIGNATURE = 122
        const val EXTRA_SIGNATURE_PATH = "signature_path"
    }

    private lateinit var signaturePad: SignaturePad

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_signature)
        signaturePad = findViewById(R.id.signature_pad)
        // Maps each swatch view id to its pen colour; the keys give the views to wire, and the
        // click handler looks its colour up by the tapped view's id.
        val colors = mapOf(
            R.id.signature_black to Color.BLACK,
            R.id.signature_blue to Color.BLUE,
            R.id.signature_red to Color.RED
        )
        val swatches = colors.keys.map { findViewById<View>(it) }
        swatches.forEach { swatch ->
            swatch.setOnClickListener {
                // Only the tapped swatch stays selected; every other swatch is cleared.
                swatches.forEach { it.isSelected = it == swatch }
                signaturePad.setPenColor(colors.getValue(swatch.id))
            }
        }
        // Only the selection mark is set here; the pen colour itself changes only when a swatch is
        // tapped.
        findViewById<View>(R.id.signature_black).isSelected = true
        findViewById<View>(R.id.signature_clear).setOnClickListener { signaturePad.clear() }
        findViewById<View>(R.id.signature_cancel).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        findViewById<View>(R.id.signature_save).setOnClickListener { saveSignature() }
    }

    private fun saveSignature() {
        // An untouched or cleared pad writes no file and leaves the screen open.
        if (signaturePad.isEmpty) {
            ViewUtils.showToast(this, getString(R.string.please_draw_something))
            return
        }
        // The name is fixed, so every save overwrites the one before in the cache directory.
        val file = File(cacheDir, "signature.png")
        FileOutputStream(file).use {
            // PNG is lossless and ignores the quality value; the transparent bitmap keeps the
            // background see-through.
            signaturePad.transparentSignatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        setResult(RESULT_OK, Intent().putExtra(EXTRA_SIGNATURE_PATH, file.absolutePath))
        finish()
    }
}
