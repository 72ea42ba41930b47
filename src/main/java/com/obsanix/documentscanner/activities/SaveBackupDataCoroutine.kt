/*
 * Records a backed-up document in the table that matches the activity's group title, but only when
 * no row with that name exists yet. Each branch gets the database instance, asks its DAO for a row
 * by name, and inserts a new entity only when that lookup returns null. Group titles other than
 * the five listed store nothing.
 */
package com.obsanix.documentscanner.activities

import android.util.Log
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Vip

/** Stores the backed-up entry in the table of the activity's group unless it is already there. */
internal suspend fun saveBackupDataCoroutine(activity: GroupsDetailActivity, name: String, path: String, date: String, time: String) {
    // The title is matched exactly and case-sensitively, so "vip" or "Vip" falls through every
    // branch.
    when (activity.groupTitle.toString()) {
        "Business" -> {
            val business = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().findBusiness(name)
            // Only a null lookup result leads to an insert. A second backup named "a.pdf"
            // therefore keeps the first row's path, date and time.
            if (business == null) {
                Log.d("Business", "business not exist")
                val dao = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                // The first two fields are null and the last two are 1 and false. The rest come
                // straight from the arguments.
                dao.insertBusiness(Business(null, null, name, path, date, time, 1, false))
            } else {
                Log.d("Business", "business already exist")
            }
        }
        "Customers" -> {
            // Same lookup-then-insert rule, applied to the customers table.
            val customer = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().findCustomer(name)
            if (customer == null) {
                Log.d("Customers", "customer not exist")
                val dao = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                dao.insertCustomer(Customers(null, null, name, path, date, time, 1, false))
            } else {
                Log.d("Customers", "customer aleardy exist")
            }
        }
        "VIP" -> {
            // Same rule for the VIP table, which is keyed by the title "VIP" in capitals.
            val vip = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().findVip(name)
            if (vip == null) {
                Log.d("Vip", "vip not exist")
                val dao = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                dao.insertVip(Vip(null, null, name, path, date, time, 1, false))
            } else {
                Log.d("Vip", "vip alrady exist")
            }
        }
        "Colleagues" -> {
            // Same rule for the colleagues table.
            val colleague = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().findColleague(name)
            if (colleague == null) {
                Log.d("Colleagues", "colleagues not exist")
                val dao = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                dao.insertColleague(Colleagues(null, null, name, path, date, time, 1, false))
            } else {
                Log.d("Colleagues", "colleagues aleardy exist")
            }
        }
        "Family" -> {
            // Same rule for the family table.
            val family = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().findFamily(name)
            if (family == null) {
                Log.d("Family", "family not exist")
                val dao = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                dao.insertFamily(Family(null, null, name, path, date, time, 1, false))
            } else {
                Log.d("Family", "family already exist")
            }
        }
    }
}
