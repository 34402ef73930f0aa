/*
 * Resolves a drawable from a context and resource id by passing both to f on the object returned
 * by b0_2.d(), and may yield null.
 */
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.b0_2;

/** Loads a drawable by resource id. */
public final class DrawableLoader {

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int resId) {
        return b0_2.d().f(context, resId);
    }
}
