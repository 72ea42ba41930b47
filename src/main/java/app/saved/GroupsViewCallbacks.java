/*
 * Receives drag-reorder events: an item's move between positions, plus the start and finish of a
 * drag.
 */
package app.saved;

public interface GroupsViewCallbacks {
    void onItemMoved(int from, int to);

    void onDragStarted(ReorderAdapter.ReorderViewHolder holder);

    void onDragFinished(ReorderAdapter.ReorderViewHolder holder);
}
