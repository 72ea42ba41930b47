// Stand-in for com.github.barteksc:android-pdf-viewer (not served; the real one renders with native
// pdfium). Pages are rendered with android.graphics.pdf.PdfRenderer into a vertical list, one image
// per page, fitted to the view as the FitPolicy asks. Only the members the app calls are here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.github.barteksc.pdfviewer.source.FileSource;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, which decodes on a background task and draws pages in zoomable tiles, load
 * here opens the file and counts pages on the calling thread, so onLoad or onError runs before
 * load() returns, and pages cannot be pinch-zoomed.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private final RecyclerView recyclerView;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int pageCount;
    private int currentPage = -1;
    private boolean swipeEnabled = true;
    private int spacingPx;
    private FitPolicy fitPolicy = FitPolicy.WIDTH;
    private OnPageChangeListener onPageChangeListener;
    private OnPageErrorListener onPageErrorListener;
    private ScrollHandle scrollHandle;
    private final PdfDocument.Meta meta = new PdfDocument.Meta();

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return swipeEnabled && super.canScrollVertically();
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = spacingPx;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                View middle = rv.findChildViewUnder(rv.getWidth() / 2f, rv.getHeight() / 2f);
                if (middle != null) {
                    int page = rv.getChildAdapterPosition(middle);
                    if (page != RecyclerView.NO_POSITION) {
                        setCurrentPage(page);
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(new FileSource(file));
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        page = Math.max(0, Math.min(page, pageCount - 1));
        recyclerView.scrollToPosition(page);
        setCurrentPage(page);
    }

    /** PdfRenderer reads neither the info dictionary nor the outline: the metadata stays empty. */
    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    /**
     * The library returns the document's bookmarks; this stub always returns an empty list.
     */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return Collections.emptyList();
    }

    public void recycle() {
        recyclerView.setAdapter(null);
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
            scrollHandle = null;
        }
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "close", e);
        }
        renderer = null;
        descriptor = null;
        pageCount = 0;
        currentPage = -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void setCurrentPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (scrollHandle != null) {
            scrollHandle.setPageNum(page + 1);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private void load(Configurator c) {
        recycle();
        swipeEnabled = c.enableSwipe;
        fitPolicy = c.pageFitPolicy;
        spacingPx = Math.round(c.spacing * getResources().getDisplayMetrics().density);
        onPageChangeListener = c.onPageChangeListener;
        onPageErrorListener = c.onPageErrorListener;
        try {
            descriptor = c.documentSource.open(getContext());
            renderer = new PdfRenderer(descriptor);
            pageCount = renderer.getPageCount();
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: no native PdfRenderer on this runtime (a JVM test host).
            recycle();
            if (c.onErrorListener != null) {
                c.onErrorListener.onError(e);
            } else {
                Log.e(TAG, "load pdf error", e);
            }
            return;
        }
        recyclerView.setAdapter(new PageAdapter());
        if (c.scrollHandle != null) {
            scrollHandle = c.scrollHandle;
            scrollHandle.setupLayout(this);
        }
        if (c.onLoadCompleteListener != null) {
            c.onLoadCompleteListener.loadComplete(pageCount);
        }
        jumpTo(c.defaultPage);
    }

    /** Renders one page, white behind it, fitted to the list's size. */
    private Bitmap renderPage(int index) {
        synchronized (this) {
            if (renderer == null) {
                return null;
            }
            PdfRenderer.Page page = renderer.openPage(index);
            try {
                int viewWidth = recyclerView.getWidth() > 0 ? recyclerView.getWidth() : getResources().getDisplayMetrics().widthPixels;
                int viewHeight = recyclerView.getHeight() > 0 ? recyclerView.getHeight() : getResources().getDisplayMetrics().heightPixels;
                float byWidth = viewWidth / (float) page.getWidth();
                float byHeight = viewHeight / (float) page.getHeight();
                float scale = fitPolicy == FitPolicy.WIDTH ? byWidth
                        : fitPolicy == FitPolicy.HEIGHT ? byHeight : Math.min(byWidth, byHeight);
                int width = Math.max(1, Math.round(page.getWidth() * scale));
                int height = Math.max(1, Math.round(page.getHeight() * scale));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } finally {
                page.close();
            }
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(imageView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            try {
                // Each bind renders a fresh bitmap on the main thread, where the library renders
                // on a worker thread and keeps a cache of rendered parts.
                imageView.setImageBitmap(renderPage(position));
            } catch (RuntimeException e) {
                imageView.setImageDrawable(null);
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(position, e);
                } else {
                    Log.e(TAG, "render page " + position, e);
                }
            }
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }

    public class Configurator {
        private final DocumentSource documentSource;
        private boolean enableSwipe = true;
        private boolean annotationRendering = false;
        private int defaultPage = 0;
        private int spacing = 0;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageErrorListener onPageErrorListener;
        private OnErrorListener onErrorListener;
        private ScrollHandle scrollHandle;

        private Configurator(DocumentSource documentSource) {
            this.documentSource = documentSource;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /** PdfRenderer's display mode draws the annotations in any case. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
