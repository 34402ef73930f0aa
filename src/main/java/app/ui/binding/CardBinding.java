/*
 * A pure holder: eight views go straight into final fields. Nothing here inflates, looks up or
 * checks anything.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the image viewer layout. Both CardViews and both ImageViews share a type, so
 * argument order alone decides which is which.
 */
public final class CardBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout banner;
    @NonNull
    public final CardView delete;
    @NonNull
    public final ImageView imageview;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final CardView share;
    @NonNull
    public final View shimmer;
    @NonNull
    public final TextView tvTitle;

    public CardBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout banner, @NonNull CardView delete, @NonNull ImageView imageview, @NonNull ImageView ivSelect, @NonNull CardView share, @NonNull View shimmer, @NonNull TextView tvTitle) {
        this.root = root;
        this.banner = banner;
        this.delete = delete;
        this.imageview = imageview;
        this.ivSelect = ivSelect;
        this.share = share;
        this.shimmer = shimmer;
        this.tvTitle = tvTitle;
    }
}
