/*
 * Deletes the row at position from a GroupsAdapter and then closes the dialog. It picks the entity
 * type from the adapter's groupType string, casts the item at that position to it, and passes the
 * first non-empty of thumbnail1, thumbnail2 or pdfPath to deleteItem. The five branches differ
 * only in the cast.
 */
package app.saved

import android.app.Dialog
import android.view.View
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Vip

class SelectFieldClickListener(val adapter: GroupsAdapter, val position : Int, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Matching is exact and case-sensitive, so "VIP" must be uppercase. Any other groupType
        // skips deletion but still dismisses the dialog.
        when(adapter.groupType){
            "Business" -> {
                // This throws ClassCastException if the item at position is not a Business, and an
                // index error if position is out of range.
                val item = adapter.items[position] as Business
                // Each branch follows the same order. For example, thumbnail1 null, thumbnail2 ""
                // and pdfPath "x.pdf" delete with "x.pdf". If all three are empty, the row stays.
                if (!item.thumbnail1.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail1!!)
                else if(!item.thumbnail2.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail2!!)
                else if (!item.pdfPath.isNullOrEmpty())
                    adapter.deleteItem(position, item.pdfPath!!)
            }
            "Customers" -> {
                val item = adapter.items[position] as Customers
                if (!item.thumbnail1.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail1!!)
                else if(!item.thumbnail2.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail2!!)
                else if (!item.pdfPath.isNullOrEmpty())
                    adapter.deleteItem(position, item.pdfPath!!)
            }
            "VIP" -> {
                val item = adapter.items[position] as Vip
                if (!item.thumbnail1.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail1!!)
                else if(!item.thumbnail2.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail2!!)
                else if (!item.pdfPath.isNullOrEmpty())
                    adapter.deleteItem(position, item.pdfPath!!)
            }
            "Colleagues" -> {
                val item = adapter.items[position] as Colleagues
                if (!item.thumbnail1.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail1!!)
                else if(!item.thumbnail2.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail2!!)
                else if (!item.pdfPath.isNullOrEmpty())
                    adapter.deleteItem(position, item.pdfPath!!)
            }
            "Family" -> {
                val item = adapter.items[position] as Family
                if (!item.thumbnail1.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail1!!)
                else if(!item.thumbnail2.isNullOrEmpty())
                    adapter.deleteItem(position, item.thumbnail2!!)
                else if (!item.pdfPath.isNullOrEmpty())
                    adapter.deleteItem(position, item.pdfPath!!)
            }
        }
        // The dialog is dismissed after any deletion, whatever the groupType.
        dialog.dismiss()
    }
}
