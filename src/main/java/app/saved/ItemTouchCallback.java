/*
 * ItemTouchHelper callback for the reorder grid that forwards drag start, each move and drag end
 * to a GroupsViewCallbacks, with swiping turned off. Row holders must be
 * ReorderAdapter.ReorderViewHolder instances, since both drag hooks cast to that type.
 */
package app.saved;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {
  public final GroupsViewCallbacks callback;

  public ItemTouchCallback(GroupsViewCallbacks callbackItemTouch) {
    Intrinsics.checkNotNullParameter(callbackItemTouch, "callbackItemTouch");
    this.callback = callbackItemTouch;
  }

  @Override
  public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // The callback sees the finished drag before ItemTouchHelper resets the row view in
    // super.clearView.
    this.callback.onDragFinished((ReorderAdapter.ReorderViewHolder) viewHolder);
    super.clearView(recyclerView, viewHolder);
  }

  @Override
  public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // Pages drag in all four directions of the grid; nothing swipes.
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
  }

  @Override
  public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // Returning true tells ItemTouchHelper the move was accepted, so dragging continues from the
    // new slot; e.g. dragging the row at 2 onto 0 reports onItemMoved(2, 0).
    this.callback.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  @Override
  public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    // State 0 is ItemTouchHelper's idle state, which comes with a null holder when a drag ends, so
    // only drag starts reach onDragStarted.
    if (actionState != 0) {
      this.callback.onDragStarted((ReorderAdapter.ReorderViewHolder) viewHolder);
    }
  }

  @Override
  public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    // Swipe flags are 0, so ItemTouchHelper does not call this for a swipe; it only checks its
    // argument.
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
  }
}
