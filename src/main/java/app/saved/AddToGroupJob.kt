/*
 * Fills the five caller-owned Ref holders with whatever the third DAO of the shared database
 * returns when it looks up the same string as a Business, Family, Vip, Colleagues and Customers
 * entry, so the caller reads the holders once this suspend call returns. Each line gets the
 * database instance again through the Provider, using the adapter's context.
 */
package app.saved

import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Vip
import kotlin.jvm.internal.Ref

// Looks up the group in every category and stores each result in the caller's holder
suspend fun addToGroupJob(
    adapter: SavedAdapter,
    item: Ref.ObjectRef<String?>,
    businessCards: Ref.ObjectRef<Business?>,
    familyCards: Ref.ObjectRef<Family?>,
    vipCards: Ref.ObjectRef<Vip?>,
    collegCards: Ref.ObjectRef<Colleagues?>,
    custCards: Ref.ObjectRef<Customers?>,
) {
    // The !! throws a NullPointerException when the string holder is empty, and since that happens
    // while the argument is built, no holder has been written yet at that point.
    businessCards.element = DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao().findBusiness(item.element!!)
    familyCards.element = DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao().findFamily(item.element)
    vipCards.element = DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao().findVip(item.element)
    collegCards.element = DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao().findColleague(item.element)
    custCards.element = DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao().findCustomer(item.element)
}
