package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the header, body, footer and badge views. The leading layout argument is not stored, so
 * the root is not reachable from this binding.
 */
public final class CardLayoutBinding {
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ImageView badge;

    public CardLayoutBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout header, @NonNull ConstraintLayout body, @NonNull ConstraintLayout footer, @NonNull ImageView badge) {
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.badge = badge;
    }
}
