/*
 * Wraps the views of R.layout.activity_rending. inflate builds the layout without a parent, then
 * walks a table of nine ids, finding each child and failing on the first one missing before any
 * cast is tried. The found views are then cast in table order to the constructor's parameter
 * types. The constructor is private, so inflate is the only way to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ellevel.flashlight.magnifyingglass.R;

/**
 * Views of the rendering screen: the two loading images, the title, body and percent texts, the
 * container of the copy and open buttons, and the ad frame.
 */
public final class RendingBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final LinearLayout lnContainer;
    @NonNull
    public final ImageView ivRending;
    @NonNull
    public final ImageView ivRending2;
    @NonNull
    public final TextView ivCopy;
    @NonNull
    public final TextView ivCreatePdf;
    @NonNull
    public final FrameLayout frAds;

    private RendingBinding(@NonNull ConstraintLayout root, @NonNull TextView text, @NonNull TextView tvTitle, @NonNull TextView tvPercent, @NonNull LinearLayout lnContainer, @NonNull ImageView ivRending, @NonNull ImageView ivRending2, @NonNull TextView ivCopy, @NonNull TextView ivCreatePdf, @NonNull FrameLayout frAds) {
        this.root = root;
        this.text = text;
        this.tvTitle = tvTitle;
        this.tvPercent = tvPercent;
        this.lnContainer = lnContainer;
        this.ivRending = ivRending;
        this.ivRending2 = ivRending2;
        this.ivCopy = ivCopy;
        this.ivCreatePdf = ivCreatePdf;
        this.frAds = frAds;
    }

    @NonNull
    public static RendingBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_rending, null, false);
        // This order is the contract with the constructor call below: views[i] is cast for the
        // parameter after root at position i, so adding or moving an id means changing both lists
        // together. Example: fr_ads sits at index 8 and becomes frAds.
        int[] ids = {R.id.text, R.id.tv_title, R.id.tv_percent, R.id.ln_container, R.id.iv_rending,
                R.id.iv_rending2, R.id.iv_copy, R.id.iv_create_pdf, R.id.fr_ads};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The loop stops at the first missing id, so the message names only that one, for
            // example a resource name ending in id/iv_rending2 when that view is absent.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The root cast expects the layout's top element to be a ConstraintLayout; any other type
        // throws ClassCastException here.
        return new RendingBinding((ConstraintLayout) view, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], (LinearLayout) views[3], (ImageView) views[4], (ImageView) views[5],
                (TextView) views[6], (TextView) views[7], (FrameLayout) views[8]);
    }
}
