package unnamed;

import com.renvavik.hexise.task.R;

/**
 * Layout resource ids. Each value is the id aapt gives that resource.
 */
public final class LayoutRes {
    public static final int about = R.layout.about;
    public static final int autokill_sum = R.layout.autokill_sum;
    public static final int context_entry = R.layout.context_entry;
    public static final int dialog_entry = R.layout.dialog_entry;
    public static final int dialog_list = R.layout.dialog_list;
    public static final int dialog_title = R.layout.dialog_title;
    public static final int entry = R.layout.entry;
    public static final int exit = R.layout.exit;
    public static final int help = R.layout.help;
    public static final int main_screen = R.layout.main_screen;
    public static final int memory_widget = R.layout.memory_widget;
    public static final int menu_title = R.layout.menu_title;
    public static final int single_choice = R.layout.single_choice;
    public static final int sum_entry = R.layout.sum_entry;
    public static final int wheel = R.layout.wheel;
}
