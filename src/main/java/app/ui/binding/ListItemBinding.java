/*
 * Stores an icon, a TextView title and an AppCompatTextView subtitle. The constructor also takes a
 * LinearLayout as its first argument. An AppCompatTextView is also a TextView, so the subtitle
 * view could be passed as title by mistake.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ListItemBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final AppCompatTextView subtitle;

    public ListItemBinding(@NonNull LinearLayout layout, @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull AppCompatTextView subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
