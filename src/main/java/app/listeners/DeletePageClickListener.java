/*
 * Deletes the page currently shown in the editor's picker when a confirmation button in a dialog
 * is clicked. The activity's four page lists are checked in a fixed order: multiPage,
 * multiple_page, business, pdfPages. Only the first non-empty one is acted on: its current page's
 * PNG is deleted, later pages are handed to renamePagesAfter, the list is rebuilt in place, a new
 * adapter is installed and the "current/total" counter is refreshed. While pages remain the
 * handler returns with the editor still open. When the list becomes empty, or all four were empty
 * from the start, it may start another activity and then finishes the editor. All four lists use
 * the same "Multiple Images" folder and "Multiple" file prefix.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.DataUtils;
import app.saved.MultiplePageAdapter;
import app.util.ViewUtils;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.DocumentScannerActivity;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public final class DeletePageClickListener implements View.OnClickListener {
    /**
     * The editor whose page lists, picker and counter are changed; the click reads and writes its
     * fields directly.
     */
    public final EditorActivity activity;
    /**
     * The confirmation dialog that owns the clicked button; it is dismissed at the start of every
     * click.
     */
    public final Dialog dialog;

    public DeletePageClickListener(EditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both fields go through Kotlin's null check, which throws a NullPointerException naming
        // the parameter if either one is null, before any file or view is touched.
        EditorActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The external cache is cleared and the dialog dismissed before any branch is chosen, so
        // both happen even when nothing is deleted.
        DataUtils.clearExternalCache(activity);
        dialog.dismiss();
        // The file name is this prefix plus the zero-based picker index plus ".png"; with the
        // picker on its third page (index 2) the file is "Multiple2.png" under the app's external
        // files folder.
        String imagePrefix = "Multiple";
        ArrayList<Object> multiPage = activity.multiPage;
        // The page lists are Kotlin lateinit properties: reading one before it was set throws
        // UninitializedPropertyAccessException, and the following throw null is never reached.
        if (multiPage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiPage");
            throw null;
        }
        // A non-empty multiPage takes priority; the other three lists are looked at only when this
        // one is empty.
        if (multiPage.size() > 0) {
            // getCurrentItem is the zero-based position of the page on screen, and it selects
            // which numbered PNG is removed.
            int currentItem = ((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem();
            File imageFile = new File(new File(activity.getExternalFilesDir(null), "Multiple Images"), imagePrefix + currentItem + ".png");
            try {
                // The if (false) throw never runs; it exists only so the catch for the checked
                // FileNotFoundException is legal. File.delete signals failure by returning false,
                // and that result is not checked here.
                if (false) {
                    throw (FileNotFoundException) null;
                }
                imageFile.delete();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // renamePagesAfter receives the index of the removed page. It runs after the file is
            // deleted and before the list is rebuilt.
            activity.renamePagesAfter(((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem());
            ArrayList<Object> remainingPages = activity.multiPage;
            if (remainingPages == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                throw null;
            }
            // The rebuilt list is requested for one page fewer, for example 4 pages give
            // buildPageList(3). The size is read before clear, because after clear it would be 0
            // and the argument would become -1.
            ArrayList<Object> buildPageList = activity.buildPageList(remainingPages.size() - 1);
            ArrayList<Object> clearedPages = activity.multiPage;
            if (clearedPages == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                throw null;
            }
            // The list is cleared and refilled rather than replaced, so the activity field keeps
            // pointing at the same ArrayList object. That object is then given to the new adapter.
            clearedPages.clear();
            ArrayList<Object> refilledPages = activity.multiPage;
            if (refilledPages == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                throw null;
            }
            refilledPages.addAll(buildPageList);
            ArrayList<Object> adapterPages = activity.multiPage;
            if (adapterPages == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                throw null;
            }
            // A fresh adapter is built on the refilled list, stored on the activity and set on the
            // picker, so the picker shows the shortened list.
            MultiplePageAdapter multiplePageAdapter = new MultiplePageAdapter(activity, adapterPages);
            activity.pageAdapter = multiplePageAdapter;
            ((DiscreteScrollView) activity.findViewCached(R.id.picker)).setAdapter(multiplePageAdapter);
            ArrayList<Object> countedPages = activity.multiPage;
            if (countedPages == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                throw null;
            }
            // The counter is one-based over the new total; with the picker at index 1 and 3 pages
            // left it reads "2/3".
            activity.totalPages = countedPages.size();
            ((TextView) activity.findViewCached(R.id.total_pages)).setText((((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem() + 1) + "/" + activity.totalPages);
            ArrayList<Object> lastPages = activity.multiPage;
            if (lastPages == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                throw null;
            }
            // Pages remain, so the handler returns early and the finish call at the end is
            // skipped, leaving the editor open on the shortened list.
            if (lastPages.size() != 0) {
                return;
            }
            // The last multiPage page was deleted: the document scanner screen is opened, and
            // control falls through to finish the editor.
            ViewUtils.openActivity(activity, DocumentScannerActivity.class);
        } else {
            // Reached only when multiPage is empty. It repeats the same delete, rename, rebuild,
            // adapter and counter steps on multiple_page.
            ArrayList<Object> multiplePage = activity.multiple_page;
            // The property name is kept in a local so each uninitialized-access error in this
            // branch names multiple_page.
            String multiplePageName = "multiple_page";
            if (multiplePage == null) {
                Intrinsics.throwUninitializedPropertyAccessException(multiplePageName);
                throw null;
            }
            if (multiplePage.size() > 0) {
                int currentItem = ((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem();
                File imageFile = new File(new File(activity.getExternalFilesDir(null), "Multiple Images"), imagePrefix + currentItem + ".png");
                try {
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    imageFile.delete();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activity.renamePagesAfter(((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem());
                ArrayList<Object> remainingPages = activity.multiple_page;
                if (remainingPages == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(multiplePageName);
                    throw null;
                }
                // As above, the smaller size is taken before the list is cleared, so the rebuilt
                // list has one page fewer than before the deletion.
                ArrayList<Object> buildPageList = activity.buildPageList(remainingPages.size() - 1);
                ArrayList<Object> clearedPages = activity.multiple_page;
                if (clearedPages == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(multiplePageName);
                    throw null;
                }
                clearedPages.clear();
                ArrayList<Object> refilledPages = activity.multiple_page;
                if (refilledPages == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(multiplePageName);
                    throw null;
                }
                refilledPages.addAll(buildPageList);
                ArrayList<Object> adapterPages = activity.multiple_page;
                if (adapterPages == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(multiplePageName);
                    throw null;
                }
                MultiplePageAdapter multiplePageAdapter = new MultiplePageAdapter(activity, adapterPages);
                activity.pageAdapter = multiplePageAdapter;
                ((DiscreteScrollView) activity.findViewCached(R.id.picker)).setAdapter(multiplePageAdapter);
                ArrayList<Object> countedPages = activity.multiple_page;
                if (countedPages == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(multiplePageName);
                    throw null;
                }
                activity.totalPages = countedPages.size();
                ((TextView) activity.findViewCached(R.id.total_pages)).setText((((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem() + 1) + "/" + activity.totalPages);
                ArrayList<Object> lastPages = activity.multiple_page;
                if (lastPages == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(multiplePageName);
                    throw null;
                }
                // With pages still in multiple_page the editor stays open; only an emptied list
                // continues to navigation and finish.
                if (lastPages.size() != 0) {
                    return;
                }
                // FLAG_ACTIVITY_CLEAR_TOP makes Android remove the activities above an existing
                // MainActivity in the task instead of stacking a new copy on top.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                // Reached only when both multiPage and multiple_page are empty; the business list
                // gets the same delete and rebuild sequence.
                ArrayList<Object> businessPages = activity.business;
                if (businessPages == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("business");
                    throw null;
                }
                if (businessPages.size() > 0) {
                    int currentItem = ((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem();
                    File imageFile = new File(new File(activity.getExternalFilesDir(null), "Multiple Images"), imagePrefix + currentItem + ".png");
                    try {
                        if (false) {
                            throw (FileNotFoundException) null;
                        }
                        imageFile.delete();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activity.renamePagesAfter(((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem());
                    ArrayList<Object> remainingPages = activity.business;
                    if (remainingPages == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("business");
                        throw null;
                    }
                    // buildPageList again gets the pre-clear size minus one, for example 2
                    // business pages give buildPageList(1).
                    ArrayList<Object> buildPageList = activity.buildPageList(remainingPages.size() - 1);
                    ArrayList<Object> clearedPages = activity.business;
                    if (clearedPages == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("business");
                        throw null;
                    }
                    clearedPages.clear();
                    ArrayList<Object> refilledPages = activity.business;
                    if (refilledPages == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("business");
                        throw null;
                    }
                    refilledPages.addAll(buildPageList);
                    ArrayList<Object> adapterPages = activity.business;
                    if (adapterPages == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("business");
                        throw null;
                    }
                    MultiplePageAdapter multiplePageAdapter = new MultiplePageAdapter(activity, adapterPages);
                    activity.pageAdapter = multiplePageAdapter;
                    ((DiscreteScrollView) activity.findViewCached(R.id.picker)).setAdapter(multiplePageAdapter);
                    ArrayList<Object> countedPages = activity.business;
                    if (countedPages == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("business");
                        throw null;
                    }
                    activity.totalPages = countedPages.size();
                    ((TextView) activity.findViewCached(R.id.total_pages)).setText((((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem() + 1) + "/" + activity.totalPages);
                    ArrayList<Object> lastPages = activity.business;
                    if (lastPages == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("business");
                        throw null;
                    }
                    // Returning here keeps the editor open while business pages remain.
                    if (lastPages.size() != 0) {
                        return;
                    }
                    // Unlike the first two branches, the business branch clears the external cache
                    // a second time before going back to MainActivity.
                    DataUtils.clearExternalCache(activity);
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    // Reached only when the three lists above are all empty; pdfPages is the last
                    // list that holds pages to delete.
                    ArrayList<Object> pdfPages = activity.pdfPages;
                    if (pdfPages == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                        throw null;
                    }
                    if (pdfPages.size() > 0) {
                        int currentItem = ((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem();
                        File imageFile = new File(new File(activity.getExternalFilesDir(null), "Multiple Images"), imagePrefix + currentItem + ".png");
                        try {
                            if (false) {
                                throw (FileNotFoundException) null;
                            }
                            imageFile.delete();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        activity.renamePagesAfter(((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem());
                        ArrayList<Object> remainingPages = activity.pdfPages;
                        if (remainingPages == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                            throw null;
                        }
                        // The same pre-clear size rule applies: 1 pdf page gives buildPageList(0),
                        // and the list ends up empty so the code below navigates away.
                        ArrayList<Object> buildPageList = activity.buildPageList(remainingPages.size() - 1);
                        ArrayList<Object> clearedPages = activity.pdfPages;
                        if (clearedPages == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                            throw null;
                        }
                        clearedPages.clear();
                        ArrayList<Object> refilledPages = activity.pdfPages;
                        if (refilledPages == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                            throw null;
                        }
                        refilledPages.addAll(buildPageList);
                        ArrayList<Object> adapterPages = activity.pdfPages;
                        if (adapterPages == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                            throw null;
                        }
                        MultiplePageAdapter multiplePageAdapter = new MultiplePageAdapter(activity, adapterPages);
                        activity.pageAdapter = multiplePageAdapter;
                        ((DiscreteScrollView) activity.findViewCached(R.id.picker)).setAdapter(multiplePageAdapter);
                        ArrayList<Object> countedPages = activity.pdfPages;
                        if (countedPages == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                            throw null;
                        }
                        activity.totalPages = countedPages.size();
                        ((TextView) activity.findViewCached(R.id.total_pages)).setText((((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem() + 1) + "/" + activity.totalPages);
                        ArrayList<Object> lastPages = activity.pdfPages;
                        if (lastPages == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                            throw null;
                        }
                        // Remaining pdf pages keep the editor open; an emptied list clears the
                        // cache and returns to MainActivity.
                        if (lastPages.size() != 0) {
                            return;
                        }
                        DataUtils.clearExternalCache(activity);
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else {
                        ((ImageView) activity.findViewCached(R.id.main_image)).setImageBitmap(null);
                        // All four lists were empty, so no file is deleted: the main image is
                        // cleared, and MainActivity is opened only when the title equals the
                        // business-card or document-scanner string. Intrinsics.areEqual handles a
                        // null title; with any other title the editor just finishes.
                        String title = activity.title;
                        if (Intrinsics.areEqual(title, activity.getString(R.string.business_card))) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } else if (Intrinsics.areEqual(title, activity.getString(R.string.document_scanner))) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        }
        // Reached only when a list was just emptied or all four were empty from the start; each
        // early return above skips it while pages remain.
        activity.finish();
    }
}
