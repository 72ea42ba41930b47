/*
 * Declares the data-access contract for five card collections: business, customers, colleagues,
 * vip and family. Each collection gets the same operations: a full list, three list variants named
 * by date, name and time, a lookup by path, insert, delete by path, and two updates. One update
 * takes new thumbnail and file paths; the other takes name, date and time. Every method is a
 * Kotlin suspend function in its Java form: the last parameter is a Continuation, and the Object
 * return is either the result or a suspension marker.
 */
package app.cards;

import java.util.List;

import kotlin.coroutines.Continuation;
import com.obsanix.documentscanner.db.entities.Business;
import com.obsanix.documentscanner.db.entities.Colleagues;
import com.obsanix.documentscanner.db.entities.Customers;
import com.obsanix.documentscanner.db.entities.Family;
import com.obsanix.documentscanner.db.entities.Vip;
import kotlin.Unit;

public interface CardDao {
    /**
     * The Continuation receives the List when the query completes; the returned Object is that
     * same list only when the call finishes without suspending.
     */
    Object getAllBusiness(Continuation<? super List<Business>> $completion);

    Object getAllCustomers(Continuation<? super List<Customers>> $completion);

    Object getAllColleagues(Continuation<? super List<Colleagues>> $completion);

    Object getAllVip(Continuation<? super List<Vip>> $completion);

    Object getAllFamily(Continuation<? super List<Family>> $completion);

    /**
     * The date, name and time variants share one shape and differ only in their names; none of
     * them takes a filter argument.
     */
    Object getCustomersByDate(Continuation<? super List<Customers>> $completion);

    Object getCustomersByName(Continuation<? super List<Customers>> $completion);

    Object getCustomersByTime(Continuation<? super List<Customers>> $completion);

    Object getColleaguesByDate(Continuation<? super List<Colleagues>> $completion);

    Object getColleaguesByName(Continuation<? super List<Colleagues>> $completion);

    Object getColleaguesByTime(Continuation<? super List<Colleagues>> $completion);

    Object getVipByDate(Continuation<? super List<Vip>> $completion);

    Object getVipByName(Continuation<? super List<Vip>> $completion);

    Object getVipByTime(Continuation<? super List<Vip>> $completion);

    Object getFamilyByDate(Continuation<? super List<Family>> $completion);

    Object getFamilyByName(Continuation<? super List<Family>> $completion);

    Object getFamilyByTime(Continuation<? super List<Family>> $completion);

    Object getBusinessByDate(Continuation<? super List<Business>> $completion);

    Object getBusinessByTime(Continuation<? super List<Business>> $completion);

    Object getBusinessByName(Continuation<? super List<Business>> $completion);

    /**
     * Looks up a single record from one path string; the Continuation receives one entity rather
     * than a list.
     */
    Object findCustomer(String path, Continuation<? super Customers> $completion);

    /**
     * Takes the whole entity and resumes with Unit, so no id comes back to the caller.
     */
    Object insertCustomer(Customers customers, Continuation<? super Unit> $completion);

    /**
     * Resumes with an Integer instead of Unit, unlike the insert and update methods.
     */
    Object deleteCustomer(String path, Continuation<? super Integer> $completion);

    /**
     * Takes three new paths and the old path. The thumbnail UPDATE statements in this package take
     * the same three values, each guarded so that a NULL leaves its column unchanged.
     */
    Object updateCustomerThumbnails(String thumbnail1, String thumbnail2, String pdfPath, String oldPath, Continuation<? super Unit> $completion);

    /**
     * Its Continuation is a raw type, so the result type is not checked at compile time; the same
     * holds for every Details update below.
     */
    Object updateCustomerDetails(String thumbnail1, String name, String date, String time, String oldThumbnail, Continuation $completion);

    /**
     * The colleague, business, family and vip groups below repeat the customer group's find,
     * insert, delete and two updates, each with its own entity type.
     */
    Object findColleague(String path, Continuation<? super Colleagues> $completion);

    Object insertColleague(Colleagues colleagues, Continuation<? super Unit> $completion);

    Object deleteColleague(String path, Continuation<? super Integer> $completion);

    Object updateColleagueDetails(String thumbnail1, String name, String date, String time, String oldThumbnail, Continuation $completion);

    Object updateColleagueThumbnails(String thumbnail1, String thumbnail2, String pdfPath, String oldPath, Continuation<? super Unit> $completion);

    Object findBusiness(String path, Continuation<? super Business> $completion);

    Object insertBusiness(Business business, Continuation<? super Unit> $completion);

    Object deleteBusiness(String path, Continuation<? super Integer> $completion);

    Object updateBusinessDetails(String thumbnail1, String name, String date, String time, String oldThumbnail, Continuation $completion);

    Object updateBusinessThumbnails(String thumbnail1, String thumbnail2, String pdfPath, String oldPath, Continuation<? super Unit> $completion);

    Object findFamily(String path, Continuation<? super Family> $completion);

    Object insertFamily(Family family, Continuation<? super Unit> $completion);

    Object deleteFamily(String path, Continuation<? super Integer> $completion);

    Object updateFamilyDetails(String thumbnail1, String name, String date, String time, String oldThumbnail, Continuation $completion);

    Object updateFamilyThumbnails(String thumbnail1, String thumbnail2, String pdfPath, String oldPath, Continuation<? super Unit> $completion);

    Object findVip(String path, Continuation<? super Vip> $completion);

    Object insertVip(Vip vip, Continuation<? super Unit> $completion);

    Object deleteVip(String path, Continuation<? super Integer> $completion);

    Object updateVipDetails(String thumbnail1, String name, String date, String time, String oldThumbnail, Continuation $completion);

    Object updateVipThumbnails(String thumbnail1, String thumbnail2, String pdfPath, String oldPath, Continuation<? super Unit> $completion);
}
