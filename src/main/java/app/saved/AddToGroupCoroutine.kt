package app.saved

import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Vip
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The favorites row's add-to-group lookup: finds path in each of the five group tables and stores
 * what it finds in the holders the group listeners read (null = not in that group).
 */
fun AddToGroupCoroutine(
    business: Ref.ObjectRef<Business?>,
    adapter: FavoritesAdapter,
    path: String,
    family: Ref.ObjectRef<Family?>,
    vip: Ref.ObjectRef<Vip?>,
    colleagues: Ref.ObjectRef<Colleagues?>,
    customers: Ref.ObjectRef<Customers?>,
): suspend CoroutineScope.() -> Unit = {
    val dao = DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
    business.element = dao.findBusiness(path)
    family.element = dao.findFamily(path)
    vip.element = dao.findVip(path)
    colleagues.element = dao.findColleague(path)
    customers.element = dao.findCustomer(path)
}
