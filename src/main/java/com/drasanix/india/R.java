package com.drasanix.india;

public final class R {
    private R() {}

    public static final class anim {
        public static final int card_flip_left_in = 2130771994;
        public static final int card_flip_left_out = 2130771995;
        public static final int card_flip_right_in = 2130771996;
        public static final int card_flip_right_out = 2130771997;
        public static final int fab_close = 2130772002;
        public static final int fab_open = 2130772003;
        public static final int fade_in = 2130772004;
        public static final int fade_out = 2130772005;
        public static final int rotate_backward = 2130772031;
        public static final int rotate_forward = 2130772032;
        public static final int zoom_in = 2130772042;
        public static final int zoom_out = 2130772043;

        private anim() {}
    }

    public static final class array {
        public static final int mdcolor_400 = 2130903040;
        public static final int mdcolor_500 = 2130903041;

        private array() {}
    }

    public static final class attr {
        public static final int template_type = 2130969823;

        private attr() {}
    }

    public static final class bool {
        public static final int use_activity = 2131034120;
        public static final int use_provider = 2131034121;

        private bool() {}
    }

    public static final class color {
        public static final int DarkGrey = 2131099648;
        public static final int LightGrey = 2131099649;
        public static final int LightestGrey = 2131099650;
        public static final int bg_action_mode = 2131099705;
        public static final int bg_circle_default = 2131099706;
        public static final int black = 2131099707;
        public static final int blue = 2131099709;
        public static final int colorAccent = 2131099729;
        public static final int colorPrimary = 2131099730;
        public static final int colorPrimaryDark = 2131099731;
        public static final int colorText1 = 2131099732;
        public static final int colorText2 = 2131099733;
        public static final int colorText3 = 2131099734;
        public static final int colorWhite = 2131099735;
        public static final int color_black_semitransparent = 2131099736;
        public static final int color_dark_orange_semitransparent = 2131099737;
        public static final int color_lightGrey_halftransparent = 2131099738;
        public static final int color_lightGrey_semitransparent = 2131099739;
        public static final int color_light_black_semitransparent = 2131099740;
        public static final int color_white_semitransparent = 2131099741;
        public static final int dark_orange = 2131099754;
        public static final int dim_foreground_dark = 2131099801;
        public static final int gnt_ad_green = 2131099845;
        public static final int gnt_black = 2131099846;
        public static final int gnt_blue = 2131099847;
        public static final int gnt_gray = 2131099848;
        public static final int gnt_green = 2131099849;
        public static final int gnt_outline = 2131099850;
        public static final int gnt_red = 2131099851;
        public static final int gnt_test_background_color = 2131099852;
        public static final int gnt_test_background_color_2 = 2131099853;
        public static final int gnt_white = 2131099854;
        public static final int ic_launcher_background = 2131099887;
        public static final int icon_tint_normal = 2131099888;
        public static final int icon_tint_selected = 2131099889;
        public static final int main_bg = 2131100325;
        public static final int orange = 2131100581;
        public static final int red = 2131100592;
        public static final int row_activated = 2131100595;
        public static final int semi_black = 2131100600;
        public static final int splash_back = 2131100610;
        public static final int timestamp = 2131100617;
        public static final int transparent = 2131100620;
        public static final int txt_Playlist_Name = 2131100637;
        public static final int txt_Playlist_Url = 2131100638;
        public static final int white = 2131100643;
        public static final int yellow = 2131100644;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int album_title_padding = 2131165267;
        public static final int defaultProgressBarHeight = 2131165312;
        public static final int defaultTitleSize = 2131165313;
        public static final int defaultUrlSize = 2131165314;
        public static final int dialog_description = 2131165364;
        public static final int dialog_title = 2131165365;
        public static final int dialog_title2 = 2131165366;
        public static final int dialog_title3 = 2131165367;
        public static final int drawer_content_padding = 2131165435;
        public static final int drawer_size = 2131165436;
        public static final int fab_margin = 2131165437;
        public static final int gnt_ad_indicator_bar_height = 2131165463;
        public static final int gnt_ad_indicator_bottom_margin = 2131165464;
        public static final int gnt_ad_indicator_height = 2131165465;
        public static final int gnt_ad_indicator_text_size = 2131165466;
        public static final int gnt_ad_indicator_top_margin = 2131165467;
        public static final int gnt_ad_indicator_width = 2131165468;
        public static final int gnt_default_margin = 2131165469;
        public static final int gnt_full_ad_height = 2131165470;
        public static final int gnt_media_view_weight = 2131165471;
        public static final int gnt_medium_cta_button_height = 2131165472;
        public static final int gnt_medium_template_bottom_weight = 2131165473;
        public static final int gnt_medium_template_top_weight = 2131165474;
        public static final int gnt_no_margin = 2131165475;
        public static final int gnt_no_size = 2131165476;
        public static final int gnt_small_cta_button_height = 2131165477;
        public static final int gnt_text_row_weight = 2131165478;
        public static final int gnt_text_size_large = 2131165479;
        public static final int gnt_text_size_small = 2131165480;
        public static final int icon_star = 2131165547;
        public static final int icon_text = 2131165548;
        public static final int icon_width_height = 2131165549;
        public static final int jc_start_button_w_h_fullscreen = 2131165553;
        public static final int jc_start_button_w_h_normal = 2131165554;
        public static final int list_item_padding = 2131165555;
        public static final int list_padding = 2131165556;
        public static final int messages_padding_left = 2131165982;
        public static final int msg_text_primary = 2131166109;
        public static final int msg_text_secondary = 2131166110;
        public static final int nav_header_height = 2131166310;
        public static final int nav_header_vertical_spacing = 2131166311;
        public static final int padding_list_row = 2131166330;
        public static final int text_medium = 2131166350;
        public static final int timestamp = 2131166351;
        public static final int video_height = 2131166364;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bg_circle = 2131230906;
        public static final int bg_list_row = 2131230907;
        public static final int circle_background = 2131230936;
        public static final int circle_shape = 2131230938;
        public static final int circle_shape_red = 2131230939;
        public static final int circle_shape_semitransperent = 2131230940;
        public static final int concent_rounded_button = 2131230962;
        public static final int ic_about_app_black_24dp = 2131231057;
        public static final int ic_adblock = 2131231058;
        public static final int ic_add_grey_24dp = 2131231059;
        public static final int ic_add_white_24dp = 2131231060;
        public static final int ic_ads = 2131231061;
        public static final int ic_android_white_24dp = 2131231062;
        public static final int ic_apps_black_24dp = 2131231063;
        public static final int ic_attach_money_black_24dp = 2131231066;
        public static final int ic_brightness_high_black_24dp = 2131231068;
        public static final int ic_brightness_low_black_24dp = 2131231069;
        public static final int ic_brightness_medium_black_24dp = 2131231070;
        public static final int ic_bug_report_black_24dp = 2131231071;
        public static final int ic_cast_black_24dp = 2131231079;
        public static final int ic_close_white_24dp = 2131231082;
        public static final int ic_copyright_black_24dp = 2131231083;
        public static final int ic_delete_black_24dp = 2131231084;
        public static final int ic_done_black_24dp = 2131231085;
        public static final int ic_email_black_24dp = 2131231087;
        public static final int ic_error_outline_black_24dp = 2131231088;
        public static final int ic_eye_black_24dp = 2131231089;
        public static final int ic_facebook_logo = 2131231090;
        public static final int ic_fast_forward_black_24dp = 2131231091;
        public static final int ic_fast_rewind_black_24dp = 2131231092;
        public static final int ic_file_download_black_24dp = 2131231094;
        public static final int ic_folder_black_24dp = 2131231095;
        public static final int ic_google_plus_logo_on_black_background = 2131231096;
        public static final int ic_group_black_24dp = 2131231097;
        public static final int ic_home_black_24dp = 2131231098;
        public static final int ic_image_black_24dp = 2131231100;
        public static final int ic_info_outline_black_24dp = 2131231101;
        public static final int ic_insert_drive_file_black_24dp = 2131231102;
        public static final int ic_insert_link_black_24dp = 2131231103;
        public static final int ic_instagram_logo = 2131231104;
        public static final int ic_language_black_24dp = 2131231106;
        public static final int ic_launcher = 2131231107;
        public static final int ic_linkedin_logo = 2131231108;
        public static final int ic_live_help_black_24dp = 2131231109;
        public static final int ic_lock_black_24dp = 2131231110;
        public static final int ic_logo = 2131231111;
        public static final int ic_menu_camera = 2131231115;
        public static final int ic_menu_gallery = 2131231116;
        public static final int ic_menu_manage = 2131231117;
        public static final int ic_menu_send = 2131231118;
        public static final int ic_menu_share = 2131231119;
        public static final int ic_menu_slideshow = 2131231120;
        public static final int ic_message_black_24dp = 2131231121;
        public static final int ic_more_vert_black_24dp = 2131231122;
        public static final int ic_navigate_before_black_24dp = 2131231128;
        public static final int ic_navigate_before_black_24dp_disable = 2131231129;
        public static final int ic_navigate_next_black_24dp = 2131231130;
        public static final int ic_navigate_next_black_24dp_disable = 2131231131;
        public static final int ic_not_internet_black_24dp = 2131231132;
        public static final int ic_play_circle_outline_black_24dp = 2131231134;
        public static final int ic_play_circle_outline_white_24dp = 2131231135;
        public static final int ic_playlist_play_black_24dp = 2131231136;
        public static final int ic_public_black_24dp = 2131231137;
        public static final int ic_qr_code = 2131231138;
        public static final int ic_qr_code_scanner = 2131231139;
        public static final int ic_qr_code_scanner_white = 2131231140;
        public static final int ic_satellite_black_24dp = 2131231141;
        public static final int ic_search_white_24dp = 2131231143;
        public static final int ic_security_black_24dp = 2131231144;
        public static final int ic_settings_backup_restore_black_24dp = 2131231146;
        public static final int ic_share_black_24dp = 2131231147;
        public static final int ic_share_white_24dp = 2131231148;
        public static final int ic_shopping_cart_black_24dp = 2131231149;
        public static final int ic_star_black_24dp = 2131231150;
        public static final int ic_star_border_black_24dp = 2131231151;
        public static final int ic_star_yellow_24dp = 2131231152;
        public static final int ic_stat_onesignal_default = 2131231153;
        public static final int ic_system_update_black_24dp = 2131231154;
        public static final int ic_telegram = 2131231155;
        public static final int ic_thumb_down_black_24dp = 2131231156;
        public static final int ic_thumb_up_black_24dp = 2131231157;
        public static final int ic_twitter_logo_on_black_background = 2131231158;
        public static final int ic_video_pause = 2131231159;
        public static final int ic_video_play = 2131231160;
        public static final int ic_volume_down_black_24dp = 2131231162;
        public static final int ic_volume_off_black_24dp = 2131231163;
        public static final int ic_volume_up_black_24dp = 2131231164;
        public static final int ic_web_search = 2131231165;
        public static final int ic_youtube_logo = 2131231166;
        public static final int icon_ads = 2131231167;
        public static final int icon_bell = 2131231168;
        public static final int icon_favourite = 2131231169;
        public static final int icon_favourite_selected = 2131231170;
        public static final int icon_google_play = 2131231171;
        public static final int img = 2131231183;
        public static final int jc_back_normal = 2131231185;
        public static final int jc_back_pressed = 2131231186;
        public static final int jc_back_tiny_normal = 2131231187;
        public static final int jc_back_tiny_pressed = 2131231188;
        public static final int jc_battery_level_10 = 2131231189;
        public static final int jc_battery_level_100 = 2131231190;
        public static final int jc_battery_level_30 = 2131231191;
        public static final int jc_battery_level_50 = 2131231192;
        public static final int jc_battery_level_70 = 2131231193;
        public static final int jc_battery_level_90 = 2131231194;
        public static final int jc_bottom_bg = 2131231195;
        public static final int jc_bottom_progress = 2131231196;
        public static final int jc_bottom_seek_progress = 2131231197;
        public static final int jc_bottom_seek_thumb = 2131231198;
        public static final int jc_click_back_selector = 2131231199;
        public static final int jc_click_back_tiny_selector = 2131231200;
        public static final int jc_click_error_selector = 2131231201;
        public static final int jc_click_pause_selector = 2131231202;
        public static final int jc_click_play_selector = 2131231203;
        public static final int jc_click_replay_selector = 2131231204;
        public static final int jc_dialog_progress = 2131231205;
        public static final int jc_dialog_progress_bg = 2131231206;
        public static final int jc_enlarge = 2131231207;
        public static final int jc_error_normal = 2131231208;
        public static final int jc_error_pressed = 2131231209;
        public static final int jc_pause_normal = 2131231210;
        public static final int jc_pause_pressed = 2131231211;
        public static final int jc_play_normal = 2131231212;
        public static final int jc_play_pressed = 2131231213;
        public static final int jc_restart_normal = 2131231214;
        public static final int jc_restart_pressed = 2131231215;
        public static final int jc_seek_thumb_normal = 2131231216;
        public static final int jc_seek_thumb_pressed = 2131231217;
        public static final int jc_shrink = 2131231218;
        public static final int jc_tabbar_tips = 2131231219;
        public static final int jc_title_bg = 2131231220;
        public static final int native_outline_shape = 2131231377;
        public static final int native_rounded_corners_shape = 2131231378;
        public static final int progress_drawable = 2131231400;
        public static final int rounded_button = 2131231401;
        public static final int rounded_button_lightestgry = 2131231402;
        public static final int rounded_button_primarycolor = 2131231403;
        public static final int rounded_button_red = 2131231404;
        public static final int rounded_left = 2131231405;
        public static final int rounded_left_orange_semitransperent = 2131231406;
        public static final int rounded_right = 2131231408;
        public static final int rounded_right_dark_orange = 2131231409;
        public static final int splash_bg = 2131231436;
        public static final int square_shap = 2131231437;

        private drawable() {}
    }

    public static final class id {
        public static final int accept_privacy_policy = 2131361825;
        public static final int accept_terms = 2131361826;
        public static final int action_Favorite = 2131361863;
        public static final int action_Password = 2131361864;
        public static final int action_close = 2131361872;
        public static final int action_delete = 2131361875;
        public static final int action_qr_code = 2131361883;
        public static final int action_search = 2131361884;
        public static final int action_share = 2131361885;
        public static final int activity_crash = 2131361889;
        public static final int ad_choices_container = 2131361894;
        public static final int ad_notification_view = 2131361898;
        public static final int ad_unit = 2131361901;
        public static final int ad_view = 2131361902;
        public static final int allinone_banner_ads = 2131361919;
        public static final int allinone_native_ads = 2131361920;
        public static final int android_player = 2131361922;
        public static final int back = 2131361958;
        public static final int back_tiny = 2131361961;
        public static final int background = 2131361962;
        public static final int battery_level = 2131361970;
        public static final int battery_time_layout = 2131361971;
        public static final int body = 2131361979;
        public static final int body_text = 2131361981;
        public static final int bottom_progress = 2131361984;
        public static final int bottom_seek_progress = 2131361985;
        public static final int brightness_image_tip = 2131361991;
        public static final int brightness_progressbar = 2131361992;
        public static final int btnConsentNo = 2131362000;
        public static final int btnConsentYes = 2131362001;
        public static final int btnReset = 2131362007;
        public static final int btnRestart = 2131362008;
        public static final int btnSendReport = 2131362009;
        public static final int btn_AddPlaylist = 2131362010;
        public static final int btn_Close = 2131362011;
        public static final int btn_Copy = 2131362012;
        public static final int btn_Facebook = 2131362013;
        public static final int btn_File_Chooser = 2131362014;
        public static final int btn_Go = 2131362015;
        public static final int btn_Google_Plus = 2131362016;
        public static final int btn_Instagram = 2131362017;
        public static final int btn_LinkedIn = 2131362018;
        public static final int btn_More_apps = 2131362019;
        public static final int btn_Neutral = 2131362020;
        public static final int btn_No = 2131362021;
        public static final int btn_Open_Menu = 2131362022;
        public static final int btn_Rate = 2131362023;
        public static final int btn_Reload = 2131362024;
        public static final int btn_Safety_Layer = 2131362025;
        public static final int btn_Share = 2131362026;
        public static final int btn_Social = 2131362027;
        public static final int btn_Twitter = 2131362028;
        public static final int btn_Yes = 2131362029;
        public static final int btn_Youtube = 2131362030;
        public static final int btn_chromecast = 2131362031;
        public static final int btn_close = 2131362032;
        public static final int btn_favourite = 2131362033;
        public static final int btn_rating = 2131362034;
        public static final int btn_report_channel = 2131362035;
        public static final int btn_share = 2131362036;
        public static final int card_view = 2131362045;
        public static final int centerLayout = 2131362050;
        public static final int close = 2131362065;
        public static final int content = 2131362080;
        public static final int cta = 2131362089;
        public static final int current = 2131362091;
        public static final int dl_ScrollView = 2131362137;
        public static final int download_video = 2131362141;
        public static final int drawer_layout = 2131362150;
        public static final int duration_image_tip = 2131362152;
        public static final int duration_progressbar = 2131362153;
        public static final int et_Playlist_Name = 2131362171;
        public static final int et_Playlist_URL = 2131362172;
        public static final int et_confirm_password = 2131362173;
        public static final int et_enter_password = 2131362174;
        public static final int et_new_password = 2131362175;
        public static final int fab_Add = 2131362180;
        public static final int fab_File = 2131362181;
        public static final int fab_QR_Scanner = 2131362182;
        public static final int fab_Url = 2131362183;
        public static final int fab_Web_Search = 2131362184;
        public static final int forward = 2131362211;
        public static final int fragment_holder = 2131362213;
        public static final int fullscreen = 2131362216;
        public static final int gridview = 2131362255;
        public static final int headline = 2131362262;
        public static final int home = 2131362266;
        public static final int icon = 2131362361;
        public static final int icon_back = 2131362362;
        public static final int icon_container = 2131362363;
        public static final int icon_favourite = 2131362364;
        public static final int icon_front = 2131362366;
        public static final int icon_profile = 2131362371;
        public static final int icon_star = 2131362373;
        public static final int icon_text = 2131362374;
        public static final int img_Banner = 2131362382;
        public static final int img_Banner_Blur = 2131362383;
        public static final int img_Channel = 2131362384;
        public static final int img_Favicon = 2131362385;
        public static final int img_Icon = 2131362386;
        public static final int img_Loadingbar = 2131362387;
        public static final int img_Logo = 2131362388;
        public static final int img_Nav = 2131362389;
        public static final int img_loadingbar = 2131362390;
        public static final int iv_Lock = 2131362423;
        public static final int iv_ScreenShot = 2131362424;
        public static final int iv_bannerImage = 2131362425;
        public static final int iv_interstitialImage = 2131362426;
        public static final int iv_qr_code = 2131362427;
        public static final int jc_video = 2131362428;
        public static final int layout_bottom = 2131362433;
        public static final int layout_first = 2131362434;
        public static final int layout_root = 2131362435;
        public static final int layout_top = 2131362436;
        public static final int linear1 = 2131362445;
        public static final int list_textView = 2131362451;
        public static final int ll_Content = 2131362452;
        public static final int ll_ProgressBar = 2131362453;
        public static final int ll_Separator = 2131362454;
        public static final int ll_ThumbContainer = 2131362455;
        public static final int ll_adapter_container = 2131362456;
        public static final int ll_detail_view = 2131362457;
        public static final int ll_eu_consent = 2131362458;
        public static final int ll_iptv_label = 2131362459;
        public static final int ll_referral_code = 2131362460;
        public static final int ll_screen = 2131362461;
        public static final int ll_share_panel = 2131362462;
        public static final int ll_txt_fav_lable = 2131362463;
        public static final int ln_Ratebar = 2131362464;
        public static final int loading = 2131362467;
        public static final int main_Layout = 2131362475;
        public static final int main_iptv = 2131362476;
        public static final int main_layout = 2131362477;
        public static final int media_view = 2131362505;
        public static final int media_view1 = 2131362506;
        public static final int message_container = 2131362509;
        public static final int middle = 2131362510;
        public static final int native_ad_body = 2131362551;
        public static final int native_ad_call_to_action = 2131362552;
        public static final int native_ad_container = 2131362553;
        public static final int native_ad_icon = 2131362554;
        public static final int native_ad_media = 2131362555;
        public static final int native_ad_social_context = 2131362556;
        public static final int native_ad_sponsored_label = 2131362557;
        public static final int native_ad_title = 2131362558;
        public static final int native_ad_view = 2131362559;
        public static final int native_outline_shape = 2131362565;
        public static final int nav_About = 2131362566;
        public static final int nav_Ads_Settings = 2131362567;
        public static final int nav_Chromecast = 2131362568;
        public static final int nav_Copyright = 2131362569;
        public static final int nav_Feedback = 2131362570;
        public static final int nav_Live_Support = 2131362571;
        public static final int nav_More_Apps = 2131362572;
        public static final int nav_OtherPlayer = 2131362573;
        public static final int nav_Playlist = 2131362574;
        public static final int nav_Privacy_Policy = 2131362575;
        public static final int nav_Purchase_Restore = 2131362576;
        public static final int nav_QRcode_Scanner = 2131362577;
        public static final int nav_Rate_Us = 2131362578;
        public static final int nav_RemoveAds = 2131362579;
        public static final int nav_Share = 2131362580;
        public static final int nav_Social = 2131362581;
        public static final int nav_Update_Info = 2131362582;
        public static final int nav_User_Community = 2131362583;
        public static final int nav_Website = 2131362584;
        public static final int nav_view = 2131362585;
        public static final int nonVideoLayout = 2131362600;
        public static final int other_player = 2131362638;
        public static final int pager = 2131362645;
        public static final int player_selection = 2131362660;
        public static final int popup_Bg1 = 2131362662;
        public static final int prg_Banner = 2131362669;
        public static final int prg_Download = 2131362670;
        public static final int prg_Logo = 2131362671;
        public static final int primary = 2131362673;
        public static final int progressBar = 2131362675;
        public static final int progressbar = 2131362680;
        public static final int progressbar_label = 2131362681;
        public static final int quality = 2131362683;
        public static final int quality_high = 2131362684;
        public static final int quality_normal = 2131362685;
        public static final int quality_super = 2131362686;
        public static final int recycler_view = 2131362693;
        public static final int rel_Scroll = 2131362694;
        public static final int report = 2131362695;
        public static final int retry_text = 2131362698;
        public static final int rl_Ads_Container = 2131362708;
        public static final int rl_Fullscreen = 2131362709;
        public static final int rl_Normalscreen = 2131362710;
        public static final int rl_Real_Logo = 2131362711;
        public static final int rl_Text = 2131362712;
        public static final int rl_banner_container = 2131362713;
        public static final int rl_custom_bg = 2131362714;
        public static final int rl_logo_bg = 2131362715;
        public static final int rl_logo_container = 2131362716;
        public static final int row_two = 2131362723;
        public static final int scroll_desc = 2131362734;
        public static final int secondary = 2131362746;
        public static final int simplecustom_caption = 2131362760;
        public static final int simplecustom_headline = 2131362761;
        public static final int simplecustom_media_placeholder = 2131362762;
        public static final int smart_player = 2131362787;
        public static final int start = 2131362814;
        public static final int start_layout = 2131362818;
        public static final int surface_container = 2131362828;
        public static final int swipeRefreshLayout = 2131362829;
        public static final int swipeRefreshTabLayout = 2131362830;
        public static final int tab = 2131362832;
        public static final int tag_Application = 2131362836;
        public static final int tag_Communication = 2131362837;
        public static final int tag_Information = 2131362838;
        public static final int tag_Support = 2131362839;
        public static final int templateView = 2131362853;
        public static final int text_Title = 2131362862;
        public static final int thumb = 2131362873;
        public static final int timestamp = 2131362877;
        public static final int title = 2131362878;
        public static final int title_view = 2131362881;
        public static final int toolbar = 2131362883;
        public static final int toolbarLayout = 2131362884;
        public static final int toolbar_webview = 2131362888;
        public static final int total = 2131362892;
        public static final int tv_brightness = 2131362908;
        public static final int tv_current = 2131362910;
        public static final int tv_duration = 2131362911;
        public static final int tv_volume = 2131362912;
        public static final int txtConsentDescription1 = 2131362913;
        public static final int txtConsentDescription2 = 2131362914;
        public static final int txtConsentDescription3 = 2131362915;
        public static final int txtConsentMoreLearnMore = 2131362916;
        public static final int txt_Bottom = 2131362917;
        public static final int txt_CustomLogo = 2131362918;
        public static final int txt_Description = 2131362919;
        public static final int txt_Loading = 2131362920;
        public static final int txt_Loading_Text = 2131362921;
        public static final int txt_Nav_Title = 2131362922;
        public static final int txt_PlaylistDetail = 2131362923;
        public static final int txt_Playlist_Name = 2131362924;
        public static final int txt_Playlist_Url = 2131362925;
        public static final int txt_Registration = 2131362926;
        public static final int txt_State = 2131362927;
        public static final int txt_Status = 2131362928;
        public static final int txt_Sub_Title = 2131362929;
        public static final int txt_Title = 2131362930;
        public static final int txt_Top = 2131362931;
        public static final int txt_Version = 2131362932;
        public static final int txt_input_confirm_password = 2131362933;
        public static final int txt_input_enter_password = 2131362934;
        public static final int txt_input_layout_url = 2131362935;
        public static final int txt_input_new_password = 2131362936;
        public static final int txt_privacy_policy = 2131362937;
        public static final int txt_referral_code = 2131362938;
        public static final int txt_time = 2131362939;
        public static final int txt_total_view = 2131362940;
        public static final int unlock_other_player = 2131362944;
        public static final int videoLayout = 2131362955;
        public static final int video_current_time = 2131362959;
        public static final int video_detail_description = 2131362960;
        public static final int video_detail_dislike_count = 2131362961;
        public static final int video_detail_like_count = 2131362962;
        public static final int video_detail_stats_line = 2131362963;
        public static final int video_detail_thumb_down = 2131362964;
        public static final int video_detail_thumb_up = 2131362965;
        public static final int video_detail_view = 2131362966;
        public static final int video_detail_view_count = 2131362967;
        public static final int video_quality_wrapper_area = 2131362970;
        public static final int videoplayer_view = 2131362971;
        public static final int volume_image_tip = 2131362982;
        public static final int volume_progressbar = 2131362983;
        public static final int vw_Seprator = 2131362984;
        public static final int webView = 2131362986;
        public static final int web_player = 2131362987;
        public static final int website_url = 2131362988;
        public static final int webview_ads = 2131362990;
        public static final int youtube_recycler_view = 2131363003;
        public static final int ytPlayerView = 2131363004;

        private id() {}
    }

    public static final class integer {
        public static final int card_flip_time_full = 2131427333;
        public static final int card_flip_time_half = 2131427334;

        private integer() {}
    }

    public static final class layout {
        public static final int adapter_iptv = 2131558431;
        public static final int adapter_thumb = 2131558432;
        public static final int adapter_thumb_native_ad = 2131558433;
        public static final int adapter_youtube_list = 2131558434;
        public static final int allinone_banner_ads = 2131558436;
        public static final int app_bar_main = 2131558437;
        public static final int app_bar_satellite_detail = 2131558438;
        public static final int app_bar_sub = 2131558439;
        public static final int app_bar_youtube_detail = 2131558440;
        public static final int app_bar_youtube_list = 2131558441;
        public static final int blank = 2131558444;
        public static final int content_iptv_list = 2131558448;
        public static final int content_main = 2131558449;
        public static final int content_sub = 2131558450;
        public static final int content_youtube_detail = 2131558451;
        public static final int content_youtube_list = 2131558452;
        public static final int crash_report_activity = 2131558454;
        public static final int custom_banner_ads = 2131558456;
        public static final int custom_interstitial_ads = 2131558458;
        public static final int custom_intra_ads = 2131558459;
        public static final int dialog_affiliate_ads = 2131558484;
        public static final int dialog_application_ads = 2131558485;
        public static final int dialog_download = 2131558486;
        public static final int dialog_earning = 2131558487;
        public static final int dialog_enter_password = 2131558488;
        public static final int dialog_exit = 2131558489;
        public static final int dialog_image_text = 2131558490;
        public static final int dialog_inputurlbox = 2131558491;
        public static final int dialog_nointernet = 2131558493;
        public static final int dialog_qr_code = 2131558494;
        public static final int dialog_rateus = 2131558495;
        public static final int dialog_social = 2131558496;
        public static final int dialog_terms = 2131558497;
        public static final int eu_consent = 2131558499;
        public static final int file = 2131558501;
        public static final int frame_satellite_detail = 2131558504;
        public static final int frame_thumb = 2131558505;
        public static final int frame_youtube_detail = 2131558506;
        public static final int frame_youtube_list = 2131558507;
        public static final int jc_dialog_brightness = 2131558553;
        public static final int jc_dialog_progress = 2131558554;
        public static final int jc_dialog_volume = 2131558555;
        public static final int jc_layout_base = 2131558556;
        public static final int jc_layout_standard = 2131558557;
        public static final int jc_video_quality_items = 2131558558;
        public static final int layout = 2131558559;
        public static final int native_facebook_ads = 2131558657;
        public static final int native_facebook_ads_layout = 2131558658;
        public static final int native_full = 2131558659;
        public static final int native_full_admob = 2131558660;
        public static final int native_full_template = 2131558661;
        public static final int native_medium = 2131558662;
        public static final int native_medium_admob = 2131558663;
        public static final int native_medium_template = 2131558664;
        public static final int native_small = 2131558665;
        public static final int native_small_admob = 2131558666;
        public static final int native_small_template = 2131558667;
        public static final int nav_header_main = 2131558668;
        public static final int page_browser = 2131558678;
        public static final int page_iptv_list = 2131558679;
        public static final int page_listview = 2131558680;
        public static final int page_main = 2131558681;
        public static final int page_satellite_detail = 2131558682;
        public static final int page_sub_thumb = 2131558683;
        public static final int page_youtube_detail = 2131558684;
        public static final int page_youtube_list = 2131558685;
        public static final int popup_progressbar = 2131558687;
        public static final int splash = 2131558715;
        public static final int stream_player = 2131558716;
        public static final int toolbar_content = 2131558719;
        public static final int youtube_player_view = 2131558720;

        private layout() {}
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131689472;
        public static final int main = 2131689477;
        public static final int menu_action_mode = 2131689479;
        public static final int menu_main = 2131689480;
        public static final int menu_thumb = 2131689481;
        public static final int satellite_detail = 2131689482;
        public static final int sub = 2131689483;
        public static final int youtube_detail = 2131689484;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755009;
        public static final int ic_launcher_foreground = 2131755010;
        public static final int ic_launcher_round = 2131755011;

        private mipmap() {}
    }

    public static final class string {
        public static final int action_close = 2131951644;
        public static final int action_search = 2131951645;
        public static final int action_settings = 2131951646;
        public static final int add_file_from_storage = 2131951649;
        public static final int add_web_url = 2131951650;
        public static final int alert_ad = 2131951655;
        public static final int app_lovin = 2131951658;
        public static final int app_name = 2131951659;
        public static final int app_scheme = 2131951661;
        public static final int app_type = 2131951662;
        public static final int choose_file = 2131951700;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951704;
        public static final int custom_ads = 2131951727;
        public static final int default_web_client_id = 2131951733;
        public static final int drm_error_not_supported = 2131951739;
        public static final int drm_error_unknown = 2131951740;
        public static final int drm_error_unsupported_scheme = 2131951741;
        public static final int empty_directory = 2131951742;
        public static final int error_selecting_file = 2131951747;
        public static final int facebook_ads = 2131951762;
        public static final int file_provider_authority = 2131951768;
        public static final int firebase_database_url = 2131951770;
        public static final int gcm_defaultSenderId = 2131951771;
        public static final int go = 2131951885;
        public static final int google_ads = 2131951886;
        public static final int google_api_key = 2131951887;
        public static final int google_app_id = 2131951888;
        public static final int google_crash_reporting_api_key = 2131951889;
        public static final int google_storage_bucket = 2131951890;
        public static final int hello_blank_fragment = 2131951893;
        public static final int hello_world = 2131951894;
        public static final int internal_storage = 2131951928;
        public static final int logo = 2131951939;
        public static final int nav_header_desc = 2131952075;
        public static final int nav_header_subtitle = 2131952076;
        public static final int nav_header_title = 2131952077;
        public static final int navigation_drawer_close = 2131952078;
        public static final int navigation_drawer_open = 2131952079;
        public static final int no_favorites = 2131952082;
        public static final int no_favorites_desc = 2131952083;
        public static final int no_url = 2131952084;
        public static final int off = 2131952093;
        public static final int playlist = 2131952112;
        public static final int project_id = 2131952115;
        public static final int provider_messgge = 2131952117;
        public static final int qr_scanner = 2131952118;
        public static final int replay = 2131952119;
        public static final int restart = 2131952120;
        public static final int search_playlist = 2131952132;
        public static final int storage_removed = 2131952154;
        public static final int tips_not_wifi = 2131952159;
        public static final int tips_not_wifi_cancel = 2131952160;
        public static final int tips_not_wifi_confirm = 2131952161;
        public static final int title_activity_sub_thumb_activityy = 2131952162;
        public static final int title_section1 = 2131952163;
        public static final int title_section2 = 2131952164;
        public static final int title_section3 = 2131952165;
        public static final int unity_ads = 2131952289;
        public static final int update_downloaded = 2131952291;
        public static final int web_search = 2131952296;

        private string() {}
    }

    public static final class style {
        public static final int AdAttribution = 2132017152;
        public static final int AppTheme = 2132017164;
        public static final int AppTheme_AppBarOverlay = 2132017165;
        public static final int AppTheme_App_Dialog_Theme = 2132017166;
        public static final int AppTheme_App_Dialog_Theme1 = 2132017167;
        public static final int AppTheme_App_Transparent_Dialog_Theme = 2132017168;
        public static final int AppTheme_NoActionBar = 2132017169;
        public static final int AppTheme_PopupOverlay = 2132017170;
        public static final int AppTheme_SplashScreen = 2132017171;
        public static final int CounterOverFlow = 2132017453;
        public static final int CounterText = 2132017454;
        public static final int Custom_Dialog = 2132017455;
        public static final int ErrorText = 2132017471;
        public static final int HintText = 2132017472;
        public static final int MyDownloadProgressStyle = 2132017514;
        public static final int MyNewProgressStyle = 2132017515;
        public static final int MyProgressStyle = 2132017516;
        public static final int PlayerAppTheme = 2132017531;
        public static final int PlayerTheme = 2132017532;
        public static final int SplashNewProgressStyle = 2132017646;
        public static final int TabLayoutStyle = 2132017647;
        public static final int TabTextAppearance = 2132017648;
        public static final int Theme_App_Base = 2132017769;
        public static final int VideoToolbar = 2132017993;
        public static final int VideoToolbarTitleAppearance = 2132017994;
        public static final int fileChooserName = 2132018407;
        public static final int jc_popup_toast_anim = 2132018465;
        public static final int jc_style_dialog_progress = 2132018466;

        private style() {}
    }

    public static final class styleable {
        public static final int[] TemplateView = {2130969823};
        public static final int TemplateView_template_type = 0;

        private styleable() {}
    }

    public static final class xml {
        public static final int network_security_config = 2132148230;
        public static final int provider_paths = 2132148231;
        public static final int searchable = 2132148232;

        private xml() {}
    }
}
