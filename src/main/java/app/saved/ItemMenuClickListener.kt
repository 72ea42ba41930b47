/*
 * Handles the popup menu of one Favorites item in FavoritesAdapter. Most actions use the item's
 * file by trying thumbnail1, then thumbnail2, then pdfPath. Edit shares the global AdState counter
 * and interstitial with other menus and continues through NamedListCallback. Rename, delete and
 * add-to-group each build a non-cancelable dialog and hand its buttons to separate listener
 * classes. Add-to-group also launches an IO coroutine that shares five holder objects with those
 * listeners. Contact, share and upload act on the chosen path directly. Upload first checks the
 * network and the Google sign-in and records which screen to return to.
 */
package app.saved

import app.ads.AdState
import ads.InterstitialContentCallback
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Favorites
import com.obsanix.documentscanner.db.entities.Vip
import app.util.ViewUtils.shareFile
import app.util.ViewUtils.getFileName
import app.util.showToast
import android.view.ViewGroup

class ItemMenuClickListener(
    val owner: FavoritesAdapter,
    val item: Favorites,
    val position: Int,
    val groupName: String?
) : PopupMenu.OnMenuItemClickListener {
    /**
     * returnValue starts false, and every branch of the when sets it to true, so only menu ids not
     * listed below report the click as unhandled.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val context = owner.context
        var returnValue = false

        // Logs the raw numeric resource id of the clicked item under the "groups" tag.
        Log.d("groups", menuItem.itemId.toString())
        when (menuItem.itemId) {
            R.id.edit -> {
                // NamedListCallback continues the edit with this item and the optional groupName.
                // It runs either right away or, when an interstitial is shown, through the
                // InterstitialContentCallback attached to the ad.
                val editCallback = NamedListCallback(owner,item,groupName)

                // Show an interstitial on every third edit, otherwise continue directly
                owner.activity?.let { activity ->
                    AdState.interstitialAd?.let { ad ->
                        if (AdState.showCount % 3 == 0) {
                            ad.show(activity)
                            AdState.interstitialAd?.fullScreenContentCallback =
                                InterstitialContentCallback(editCallback)
                        } else {
                            editCallback.onAdDismissed()
                        }
                    } ?: run {
                        editCallback.onAdDismissed()
                    }
                } ?: editCallback.onAdDismissed()
                // The shared counter advances on every edit, whether or not an ad was shown. For
                // example, counts 3, 6 and 9 show an ad, and 4, 5, 7 and 8 skip it.
                AdState.showCount++
                returnValue = true
            }

            R.id.rename -> {
                // The dialog cannot be dismissed by back or an outside tap, so it closes only
                // through its own buttons. The transparent window background lets the layout's own
                // shape show.
                val d = Dialog(context)
                d.setContentView(R.layout.rename_item)
                d.setCancelable(false)
                val window: Window? = d.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)

                val cancel = d.findViewById<View>(R.id.cancel)
                val yes = d.findViewById<View>(R.id.yes)
                val newName = d.findViewById<EditText>(R.id.new_name)
                // Picks the first non-null path, unlike add-to-group, which skips empty strings
                // too. If all three are null, pdfPath!! throws before the dialog is built.
                var string =
                    if (item.thumbnail1 != null) item.thumbnail1
                    else if (item.thumbnail2 != null) item.thumbnail2
                    else item.pdfPath!!
                // The edit field is pre-filled with the current file name so the user edits it
                // rather than typing from scratch.
                newName.setText(getFileName(string!!))
                cancel.setOnClickListener { d.dismiss() }
                // RenameFileClickListener2 gets the original path, the edit field and the dialog,
                // so it can read the new name and close the dialog itself.
                yes.setOnClickListener(
                    RenameFileClickListener2(string,owner,newName,d,item)
                )
                d.show()
                val window2 = d.window
                // Stretches the dialog to the full screen width while its height follows the
                // content.
                window2?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                returnValue = true
            }

            R.id.delete -> {
                // Requires the adapter's context to be an AppCompatActivity; any other context
                // throws a ClassCastException here.
                val activity = context as AppCompatActivity
                val d = Dialog(context)
                d.setContentView(R.layout.delete_item)
                d.setCancelable(false)
                val window: Window? = d.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                val yes = d.findViewById<View>(R.id.yes)
                val cancel = d.findViewById<View>(R.id.cancel)
                // Confirmation is delegated to FavoriteItemClickListener, which gets the item and
                // its adapter position.
                yes.setOnClickListener(FavoriteItemClickListener(item, owner, position))
                cancel.setOnClickListener { d.dismiss() }
                // Showing a dialog for an activity that is finishing can fail to attach its
                // window, so the dialog is simply not shown then.
                if (!activity.isFinishing) {
                    d.show()
                }
                val window2 = d.window
                window2?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                returnValue = true
            }

            R.id.contact -> {
                // Uses the first non-null path with the item's name. When all three are null
                // nothing is saved, yet the click still counts as handled.
                if (item.thumbnail1 != null) {
                    ContactHelper.saveAsContact(context, item.thumbnail1, item.name)
                } else if (item.thumbnail2 != null) {
                    ContactHelper.saveAsContact(context, item.thumbnail2, item.name)
                } else if (item.pdfPath != null) {
                    ContactHelper.saveAsContact(context, item.pdfPath, item.name)
                }
                returnValue = true
            }

            R.id.add_to_group -> {
                // These copies end up holding exactly one non-empty path, with the others nulled.
                // For example, thumbnail1 "" and thumbnail2 "/a.jpg" leave firstPath null,
                // secondPath "/a.jpg" and thirdPath null. An empty string in firstPath is nulled
                // too, not passed on.
                var firstPath = item.thumbnail1
                var secondPath = item.thumbnail2
                var thirdPath = item.pdfPath

                // Keep only the first non-empty path
                if (!firstPath.isNullOrEmpty())
                {
                    thirdPath = null
                    secondPath = null
                }
                else if(!secondPath.isNullOrEmpty())
                {
                    firstPath = null
                    thirdPath = null
                } else if (!thirdPath.isNullOrEmpty()) {
                    firstPath = null
                    secondPath = null
                }
                else {
                    // With no usable path there is nothing to add, so no dialog opens, but the
                    // click is still reported as handled.
                    return true
                }
                val activity = context as AppCompatActivity
                val d = Dialog(context)
                d.setContentView(R.layout.add_group)
                d.setCancelable(false)
                val window: Window? = d.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)

                val business = d.findViewById<TextView>(R.id.business)
                val family = d.findViewById<TextView>(R.id.family)
                val vip = d.findViewById<TextView>(R.id.vip)
                val colleagues = d.findViewById<TextView>(R.id.colleagues)
                val customers = d.findViewById<TextView>(R.id.customers)

                val cancel = d.findViewById<View>(R.id.cancel)

                cancel.setOnClickListener { d.dismiss() }

                // Because exactly one of the three is non-null after the trimming above, this
                // chain always finds it, and the !! cannot throw here.
                var string = firstPath ?: secondPath ?: thirdPath!!

                // The five holders are passed both to the coroutine below and to each group's
                // listener, so the listeners read whatever the coroutine has stored. Until it
                // stores something, each element is null. As named, accountAsync holds a Business,
                // businessAsync a Family, vipAsync a Vip, collaguesAsync a Colleagues and
                // customersAsync a Customers.
                val accountAsync: Ref.ObjectRef<Business?> = Ref.ObjectRef()
                val businessAsync: Ref.ObjectRef<Family?> = Ref.ObjectRef()
                val vipAsync : Ref.ObjectRef<Vip?> = Ref.ObjectRef()
                val collaguesAsync : Ref.ObjectRef<Colleagues?> = Ref.ObjectRef()
                val customersAsync : Ref.ObjectRef<Customers?> = Ref.ObjectRef()

                // AddToGroupCoroutine runs on Dispatchers.IO, so the dialog is shown without
                // waiting for it. A tap on a group that comes before it finishes still sees the
                // holders' earlier contents.
                CoroutineScope(Dispatchers.IO).launch(
                    block = AddToGroupCoroutine(
                        accountAsync,
                        owner,
                        string,
                        businessAsync,
                        vipAsync,
                        collaguesAsync,
                        customersAsync)
                    )
                // Each group label gets its own listener type, all built from the same holders,
                // the trimmed paths, the item's name, date, time, pages and isBusinessCard, the
                // dialog and the chosen path.
                business.setOnClickListener(
                    SaveCardWithPathListener(accountAsync,
                        businessAsync,
                        vipAsync,
                        collaguesAsync,
                        customersAsync,
                        owner,
                        firstPath,
                        secondPath,
                        thirdPath,
                        item.name,
                        item.date,
                        item.time,
                        item.pages,
                        item.isBusinessCard,
                        d,
                        string)
                    )

                family.setOnClickListener(SaveEditedCardListener(accountAsync,
                    businessAsync,
                    vipAsync,
                    collaguesAsync,
                    customersAsync,
                    owner,
                    firstPath,
                    secondPath,
                    thirdPath,
                    item.name,
                    item.date,
                    item.time,
                    item.pages,
                    item.isBusinessCard,
                    d,
                    string))

                vip.setOnClickListener(SaveCardClickListener(accountAsync,
                    businessAsync,
                    vipAsync,
                    collaguesAsync,
                    customersAsync,
                    owner,
                    firstPath,
                    secondPath,
                    thirdPath,
                    item.name,
                    item.date,
                    item.time,
                    item.pages,
                    item.isBusinessCard,
                    d,
                    string))

                colleagues.setOnClickListener(SaveDocumentClickListener(accountAsync,
                    businessAsync,
                    vipAsync,
                    collaguesAsync,
                    customersAsync,
                    owner,
                    firstPath,
                    secondPath,
                    thirdPath,
                    item.name,
                    item.date,
                    item.time,
                    item.pages,
                    item.isBusinessCard,
                    d,
                    string))

                // The customers listener takes fewer arguments than the other four: it gets no
                // vipAsync holder and no isBusinessCard flag.
                customers.setOnClickListener(SaveContactClickListener(accountAsync,
                    businessAsync,
                    collaguesAsync,
                    customersAsync,
                    owner,
                    firstPath,
                    secondPath,
                    thirdPath,
                    item.name,
                    item.date,
                    item.time,
                    item.pages,
                    d,
                    string))

                // This replaces the cancel handler set earlier on the same view; both only dismiss
                // the dialog.
                d.findViewById<TextView>(R.id.cancel).setOnClickListener {
                    d.dismiss()
                }
                // The same finishing check as in delete applies; the layout below is still set
                // even when the dialog was not shown.
                if (!activity.isFinishing) {
                    d.show()
                }
                val window2 = d.window
                window2?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                returnValue = true
            }

            R.id.share -> {
                // Shares the first non-null path through shareFile; if all three are null nothing
                // is shared.
                if (item.thumbnail1 != null) {
                    shareFile(context, item.thumbnail1)
                } else if (item.thumbnail2 != null) {
                    shareFile(context, item.thumbnail2)
                } else if (item.pdfPath != null) {
                    shareFile(context, item.pdfPath)
                }
                returnValue = true
            }

            R.id.upload_file ->
            {
                // Online means the active network reports a Wi-Fi, cellular or Ethernet transport.
                // Without an active network, capabilities or one of those transports, value stays
                // false.
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                var value=false

                if (activeNetwork != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        ) {
                            value= true
                        }
                    }
                }
                // When value is false, only a "connect to the internet" toast is shown, and the
                // click still counts as handled.
                if(value)
                {
                    val account = GoogleSignIn.getLastSignedInAccount(context)
                    if (account == null) {
                        val i = Intent(context, GoogleAuthActivity::class.java)
                        // The extra tells GoogleAuthActivity which screen started it: "saved",
                        // "documentScanner" or "cameraActivity". Any other context type starts it
                        // with no extra.
                        when(context){
                            is NewSavedActivity -> {
                                i.putExtra("activity","saved")
                            }
                            is DocumentScannerActivity -> {
                                i.putExtra("activity", "documentScanner")
                            }
                            is CameraActivity ->{
                                i.putExtra("activity", "cameraActivity")
                            }
                        }
                        // After starting sign-in, the current screen is finished through an
                        // AppCompatActivity cast, which throws for any other context type.
                        context.startActivity(i)
                        (context as AppCompatActivity).finish()
                    } else {
                        // With an account present, the first non-null path goes to the adapter's
                        // uploadCallback together with isBusinessCard; if all are null nothing is
                        // uploaded.
                        if (item.thumbnail1 != null) {
                            owner.uploadCallback.upload(item.thumbnail1, item.isBusinessCard)
                        } else if (item.thumbnail2 != null) {
                            owner.uploadCallback.upload(item.thumbnail2, item.isBusinessCard)
                        } else if (item.pdfPath != null) {
                            owner.uploadCallback.upload(item.pdfPath, item.isBusinessCard)
                        }
                    }
                    returnValue = true
                }
                else {
                    (context as AppCompatActivity).showToast("Please Connect to the internet")
                    returnValue = true
                }
            }
        }
        // Every listed branch has set true by now; an unknown id still returns false.
        return returnValue
    }
}
