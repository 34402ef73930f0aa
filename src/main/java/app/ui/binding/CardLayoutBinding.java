package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the guide menu root (activity_guide_home), its magnifier, QR scan and smart OCR entries and
 * the back icon.
 */
public final class CardLayoutBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout clMagnifier;
    @NonNull
    public final ConstraintLayout clQrScan;
    @NonNull
    public final ConstraintLayout clSmartOcr;
    @NonNull
    public final ImageView ivBack;

    public CardLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clMagnifier, @NonNull ConstraintLayout clQrScan, @NonNull ConstraintLayout clSmartOcr, @NonNull ImageView ivBack) {
        this.root = root;
        this.clMagnifier = clMagnifier;
        this.clQrScan = clQrScan;
        this.clSmartOcr = clSmartOcr;
        this.ivBack = ivBack;
    }
}
