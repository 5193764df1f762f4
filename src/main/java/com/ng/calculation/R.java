package com.ng.calculation;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int bttn_false = 2130837504;
        public static final int bttn_true = 2130837505;
        public static final int menu_background = 2130837506;
        public static final int menu_bg = 2130837507;
        public static final int menu_button = 2130837508;
        public static final int timeoutbutton = 2130837509;
        public static final int video_loaded = 2130837510;
    }

    public static final class id {
        public static final int adView = 2131296267;
        public static final int adjust_height = 2131296256;
        public static final int adjust_width = 2131296257;
        public static final int button = 2131296259;
        public static final int button2 = 2131296260;
        public static final int button3 = 2131296261;
        public static final int button4 = 2131296262;
        public static final int button5 = 2131296272;
        public static final int button6 = 2131296273;
        public static final int none = 2131296258;
        public static final int play_btn = 2131296266;
        public static final int textView = 2131296263;
        public static final int textView2 = 2131296264;
        public static final int textView3 = 2131296268;
        public static final int textView4 = 2131296265;
        public static final int textView5 = 2131296270;
        public static final int textView6 = 2131296269;
        public static final int textView7 = 2131296271;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class layout {
        public static final int game = 2130968576;
        public static final int main_menu = 2130968577;
        public static final int timeout = 2130968578;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class string {
        public static final int accept = 2131034113;
        public static final int app_name = 2131034114;
        public static final int auth_google_play_services_client_facebook_display_name = 2131034115;
        public static final int auth_google_play_services_client_google_display_name = 2131034116;
        public static final int banner_ad = 2131034117;
        public static final int common_google_play_services_unknown_issue = 2131034112;
        public static final int create_calendar_message = 2131034118;
        public static final int create_calendar_title = 2131034119;
        public static final int decline = 2131034120;
        public static final int playbatton = 2131034121;
        public static final int store_picture_message = 2131034122;
        public static final int store_picture_title = 2131034123;
        public static final int time_out = 2131034124;
        public static final int title_activity_game = 2131034125;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131230720;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {attr.adSize, attr.adSizes, attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] LoadingImageView = {attr.imageAspectRatioAdjust, attr.imageAspectRatio, attr.circleCrop};
    }
}
