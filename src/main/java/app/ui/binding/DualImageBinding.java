/*
 * Stores two ImageViews in final fields. Both share a type, so argument order alone decides which
 * becomes primaryImage.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class DualImageBinding {
    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final ImageView secondaryImage;

    public DualImageBinding(@NonNull ImageView primaryImage, @NonNull ImageView secondaryImage) {
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
