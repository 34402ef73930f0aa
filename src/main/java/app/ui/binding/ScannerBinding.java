/*
 * Holds a DecoratedBarcodeView, a FrameLayout and two ImageViews, taking a ConstraintLayout as the
 * constructor's first argument. torchButton and cancelIcon share a type, so argument order alone
 * decides which is which.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ScannerBinding {
    @NonNull
    public final ImageView torchButton;
    @NonNull
    public final DecoratedBarcodeView barcodeView;
    @NonNull
    public final ImageView cancelIcon;
    @NonNull
    public final FrameLayout scannerFrame;

    public ScannerBinding(@NonNull ConstraintLayout layout, @NonNull ImageView torchButton, @NonNull DecoratedBarcodeView barcodeView, @NonNull ImageView cancelIcon, @NonNull FrameLayout scannerFrame) {
        this.torchButton = torchButton;
        this.barcodeView = barcodeView;
        this.cancelIcon = cancelIcon;
        this.scannerFrame = scannerFrame;
    }
}
