package android.support.viewpager;

public final class R
{
    private R() {}
    
    public static final class styleable
    {
        public static final int[] FontFamily;
        
        public static final int FontFamily_fontProviderAuthority = 0x0;
        public static final int FontFamily_fontProviderCerts = 0x1;
        public static final int FontFamily_fontProviderFetchStrategy = 0x2;
        public static final int FontFamily_fontProviderFetchTimeout = 0x3;
        public static final int FontFamily_fontProviderPackage = 0x4;
        public static final int FontFamily_fontProviderQuery = 0x5;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_android_font = 0x0;
        public static final int FontFamilyFont_android_fontWeight = 0x1;
        public static final int FontFamilyFont_android_fontStyle = 0x2;
        public static final int FontFamilyFont_android_ttcIndex = 0x3;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x4;
        public static final int FontFamilyFont_font = 0x5;
        public static final int FontFamilyFont_fontStyle = 0x6;
        public static final int FontFamilyFont_fontVariationSettings = 0x7;
        public static final int FontFamilyFont_fontWeight = 0x8;
        public static final int FontFamilyFont_ttcIndex = 0x9;
        
        private styleable() {}
        
        static {
            FontFamily = new int[] { 2130837656, 2130837657, 2130837658, 2130837659, 2130837660, 2130837661 };
            FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130837654, 2130837662, 2130837663, 2130837664, 2130837849 };
        }
    }
    
    public static final class string
    {
        public static final int status_bar_notification_info_overflow = 2131361890;
        
        private string() {}
    }
    
    public static final class style
    {
        public static final int TextAppearance_Compat_Notification = 2131427582;
        public static final int TextAppearance_Compat_Notification_Info = 2131427583;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427585;
        public static final int TextAppearance_Compat_Notification_Time = 2131427588;
        public static final int TextAppearance_Compat_Notification_Title = 2131427590;
        public static final int Widget_Compat_NotificationActionContainer = 2131427696;
        public static final int Widget_Compat_NotificationActionText = 2131427697;
        
        private style() {}
    }
    
    public static final class layout
    {
        public static final int notification_action = 2131296304;
        public static final int notification_action_tombstone = 2131296305;
        public static final int notification_template_custom_big = 2131296312;
        public static final int notification_template_icon_group = 2131296313;
        public static final int notification_template_part_chronometer = 2131296317;
        public static final int notification_template_part_time = 2131296318;
        
        private layout() {}
    }
    
    public static final class integer
    {
        public static final int status_bar_notification_info_maxnum = 2131230725;
        
        private integer() {}
    }
    
    public static final class id
    {
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165218;
        public static final int blocking = 2131165231;
        public static final int chronometer = 2131165262;
        public static final int forever = 2131165317;
        public static final int icon = 2131165330;
        public static final int icon_group = 2131165333;
        public static final int info = 2131165339;
        public static final int italic = 2131165343;
        public static final int line1 = 2131165359;
        public static final int line3 = 2131165360;
        public static final int normal = 2131165390;
        public static final int notification_background = 2131165391;
        public static final int notification_main_column = 2131165392;
        public static final int notification_main_column_container = 2131165393;
        public static final int right_icon = 2131165426;
        public static final int right_side = 2131165427;
        public static final int tag_transition_group = 2131165473;
        public static final int text = 2131165475;
        public static final int text2 = 2131165476;
        public static final int time = 2131165479;
        public static final int title = 2131165481;
        
        private id() {}
    }
    
    public static final class drawable
    {
        public static final int notification_action_background = 2131099828;
        public static final int notification_bg = 2131099829;
        public static final int notification_bg_low = 2131099830;
        public static final int notification_bg_low_normal = 2131099831;
        public static final int notification_bg_low_pressed = 2131099832;
        public static final int notification_bg_normal = 2131099833;
        public static final int notification_bg_normal_pressed = 2131099834;
        public static final int notification_icon_background = 2131099835;
        public static final int notification_template_icon_bg = 2131099836;
        public static final int notification_template_icon_low_bg = 2131099837;
        public static final int notification_tile_bg = 2131099838;
        public static final int notify_panel_notification_icon_bg = 2131099839;
        
        private drawable() {}
    }
    
    public static final class dimen
    {
        public static final int compat_button_inset_horizontal_material = 2131034207;
        public static final int compat_button_inset_vertical_material = 2131034208;
        public static final int compat_button_padding_horizontal_material = 2131034209;
        public static final int compat_button_padding_vertical_material = 2131034210;
        public static final int compat_control_corner_material = 2131034211;
        public static final int notification_action_icon_size = 2131034221;
        public static final int notification_action_text_size = 2131034222;
        public static final int notification_big_circle_margin = 2131034223;
        public static final int notification_content_margin_start = 2131034224;
        public static final int notification_large_icon_height = 2131034225;
        public static final int notification_large_icon_width = 2131034226;
        public static final int notification_main_column_padding_top = 2131034227;
        public static final int notification_media_narrow_margin = 2131034228;
        public static final int notification_right_icon_size = 2131034229;
        public static final int notification_right_side_padding_top = 2131034230;
        public static final int notification_small_icon_background_padding = 2131034231;
        public static final int notification_small_icon_size_as_large = 2131034232;
        public static final int notification_subtext_size = 2131034233;
        public static final int notification_top_pad = 2131034234;
        public static final int notification_top_pad_large_text = 2131034235;
        
        private dimen() {}
    }
    
    public static final class color
    {
        public static final int notification_action_color_filter = 2130968689;
        public static final int notification_icon_bg_color = 2130968690;
        public static final int ripple_material_light = 2130968706;
        public static final int secondary_text_default_material_light = 2130968708;
        
        private color() {}
    }
    
    public static final class bool
    {
        public static final int abc_action_bar_embed_tabs = 2130903040;
        
        private bool() {}
    }
    
    public static final class attr
    {
        public static final int font = 2130837654;
        public static final int fontProviderAuthority = 2130837656;
        public static final int fontProviderCerts = 2130837657;
        public static final int fontProviderFetchStrategy = 2130837658;
        public static final int fontProviderFetchTimeout = 2130837659;
        public static final int fontProviderPackage = 2130837660;
        public static final int fontProviderQuery = 2130837661;
        public static final int fontStyle = 2130837662;
        public static final int fontVariationSettings = 2130837663;
        public static final int fontWeight = 2130837664;
        public static final int ttcIndex = 2130837849;
        
        private attr() {}
    }
}
