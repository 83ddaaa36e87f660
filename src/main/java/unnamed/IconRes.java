package unnamed;

import com.renvavik.hexise.task.R;

/**
 * Drawable resource ids. Each value is the id aapt gives that resource.
 */
public final class IconRes {
    public static final int check = R.drawable.check;
    public static final int discheck = R.drawable.discheck;
    public static final int icon = R.drawable.icon;
    public static final int notification = R.drawable.notification;
    public static final int uncheck = R.drawable.uncheck;
}
