/*
 * Click handler for the VIP choice of a favorites dialog. It reads five shared lookup results at
 * click time and, when all are empty, builds a Vip record from the captured fields. It then runs
 * vipFavoriteAction with that record and the path on an IO coroutine and closes the dialog;
 * otherwise it only shows a toast.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obsanix.documentscanner.R;

import app.listeners.ToastHelper;
import com.obsanix.documentscanner.db.entities.Vip;
import app.ui.DataUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Saves the item to the VIP group when no group holds it yet; otherwise shows a toast.
 */
public final class SaveCardClickListener implements View.OnClickListener {

  public final String firstName;
  public final String lastName;
  public final String company;
  /**
   * These are Kotlin ObjectRef holders shared with the code that built this listener; their
   * element is read at click time, so a lookup that filled one after construction still counts.
   */
  public final ObjectRef businessExists;
  public final ObjectRef familyExists;
  public final ObjectRef vipExists;
  public final ObjectRef collaguesExists;
  public final ObjectRef customerExists;
  public final FavoritesAdapter host;
  public final String fileName;
  public final String date;
  public final String time;
  public final int fileType;
  public final boolean isSelected;
  public final Dialog dialog;
  public final String path;

  public SaveCardClickListener(ObjectRef businessExists, ObjectRef familyExists, ObjectRef vipExists, ObjectRef collaguesExists, ObjectRef customerExists, FavoritesAdapter host, String firstName, String lastName, String company, String fileName, String date, String time, int fileType, boolean isSelected, Dialog dialog, String path) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.company = company;
    this.businessExists = businessExists;
    this.familyExists = familyExists;
    this.vipExists = vipExists;
    this.collaguesExists = collaguesExists;
    this.customerExists = customerExists;
    this.host = host;
    this.fileName = fileName;
    this.date = date;
    this.time = time;
    this.fileType = fileType;
    this.isSelected = isSelected;
    this.dialog = dialog;
    this.path = path;
  }

  @Override
  public final void onClick(View view) {
    // Any non-null element refuses the save; e.g. only customerExists set is enough to show the
    // toast.
    if (this.businessExists.element == null && this.familyExists.element == null && this.vipExists.element == null && this.collaguesExists.element == null && this.customerExists.element == null) {
      // A new scope on Dispatchers.IO runs the action off the main thread, and the Vip takes the
      // captured fields in constructor order.
      DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, (scope, continuation) -> VipFavoriteActionKt.vipFavoriteAction(this.host, new Vip(this.firstName, this.lastName, this.company, this.fileName, this.date, this.time, this.fileType, this.isSelected), this.path, continuation), 3);
      // The dialog closes right after the launch, before the coroutine finishes.
      this.dialog.dismiss();
      return;
    }
    // On refusal the dialog stays open and only the toast appears.
    Context context = this.host.context;
    ToastHelper.showToast(context, R.string.file_already_exist, context, 0);
  }
}
