package filters;

import android.widget.ImageView;

import imagefilter.ImageEditor;

/**
 * The filter engine under the editor screen's names: filterType is the engine's filterFlag,
 * loadBitmap its reset and setIntensity its setValue.
 */
public class ImageFilter extends ImageEditor {
    public ImageFilter(Builder builder) {
        super(builder);
    }

    public int getFilterType() {
        return filterFlag;
    }

    public void setFilterType(int filterType) {
        this.filterFlag = filterType;
    }

    public static class Builder extends ImageEditor.ImageEditorBuilder {
        public Builder(int filterType, ImageView imageView) {
            super(filterType, imageView);
        }

        public void loadBitmap() {
            reset();
        }

        public void setIntensity(int intensity) {
            setValue(intensity);
        }
    }
}
