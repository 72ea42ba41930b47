package app.scanner

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Reloads the Saved tab's list in the fragment's lifecycle scope: flag 2 loads the business
 * cards, any other flag the documents.
 */
class ReloadListRunnable(private val fragment: SavedDocumentsFragment, private val flag: Int) : Runnable {
    override fun run() {
        val activity = fragment.requireActivity()
        fragment.lifecycleScope.launch {
            if (flag == 2) savedBusinessCardsUpdate(fragment, activity) else savedDocumentsUpdate(fragment, activity)
        }
    }
}
