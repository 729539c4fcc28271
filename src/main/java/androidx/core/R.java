package androidx.core;

public final class R {
    private R() {}

    public static final class attr {
        public static final int alpha;
        public static final int font = 2130837506;
        public static final int fontProviderAuthority = 2130837507;
        public static final int fontProviderCerts = 2130837508;
        public static final int fontProviderFetchStrategy = 2130837509;
        public static final int fontProviderFetchTimeout = 2130837510;
        public static final int fontProviderPackage = 2130837511;
        public static final int fontProviderQuery = 2130837512;
        public static final int fontStyle = 2130837513;
        public static final int fontVariationSettings = 2130837514;
        public static final int fontWeight = 2130837515;
        public static final int ttcIndex = 2130837524;

        static {
            alpha = 2130837504;
        }

        private attr() {}
    }

    public static final class color {
        public static final int notification_action_color_filter;
        public static final int notification_icon_bg_color = 2130903062;
        public static final int ripple_material_light = 2130903065;
        public static final int secondary_text_default_material_light = 2130903067;

        static {
            notification_action_color_filter = 2130903061;
        }

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2130968578;
        public static final int compat_button_inset_vertical_material = 2130968579;
        public static final int compat_button_padding_horizontal_material = 2130968580;
        public static final int compat_button_padding_vertical_material = 2130968581;
        public static final int compat_control_corner_material = 2130968582;
        public static final int compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width;
        public static final int notification_action_icon_size = 2130968618;
        public static final int notification_action_text_size = 2130968619;
        public static final int notification_big_circle_margin;
        public static final int notification_content_margin_start = 2130968621;
        public static final int notification_large_icon_height = 2130968622;
        public static final int notification_large_icon_width;
        public static final int notification_main_column_padding_top = 2130968624;
        public static final int notification_media_narrow_margin = 2130968625;
        public static final int notification_right_icon_size;
        public static final int notification_right_side_padding_top = 2130968627;
        public static final int notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_subtext_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;

        static {
            compat_notification_large_icon_max_height = 2130968583;
            compat_notification_large_icon_max_width = 2130968584;
            notification_big_circle_margin = 2130968620;
            notification_large_icon_width = 2130968623;
            notification_right_icon_size = 2130968626;
            notification_small_icon_background_padding = 2130968628;
            notification_small_icon_size_as_large = 2130968629;
            notification_subtext_size = 2130968630;
            notification_top_pad = 2130968631;
            notification_top_pad_large_text = 2130968632;
        }

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131034225;
        public static final int notification_bg;
        public static final int notification_bg_low;
        public static final int notification_bg_low_normal = 2131034228;
        public static final int notification_bg_low_pressed = 2131034229;
        public static final int notification_bg_normal = 2131034230;
        public static final int notification_bg_normal_pressed = 2131034231;
        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_template_icon_low_bg;
        public static final int notification_tile_bg = 2131034235;
        public static final int notify_panel_notification_icon_bg = 2131034236;

        static {
            notification_bg = 2131034226;
            notification_bg_low = 2131034227;
            notification_icon_background = 2131034232;
            notification_template_icon_bg = 2131034233;
            notification_template_icon_low_bg = 2131034234;
        }

        private drawable() {}
    }

    public static final class id {
        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions;
        public static final int async = 2131099659;
        public static final int blocking = 2131099663;
        public static final int chronometer;
        public static final int forever = 2131099723;
        public static final int icon;
        public static final int icon_group = 2131099725;
        public static final int info;
        public static final int italic = 2131099731;
        public static final int line1;
        public static final int line3;
        public static final int normal = 2131099792;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int right_icon;
        public static final int right_side;
        public static final int tag_transition_group;
        public static final int tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners;
        public static final int text;
        public static final int text2;
        public static final int time;
        public static final int title;

        static {
            action_container = 2131099651;
            action_divider = 2131099652;
            action_image = 2131099653;
            action_text = 2131099654;
            actions = 2131099655;
            chronometer = 2131099685;
            icon = 2131099724;
            info = 2131099728;
            line1 = 2131099736;
            line3 = 2131099737;
            notification_background = 2131099793;
            notification_main_column = 2131099794;
            notification_main_column_container = 2131099795;
            right_icon = 2131099818;
            right_side = 2131099819;
            tag_transition_group = 2131099822;
            tag_unhandled_key_event_manager = 2131099823;
            tag_unhandled_key_listeners = 2131099824;
            text = 2131099826;
            text2 = 2131099827;
            time = 2131099829;
            title = 2131099830;
        }

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum;

        static {
            status_bar_notification_info_maxnum = 2131165185;
        }

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group = 2131230760;
        public static final int notification_template_part_chronometer = 2131230764;
        public static final int notification_template_part_time = 2131230765;

        static {
            notification_action = 2131230751;
            notification_action_tombstone = 2131230752;
            notification_template_custom_big = 2131230759;
        }

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow;

        static {
            status_bar_notification_info_overflow = 2131361894;
        }

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131427331;
        public static final int TextAppearance_Compat_Notification_Info = 2131427332;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427334;
        public static final int TextAppearance_Compat_Notification_Time = 2131427337;
        public static final int TextAppearance_Compat_Notification_Title = 2131427339;
        public static final int Widget_Compat_NotificationActionContainer = 2131427343;
        public static final int Widget_Compat_NotificationActionText = 2131427344;

        private style() {}
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color;
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex;
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;
        public static final int GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset;
        public static final int GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX;
        public static final int GradientColor_android_centerY;
        public static final int GradientColor_android_endColor;
        public static final int GradientColor_android_endX;
        public static final int GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor;
        public static final int GradientColor_android_startX;
        public static final int GradientColor_android_startY;
        public static final int GradientColor_android_tileMode;
        public static final int GradientColor_android_type;
        public static final int[] ColorStateListItem;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;

        static {
            ColorStateListItem_alpha = 2;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_color = 0;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            GradientColor_android_centerColor = 7;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_endColor = 1;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_startColor = 0;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_tileMode = 6;
            GradientColor_android_type = 2;
            ColorStateListItem = new int[]{16843173, 16843551, 2130837504};
            FontFamily = new int[]{2130837507, 2130837508, 2130837509, 2130837510, 2130837511, 2130837512};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130837506, 2130837513, 2130837514, 2130837515, 2130837524};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
        }

        private styleable() {}
    }
}
