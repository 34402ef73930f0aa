/*
 * Holds seventeen views of one screen, from the root ConstraintLayout to the empty-state TextView,
 * in public final fields for callers to use directly. It only stores what it is given. It neither
 * inflates a layout nor looks views up, so whoever builds it must find each view first.
 */
package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CameraBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView pictureView;
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView galleryButton;
    @NonNull
    public final CardView topCard;
    @NonNull
    public final CardView bottomCard;
    @NonNull
    public final ImageView switchCameraButton;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final ImageView toggleOnIcon;
    @NonNull
    public final ImageView toggleOffIcon;
    @NonNull
    public final LinearLayout resultContainer;
    @NonNull
    public final TextView emptyView;

    public CameraBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView pictureView, @NonNull View overlay, @NonNull ImageView backButton, @NonNull ImageView galleryButton, @NonNull CardView topCard, @NonNull CardView bottomCard, @NonNull ImageView switchCameraButton, @NonNull Button actionButton, @NonNull ConstraintLayout controlsLayout, @NonNull LinearLayout buttonRow, @NonNull SurfaceView surfaceView, @NonNull AppCompatEditText searchInput, @NonNull ImageView toggleOnIcon, @NonNull ImageView toggleOffIcon, @NonNull LinearLayout resultContainer, @NonNull TextView emptyView) {
        this.root = root;
        this.pictureView = pictureView;
        this.overlay = overlay;
        this.backButton = backButton;
        this.galleryButton = galleryButton;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.switchCameraButton = switchCameraButton;
        this.actionButton = actionButton;
        this.controlsLayout = controlsLayout;
        this.buttonRow = buttonRow;
        this.surfaceView = surfaceView;
        this.searchInput = searchInput;
        this.toggleOnIcon = toggleOnIcon;
        this.toggleOffIcon = toggleOffIcon;
        this.resultContainer = resultContainer;
        this.emptyView = emptyView;
    }
}
