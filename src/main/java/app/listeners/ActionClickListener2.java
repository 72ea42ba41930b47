/*
 * Handles clicks for two kinds of host, chosen by the mode given at construction. Mode 0 treats
 * the host as the editor and runs its save flow, and any other mode treats it as the main screen
 * and opens this app's system details settings. The save flow logs an analytics event, then takes
 * the first matching branch: an edit of a single existing scan, an edit inside a group, a business
 * card save, or a document scan save chosen from stored preferences, with a save dialog as the
 * fallback. Image files are written on the click thread, while the follow-up updates go to a
 * delayed main-thread runnable, a lifecycle-scoped job or a new thread.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.ui.AppPreferences;
import app.ui.DataUtils;
import app.ui.ImageSaver;
import app.ui.MainActivityCompanion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import android.view.ViewGroup;

/**
 * Holds only two final fields set at construction, so one instance can stay attached to a view and
 * handle every click the same way.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 runs the editor save flow, and every other value opens the
     * settings page.
     */
    public final int mode;
    /**
     * Cast to EditorActivity when mode is 0 and to MainActivity otherwise, so pairing a host with
     * the wrong mode fails with a ClassCastException on the first click.
     */
    public final AppCompatActivity host;

    public ActionClickListener2(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            // Save button of the editor screen
            case 0: {
                EditorActivity owner = (EditorActivity) this.host;
                // Throws before any editor field is read if the host reference is null.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The editor's own bundle is reused: the key is put into it on every click and the
                // same bundle is then passed to logEvent.
                Bundle bundle = owner.analyticsBundle;
                bundle.putString("H026_editor_save_button", "user click on save button in editor");
                FirebaseAnalytics firebaseAnalytics = owner.firebaseAnalytics;
                // The analytics field is a late-initialised property; if it was never set, the
                // click stops here with an UninitializedPropertyAccessException and nothing is
                // saved.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("H026_editor_save_button", bundle);
                String str = owner.editType;
                // The first two branches between them take every non-null editType, split by
                // isGroup. The business card and document branches below are reached only when
                // editType is null.
                if (str != null && !owner.isGroup) {
                    // The captured image is saved before tempPhotoPath and editType are read, so
                    // both reads see any value that call sets.
                    owner.saveCapturedImage();
                    String str2 = owner.tempPhotoPath;
                    String str3 = owner.editType;
                    // A mutable holder is passed to the delayed runnable. Its element stays null
                    // if editType is null at this point.
                    Ref.ObjectRef<File> objectRef = new Ref.ObjectRef<>();
                    if (str3 != null) {
                        objectRef.element = new File(str3);
                    }
                    String string = owner.getString(R.string.updating);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.updating)");
                    // The progress dialog is shown before the photo path is checked, so a null
                    // path returns here with the dialog still on screen.
                    owner.showProgressDialog(string);
                    if (str2 == null) {
                        return;
                    }
                    // Gives a 17-digit stamp down to milliseconds, so two saves in the same
                    // millisecond produce the same base name.
                    String format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
                    AppPreferences prefs = owner.getPrefs();
                    String key = prefs.pngEditKey;
                    // The stored flag defaults to false. True gives a base name of
                    // "Document_Scanned_" plus the stamp, and false gives "Business_Card_" plus
                    // the stamp.
                    boolean z = prefs.preferences.getBoolean(key, false);
                    StringBuilder sb = new StringBuilder();
                    sb.append(z ? "Document_Scanned_" : "Business_Card_").append(format);
                    String sbVal = sb.toString();

                    File newFile = owner.getScannerOutputFile(sbVal);
                    // decodeFile returns null when the file can't be decoded. The compress call
                    // below then throws inside the try, which the generic catch only logs.
                    Bitmap bitmap = BitmapFactory.decodeFile(str2);
                    // The time and date strings are taken at click time and handed on to the
                    // delayed update.
                    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                    String timeStr = time.format(new Date());
                    SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                    String dateStr = date.format(new Date());

                    // Set on the editor's own intent.
                    owner.getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    try (FileOutputStream out = new FileOutputStream(newFile)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // One second later, on the main thread, the update receives the temp path, the
                    // original path and its file holder, the new file, its base name, and the date
                    // and time strings.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new SaveFileRunnable(owner, str2, str3, objectRef, newFile, sbVal, dateStr, timeStr),
                            1000L);
                } else if (str != null && owner.isGroup) {
                    // Same order as the single-edit branch: the image is saved first, then the
                    // paths are read, and the dialog is shown before the null check on the path.
                    owner.saveCapturedImage();
                    String str4 = owner.tempPhotoPath;
                    String str5 = owner.editType;
                    String string2 = owner.getString(R.string.updating);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.updating)");
                    owner.showProgressDialog(string2);
                    if (str4 == null) {
                        return;
                    }
                    // Group edits always use the "Business_Card_" prefix. They don't read the
                    // preference the single-edit branch uses.
                    String fileVal = "Business_Card_" +
                            new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
                    File fileNew = owner.getScannerOutputFile(fileVal);
                    Bitmap bitmap2 = BitmapFactory.decodeFile(str4);
                    SimpleDateFormat t2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                    String tStr = t2.format(new Date());
                    SimpleDateFormat d2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                    String dStr = d2.format(new Date());
                    SimpleDateFormat d3 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    d3.format(new Date());
                    SimpleDateFormat h3 = new SimpleDateFormat("HH.mm.ss", Locale.getDefault());
                    h3.format(new Date());
                    // Failures are only logged here as well, and the group update below still
                    // starts.
                    try (FileOutputStream out2 = new FileOutputStream(fileNew)) {
                        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, out2);
                        out2.flush();
                        out2.close();
                    } catch (FileNotFoundException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    // The group title is compared with five localised names. areEqual is
                    // null-safe, so a null title matches none of them.
                    String currentGroup = owner.groupTitle;
                    boolean b1 = Intrinsics.areEqual(currentGroup, owner.getString(R.string.business));
                    boolean b2 = Intrinsics.areEqual(currentGroup, owner.getString(R.string.family));
                    boolean b3 = Intrinsics.areEqual(currentGroup, owner.getString(R.string.vip));
                    boolean b4 = Intrinsics.areEqual(currentGroup, owner.getString(R.string.colleagues));
                    boolean b5 = Intrinsics.areEqual(currentGroup, owner.getString(R.string.customers));
                    // Each known group launches its own job class, all with the same arguments, in
                    // the editor's lifecycle scope. A title that matches none launches nothing and
                    // leaves the progress dialog showing.
                    if (b1) {
                        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(owner), null, 0,
                                (scope, continuation) -> new UpdateGroupScanTask(str5, owner, fileNew, fileVal, dStr, tStr).run(continuation), 3);
                    } else if (b2) {
                        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(owner), null, 0,
                                (scope, continuation) -> new UpdateGroupFileTask(str5, owner, fileNew, fileVal, dStr, tStr).run(continuation), 3);
                    } else if (b3) {
                        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(owner), null, 0,
                                (scope, continuation) -> new EditorUpdateGroupJob(str5, owner, fileNew, fileVal, dStr, tStr).run(continuation), 3);
                    } else if (b4) {
                        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(owner), null, 0,
                                (scope, continuation) -> new UpdateGroupCardTask(str5, owner, fileNew, fileVal, dStr, tStr).run(continuation), 3);
                    } else if (b5) {
                        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(owner), null, 0,
                                (scope, continuation) -> new UpdateGroupRecordTask(str5, owner, fileNew, fileVal, dStr, tStr).run(continuation), 3);
                    }
                } else if (Intrinsics.areEqual(owner.title, owner.getString(R.string.business_card)) || owner.editType != null) {
                    // The business list must already be initialised. If it is empty, the captured
                    // image is saved first so that there is something to store.
                    ArrayList<Object> pages = owner.business;
                    if (pages == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("business");
                        throw null;
                    }
                    if (pages.size() == 0) {
                        owner.saveCapturedImage();
                    }
                    // Base name is "Business_Card_" plus the millisecond stamp, and it is passed
                    // to the save runnable.
                    String f3 = "Business_Card_" +
                            new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
                    String string3 = owner.getString(R.string.saving);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.saving)");
                    owner.showProgressDialog(string3);
                    // This save runs on a new plain thread rather than in the lifecycle scope.
                    new Thread(new BusinessCardSaveRunnable(owner, f3)).start();
                } else {
                    // Checks run in a fixed order, and the first one that matches saves and
                    // returns. Multiple PNG is tried over multiPage, multiple_page and pdfPages,
                    // then multiple PDF over the same three lists, then single PNG and single PDF,
                    // and each of these needs the title to be the document scanner.
                    if (Intrinsics.areEqual(owner.title, owner.getString(R.string.document_scanner))) {
                        AppPreferences prefs = owner.getPrefs();
                        String k1 = prefs.multiplePngKey;
                        // The preference defaults to false, so if it was never stored, this check
                        // is skipped.
                        if (prefs.preferences.getBoolean(k1, false)) {
                            ArrayList<Object> multi = owner.multiPage;
                            // Reading an uninitialised list throws instead of moving on to the
                            // next check.
                            if (multi == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                                throw null;
                            }
                            // An empty list falls through to the next check instead of saving
                            // nothing.
                            if (multi.size() > 0) {
                                ArrayList<Object> list = owner.multiPage;
                                if (list == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                                    throw null;
                                }
                                // Saves every page in the list as PNG at quality 100, with an
                                // empty name argument.
                                owner.saveAsPng(100, "", list);
                                return;
                            }
                        }
                    }
                    if (Intrinsics.areEqual(owner.title, owner.getString(R.string.document_scanner))) {
                        AppPreferences prefs = owner.getPrefs();
                        String k2 = prefs.multiplePngKey;
                        if (prefs.preferences.getBoolean(k2, false)) {
                            ArrayList<Object> list2 = owner.multiple_page;
                            if (list2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("multiple_page");
                                throw null;
                            }
                            if (list2.size() > 0) {
                                ArrayList<Object> list3 = owner.multiple_page;
                                if (list3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("multiple_page");
                                    throw null;
                                }
                                owner.saveAsPng(100, "", list3);
                                return;
                            }
                        }
                    }
                    if (Intrinsics.areEqual(owner.title, owner.getString(R.string.document_scanner))) {
                        AppPreferences prefs = owner.getPrefs();
                        String k3 = prefs.multiplePngKey;
                        if (prefs.preferences.getBoolean(k3, false)) {
                            ArrayList<Object> list4 = owner.pdfPages;
                            if (list4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                                throw null;
                            }
                            if (list4.size() > 0) {
                                ArrayList<Object> list5 = owner.pdfPages;
                                if (list5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                                    throw null;
                                }
                                owner.saveAsPng(100, "", list5);
                                return;
                            }
                        }
                    }
                    if (Intrinsics.areEqual(owner.title, owner.getString(R.string.document_scanner))) {
                        AppPreferences prefs = owner.getPrefs();
                        String k4 = prefs.multiplePdfKey;
                        if (prefs.preferences.getBoolean(k4, false)) {
                            ArrayList<Object> list6 = owner.multiPage;
                            if (list6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                                throw null;
                            }
                            if (list6.size() > 0) {
                                ArrayList<Object> list7 = owner.multiPage;
                                if (list7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                                    throw null;
                                }
                                // Builds a PDF from every page in the list, with an empty name
                                // argument.
                                owner.createPdf(list7, "");
                                return;
                            }
                        }
                    }
                    if (Intrinsics.areEqual(owner.title, owner.getString(R.string.document_scanner))) {
                        AppPreferences prefs = owner.getPrefs();
                        String k5 = prefs.multiplePdfKey;
                        if (prefs.preferences.getBoolean(k5, false)) {
                            ArrayList<Object> list8 = owner.multiple_page;
                            if (list8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("multiple_page");
                                throw null;
                            }
                            if (list8.size() > 0) {
                                ArrayList<Object> list9 = owner.multiple_page;
                                if (list9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("multiple_page");
                                    throw null;
                                }
                                owner.createPdf(list9, "");
                                return;
                            }
                        }
                    }
                    if (Intrinsics.areEqual(owner.title, owner.getString(R.string.document_scanner))) {
                        AppPreferences prefs = owner.getPrefs();
                        String k6 = prefs.multiplePdfKey;
                        if (prefs.preferences.getBoolean(k6, false)) {
                            ArrayList<Object> list10 = owner.pdfPages;
                            if (list10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                                throw null;
                            }
                            if (list10.size() > 0) {
                                ArrayList<Object> list11 = owner.pdfPages;
                                if (list11 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                                    throw null;
                                }
                                owner.createPdf(list11, "");
                                return;
                            }
                        }
                    }
                    if (Intrinsics.areEqual(owner.title, owner.getString(R.string.document_scanner))) {
                        AppPreferences prefs = owner.getPrefs();
                        String k7 = prefs.singlePngKey;
                        if (prefs.preferences.getBoolean(k7, false)) {
                            // The single-page save needs the main image on screen; otherwise the
                            // next check runs.
                            if (((ImageView) owner.findViewCached(R.id.main_image)).getVisibility() == View.VISIBLE) {
                                // Renders the capture layout to a path built with the base
                                // "Document_Scanned". The editor's current date and time must be
                                // non-null, or checkNotNull throws.
                                ImageSaver saver = new ImageSaver(owner);
                                ConstraintLayout constraintLayout = (ConstraintLayout) owner.findViewCached(R.id.capture);
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "capture");
                                String path = ImageSaver.ImagePathBuilder.buildImagePath(owner, "Document_Scanned");
                                String date2 = owner.currentDate;
                                Intrinsics.checkNotNull(date2);
                                String time2 = owner.currentTime;
                                Intrinsics.checkNotNull(time2);
                                saver.saveLayoutAsPng(constraintLayout, path, "Document_Scanned", date2, time2, 100);
                                return;
                            }
                        }
                    }
                    if (Intrinsics.areEqual(owner.title, owner.getString(R.string.document_scanner))) {
                        AppPreferences prefs = owner.getPrefs();
                        String k8 = prefs.singlePdfKey;
                        if (prefs.preferences.getBoolean(k8, false)) {
                            if (((ImageView) owner.findViewCached(R.id.main_image)).getVisibility() == View.VISIBLE) {
                                ImageSaver saver2 = new ImageSaver(owner);
                                // The PDF file is named from "Document_Scanned", and the temp
                                // photo path must be non-null or the save stops here with an
                                // exception.
                                File outputFile = owner.getPdfOutputFile("Document_Scanned");
                                String date3 = owner.currentDate;
                                Intrinsics.checkNotNull(date3);
                                String time3 = owner.currentTime;
                                Intrinsics.checkNotNull(time3);
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) owner.findViewCached(R.id.capture);
                                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "capture");
                                String path2 = owner.tempPhotoPath;
                                Intrinsics.checkNotNull(path2);
                                saver2.startViewSave(outputFile, "Document_Scanned", date3, time3, constraintLayout2, path2, 100);
                                return;
                            }
                        }
                    }
                    // The dialog is skipped only when neither "always ask" option is set
                    AppPreferences prefs = owner.getPrefs();
                    String k9 = prefs.singleAlwaysAskKey;
                    // Both keys default to true, so the dialog opens when neither has ever been
                    // stored.
                    if (!prefs.preferences.getBoolean(k9, true)) {
                        AppPreferences prefs2 = owner.getPrefs();
                        String k10 = prefs2.multipleAlwaysAskKey;
                        if (!prefs2.preferences.getBoolean(k10, true)) {
                            return;
                        }
                    }
                    // The dialog is built fresh on each click, with new listeners bound to this
                    // dialog's own views.
                    Dialog dialog = new Dialog(owner);
                    dialog.setContentView(R.layout.save_dialog);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Clears the window background so only the dialog layout's own drawing
                        // shows.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    View btnCancel = dialog.findViewById(R.id.btn_cross);
                    View btnSave = dialog.findViewById(R.id.btn_save);
                    RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.quality_type_radio_group);
                    RelativeLayout pngLayout = (RelativeLayout) dialog.findViewById(R.id.png_container);
                    RelativeLayout pdfLayout = (RelativeLayout) dialog.findViewById(R.id.pdf_container);
                    RadioButton pngCheck = (RadioButton) dialog.findViewById(R.id.png_image_check);
                    RadioButton pdfCheck = (RadioButton) dialog.findViewById(R.id.pdf_image_check);
                    ((RadioButton) dialog.findViewById(R.id.low)).setChecked(true);
                    ConstraintLayout fileLayout = (ConstraintLayout) dialog.findViewById(R.id.file_container);
                    EditText fileNameInput = (EditText) dialog.findViewById(R.id.file_name);
                    // The file name starts as "Document_Scanned" every time the dialog opens.
                    fileNameInput.setText("Document_Scanned");
                    fileLayout.setOnClickListener(new EditTextFocusListener(fileNameInput, owner));
                    // One holder is shared by the PNG, PDF and save listeners. It starts as the
                    // localised "png" string, and the save listener reads whichever format was
                    // chosen last.
                    Ref.ObjectRef<String> selectedType = new Ref.ObjectRef<>();
                    String str6 = owner.getString(R.string.png);
                    Intrinsics.checkNotNullExpressionValue(str6, "getString(R.string.png)");
                    selectedType.element = str6;
                    pngLayout.setOnClickListener(new PngSettingClickListener(selectedType, owner, pngLayout, pdfLayout, pngCheck, pdfCheck));
                    pdfLayout.setOnClickListener(new SelectPdfFormatClick(selectedType, owner, pngLayout, pdfLayout, pngCheck, pdfCheck));
                    btnCancel.setOnClickListener(new DismissDialogClick(dialog, 0));
                    btnSave.setOnClickListener(new SaveClickListener(owner, dialog, radioGroup, selectedType, fileNameInput));
                    dialog.show();
                    // The window is set to full width and content height after show is called.
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                return;
            }
            // Opens the system settings page of this app
            default: {
                MainActivity mainActivity = (MainActivity) this.host;
                MainActivityCompanion appInstance = MainActivity.appInstance;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // This action string is the system one for an app's details page. The "package"
                // URI with this app's own package name picks out this app's page.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package", mainActivity.getPackageName(), null);
                intent.setData(fromParts);
                mainActivity.startActivity(intent);
                return;
            }
        }
    }
}
