/*
 * Handles the popup menu of one Customers row in GroupsAdapter and turns each chosen menu item
 * into an action on that adapter. Delete, rename, contact, add-to-group and share go straight to
 * adapter methods. Edit goes through the shared AdState counter, so an interstitial can appear
 * before ReloadCallback continues the edit. Upload first checks for a usable network and a
 * signed-in Google account, and only then passes one stored file path to groupsInterface.
 */
package app.saved

import app.ads.AdState
import ads.InterstitialContentCallback
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.GoogleAuthActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.obsanix.documentscanner.db.entities.Customers
import app.util.showToast

class GroupMenuClickListener(

    val owner: GroupsAdapter,
    val position: Int,
    val item: Customers,
) :
    PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true for each menu id handled below and false for any other id, so the popup menu
     * knows whether the click was consumed.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {


        // The row's three stored paths are read once here: rename receives all three unchanged
        // (nulls included), and upload picks from them in order.
        var pathString = item.thumbnail1
        var secondPath = item.thumbnail2
        var thirdPath = item.pdfPath
        val context = owner.context
        return when (menuItem.itemId) {

            R.id.delete -> {
                owner.showDeleteDialog(position)
                true
            }

            R.id.edit -> {
                // AdState is shared with other menus, so the counter spans every edit in the app.
                // For example, with showCount at 6 an ad is shown and the counter becomes 7;
                // counts 7 and 8 continue at once, and 9 shows an ad again. If there is no
                // activity or no loaded ad, onAdDismissed runs directly, so the edit never waits
                // on an ad.
                val editCallback = ReloadCallback(owner, position)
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
                // Incremented on every edit, even when no ad exists or the owner has no activity,
                // so those edits still move the every-third cycle forward.
                AdState.showCount++
                true
            }

            R.id.rename -> {
                owner.showRenameDialog(pathString,secondPath,thirdPath, 5)
                true
            }

            R.id.contact -> {
                owner.openItemExternally(position)
                true
            }

            R.id.add_to_group -> {
                owner.moveItem(position)
                true
            }

            R.id.share -> {
                owner.shareItem(position)
                true
            }
            R.id.upload_file->{
                // Counts as online only when the active network reports a Wi-Fi, cellular or
                // Ethernet transport; no active network, no capabilities or any other transport
                // leaves value false.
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
                // When value is false nothing is uploaded; a toast is shown and the item is still
                // reported as handled.
                if(value)
                {
                    // Without a signed-in account the user is sent to GoogleAuthActivity with
                    // "groups" as the return tag, and the current screen is finished; the cast
                    // requires the adapter's context to be an AppCompatActivity.
                    val account = GoogleSignIn.getLastSignedInAccount(context)
                    if (account == null) {
                        val i = Intent(context, GoogleAuthActivity::class.java)
                        i.putExtra("activity", "groups")
                        context.startActivity(i)
                        (context as AppCompatActivity).finish()
                    } else {
                        // Uploads the first non-empty path under the fixed group name "Customers".
                        if (!pathString.isNullOrEmpty()) {
                            owner.groupsInterface.uploadFile(pathString,"Customers")
                        } else if (!secondPath.isNullOrEmpty()) {
                            owner.groupsInterface.uploadFile(secondPath,"Customers")
                        } else if (!thirdPath.isNullOrEmpty()) {
                            owner.groupsInterface.uploadFile(thirdPath,"Customers")
                        }
                    }
                    // If all three paths are null or empty, no upload starts, but the click still
                    // counts as handled.
                    true
                }
                else {
                    (context as AppCompatActivity).showToast("Please Connect to the interent")
                    return true
                }
            }
            else -> false
        }
    }
}
