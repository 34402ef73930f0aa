package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds ten views of a panel layout. The first constructor argument is the root layout and is not
 * stored. The arguments after it are assigned in order, so swapping two of the same type compiles
 * but binds the wrong view.
 */
public final class PanelBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final RelativeLayout drawer;
    @NonNull
    public final View divider;

    public PanelBinding(@NonNull ConstraintLayout layout, @NonNull FrameLayout frame, @NonNull ConstraintLayout header, @NonNull ConstraintLayout body, @NonNull ConstraintLayout footer, @NonNull FrameLayout overlay, @NonNull ConstraintLayout toolbar, @NonNull ConstraintLayout content, @NonNull ConstraintLayout bottomBar, @NonNull RelativeLayout drawer, @NonNull View divider) {
        this.frame = frame;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.overlay = overlay;
        this.toolbar = toolbar;
        this.content = content;
        this.bottomBar = bottomBar;
        this.drawer = drawer;
        this.divider = divider;
    }
}
