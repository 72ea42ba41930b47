/*
 * Click handler that moves a favorites entry into the customers group. When four shared lookup
 * results are all empty, it builds a Customers record and runs FavoritesMoveToCustomersCoroutine
 * with the path on an IO coroutine, then closes the dialog. Otherwise it only shows a toast.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obsanix.documentscanner.R;

import app.listeners.ToastHelper;
import com.obsanix.documentscanner.db.entities.Customers;
import app.ui.DataUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Saves the item to the customers group when none of the checked groups holds it yet; otherwise shows a toast.
 */
public final class SaveContactClickListener implements View.OnClickListener {

  public final String firstName;
  public final String lastName;
  public final String company;
  /**
   * These are Kotlin ObjectRef holders shared with the code that built this listener; their
   * element is read at click time, so a lookup that filled one after construction still counts.
   */
  public final ObjectRef businessExists;
  public final ObjectRef familyExists;
  public final ObjectRef collaguesExists;
  public final ObjectRef customerExists;
  public final FavoritesAdapter host;
  public final String fileName;
  public final String date;
  public final String time;
  public final int fileType;
  public final Dialog dialog;
  public final String path;

  public SaveContactClickListener(ObjectRef businessExists, ObjectRef familyExists, ObjectRef collaguesExists, ObjectRef customerExists, FavoritesAdapter host, String firstName, String lastName, String company, String fileName, String date, String time, int fileType, Dialog dialog, String path) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.company = company;
    this.businessExists = businessExists;
    this.familyExists = familyExists;
    this.collaguesExists = collaguesExists;
    this.customerExists = customerExists;
    this.host = host;
    this.fileName = fileName;
    this.date = date;
    this.time = time;
    this.fileType = fileType;
    this.dialog = dialog;
    this.path = path;
  }

  @Override
  public final void onClick(View view) {
    // Only these four results are checked, because this handler holds no VIP lookup result.
    if (this.businessExists.element == null && this.familyExists.element == null && this.collaguesExists.element == null && this.customerExists.element == null) {
      // The last Customers argument is always true here rather than taken from a captured field,
      // and the record runs on a new Dispatchers.IO scope.
      DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, (scope, continuation) -> new FavoritesMoveToCustomersCoroutine(this.host, new Customers(this.firstName, this.lastName, this.company, this.fileName, this.date, this.time, this.fileType, true), this.path).invoke(continuation), 3);
      // The dialog closes right after the launch, before the coroutine finishes.
      this.dialog.dismiss();
      return;
    }
    // On refusal the dialog stays open and only the toast appears.
    Context context = this.host.context;
    ToastHelper.showToast(context, R.string.file_already_exist, context, 0);
  }
}
