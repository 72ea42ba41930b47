/*
 * Saves an edited title, date, time and group for one image by its file path, through the card
 * DAO's business update and then the document DAO, and afterwards calls back into EditorActivity
 * on the main thread.
 */
package app.listeners

import app.cards.CardDao
import app.cards.DocumentDao
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import java.io.File

class UpdateGroupScanTask(
    private val groupNameArg: String?,
    private val activity: EditorActivity,
    private val fileArg: File,
    private val titleArg: String,
    private val dateArg: String,
    private val timeArg: String
) {
    suspend fun run() {


        groupNameArg?.let { groupName ->
            val imgPath = fileArg.path

            val cardDao: CardDao = DocumentScannerDB.Provider.getInstance(activity).thirdDao

            // The card row is written before the document row; if this call throws, the document
            // update below never runs.
            cardDao.updateBusinessDetails(

                imgPath,
                titleArg,
                dateArg,
                timeArg,
                groupName
            )


            val documentDao: DocumentDao = DocumentScannerDB.Provider.getInstance(activity).firstDao

            documentDao.updateDocument(

                imgPath,
                null,
                titleArg,
                dateArg,
                timeArg,
                groupName
            )


        }

        // This runs whether or not groupNameArg was null, posted to the main thread when run is
        // off it.
        activity.runOnUiThread(ActivityActionRunnable(activity, 0))

    }
}
