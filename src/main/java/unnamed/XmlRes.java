package unnamed;

import com.renvavik.hexise.task.R;

/**
 * XML resource ids. Each value is the id aapt gives that resource.
 */
public final class XmlRes {
    public static final int analytics = R.xml.analytics;
}
