/*
 * Binds a layout by looking up its children by id and keeping four of them. bind either returns a
 * complete binding or throws. The constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellevel.flashlight.magnifyingglass.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding {
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView selectionIcon;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final AppCompatTextView nameText;

    public ItemDetailBinding(@NonNull ImageView thumbnail, @NonNull ImageView selectionIcon, @NonNull TextView dateText, @NonNull AppCompatTextView nameText) {
        this.thumbnail = thumbnail;
        this.selectionIcon = selectionIcon;
        this.dateText = dateText;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View view) {
        // viewId is set before each lookup so the throw below names the first missing id. Lookups
        // run in the order imageMore, imageSelect, iv_create_pdf, tvDate, tvName.
        int viewId = R.id.imageMore;
        ImageView thumbnail = ViewBindings.findChildViewById(view, R.id.imageMore);
        if (thumbnail != null) {
            viewId = R.id.imageSelect;
            ImageView selectionIcon = ViewBindings.findChildViewById(view, R.id.imageSelect);
            if (selectionIcon != null) {
                viewId = R.id.iv_create_pdf;
                // iv_create_pdf must exist for bind to succeed.
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_create_pdf) != null) {
                    viewId = R.id.tvDate;
                    TextView dateText = ViewBindings.findChildViewById(view, R.id.tvDate);
                    if (dateText != null) {
                        viewId = R.id.tvName;
                        AppCompatTextView nameText = ViewBindings.findChildViewById(view, R.id.tvName);
                        if (nameText != null) {
                            // The root is cast only after every child is found, so a root that is
                            // not a ConstraintLayout throws ClassCastException here instead.
                            ConstraintLayout root = (ConstraintLayout) view;
                            return new ItemDetailBinding(thumbnail, selectionIcon, dateText, nameText);
                        }
                    }
                }
            }
        }
        // Example: a layout lacking tvDate passes three lookups, and the message ends with
        // tvDate's full resource name, including package and type.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
