/*
 * Holds five views of one layout, root first, in final fields, and finds nothing itself. shimmer
 * is typed as a plain View, so the compiler accepts any view there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout banner;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final RecyclerView rvLanguage;
    @NonNull
    public final View shimmer;

    public ListBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout banner, @NonNull ImageView ivSelect, @NonNull RecyclerView rvLanguage, @NonNull View shimmer) {
        this.root = root;
        this.banner = banner;
        this.ivSelect = ivSelect;
        this.rvLanguage = rvLanguage;
        this.shimmer = shimmer;
    }
}
