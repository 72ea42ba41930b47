/*
 * Declares asynchronous database calls for document records (DocumentModel) and History records,
 * written in the form Kotlin suspend functions take when called from Java. Each method takes a
 * Continuation as its last argument and returns Object. By Kotlin's coroutine convention, that
 * Object is either the finished result or a suspension marker, and the result then arrives through
 * the Continuation.
 */
package app.cards;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.obsanix.documentscanner.db.entities.History;
import com.obsanix.documentscanner.db.entities.DocumentModel;

public interface DocumentDao {
    Object getAllDocuments(Continuation<? super List<DocumentModel>> $completion);

    Object getRecentDocuments(Continuation<? super List<DocumentModel>> $completion);

    Object getOldestDocuments(Continuation<? super List<DocumentModel>> $completion);

    Object getDocumentsOrdered(Continuation<? super List<DocumentModel>> $completion);

    Object getDocumentsByName(Continuation<? super List<DocumentModel>> $completion);

    Object getDocumentsByTime(Continuation<? super List<DocumentModel>> $completion);

    Object getDocumentsByDate(Continuation<? super List<DocumentModel>> $completion);

    Object getDocumentPageCount(String path, Continuation<? super Integer> $completion);

    Object getDocumentNames(Continuation<? super List<DocumentModel>> $completion);

    Object saveDocument(DocumentModel savedItem, Continuation<? super Unit> $completion);

    Object getBusinessDocuments(Continuation<? super List<DocumentModel>> $completion);

    Object getDocumentByPath(String path, Continuation<? super DocumentModel> $completion);

    /**
     * Takes four separate path arguments instead of a collection, so every caller supplies a value
     * for all four slots.
     */
    Object deleteDocumentsByPaths(String path1, String path2, String path3, String path4, Continuation<? super Unit> $completion);

    Object countDocumentsByPath(String path, Continuation<? super Integer> $completion);

    /**
     * Has the same parameter shape as FavoriteDao.updateFavoritePaths: one new path followed by
     * three old values.
     */
    Object updateDocumentPaths(String newPath, String oldThumbnail1, String oldThumbnail2, String oldPdfPath, Continuation<? super Unit> $completion);

    /**
     * Uses a raw Continuation, so the compiler does not check its result type; it takes the same
     * values as insertDocument except isBusinessCard.
     */
    Object updateDocument(String thumbnail1, String pdfPath, String name, String date, String time, String path, Continuation $completion);

    Object clearDocuments(Continuation<? super Unit> $completion);

    Object insertPage(History cardRecord, Continuation<? super Unit> $completion);

    Object getAllPages(Continuation<? super List<History>> $completion);

    Object getPageByPath(String path, Continuation<? super History> $completion);

    /**
     * Its parameters before the Continuation match the DocumentSaveTask constructor after its dao
     * argument.
     */
    Object insertDocument(String thumbnail1, String pdfPath, String name, String date, String time, boolean isBusinessCard, String path, Continuation $completion);

    Object getDocumentsForBackup(Continuation<? super List<DocumentModel>> $completion);

    Object getDocumentsWithPages(Continuation<? super List<DocumentModel>> $completion);
}
