/*
 * Wires the Cancel and Done buttons, then opens the gallery picker, whose result goes to showImage
 * and fills the crop view. Done runs returnCroppedImage, which writes the crop to the cache and
 * finishes with its path, so the crop view must hold an image before Done can succeed.
 */
package app.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.croplib.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Started for a result: picks an image from the gallery, lets the user frame it in the crop view
 * and returns the path of the cropped JPEG as the extra "result". Cancel, an empty pick or a
 * failed read returns RESULT_CANCELED.
 */
public final class ImageCroppingFragment extends AppCompatActivity {
    private CropImage cropImage;

    /**
     * Registered as a field initializer because the result API requires launchers to be registered
     * before the activity is started.
     */
    private final ActivityResultLauncher<String> imagePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::showImage);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cropping);
        cropImage = findViewById(R.id.crop_image);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> returnCroppedImage());
        // Only on first creation, so a recreated activity does not open a second picker.
        if (savedInstanceState == null) {
            imagePicker.launch("image/*");
        }
    }

    private void showImage(Uri uri) {
        // GetContent gives null when nothing was picked.
        if (uri == null) {
            finish();
            return;
        }
        try {
            cropImage.setImageToCrop(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
        } catch (IOException e) {
            Log.d("Exception", String.valueOf(e.getMessage()));
            finish();
        }
    }

    private void returnCroppedImage() {
        Bitmap cropped = cropImage.crop();
        // A null crop leaves the screen open so the user can try again.
        if (cropped == null) {
            return;
        }
        // Fixed name in the external cache dir, so each crop overwrites the last one.
        File file = new File(getExternalCacheDir(), "cropped_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.d("Exception", String.valueOf(e.getMessage()));
            // A failed write keeps the screen open with no result set.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", file.getPath()));
        finish();
    }
}
