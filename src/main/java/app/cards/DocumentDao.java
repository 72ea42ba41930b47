package app.cards;

import java.util.List;

import c9.Unit;
import coroutine.Continuation;
import s5.CardRecord;
import s5.SavedItem;

/**
 * Data access for saved documents and their pages. Each method hands its result to the
 * Continuation passed last and returns Object.
 */
public interface DocumentDao {
    Object getAllDocuments(Continuation<? super List<SavedItem>> $completion);

    Object getRecentDocuments(Continuation<? super List<SavedItem>> $completion);

    Object getOldestDocuments(Continuation<? super List<SavedItem>> $completion);

    Object getDocumentsOrdered(Continuation<? super List<SavedItem>> $completion);

    Object getDocumentsByName(Continuation<? super List<SavedItem>> $completion);

    Object getDocumentsByTime(Continuation<? super List<SavedItem>> $completion);

    Object getDocumentsByDate(Continuation<? super List<SavedItem>> $completion);

    Object getDocumentPageCount(String path, Continuation<? super Integer> $completion);

    Object getDocumentNames(Continuation<? super List<SavedItem>> $completion);

    Object insertDocument(SavedItem savedItem, Continuation<? super Unit> $completion);

    Object getBusinessDocuments(Continuation<? super List<SavedItem>> $completion);

    Object getDocumentByPath(String path, Continuation<? super SavedItem> $completion);

    /**
     * Takes four separate path values rather than a list.
     */
    Object deleteDocumentsByPaths(String path1, String path2, String path3, String path4, Continuation<? super Unit> $completion);

    Object countDocumentsByPath(String path, Continuation<? super Integer> $completion);

    /**
     * newPath comes first, then the three old values, the same order as
     * FavoriteDao.updateFavoritePaths.
     */
    Object updateDocumentPaths(String newPath, String oldThumbnail1, String oldThumbnail2, String oldPdfPath, Continuation<? super Unit> $completion);

    /**
     * Same arguments, in the same order, as the DocumentUpdateTask constructor after its dao.
     */
    Object updateDocument(String thumbnail1, String pdfPath, String name, String date, String time, String path, Continuation $completion);

    Object clearDocuments(Continuation<? super Unit> $completion);

    Object insertPage(CardRecord cardRecord, Continuation<? super Unit> $completion);

    Object getAllPages(Continuation<? super List<CardRecord>> $completion);

    Object getPageByPath(String path, Continuation<? super CardRecord> $completion);

    /**
     * Same arguments, in the same order, as the DocumentSaveTask constructor after its dao.
     */
    Object saveDocument(String thumbnail1, String pdfPath, String name, String date, String time, boolean isBusinessCard, String path, Continuation $completion);

    Object getDocumentsForBackup(Continuation<? super List<SavedItem>> $completion);

    Object getDocumentsWithPages(Continuation<? super List<SavedItem>> $completion);
}
