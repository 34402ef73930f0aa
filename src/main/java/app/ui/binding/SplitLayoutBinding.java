/*
 * Inflates the settings layout and binds its five required children. inflate either returns a
 * binding with every view found or throws NullPointerException naming the first missing id. The
 * constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ellevel.flashlight.magnifyingglass.R;

/**
 * Holds the settings root (activity_setting), its four rows and the back icon.
 */
public final class SplitLayoutBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout language;
    @NonNull
    public final ConstraintLayout clPolicy;
    @NonNull
    public final ConstraintLayout clRate;
    @NonNull
    public final ConstraintLayout clShare;
    @NonNull
    public final ImageView ivBack;

    public SplitLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout language, @NonNull ConstraintLayout clPolicy, @NonNull ConstraintLayout clRate, @NonNull ConstraintLayout clShare, @NonNull ImageView ivBack) {
        this.root = root;
        this.language = language;
        this.clPolicy = clPolicy;
        this.clRate = clRate;
        this.clShare = clShare;
        this.ivBack = ivBack;
    }

    @NonNull
    public static SplitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the caller must attach root itself.
        View view = inflater.inflate(R.layout.activity_setting, null, false);
        // Order must match the constructor parameters after root, because views are passed by
        // index. cl_language goes to the field language, and iv_back, at index 4, must be an
        // ImageView.
        int[] ids = {R.id.cl_language, R.id.cl_policy, R.id.cl_rate, R.id.cl_share, R.id.iv_back};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Casts run only after every lookup succeeds, so a view of the wrong type throws
        // ClassCastException here.
        return new SplitLayoutBinding((ConstraintLayout) view, (ConstraintLayout) views[0], (ConstraintLayout) views[1],
                (ConstraintLayout) views[2], (ConstraintLayout) views[3], (ImageView) views[4]);
    }
}
