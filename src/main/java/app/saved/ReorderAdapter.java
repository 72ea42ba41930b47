/*
 * RecyclerView adapter for the reorder grid that shows one image per list entry and loads each
 * into its row with Glide. Its holders are the ReorderViewHolder type that ItemTouchCallback casts
 * to during drags. Caching is turned off, so each bind reads the image again.
 */
package app.saved;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.documentscanner.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the page images in the reorder list.
 */
public final class ReorderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The constructor keeps the caller's list itself, so later changes to it appear only after a
   * notify call on this adapter.
   */
  public final ArrayList<Object> items;
  public final Context context;

  public static final class ReorderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public ReorderViewHolder(View view) {
      super(view);
      View findViewById = view.findViewById(R.id.image);
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.image)");
      // The reorder item layout's R.id.image view must be an ImageView, or this cast fails when
      // the row is created.
      this.image = (ImageView) findViewById;
    }
  }

  public ReorderAdapter(Context context, ArrayList items) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.items = items;
    this.context = context;
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.reoder_item, parent, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…oder_item, parent, false)");
    return new ReorderViewHolder(inflate);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // onCreateViewHolder returns only ReorderViewHolder, so this cast holds for every row.
    ReorderViewHolder reorderViewHolder = (ReorderViewHolder) viewHolder;
    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
    Object obj = this.items.get(position);
    // This only dereferences requestManager and has no other effect.
    requestManager.getClass();
    // An entry can be any model Glide accepts, such as a File, Uri or path string; skipping both
    // caches makes a page rewritten under the same path show its new content.
    com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load(obj).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true);
    ImageView imageView = reorderViewHolder.image;
    request.into(imageView);
  }
}
