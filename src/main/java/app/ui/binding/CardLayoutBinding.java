package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root and the header, body, footer and badge views.
 */
public final class CardLayoutBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ImageView badge;

    public CardLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout header, @NonNull ConstraintLayout body, @NonNull ConstraintLayout footer, @NonNull ImageView badge) {
        this.root = root;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.badge = badge;
    }
}
