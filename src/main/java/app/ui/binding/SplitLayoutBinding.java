package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds four ConstraintLayouts and an icon. The first layout argument is not stored, so root is
 * the second argument, not the first.
 */
public final class SplitLayoutBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout first;
    @NonNull
    public final ConstraintLayout second;
    @NonNull
    public final ConstraintLayout third;
    @NonNull
    public final ImageView icon;

    public SplitLayoutBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout root, @NonNull ConstraintLayout first, @NonNull ConstraintLayout second, @NonNull ConstraintLayout third, @NonNull ImageView icon) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.icon = icon;
    }
}
