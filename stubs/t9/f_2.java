// Stand-in for FirebaseApp: f(context) starts it, and it holds the application context that the
// remote config stand-in reads its defaults with.
package t9;

import android.content.Context;

public final class f_2 {
    private static f_2 instance;

    public final Context context;

    private f_2(Context context) {
        this.context = context;
    }

    public static synchronized f_2 f(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new f_2(appContext);
        }
        return instance;
    }

    public static synchronized f_2 getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }
}
