package android.support.viewpager;

public final class R {

    public static final class attr {
        public static final int font = 2130772331;
        public static final int fontProviderAuthority = 2130772324;
        public static final int fontProviderCerts = 2130772327;
        public static final int fontProviderFetchStrategy = 2130772328;
        public static final int fontProviderFetchTimeout = 2130772329;
        public static final int fontProviderPackage = 2130772325;
        public static final int fontProviderQuery = 2130772326;
        public static final int fontStyle = 2130772330;
        public static final int fontVariationSettings = 2130772333;
        public static final int fontWeight = 2130772332;
        public static final int ttcIndex = 2130772334;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558476;
        public static final int ripple_material_light = 2131558487;
        public static final int secondary_text_default_material_light = 2131558489;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296349;
        public static final int compat_button_inset_vertical_material = 2131296350;
        public static final int compat_button_padding_horizontal_material = 2131296351;
        public static final int compat_button_padding_vertical_material = 2131296352;
        public static final int compat_control_corner_material = 2131296353;
        public static final int notification_action_icon_size = 2131296460;
        public static final int notification_action_text_size = 2131296461;
        public static final int notification_big_circle_margin = 2131296462;
        public static final int notification_content_margin_start = 2131296282;
        public static final int notification_large_icon_height = 2131296463;
        public static final int notification_large_icon_width = 2131296464;
        public static final int notification_main_column_padding_top = 2131296283;
        public static final int notification_media_narrow_margin = 2131296284;
        public static final int notification_right_icon_size = 2131296465;
        public static final int notification_right_side_padding_top = 2131296280;
        public static final int notification_small_icon_background_padding = 2131296466;
        public static final int notification_small_icon_size_as_large = 2131296467;
        public static final int notification_subtext_size = 2131296468;
        public static final int notification_top_pad = 2131296469;
        public static final int notification_top_pad_large_text = 2131296470;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837622;
        public static final int notification_bg = 2130837623;
        public static final int notification_bg_low = 2130837624;
        public static final int notification_bg_low_normal = 2130837625;
        public static final int notification_bg_low_pressed = 2130837626;
        public static final int notification_bg_normal = 2130837627;
        public static final int notification_bg_normal_pressed = 2130837628;
        public static final int notification_icon_background = 2130837629;
        public static final int notification_template_icon_bg = 2130837634;
        public static final int notification_template_icon_low_bg = 2130837635;
        public static final int notification_tile_bg = 2130837630;
        public static final int notify_panel_notification_icon_bg = 2130837631;
    }

    public static final class id {
        public static final int action_container = 2131689688;
        public static final int action_divider = 2131689695;
        public static final int action_image = 2131689689;
        public static final int action_text = 2131689690;
        public static final int actions = 2131689704;
        public static final int async = 2131689552;
        public static final int blocking = 2131689553;
        public static final int chronometer = 2131689700;
        public static final int forever = 2131689554;
        public static final int icon = 2131689611;
        public static final int icon_group = 2131689705;
        public static final int info = 2131689701;
        public static final int italic = 2131689555;
        public static final int line1 = 2131689480;
        public static final int line3 = 2131689481;
        public static final int normal = 2131689508;
        public static final int notification_background = 2131689702;
        public static final int notification_main_column = 2131689697;
        public static final int notification_main_column_container = 2131689696;
        public static final int right_icon = 2131689703;
        public static final int right_side = 2131689698;
        public static final int tag_transition_group = 2131689493;
        public static final int text = 2131689494;
        public static final int text2 = 2131689495;
        public static final int time = 2131689699;
        public static final int title = 2131689499;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131492877;
    }

    public static final class layout {
        public static final int notification_action = 2130968620;
        public static final int notification_action_tombstone = 2130968621;
        public static final int notification_template_custom_big = 2130968628;
        public static final int notification_template_icon_group = 2130968629;
        public static final int notification_template_part_chronometer = 2130968633;
        public static final int notification_template_part_time = 2130968634;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131230755;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131361911;
        public static final int TextAppearance_Compat_Notification_Info = 2131361912;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362079;
        public static final int TextAppearance_Compat_Notification_Time = 2131361915;
        public static final int TextAppearance_Compat_Notification_Title = 2131361917;
        public static final int Widget_Compat_NotificationActionContainer = 2131361923;
        public static final int Widget_Compat_NotificationActionText = 2131361924;
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130772324, 2130772325, 2130772326, 2130772327, 2130772328, 2130772329};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130772330, 2130772331, 2130772332, 2130772333, 2130772334};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 6;
        public static final int FontFamilyFont_fontStyle = 5;
        public static final int FontFamilyFont_fontVariationSettings = 8;
        public static final int FontFamilyFont_fontWeight = 7;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }
}
