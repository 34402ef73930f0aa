/*
 * Supplies a bitmap on demand; implementations may return null.
 */
package app.lottie;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapSource {
    @Nullable
    Bitmap getBitmap();
}
