/*
 * Binds the splash layout. inflate builds the view tree and hands its root and three children to
 * the constructor, which keeps them as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellevel.flashlight.magnifyingglass.R;

/**
 * Holds the footer root, title, banner and divider. All four arguments are stored, in the order
 * they are passed.
 */
public final class FooterBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final FrameLayout banner;
    @NonNull
    public final View divider;

    public FooterBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title, @NonNull FrameLayout banner, @NonNull View divider) {
        this.root = root;
        this.title = title;
        this.banner = banner;
        this.divider = divider;
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach root itself.
        // The root is cast to ConstraintLayout, and the children are found by tv_splash_status,
        // fr_splash_banner and splash_divider in constructor order.
        View view = inflater.inflate(R.layout.activity_splash, null, false);
        return new FooterBinding((ConstraintLayout) view, view.findViewById(R.id.tv_splash_status),
                view.findViewById(R.id.fr_splash_banner), view.findViewById(R.id.splash_divider));
    }
}
