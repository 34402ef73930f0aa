/*
 * Stores an icon and two TextViews in final fields. title and subtitle share a type, so only
 * argument order tells them apart.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemSummaryBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    public ItemSummaryBinding(@NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
