/*
 * Holds the sixteen views of the image-folder screen as final fields, with the root
 * ConstraintLayout first. There is no inflate here: the constructor only stores what it is given,
 * so each view must arrive in its own parameter position. The parameter types reject most mix-ups
 * at compile time, but views of the same type, such as the ImageViews close and delete, can be
 * swapped without any error.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_image_folder, looked up by the screen itself and passed in.
 */
public final class ActivityImageFolderBinding {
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
     * shimmer is typed only as View, so any kind of view fits; a caller that needs a specific
     * subclass must cast it.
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

    public ActivityImageFolderBinding(@NonNull ConstraintLayout root, @NonNull ImageView back, @NonNull FrameLayout banner, @NonNull ImageView close, @NonNull ImageView delete, @NonNull ImageView imgSelectAll, @NonNull RecyclerView rcvImage, @NonNull ConstraintLayout rootInfo, @NonNull LinearLayout rootNodate, @NonNull ImageView select, @NonNull Button share, @NonNull View shimmer, @NonNull ConstraintLayout toolbar1, @NonNull ConstraintLayout toolbar2, @NonNull TextView tvNumber, @NonNull TextView tvSelected) {
        this.root = root;
        this.back = back;
        this.banner = banner;
        this.close = close;
        this.delete = delete;
        this.imgSelectAll = imgSelectAll;
        this.rcvImage = rcvImage;
        this.rootInfo = rootInfo;
        this.rootNodate = rootNodate;
        this.select = select;
        this.share = share;
        this.shimmer = shimmer;
        this.toolbar1 = toolbar1;
        this.toolbar2 = toolbar2;
        this.tvNumber = tvNumber;
        this.tvSelected = tvSelected;
    }
}
