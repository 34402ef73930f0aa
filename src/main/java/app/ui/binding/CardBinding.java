package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the card views of one layout; the root layout argument is not stored. Both CardViews and
 * both ImageViews share a type, so argument order alone decides which is which.
 */
public final class CardBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final CardView primaryCard;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final CardView secondaryCard;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    public CardBinding(@NonNull ConstraintLayout layout, @NonNull FrameLayout frame, @NonNull CardView primaryCard, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull CardView secondaryCard, @NonNull View divider, @NonNull TextView label) {
        this.frame = frame;
        this.primaryCard = primaryCard;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.secondaryCard = secondaryCard;
        this.divider = divider;
        this.label = label;
    }
}
