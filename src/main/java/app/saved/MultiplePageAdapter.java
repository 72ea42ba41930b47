/*
 * RecyclerView adapter that shows one image per list entry and loads each into its row with Glide.
 * Rows are inflated from the multiple page layout and bound by position. Caching is turned off, so
 * each bind reads the image again.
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
 * Adapter that shows a list of page images.
 */
public final class MultiplePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The constructor keeps the caller's list itself, so later changes to it appear only after a
   * notify call on this adapter.
   */
  public final ArrayList<Object> items;
  public final Context context;

  public static final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public ImageViewHolder(View view) {
      super(view);
      View findViewById = view.findViewById(R.id.image);
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.image)");
      // The layout's R.id.image view must be an ImageView, or this cast fails when the row is
      // created.
      this.image = (ImageView) findViewById;
    }
  }

  public MultiplePageAdapter(Context context, ArrayList items) {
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
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_page_list_updated, parent, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…      false\n            )");
    return new ImageViewHolder(inflate);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // onCreateViewHolder returns only ImageViewHolder, so this cast holds for every row.
    ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
    Object obj = this.items.get(position);
    // This only dereferences requestManager and has no other effect.
    requestManager.getClass();
    // An entry can be any model Glide accepts, such as a File, Uri or path string; skipping both
    // caches makes a page rewritten under the same path show its new content.
    com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load(obj).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true);
    ImageView imageView = imageViewHolder.image;
    request.into(imageView);
  }
}
