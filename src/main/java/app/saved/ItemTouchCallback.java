package app.saved;

import androidx.recyclerview.widget.RecyclerView;

import n9.Intrinsics;

/**
 * Forwards drag events to GroupsViewCallbacks. Holders are cast to
 * ReorderAdapter.ReorderViewHolder, so this only fits lists built by ReorderAdapter.
 */
public final class ItemTouchCallback extends androidx.recyclerview.widget.p_2.d_2 {
  public final GroupsViewCallbacks callback;

  public ItemTouchCallback(GroupsViewCallbacks callbackItemTouch) {
    Intrinsics.f(callbackItemTouch, "callbackItemTouch");
    this.callback = callbackItemTouch;
  }

  @Override
  public final void a(RecyclerView recyclerView, RecyclerView.c0_2 viewHolder) {
    Intrinsics.f(recyclerView, "recyclerView");
    Intrinsics.f(viewHolder, "viewHolder");
    // The callback runs before the superclass handling.
    this.callback.onItemCleared((ReorderAdapter.ReorderViewHolder) viewHolder);
    super.a(recyclerView, viewHolder);
  }

  @Override
  public final void b(RecyclerView recyclerView, RecyclerView.c0_2 viewHolder) {
    Intrinsics.f(recyclerView, "recyclerView");
    Intrinsics.f(viewHolder, "viewHolder");
  }

  @Override
  public final void e(RecyclerView recyclerView, RecyclerView.c0_2 viewHolder, RecyclerView.c0_2 target) {
    Intrinsics.f(recyclerView, "recyclerView");
    Intrinsics.f(viewHolder, "viewHolder");
    // Passes the adapter positions of the dragged holder and the target holder.
    this.callback.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
  }

  @Override
  public final void f(RecyclerView.c0_2 viewHolder, int actionState) {
    // State 0 skips both the callback and the cast.
    if (actionState != 0) {
      this.callback.onItemSelected((ReorderAdapter.ReorderViewHolder) viewHolder);
    }
  }

  @Override
  public final void g(RecyclerView.c0_2 viewHolder) {
    Intrinsics.f(viewHolder, "viewHolder");
  }
}
