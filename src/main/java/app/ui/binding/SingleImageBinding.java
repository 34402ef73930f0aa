/*
 * Keeps one ImageView, passed to the constructor, in a final field.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class SingleImageBinding {
    @NonNull
    public final ImageView image;

    public SingleImageBinding(@NonNull ImageView image) {
        this.image = image;
    }
}
