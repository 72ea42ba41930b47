/*
 * Handles the popup menu actions for one saved document: save as contact, edit, share, delete,
 * rename, add to group and upload. Most actions act on a single file, chosen in a fixed order:
 * thumbnail1 first, then thumbnail2, then pdfPath. Delete, rename and add-to-group open a dialog
 * and pass its buttons to separate click listeners that do the work. Edit goes through the shared
 * interstitial-ad state before NamedFileCallback runs, and upload first checks connectivity and
 * Google sign-in. Handled ids return true and any other id returns false.
 */
package app.saved

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.DocumentScannerActivity
import com.obsanix.documentscanner.activities.GoogleAuthActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.customcamera.CameraActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import app.listeners.SwitchingClickListener
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.DocumentModel
import app.ui.DataUtils
import app.util.ViewUtils
import app.ads.AdState
import ads.InterstitialContentCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Vip
import android.view.ViewGroup

/**
 * The adapter supplies the context, the optional activity and uploadCallback; clickedItem is only
 * forwarded to NamedFileCallback.
 */
class GroupsMenuItemClickListener (
    private val adapter: SavedAdapter,
    private val documentModel: DocumentModel,
    private val clickedItem: String?
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        Log.d("groups", item.itemId.toString())
        val context: Context = adapter.context
        when (item.itemId) {
            R.id.contact -> {
                // The first non-null path among thumbnail1, thumbnail2 and pdfPath is saved as a
                // contact; if all three are null, nothing happens.
                if (documentModel.thumbnail1 != null) {
                    documentModel.thumbnail1?.let { ContactHelper.saveAsContact(context, it, documentModel.name) }
                } else if (documentModel.thumbnail2 != null) {
                    documentModel.thumbnail2?.let { ContactHelper.saveAsContact(context, it, documentModel.name) }
                } else if (documentModel.pdfPath != null) {
                    documentModel.pdfPath?.let { ContactHelper.saveAsContact(context, it, documentModel.name) }
                }
            }
            R.id.edit -> {
                val namedFileCallback = NamedFileCallback(adapter, documentModel, clickedItem)
                val activity = adapter.activity
                if(activity!=null) {
                    val adCallback = AdState.interstitialAd
                    // An ad is shown only when one is loaded and the counter is a multiple of 3,
                    // and NamedFileCallback then runs through InterstitialContentCallback. In
                    // every other case, onAdDismissed is called directly. Example: counts 0, 3 and
                    // 6 can show an ad, while 1, 2, 4 and 5 go straight to the callback.
                    if (adCallback != null && AdState.counter%3 == 0) {
                        adCallback.show(activity)
                        AdState.interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(namedFileCallback)
                    }else namedFileCallback.onAdDismissed()
                }else namedFileCallback.onAdDismissed()
                // The counter advances on every edit selection, whether or not an ad was shown or
                // an activity was present.
                AdState.counter++
            }
            R.id.share -> {
                // Shares the first non-null path in the same order as the contact action, and does
                // nothing if all three are null.
                if (documentModel.thumbnail1 != null) {
                    documentModel.thumbnail1?.let { ViewUtils.shareFile(context, it) }

                } else if (documentModel.thumbnail2 != null) {
                    documentModel.thumbnail2?.let { ViewUtils.shareFile(context, it) }

                } else if (documentModel.pdfPath != null) {
                    documentModel.pdfPath?.let { ViewUtils.shareFile(context, it) }

                }
            }
            R.id.delete -> {
                val deleteDialog = Dialog(context)
                deleteDialog.setContentView(R.layout.delete_item)
                deleteDialog.setCancelable(false)
                deleteDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                val deleteItem = deleteDialog.findViewById<View>(R.id.yes)
                val cancelDeletion = deleteDialog.findViewById<View>(R.id.cancel)
                // Only the yes button deletes, through DialogDismissClickListener, which also
                // receives the dialog so it can close it.
                deleteItem.setOnClickListener(
                    DialogDismissClickListener(
                        documentModel,
                        adapter,
                        deleteDialog
                    )
                )
                cancelDeletion.setOnClickListener(SwitchingClickListener(deleteDialog, 1))
                // The cast throws ClassCastException if the adapter's context is not an
                // AppCompatActivity, and the dialog is skipped while the activity is finishing.
                if (!(context as AppCompatActivity).isFinishing) {
                    deleteDialog.show()
                }
                // The window size is set after show(), making the dialog full width with its
                // height fitting the content.
                deleteDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            R.id.rename -> {
                val dialog = Dialog(context)
                dialog.setContentView(R.layout.rename_item)
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                val cancel = dialog.findViewById<View>(R.id.cancel)
                val done = dialog.findViewById<View>(R.id.yes)
                val filename = dialog.findViewById<View>(R.id.new_name) as EditText
                // The !! throws NullPointerException when thumbnail1, thumbnail2 and pdfPath are
                // all null.
                val filePath = documentModel.thumbnail1 ?: documentModel.thumbnail2 ?: documentModel.pdfPath!!
                // The name field starts with the current file name, and RenameClickListener later
                // reads the edited text from it.
                filename.setText(ViewUtils.getFileName(filePath))
                cancel.setOnClickListener(SwitchingClickListener(dialog, 1))
                done.setOnClickListener(
                    RenameClickListener(
                        filePath,
                        adapter,
                        filename,
                        dialog,
                        documentModel
                    )
                )
                dialog.show()
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            R.id.add_to_group -> {
                val imagePath: String?
                val pdfPath: String?
                val filePath : String?
                when {
                    documentModel.thumbnail1!=null -> {
                        imagePath = documentModel.thumbnail1
                        pdfPath = null
                        filePath = null
                    }
                    documentModel.thumbnail2!=null -> {
                        imagePath = null
                        pdfPath = documentModel.thumbnail2
                        filePath = null
                    }
                    documentModel.pdfPath!=null -> {
                        imagePath = null
                        pdfPath = null
                        filePath = documentModel.pdfPath
                    }
                    else -> return true
                }
                // Document fields go to the listeners under the names they have here: time as
                // originalName, pages as type, isBusinessCard as uploaded and date as owner.
                val fileName = documentModel.name
                val originalName = documentModel.time
                val type = documentModel.pages
                val uploaded = documentModel.isBusinessCard
                val owner = documentModel.date
                val activity = context as AppCompatActivity
                val dialog = Dialog(context)
                dialog.setContentView(R.layout.add_group)
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                val business = dialog.findViewById<View>(R.id.business) as TextView
                val family = dialog.findViewById<View>(R.id.family) as TextView
                val colleagues = dialog.findViewById<View>(R.id.colleagues) as TextView
                val vip = dialog.findViewById<View>(R.id.vip) as TextView
                val customers = dialog.findViewById<View>(R.id.customers) as TextView
                val cancelOperation = dialog.findViewById<View>(R.id.cancel)
                cancelOperation.setOnClickListener(SwitchingClickListener(dialog, 1))
                // Ref.ObjectRef gives a shared mutable box, so the background job and all five
                // listeners read and write the same references.
                val defaultCategories = Ref.ObjectRef<String?>()

                // Holds the one chosen path, following the same order as the when block above.
                if(imagePath!=null) defaultCategories.element = imagePath
                else if(pdfPath!=null) defaultCategories.element = pdfPath
                 else if(filePath!=null) defaultCategories.element = filePath

                // Five empty holders, one per group entity type, are given to addToGroupJob and to
                // the listeners. Each holder is typed by its generic parameter, not by its
                // variable name.
                val businessModel = Ref.ObjectRef<Business?>()
                val businessCardDao = Ref.ObjectRef<Family?>()
                val group = Ref.ObjectRef<Vip?>()
                val vipDao = Ref.ObjectRef<Colleagues?>()
                val familyModel = Ref.ObjectRef<Customers?>()

                // The job runs on the IO dispatcher in a new scope that is not tied to the dialog
                // or activity. It runs alongside the dialog, so a listener sees whatever the job
                // has stored in the holders by the time it is clicked.
                val myCoroutineScope = CoroutineScope(Dispatchers.IO)
                val myCoroutineTask: suspend CoroutineScope.() -> Unit = { addToGroupJob(adapter,defaultCategories,businessModel,businessCardDao,group,vipDao,familyModel) }
                myCoroutineScope.launch(block = myCoroutineTask)

                // Each group label gets its own listener class. The customers listener takes no
                // Vip holder and no uploaded flag.
                business.setOnClickListener(SaveNewCardClickListener(businessModel,businessCardDao, group, vipDao, familyModel,adapter,imagePath,pdfPath,filePath,fileName,owner,originalName,type,uploaded,dialog,activity,defaultCategories))
                family.setOnClickListener(SaveNewFileClickListener(businessModel,businessCardDao, group, vipDao, familyModel,adapter,imagePath,pdfPath,filePath,fileName,owner,originalName,type,uploaded,dialog,activity,defaultCategories))
                vip.setOnClickListener(SaveDocumentClickListener2(businessModel,businessCardDao, group, vipDao, familyModel,adapter,imagePath,pdfPath,filePath,fileName,owner,originalName,type,uploaded,dialog,activity,defaultCategories))
                colleagues.setOnClickListener(SaveBusinessCardClickListener(businessModel,businessCardDao, group, vipDao, familyModel,adapter,imagePath,pdfPath,filePath,fileName,owner,originalName,type,uploaded,dialog,activity,defaultCategories))
                customers.setOnClickListener(SaveGroupCardClickListener(businessModel,businessCardDao, vipDao, familyModel,adapter,imagePath,pdfPath,filePath,fileName,owner,originalName,type,dialog,activity,defaultCategories))

                cancelOperation.setOnClickListener(SwitchingClickListener(dialog, 1))

                // The dialog is only shown while the activity is not finishing; its window is then
                // sized to full width.
                if(!activity.isFinishing) dialog.show()
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            }
            R.id.upload_file -> {
                val connected: Boolean
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                if (network != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    // Any active network with Wi-Fi, cellular or Ethernet transport counts as
                    // connected. A null network or null capabilities counts as offline, and
                    // whether the network actually reaches the internet is not checked.
                    connected =
                        capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) || capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET
                        ))
                }else connected = false

                if (connected) {
                    val account = GoogleSignIn.getLastSignedInAccount(context)
                    if (account != null){
                        // Uploads the first non-null path in the usual order, with the
                        // isBusinessCard flag, through the adapter's uploadCallback.
                        if(documentModel.thumbnail1!=null) documentModel.thumbnail1?.let { adapter.uploadCallback.upload(it, documentModel.isBusinessCard) }
                        else if(documentModel.thumbnail2!=null) documentModel.thumbnail2?.let { adapter.uploadCallback.upload(it, documentModel.isBusinessCard) }
                        else if(documentModel.pdfPath!=null) documentModel.pdfPath?.let { adapter.uploadCallback.upload(it, documentModel.isBusinessCard) }
                    }
                    else {
                        // Without a signed-in Google account, GoogleAuthActivity is started with
                        // an "activity" extra naming the calling screen, and the current activity
                        // is finished. Any other context type gets no extra.
                        val intent = Intent(context, GoogleAuthActivity::class.java)
                        if (context is NewSavedActivity) {
                            intent.putExtra("activity", "saved")
                        } else if (context is DocumentScannerActivity) {
                            intent.putExtra("activity", "documentScanner")
                        } else if (context is CameraActivity) {
                            intent.putExtra("activity", "cameraActivity")
                        }
                        context.startActivity(intent)
                        (context as AppCompatActivity).finish()
                    }
                } else {
                    ViewUtils.showToast(
                        context as AppCompatActivity,
                        "Please Connect to the internet"
                    )
                }
            }
            else -> return false
        }
        // Returning true marks the click as consumed for every handled id, including the
        // add-to-group case that returned early.
        return true
    }

}
