package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the footer root, title, frame and divider. All four arguments are stored, in the order
 * they are passed.
 */
public final class FooterBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View divider;

    public FooterBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title, @NonNull FrameLayout frame, @NonNull View divider) {
        this.root = root;
        this.title = title;
        this.frame = frame;
        this.divider = divider;
    }
}
