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
 * Adapter that shows a list of page images.
 */
public final class MultiplePageAdapter extends RecyclerView.g_2<RecyclerView.c0_2> {

  /**
   * The list is stored as passed, not copied, so the count and bound images follow later changes
   * to it. Entries go to the image request as they are.
   */
  public final ArrayList<Object> items;
  public final Context context;

  public static final class ImageViewHolder extends RecyclerView.c0_2 {
    /**
     * The found view is cast to ImageView. If the layout's image view is anything else,
     * construction throws ClassCastException.
     */
    public final ImageView image;
    public ImageViewHolder(View view) {
      super(view);
      View findViewById = view.findViewById(com.google.android.material.R.id.image);
      Intrinsics.e(findViewById, "itemView.findViewById(R.id.image)");
      this.image = (ImageView) findViewById;
    }
  }

  public MultiplePageAdapter(Context context, ArrayList items) {
    Intrinsics.f(context, "context");
    this.items = items;
    this.context = context;
  }

  @Override
  public final int c() {
    // The count equals the list size, so an empty list shows no rows.
    return this.items.size();
  }

  @Override
  public final RecyclerView.c0_2 l(RecyclerView parent, int viewType) {
    Intrinsics.f(parent, "parent");
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_page_list_updated, parent, false);
    Intrinsics.e(inflate, "from(parent.context).inf…      false\n            )");
    return new ImageViewHolder(inflate);
  }

  @Override
  public final void j(RecyclerView.c0_2 viewHolder, int position) {
    // Holders here are only created by l, so this cast holds.
    ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
    // A new request is built on every bind, using the adapter's context.
    com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.e(this.context);
    Object obj = this.items.get(position);
    requestManager.getClass();
    com.bumptech.glide.k_2 request = ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) new com.bumptech.glide.k_2(requestManager.f, requestManager, Drawable.class, requestManager.g).x(obj).d(n4.m_2.a)).m());
    ImageView imageView = imageViewHolder.image;
    request.v(imageView);
  }
}
