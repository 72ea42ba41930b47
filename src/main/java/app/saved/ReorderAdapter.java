package app.saved;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.documentscanner.R;

import java.util.ArrayList;

import n9.Intrinsics;

/**
 * Adapter for the page images in the reorder list.
 */
public final class ReorderAdapter extends RecyclerView.g_2<RecyclerView.c0_2> {

  /**
   * The list is kept as passed, not copied. Its size is the row count, and each entry is handed
   * unchanged to the image request.
   */
  public final ArrayList<Object> items;
  public final Context context;

  public static final class ReorderViewHolder extends RecyclerView.c0_2 {
    public final ImageView image;
    public ReorderViewHolder(View view) {
      super(view);
      View findViewById = view.findViewById(com.google.android.material.R.id.image);
      Intrinsics.e(findViewById, "itemView.findViewById(R.id.image)");
      // The image view in reoder_item must be an ImageView, otherwise construction fails with
      // ClassCastException.
      this.image = (ImageView) findViewById;
    }
  }

  public ReorderAdapter(Context context, ArrayList items) {
    Intrinsics.f(context, "context");
    this.items = items;
    this.context = context;
  }

  @Override
  public final int c() {
    return this.items.size();
  }

  @Override
  public final RecyclerView.c0_2 l(RecyclerView parent, int viewType) {
    Intrinsics.f(parent, "parent");
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.reoder_item, parent, false);
    Intrinsics.e(inflate, "from(parent.context).inf…oder_item, parent, false)");
    return new ReorderViewHolder(inflate);
  }

  @Override
  public final void j(RecyclerView.c0_2 viewHolder, int position) {
    // Only l creates holders here, so every holder is a ReorderViewHolder. ItemTouchCallback casts
    // to the same type.
    ReorderViewHolder reorderViewHolder = (ReorderViewHolder) viewHolder;
    // Each bind builds a fresh request from the adapter's context.
    com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.e(this.context);
    Object obj = this.items.get(position);
    requestManager.getClass();
    com.bumptech.glide.k_2 request = ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) new com.bumptech.glide.k_2(requestManager.f, requestManager, Drawable.class, requestManager.g).x(obj).d(n4.m_2.a)).m());
    ImageView imageView = reorderViewHolder.image;
    request.v(imageView);
  }
}
