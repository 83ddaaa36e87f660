/*
 * Holds int constants, one per name, that code passes where Android expects a resource id. The
 * values are fixed literals, not looked up at run time, so they stay correct only while they agree
 * with the resources packaged with the app. UiUtils.setButtonEnabled passes color_accent and
 * button_disable to Resources.getColor, so those two must name color resources present in the
 * package, or getColor throws Resources.NotFoundException.
 */
package unnamed;

public final class ResourceIds {
    /**
     * The constants are not in numeric order. All 76 values are distinct and together cover
     * 2131492864 through 2131492939 with no gaps, so a new constant must not reuse any of them.
     */
    public static final int abc_background_cache_hint_selector_material_dark=2131492928;
    public static final int abc_background_cache_hint_selector_material_light=2131492929;
    public static final int abc_color_highlight_material=2131492930;
    public static final int abc_input_method_navigation_guard=2131492864;
    public static final int abc_primary_text_disable_only_material_dark=2131492931;
    public static final int abc_primary_text_disable_only_material_light=2131492932;
    public static final int abc_primary_text_material_dark=2131492933;
    public static final int abc_primary_text_material_light=2131492934;
    public static final int abc_search_url_text=2131492935;
    public static final int abc_search_url_text_normal=2131492865;
    public static final int abc_search_url_text_pressed=2131492866;
    public static final int abc_search_url_text_selected=2131492867;
    public static final int abc_secondary_text_material_dark=2131492936;
    public static final int abc_secondary_text_material_light=2131492937;
    public static final int accent_material_dark=2131492868;
    public static final int accent_material_light=2131492869;
    public static final int background=2131492870;
    public static final int background_floating_material_dark=2131492871;
    public static final int background_floating_material_light=2131492872;
    public static final int background_material_dark=2131492873;
    public static final int background_material_light=2131492874;
    public static final int bright_foreground_disabled_material_dark=2131492875;
    public static final int bright_foreground_disabled_material_light=2131492876;
    public static final int bright_foreground_inverse_material_dark=2131492877;
    public static final int bright_foreground_inverse_material_light=2131492878;
    public static final int bright_foreground_material_dark=2131492879;
    public static final int bright_foreground_material_light=2131492880;
    /**
     * setButtonEnabled gives a disabled button this text color below Honeycomb, where setAlpha is
     * not available.
     */
    public static final int button_disable=2131492881;
    public static final int button_focus=2131492882;
    public static final int button_material_dark=2131492883;
    public static final int button_material_light=2131492884;
    public static final int button_press=2131492885;
    /**
     * setButtonEnabled uses this as the text color of an enabled button below Lollipop.
     */
    public static final int color_accent=2131492886;
    public static final int dim_foreground_disabled_material_dark=2131492887;
    public static final int dim_foreground_disabled_material_light=2131492888;
    public static final int dim_foreground_material_dark=2131492889;
    public static final int dim_foreground_material_light=2131492890;
    public static final int foreground_material_dark=2131492891;
    public static final int foreground_material_light=2131492892;
    public static final int highlighted_text_material_dark=2131492893;
    public static final int highlighted_text_material_light=2131492894;
    public static final int hint_foreground_material_dark=2131492895;
    public static final int hint_foreground_material_light=2131492896;
    public static final int material_blue_grey_800=2131492897;
    public static final int material_blue_grey_900=2131492898;
    public static final int material_blue_grey_950=2131492899;
    public static final int material_deep_teal_200=2131492900;
    public static final int material_deep_teal_500=2131492901;
    public static final int material_grey_100=2131492902;
    public static final int material_grey_300=2131492903;
    public static final int material_grey_50=2131492904;
    public static final int material_grey_600=2131492905;
    public static final int material_grey_800=2131492906;
    public static final int material_grey_850=2131492907;
    public static final int material_grey_900=2131492908;
    public static final int primary_dark_material_dark=2131492909;
    public static final int primary_dark_material_light=2131492910;
    public static final int primary_material_dark=2131492911;
    public static final int primary_material_light=2131492912;
    public static final int primary_text_default_material_dark=2131492913;
    public static final int primary_text_default_material_light=2131492914;
    public static final int primary_text_disabled_material_dark=2131492915;
    public static final int primary_text_disabled_material_light=2131492916;
    public static final int ripple_material_dark=2131492917;
    public static final int ripple_material_light=2131492918;
    public static final int secondary_text_default_material_dark=2131492919;
    public static final int secondary_text_default_material_light=2131492920;
    public static final int secondary_text_disabled_material_dark=2131492921;
    public static final int secondary_text_disabled_material_light=2131492922;
    public static final int switch_thumb_disabled_material_dark=2131492923;
    public static final int switch_thumb_disabled_material_light=2131492924;
    public static final int switch_thumb_material_dark=2131492938;
    public static final int switch_thumb_material_light=2131492939;
    public static final int switch_thumb_normal_material_dark=2131492925;
    public static final int switch_thumb_normal_material_light=2131492926;
    public static final int yellow=2131492927;
}
