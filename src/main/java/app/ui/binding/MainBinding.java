/*
 * Only stores views. There is no inflate or bind method, so the caller must find all five views
 * before constructing it.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root layout, the ad container, the image entry, the back icon and the PDF entry.
 */
public final class MainBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ConstraintLayout imageLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ConstraintLayout pdfLayout;

    /**
     * root, imageLayout and pdfLayout are all ConstraintLayouts, so swapping any two of those
     * arguments compiles but binds the wrong view.
     */
    public MainBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adContainer, @NonNull ConstraintLayout imageLayout, @NonNull ImageView backIcon, @NonNull ConstraintLayout pdfLayout) {
        this.root = root;
        this.adContainer = adContainer;
        this.imageLayout = imageLayout;
        this.backIcon = backIcon;
        this.pdfLayout = pdfLayout;
    }
}
