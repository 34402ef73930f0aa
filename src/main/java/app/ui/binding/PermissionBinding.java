/*
 * Wraps the views of R.layout.activity_permission. inflate builds the layout without a parent,
 * looks each child up by id with findViewById, and passes them to the public constructor in the
 * order the fields are declared. The caller then takes root as the screen's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.ellevel.flashlight.magnifyingglass.R;

/**
 * Views of the permission screen (activity_permission): the continue button, the storage/media
 * switch, the camera switch and the native ad container.
 */
public final class PermissionBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvContinue;
    @NonNull
    public final SwitchCompat permissionSwitch;
    @NonNull
    public final SwitchCompat swCamera;
    @NonNull
    public final FrameLayout adContainer;

    public PermissionBinding(@NonNull LinearLayout root, @NonNull TextView tvContinue, @NonNull SwitchCompat permissionSwitch, @NonNull SwitchCompat swCamera, @NonNull FrameLayout adContainer) {
        this.root = root;
        this.tvContinue = tvContinue;
        this.permissionSwitch = permissionSwitch;
        this.swCamera = swCamera;
        this.adContainer = adContainer;
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // the call below casts to the LinearLayout root.
        View view = inflater.inflate(R.layout.activity_permission, null, false);
        // The field for sw_storage is named permissionSwitch, while the camera switch keeps its
        // id-based name swCamera.
        return new PermissionBinding((LinearLayout) view, view.findViewById(R.id.tv_continue),
                view.findViewById(R.id.sw_storage), view.findViewById(R.id.sw_camera),
                view.findViewById(R.id.fr_permission_native));
    }
}
