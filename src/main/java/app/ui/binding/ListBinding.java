package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list screen views. Unlike several sibling bindings, it keeps the root as a field. All
 * fields are set only in the constructor.
 */
public final class ListBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View divider;

    public ListBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame, @NonNull ImageView emptyIcon, @NonNull RecyclerView recyclerView, @NonNull View divider) {
        this.root = root;
        this.frame = frame;
        this.emptyIcon = emptyIcon;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
}
