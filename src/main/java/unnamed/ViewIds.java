package unnamed;

import com.renvavik.hexise.task.R;

/**
 * View ids of the layouts. Each value is the id aapt gives that resource.
 */
public final class ViewIds {
    public static final int check = R.id.check;
    public static final int contentPanel = R.id.contentPanel;
    public static final int copyrightText = R.id.copyrightText;
    public static final int empty = R.id.empty;
    public static final int entryList = R.id.entryList;
    public static final int icon = R.id.icon;
    public static final int killBtn = R.id.killBtn;
    public static final int launch = R.id.launch;
    public static final int memValueView = R.id.memValueView;
    public static final int name = R.id.name;
    public static final int radio = R.id.radio;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int selectBtn = R.id.selectBtn;
    public static final int settingsBtn = R.id.settingsBtn;
    public static final int text = R.id.text;
    public static final int versionText = R.id.versionText;
}
