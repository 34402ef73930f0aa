package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the ad container, root, icon and bottom bar views. The first layout argument is not
 * stored; root is the separate third argument.
 */
public final class MainBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout bottomBar;

    public MainBinding(@NonNull ConstraintLayout layout, @NonNull FrameLayout adContainer, @NonNull ConstraintLayout root, @NonNull ImageView iconImage, @NonNull ConstraintLayout bottomBar) {
        this.adContainer = adContainer;
        this.root = root;
        this.iconImage = iconImage;
        this.bottomBar = bottomBar;
    }
}
