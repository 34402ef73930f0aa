package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the player screen views, root included. The thumbnail, previous, play and next views are
 * all ImageViews, and the two rows are both LinearLayouts. Constructor argument order alone
 * decides which view each field gets.
 */
public final class PlayerBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final View shadow;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final LinearLayout progressRow;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextureView textureView;

    public PlayerBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout controls, @NonNull ImageView thumbnail, @NonNull View shadow, @NonNull ImageView previousButton, @NonNull ImageView playButton, @NonNull LinearLayout progressRow, @NonNull ImageView nextButton, @NonNull SeekBar seekBar, @NonNull TextureView textureView) {
        this.root = root;
        this.controls = controls;
        this.thumbnail = thumbnail;
        this.shadow = shadow;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.progressRow = progressRow;
        this.nextButton = nextButton;
        this.seekBar = seekBar;
        this.textureView = textureView;
    }
}
