/*
 * Holds three ImageViews, a FrameLayout and a TextView label. The constructor takes a
 * ConstraintLayout as its first argument. closeButton, backgroundImage and shareButton are all
 * ImageViews, so swapping them compiles but binds the wrong view.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ResultBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final TextView label;

    public ResultBinding(@NonNull ConstraintLayout layout, @NonNull ImageView closeButton, @NonNull ImageView backgroundImage, @NonNull FrameLayout contentFrame, @NonNull ImageView shareButton, @NonNull TextView label) {
        this.closeButton = closeButton;
        this.backgroundImage = backgroundImage;
        this.contentFrame = contentFrame;
        this.shareButton = shareButton;
        this.label = label;
    }
}
