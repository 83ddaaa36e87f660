package unnamed;

import com.renvavik.hexise.task.R;

/**
 * String resource ids. Each value is the id aapt gives that resource.
 */
public final class StringRes {
    public static final int about = R.string.about;
    public static final int aboutApp = R.string.aboutApp;
    public static final int addToAutoKill = R.string.addToAutoKill;
    public static final int allow = R.string.allow;
    public static final int app_name = R.string.app_name;
    public static final int autoKillAll = R.string.autoKillAll;
    public static final int autoKillList = R.string.autoKillList;
    public static final int autoKillNotification = R.string.autoKillNotification;
    public static final int cancel = R.string.cancel;
    public static final int context_menu = R.string.context_menu;
    public static final int deny = R.string.deny;
    public static final int download = R.string.download;
    public static final int exit_na = R.string.exit_na;
    public static final int forceStop = R.string.forceStop;
    public static final int help = R.string.help;
    public static final int ignore = R.string.ignore;
    public static final int ignoreAll = R.string.ignoreAll;
    public static final int ignoreList = R.string.ignoreList;
    public static final int keep = R.string.keep;
    public static final int keep_notification = R.string.keep_notification;
    public static final int kill = R.string.kill;
    public static final int killMultipleSummary = R.string.killMultipleSummary;
    public static final int killSummary = R.string.killSummary;
    public static final int kill_all = R.string.kill_all;
    public static final int launch = R.string.launch;
    public static final int minutes = R.string.minutes;
    public static final int more = R.string.more;
    public static final int never = R.string.never;
    public static final int notificationString = R.string.notificationString;
    public static final int payment_needed = R.string.payment_needed;
    public static final int permission_denied = R.string.permission_denied;
    public static final int permission_needed = R.string.permission_needed;
    public static final int permission_needed_desc = R.string.permission_needed_desc;
    public static final int pref_ask_notification = R.string.pref_ask_notification;
    public static final int pref_autokill_ignore = R.string.pref_autokill_ignore;
    public static final int pref_enable_autokill = R.string.pref_enable_autokill;
    public static final int pref_force_close = R.string.pref_force_close;
    public static final int pref_show_autokill_notification = R.string.pref_show_autokill_notification;
    public static final int pref_show_notification = R.string.pref_show_notification;
    public static final int pref_show_service_foreground_task = R.string.pref_show_service_foreground_task;
    public static final int pref_show_system_task = R.string.pref_show_system_task;
    public static final int pref_task_click_action = R.string.pref_task_click_action;
    public static final int pref_task_long_click_action = R.string.pref_task_long_click_action;
    public static final int pref_widget_click_action = R.string.pref_widget_click_action;
    public static final int pref_widget_refresh_interval = R.string.pref_widget_refresh_interval;
    public static final int preferences = R.string.preferences;
    public static final int quit = R.string.quit;
    public static final int rate = R.string.rate;
    public static final int reactivate = R.string.reactivate;
    public static final int remove = R.string.remove;
    public static final int removeAll = R.string.removeAll;
    public static final int removeFromAutoKill = R.string.removeFromAutoKill;
    public static final int remove_ad = R.string.remove_ad;
    public static final int remove_notification = R.string.remove_notification;
    public static final int root_settings_fail = R.string.root_settings_fail;
    public static final int searchInMarket = R.string.searchInMarket;
    public static final int seconds = R.string.seconds;
    public static final int select_unselect = R.string.select_unselect;
    public static final int switchTask = R.string.switchTask;
    public static final int switchto = R.string.switchto;
    public static final int uninstall = R.string.uninstall;
}
