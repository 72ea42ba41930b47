/*
 * Shows the matching documents, or the empty-state view when nothing matched; the adapter gets a
 * fresh list, so earlier results never linger.
 */
package app.scanner

import app.util.ViewUtils

fun searchResultsJob(temp: ArrayList<Any>, fragment: SavedDocumentsFragment) {
    if (temp.size > 0) {
        ViewUtils.setVisible(fragment.savedRecyclerView, true)
        ViewUtils.setVisible(fragment.noSaved, false)
        fragment.adapter.items = ArrayList()
        fragment.adapter.items.addAll(temp)
        fragment.adapter.notifyDataSetChanged()
    } else {
        ViewUtils.setVisible(fragment.savedRecyclerView, false)
        ViewUtils.setVisible(fragment.noSaved, true)
    }

}
