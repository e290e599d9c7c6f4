package com.galrenia.themes;

public final class R {
    private R() {}

    public static final class color {
        public static int background = 2130837506;
        public static int black = 2130837507;
        public static int color_500 = 2130837508;
        public static int color_700 = 2130837509;
        public static int color_text = 2130837510;
        public static int white = 2130837524;

        private color() {}
    }

    public static final class drawable {
        public static int app_allapps = 2130968576;
        public static int app_amazon = 2130968577;
        public static int app_amazonprime = 2130968578;
        public static int app_bbm = 2130968579;
        public static int app_bookmyshow = 2130968580;
        public static int app_browser = 2130968581;
        public static int app_calculator = 2130968582;
        public static int app_calender = 2130968583;
        public static int app_camera = 2130968584;
        public static int app_clean_master = 2130968585;
        public static int app_clock = 2130968586;
        public static int app_cmm_torch = 2130968587;
        public static int app_contact = 2130968588;
        public static int app_download = 2130968589;
        public static int app_email = 2130968590;
        public static int app_esfilemgr = 2130968591;
        public static int app_facebook = 2130968592;
        public static int app_filecommander = 2130968593;
        public static int app_filemanager = 2130968594;
        public static int app_firefox = 2130968595;
        public static int app_flashlight = 2130968596;
        public static int app_flipkart = 2130968597;
        public static int app_folder = 2130968598;
        public static int app_fxfilemgr = 2130968599;
        public static int app_gallery = 2130968600;
        public static int app_google = 2130968601;
        public static int app_google_chrome = 2130968602;
        public static int app_google_gmail = 2130968603;
        public static int app_google_maps = 2130968604;
        public static int app_google_music = 2130968605;
        public static int app_google_photos = 2130968606;
        public static int app_google_play = 2130968607;
        public static int app_google_play_games = 2130968608;
        public static int app_google_plus = 2130968609;
        public static int app_google_youtube = 2130968610;
        public static int app_hotstar = 2130968611;
        public static int app_imo = 2130968612;
        public static int app_instagram = 2130968613;
        public static int app_launcher_setting = 2130968614;
        public static int app_launcher_theme = 2130968615;
        public static int app_line = 2130968616;
        public static int app_message = 2130968617;
        public static int app_messenger = 2130968618;
        public static int app_music = 2130968619;
        public static int app_mxplayer = 2130968620;
        public static int app_netflix = 2130968621;
        public static int app_oifilemgr = 2130968622;
        public static int app_opera_browser = 2130968623;
        public static int app_paytm = 2130968624;
        public static int app_phone = 2130968625;
        public static int app_pinterest = 2130968626;
        public static int app_power_saver = 2130968627;
        public static int app_radio = 2130968628;
        public static int app_record = 2130968629;
        public static int app_shareit = 2130968630;
        public static int app_skype = 2130968631;
        public static int app_snapchat = 2130968632;
        public static int app_system_settings = 2130968633;
        public static int app_truecaller = 2130968634;
        public static int app_tumblr = 2130968635;
        public static int app_twitter = 2130968636;
        public static int app_uc_browser = 2130968637;
        public static int app_viber = 2130968638;
        public static int app_video = 2130968639;
        public static int app_vk = 2130968640;
        public static int app_vlc = 2130968641;
        public static int app_wechat = 2130968642;
        public static int app_whatsapp = 2130968643;
        public static int app_whatsapp_biz = 2130968644;
        public static int base = 2130968645;
        public static int bg_bottom_bar = 2130968646;
        public static int bg_selector = 2130968647;
        public static int bg_top_bar = 2130968648;
        public static int booster_bg = 2130968649;
        public static int booster_fan = 2130968650;
        public static int button_selector = 2130968651;
        public static int clock_widget_layer_back = 2130968652;
        public static int clock_widget_layer_middle = 2130968653;
        public static int clock_widget_layer_top = 2130968654;
        public static int game_snake_face = 2130968674;
        public static int game_snake_shield_face = 2130968675;
        public static int ibutton_selector = 2130968678;
        public static int ic_arrow_nav = 2130968679;
        public static int ic_rate = 2130968680;
        public static int ic_share = 2130968681;
        public static int icon_mask = 2130968682;
        public static int lock_arrow_open = 2130968683;
        public static int lock_battery_0 = 2130968684;
        public static int lock_battery_100 = 2130968685;
        public static int lock_battery_20 = 2130968686;
        public static int lock_battery_40 = 2130968687;
        public static int lock_battery_60 = 2130968688;
        public static int lock_battery_80 = 2130968689;
        public static int lock_battery_charging = 2130968690;
        public static int lock_camera = 2130968691;
        public static int lock_open_lock = 2130968692;
        public static int lock_passcode_0 = 2130968693;
        public static int lock_passcode_1 = 2130968694;
        public static int lock_passcode_2 = 2130968695;
        public static int lock_passcode_3 = 2130968696;
        public static int lock_passcode_4 = 2130968697;
        public static int lock_passcode_5 = 2130968698;
        public static int lock_passcode_6 = 2130968699;
        public static int lock_passcode_7 = 2130968700;
        public static int lock_passcode_8 = 2130968701;
        public static int lock_passcode_9 = 2130968702;
        public static int lock_passcode_back = 2130968703;
        public static int lock_passcode_clear = 2130968704;
        public static int lock_pattern = 2130968705;
        public static int lock_pattern_touch = 2130968706;
        public static int lock_pattern_wrong = 2130968707;
        public static int lock_profile_avatar = 2130968708;
        public static int lock_slide_to_unlock_bg = 2130968709;
        public static int search_bar_bg = 2130968722;
        public static int search_bar_icon_arrow = 2130968723;
        public static int search_bar_icon_search = 2130968724;
        public static int seekbar = 2130968725;
        public static int single_wallpaper = 2130968726;
        public static int single_wallpaper_thumb = 2130968727;
        public static int system_calendar_1 = 2130968728;
        public static int system_calendar_10 = 2130968729;
        public static int system_calendar_11 = 2130968730;
        public static int system_calendar_12 = 2130968731;
        public static int system_calendar_13 = 2130968732;
        public static int system_calendar_14 = 2130968733;
        public static int system_calendar_15 = 2130968734;
        public static int system_calendar_16 = 2130968735;
        public static int system_calendar_17 = 2130968736;
        public static int system_calendar_18 = 2130968737;
        public static int system_calendar_19 = 2130968738;
        public static int system_calendar_2 = 2130968739;
        public static int system_calendar_20 = 2130968740;
        public static int system_calendar_21 = 2130968741;
        public static int system_calendar_22 = 2130968742;
        public static int system_calendar_23 = 2130968743;
        public static int system_calendar_24 = 2130968744;
        public static int system_calendar_25 = 2130968745;
        public static int system_calendar_26 = 2130968746;
        public static int system_calendar_27 = 2130968747;
        public static int system_calendar_28 = 2130968748;
        public static int system_calendar_29 = 2130968749;
        public static int system_calendar_3 = 2130968750;
        public static int system_calendar_30 = 2130968751;
        public static int system_calendar_31 = 2130968752;
        public static int system_calendar_4 = 2130968753;
        public static int system_calendar_5 = 2130968754;
        public static int system_calendar_6 = 2130968755;
        public static int system_calendar_7 = 2130968756;
        public static int system_calendar_8 = 2130968757;
        public static int system_calendar_9 = 2130968758;
        public static int user_folder_bg = 2130968759;
        public static int weather_icon_cloudless = 2130968760;
        public static int weather_icon_cloudy = 2130968761;
        public static int weather_icon_cloudy_night = 2130968762;
        public static int weather_icon_fog = 2130968763;
        public static int weather_icon_foggy_night = 2130968764;
        public static int weather_icon_hurricane = 2130968765;
        public static int weather_icon_overcast = 2130968766;
        public static int weather_icon_rain = 2130968767;
        public static int weather_icon_sand_storm = 2130968768;
        public static int weather_icon_sleet = 2130968769;
        public static int weather_icon_snow = 2130968770;
        public static int weather_icon_sunny = 2130968771;
        public static int weather_icon_thundershower = 2130968772;

        private drawable() {}
    }

    public static final class id {
        public static int button_apply = 2131034155;
        public static int ibutton_rate = 2131034160;
        public static int ibutton_share = 2131034161;
        public static int im_index = 2131034165;
        public static int image = 2131034166;
        public static int main_list = 2131034173;
        public static int menu = 2131034174;
        public static int pager2 = 2131034180;
        public static int screenshots = 2131034183;
        public static int txt_index = 2131034197;
        public static int txt_meta = 2131034198;

        private id() {}
    }

    public static final class layout {
        public static int fullscreenshot = 2131165186;
        public static int index_0 = 2131165187;
        public static int index_n = 2131165188;
        public static int layout_main = 2131165189;
        public static int screenshot = 2131165196;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230720;

        private mipmap() {}
    }

    public static final class string {
        public static int activity_label = 2131296256;
        public static int app_label = 2131296257;
        public static int button_apply = 2131296258;
        public static int label_choose_option = 2131296277;
        public static int txt_meta = 2131296279;
        public static int txt_meta_value = 2131296280;
        public static int txt_other_free_themes_ads = 2131296281;
        public static int txt_screenshots = 2131296282;

        private string() {}
    }

    public static final class style {
        public static int ThemeCM15 = 2131361797;

        private style() {}
    }
}
