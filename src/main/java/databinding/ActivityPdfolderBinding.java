/*
 * Inflates activity_pdfolder and collects its fifteen named views into final fields. inflate looks
 * up each id in turn, in the fixed order of the ids array. The private constructor then reads the
 * views array by that same index, casting every entry except shimmer to its field type. The two
 * orders must stay in step: swapping entries in either one gives a ClassCastException or a view
 * stored in the wrong field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ellevel.flashlight.magnifyingglass.R;

/**
 * Views of activity_pdfolder. inflate throws NullPointerException naming the first missing id.
 */
public final class ActivityPdfolderBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout banner;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView delete;
    @NonNull
    public final ImageView imgSelectAll;
    @NonNull
    public final RecyclerView rcvImage;
    @NonNull
    public final ConstraintLayout rootInfo;
    @NonNull
    public final LinearLayout rootNodate;
    @NonNull
    public final ImageView select;
    @NonNull
    public final Button share;
    /**
     * shimmer is the only field kept as a plain View, matching index 10, which the constructor
     * stores without a cast.
     */
    @NonNull
    public final View shimmer;
    @NonNull
    public final ConstraintLayout toolbar1;
    @NonNull
    public final ConstraintLayout toolbar2;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvSelected;

    /**
     * views[i] belongs to ids[i] in inflate, e.g. index 5 is R.id.rcvImage and becomes rcvImage.
     */
    private ActivityPdfolderBinding(@NonNull ConstraintLayout root, @NonNull View[] views) {
        this.root = root;
        this.back = (ImageView) views[0];
        this.banner = (FrameLayout) views[1];
        this.close = (ImageView) views[2];
        this.delete = (ImageView) views[3];
        this.imgSelectAll = (ImageView) views[4];
        this.rcvImage = (RecyclerView) views[5];
        this.rootInfo = (ConstraintLayout) views[6];
        this.rootNodate = (LinearLayout) views[7];
        this.select = (ImageView) views[8];
        this.share = (Button) views[9];
        this.shimmer = views[10];
        this.toolbar1 = (ConstraintLayout) views[11];
        this.toolbar2 = (ConstraintLayout) views[12];
        this.tvNumber = (TextView) views[13];
        this.tvSelected = (TextView) views[14];
    }

    @NonNull
    public static ActivityPdfolderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view tree, which the caller still
        // has to set as its content.
        View root = inflater.inflate(R.layout.activity_pdfolder, null, false);
        int[] ids = {R.id.back, R.id.banner, R.id.close, R.id.delete, R.id.imgSelectAll, R.id.rcvImage,
                R.id.rootInfo, R.id.rootNodate, R.id.select, R.id.share, R.id.shimmer, R.id.toolbar1,
                R.id.toolbar2, R.id.tvNumber, R.id.tvSelected};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The search covers the views below root, and the loop stops at the first id that
            // finds nothing.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // getResourceName yields the full package:type/name form of the id for the
                // message.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new ActivityPdfolderBinding((ConstraintLayout) root, views);
    }
}
