package com.beldalia.smoking;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int action_sheet_dialog_in = 2130771980;
        public static final int action_sheet_dialog_out = 2130771981;
        public static final int anim_left_in = 2130771982;
        public static final int anim_left_out = 2130771983;
        public static final int anim_right_in = 2130771984;
        public static final int anim_right_out = 2130771985;

        private anim() {
        }
    }

    public static final class attr {
        public static final int backDrawable = 2130968642;
        public static final int emptyDrawable = 2130968988;
        public static final int errorDrawable = 2130969000;
        public static final int isBackImageShow = 2130969134;
        public static final int isLeftImageShow = 2130969135;
        public static final int isLeftImageWidthShow = 2130969136;
        public static final int isLeftTextShow = 2130969137;
        public static final int isRightImageShow = 2130969140;
        public static final int isRightTextShow = 2130969141;
        public static final int isTextImageLeftShow = 2130969142;
        public static final int isTextImageRightShow = 2130969143;
        public static final int isTitleImageShow = 2130969144;
        public static final int isTitleTextImageShow = 2130969145;
        public static final int isTitleTextShow = 2130969146;
        public static final int leftDrawable = 2130969259;
        public static final int leftText = 2130969261;
        public static final int leftTextColor = 2130969262;
        public static final int leftTextSize = 2130969263;
        public static final int progressView = 2130969490;
        public static final int rightDrawable = 2130969523;
        public static final int rightText = 2130969524;
        public static final int rightTextColor = 2130969525;
        public static final int rightTextSize = 2130969526;
        public static final int titleDrawable = 2130969797;
        public static final int titleText = 2130969805;
        public static final int titleTextColor = 2130969807;
        public static final int titleTextSize = 2130969808;

        private attr() {
        }
    }

    public static final class color {
        public static final int action_sheet_blue = 2131099675;
        public static final int action_sheet_gray = 2131099676;
        public static final int alert_dialog_line = 2131099677;
        public static final int background = 2131099680;
        public static final int background_grey = 2131099683;
        public static final int background_t = 2131099686;
        public static final int background_text = 2131099687;
        public static final int black = 2131099688;
        public static final int black_t50 = 2131099689;
        public static final int blue = 2131099690;
        public static final int blue_white = 2131099691;
        public static final int circle_chose = 2131099705;
        public static final int circle_chose_s = 2131099706;
        public static final int colorAccent = 2131099707;
        public static final int colorPrimary = 2131099708;
        public static final int colorPrimaryDark = 2131099709;
        public static final int gold = 2131099756;
        public static final int green = 2131099757;
        public static final int grey2 = 2131099758;
        public static final int grey3 = 2131099759;
        public static final int grey5 = 2131099760;
        public static final int grey6 = 2131099761;
        public static final int grey7 = 2131099762;
        public static final int grey9 = 2131099763;
        public static final int grey_a = 2131099764;
        public static final int grey_b = 2131099765;
        public static final int grey_c = 2131099766;
        public static final int line = 2131099861;
        public static final int orange = 2131099951;
        public static final int picker_grey = 2131099952;
        public static final int progress_bg = 2131100008;
        public static final int red = 2131100010;
        public static final int red_white = 2131100011;
        public static final int transparent = 2131100029;
        public static final int white = 2131100065;
        public static final int white_f0 = 2131100066;
        public static final int yellow = 2131100067;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_1 = 2131165329;
        public static final int dp_10 = 2131165330;
        public static final int dp_16 = 2131165331;
        public static final int dp_25 = 2131165332;
        public static final int dp_4 = 2131165333;
        public static final int drawable_size = 2131165335;
        public static final int horizontal = 2131165475;
        public static final int info_margin_top = 2131165476;
        public static final int text_size_10sp = 2131165750;
        public static final int text_size_11sp = 2131165751;
        public static final int text_size_12sp = 2131165752;
        public static final int text_size_13sp = 2131165753;
        public static final int text_size_15sp = 2131165754;
        public static final int text_size_16sp = 2131165755;
        public static final int text_size_17sp = 2131165756;
        public static final int text_size_19sp = 2131165757;
        public static final int text_size_21sp = 2131165758;
        public static final int text_size_23sp = 2131165759;
        public static final int text_size_25sp = 2131165760;
        public static final int text_size_27sp = 2131165761;
        public static final int text_size_29sp = 2131165762;
        public static final int text_size_9sp = 2131165763;
        public static final int toolbar_btn_padding = 2131165764;
        public static final int toolbar_height = 2131165765;
        public static final int vertical = 2131165796;
        public static final int vertical_height = 2131165797;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int action_sheet_bottom_pressed = 2131230805;
        public static final int action_sheet_bottom_selector = 2131230806;
        public static final int action_sheet_normal = 2131230807;
        public static final int animation_list_refresh = 2131230808;
        public static final int background_circle = 2131230811;
        public static final int btn_default_disabled_emui = 2131230818;
        public static final int btn_default_normal_emui = 2131230819;
        public static final int btn_default_pressed_emui = 2131230820;
        public static final int btn_select = 2131230825;
        public static final int btn_select_circle = 2131230826;
        public static final int circle_bar_bg = 2131230827;
        public static final int circle_bar_bgg = 2131230828;
        public static final int circle_bar_line = 2131230829;
        public static final int circle_bar_red = 2131230830;
        public static final int circle_yellow_gradient = 2131230831;
        public static final int corner_bar_1 = 2131230832;
        public static final int corner_bar_2 = 2131230833;
        public static final int corner_bar_3 = 2131230834;
        public static final int corner_bar_4 = 2131230835;
        public static final int corner_bar_bg = 2131230836;
        public static final int corner_bar_bg_t = 2131230837;
        public static final int corner_bar_bgg = 2131230838;
        public static final int corner_bar_bgt = 2131230839;
        public static final int corner_bar_gold_goldt = 2131230840;
        public static final int corner_bar_line_bgg = 2131230841;
        public static final int corner_bar_line_white = 2131230842;
        public static final int corner_bar_white = 2131230843;
        public static final int corner_pink_gradient = 2131230844;
        public static final int emui_button_select = 2131230854;
        public static final int grey_gradient_1 = 2131230855;
        public static final int grey_gradient_2 = 2131230856;
        public static final int ic_arrow_down = 2131230917;
        public static final int ic_arrow_up = 2131230918;
        public static final int ic_chose = 2131230919;
        public static final int ic_chose_s = 2131230920;
        public static final int ic_smoke_s = 2131230928;
        public static final int login_bar = 2131230929;
        public static final int main_radio_1 = 2131230930;
        public static final int main_radio_2 = 2131230931;
        public static final int main_radio_3 = 2131230932;
        public static final int native_button_rounded_corners_shape = 2131230953;
        public static final int native_flag_rounded_corners_shape = 2131230954;
        public static final int picture_checkbox_selector = 2131230981;
        public static final int picture_num_oval = 2131231027;
        public static final int picture_oval = 2131231036;
        public static final int progress_bg = 2131231049;
        public static final int pwd_checkbox = 2131231050;
        public static final int text_select_grey_bg = 2131231054;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_call_to_action = 2131296339;
        public static final int ad_flag = 2131296340;
        public static final int ad_media = 2131296341;
        public static final int ad_source = 2131296342;
        public static final int ad_title = 2131296343;
        public static final int app_download_btn = 2131296355;
        public static final int background = 2131296364;
        public static final int bottom_radio = 2131296387;
        public static final int btn_neg = 2131296398;
        public static final int btn_pos = 2131296399;
        public static final int calendarView = 2131296402;
        public static final int cb_old_pwd = 2131296410;
        public static final int cb_pwd = 2131296412;
        public static final int cb_pwd_2 = 2131296413;
        public static final int center_view = 2131296419;
        public static final int chart = 2131296423;
        public static final int container = 2131296454;
        public static final int emptyImageView = 2131296517;
        public static final int emptyTextView = 2131296518;
        public static final int errorImageView = 2131296524;
        public static final int errorTextView = 2131296525;
        public static final int et_msg = 2131296526;
        public static final int et_name = 2131296527;
        public static final int et_nickname = 2131296528;
        public static final int et_num = 2131296529;
        public static final int et_old_pwd = 2131296530;
        public static final int et_phone = 2131296531;
        public static final int et_price = 2131296532;
        public static final int et_pwd = 2131296533;
        public static final int et_pwd_2 = 2131296534;
        public static final int et_sure = 2131296535;
        public static final int et_tar = 2131296536;
        public static final int et_tel = 2131296537;
        public static final int fl_ad_content = 2131296569;
        public static final int fl_comment = 2131296570;
        public static final int fl_content = 2131296571;
        public static final int fl_item = 2131296572;
        public static final int fl_left = 2131296573;
        public static final int fl_pay = 2131296574;
        public static final int fl_right = 2131296575;
        public static final int fl_sign = 2131296576;
        public static final int fl_smoke = 2131296577;
        public static final int fl_title = 2131296578;
        public static final int image_view_1 = 2131296709;
        public static final int image_view_2 = 2131296710;
        public static final int image_view_3 = 2131296711;
        public static final int img_ad = 2131296717;
        public static final int img_back = 2131296718;
        public static final int img_bar_back = 2131296719;
        public static final int img_bar_left = 2131296720;
        public static final int img_bar_right = 2131296721;
        public static final int img_bar_title = 2131296722;
        public static final int img_bg = 2131296723;
        public static final int img_bg_title = 2131296724;
        public static final int img_chose = 2131296725;
        public static final int img_circle = 2131296726;
        public static final int img_circle_bg = 2131296727;
        public static final int img_clear = 2131296728;
        public static final int img_close = 2131296729;
        public static final int img_head = 2131296730;
        public static final int img_icon = 2131296731;
        public static final int img_line = 2131296732;
        public static final int img_next = 2131296733;
        public static final int img_per = 2131296734;
        public static final int img_pic = 2131296735;
        public static final int img_private = 2131296736;
        public static final int img_s = 2131296737;
        public static final int img_setting = 2131296738;
        public static final int img_smoke = 2131296739;
        public static final int img_user_head = 2131296740;
        public static final int img_vip = 2131296741;
        public static final int img_wx = 2131296742;
        public static final int include_toolbar = 2131296744;
        public static final int iv_loading_progress = 2131296763;
        public static final int lLayout_bg = 2131296770;
        public static final int lLayout_content = 2131296771;
        public static final int left_bottom_view = 2131296785;
        public static final int line = 2131296787;
        public static final int ll_agree = 2131296793;
        public static final int ll_bg = 2131296794;
        public static final int ll_camera = 2131296795;
        public static final int ll_content = 2131296796;
        public static final int ll_external_storage = 2131296798;
        public static final int ll_head = 2131296799;
        public static final int ll_info = 2131296800;
        public static final int ll_location = 2131296801;
        public static final int ll_name = 2131296802;
        public static final int ll_nickname = 2131296803;
        public static final int ll_num = 2131296804;
        public static final int ll_price = 2131296805;
        public static final int ll_read_phone_stase = 2131296806;
        public static final int ll_sex = 2131296807;
        public static final int ll_tar = 2131296808;
        public static final int ll_user_info = 2131296809;
        public static final int ll_vip_info = 2131296810;
        public static final int native_app_download_button_view = 2131296890;
        public static final int native_image_only_view = 2131296891;
        public static final int native_medium_view = 2131296892;
        public static final int native_small_view = 2131296893;
        public static final int native_three_images = 2131296894;
        public static final int native_video_view = 2131296895;
        public static final int progressTextView = 2131296959;
        public static final int progress_loading = 2131296962;
        public static final int progress_message = 2131296963;
        public static final int radio_0 = 2131296965;
        public static final int radio_1 = 2131296966;
        public static final int radio_2 = 2131296967;
        public static final int recycler_view = 2131296972;
        public static final int refreshLayout = 2131296973;
        public static final int right_bottom_view = 2131296978;
        public static final int rl_content = 2131296983;
        public static final int rl_item = 2131296984;
        public static final int rl_login = 2131296985;
        public static final int rl_user = 2131296987;
        public static final int sLayout_content = 2131296995;
        public static final int scroll_view = 2131297008;
        public static final int seekBar = 2131297022;
        public static final int splash_ad_view = 2131297048;
        public static final int state_layout = 2131297072;
        public static final int tab_layout = 2131297086;
        public static final int title_bar = 2131297129;
        public static final int tv_about_us = 2131297173;
        public static final int tv_add = 2131297174;
        public static final int tv_agree = 2131297175;
        public static final int tv_ali = 2131297176;
        public static final int tv_back = 2131297182;
        public static final int tv_bar_left = 2131297183;
        public static final int tv_bar_right = 2131297184;
        public static final int tv_bar_title = 2131297185;
        public static final int tv_buy = 2131297186;
        public static final int tv_cancel = 2131297187;
        public static final int tv_children = 2131297188;
        public static final int tv_cigarette = 2131297189;
        public static final int tv_comment_info = 2131297190;
        public static final int tv_comment_title = 2131297191;
        public static final int tv_content = 2131297193;
        public static final int tv_del = 2131297194;
        public static final int tv_disagree = 2131297195;
        public static final int tv_edit = 2131297197;
        public static final int tv_feedback = 2131297199;
        public static final int tv_finish = 2131297200;
        public static final int tv_forget = 2131297202;
        public static final int tv_hide_show_pwd = 2131297205;
        public static final int tv_id = 2131297206;
        public static final int tv_info = 2131297207;
        public static final int tv_info_1 = 2131297208;
        public static final int tv_info_2 = 2131297209;
        public static final int tv_login = 2131297211;
        public static final int tv_logout = 2131297212;
        public static final int tv_max = 2131297214;
        public static final int tv_min = 2131297216;
        public static final int tv_month = 2131297217;
        public static final int tv_name = 2131297221;
        public static final int tv_neg = 2131297222;
        public static final int tv_nickname = 2131297223;
        public static final int tv_no_ad = 2131297224;
        public static final int tv_num = 2131297225;
        public static final int tv_num_avg = 2131297226;
        public static final int tv_original_price = 2131297227;
        public static final int tv_permission = 2131297228;
        public static final int tv_permissions = 2131297231;
        public static final int tv_person_info = 2131297232;
        public static final int tv_pos = 2131297233;
        public static final int tv_price = 2131297234;
        public static final int tv_price_avg = 2131297235;
        public static final int tv_private = 2131297236;
        public static final int tv_private_agreement = 2131297237;
        public static final int tv_progress = 2131297238;
        public static final int tv_pwd = 2131297240;
        public static final int tv_register = 2131297241;
        public static final int tv_send = 2131297243;
        public static final int tv_sex = 2131297244;
        public static final int tv_sign_info = 2131297246;
        public static final int tv_sign_num = 2131297247;
        public static final int tv_size = 2131297248;
        public static final int tv_skip = 2131297249;
        public static final int tv_smoke = 2131297250;
        public static final int tv_start = 2131297251;
        public static final int tv_start_next = 2131297252;
        public static final int tv_sure = 2131297253;
        public static final int tv_tar = 2131297254;
        public static final int tv_third_info = 2131297255;
        public static final int tv_time = 2131297256;
        public static final int tv_title = 2131297257;
        public static final int tv_to_app_store = 2131297258;
        public static final int tv_toast = 2131297259;
        public static final int tv_top = 2131297260;
        public static final int tv_unfinish = 2131297261;
        public static final int tv_user = 2131297262;
        public static final int tv_user_agreement = 2131297263;
        public static final int tv_version = 2131297264;
        public static final int tv_vip_leave = 2131297265;
        public static final int tv_wx = 2131297266;
        public static final int txt_cancel = 2131297268;
        public static final int txt_msg = 2131297269;
        public static final int txt_title = 2131297270;
        public static final int view_flipper = 2131297288;
        public static final int view_pager = 2131297292;
        public static final int web_view = 2131297302;

        private id() {
        }
    }

    public static final class layout {
        public static final int about_activity = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int ad_close_mode_activity = 2131492894;
        public static final int ad_item = 2131492895;
        public static final int agreement_activity = 2131492896;
        public static final int app_store_pop = 2131492897;
        public static final int calendar_fragment = 2131492899;
        public static final int calendar_info_pop = 2131492900;
        public static final int cancel_info_pop = 2131492901;
        public static final int cancel_pop = 2131492902;
        public static final int cigarette_activity = 2131492903;
        public static final int cigarette_add_pop = 2131492904;
        public static final int cigarette_chose_item = 2131492905;
        public static final int cigarette_init_activity = 2131492906;
        public static final int cigarette_item = 2131492907;
        public static final int cigarette_pop = 2131492908;
        public static final int comment_upload_activity = 2131492909;
        public static final int feedback_activity = 2131492930;
        public static final int get_coupon_activity = 2131492931;
        public static final int line_horizontal = 2131492978;
        public static final int login_activity = 2131492979;
        public static final int login_pop = 2131492980;
        public static final int my_activity = 2131493024;
        public static final int native_ad_with_app_download_btn_template = 2131493025;
        public static final int native_common_medium_template = 2131493026;
        public static final int native_dislike_item = 2131493027;
        public static final int native_dlg_dislike = 2131493028;
        public static final int native_image_only_template = 2131493029;
        public static final int native_small_image_template = 2131493030;
        public static final int native_small_template = 2131493031;
        public static final int native_three_images_template = 2131493032;
        public static final int native_video_template = 2131493033;
        public static final int pay_activity = 2131493049;
        public static final int pay_mode_activity = 2131493050;
        public static final int pay_result_pop = 2131493051;
        public static final int permission_activity = 2131493052;
        public static final int private_item = 2131493079;
        public static final int private_pop = 2131493080;
        public static final int pwd_activity = 2131493081;
        public static final int record_activity = 2131493082;
        public static final int record_chart_activity = 2131493083;
        public static final int record_chart_fragment = 2131493084;
        public static final int record_history_activity = 2131493085;
        public static final int record_history_fragment = 2131493086;
        public static final int record_type_fragment = 2131493087;
        public static final int recrod_type_item = 2131493088;
        public static final int register_activity = 2131493089;
        public static final int smoke_add_pop = 2131493093;
        public static final int smoke_detail_activity = 2131493094;
        public static final int smoke_detail_item = 2131493095;
        public static final int smoke_fragment = 2131493096;
        public static final int smoke_info_pop = 2131493097;
        public static final int smoke_item = 2131493098;
        public static final int splash_activity = 2131493099;
        public static final int toast_view = 2131493118;
        public static final int toolbar_include = 2131493119;
        public static final int user_info_activity = 2131493133;
        public static final int user_name_activity = 2131493134;
        public static final int user_phone_activity = 2131493135;
        public static final int view_actionsheet = 2131493136;
        public static final int view_alertdialog = 2131493137;
        public static final int view_dialog_progress = 2131493138;
        public static final int view_empty = 2131493139;
        public static final int view_error = 2131493140;
        public static final int view_progress = 2131493141;
        public static final int view_seekbar_dialog = 2131493142;
        public static final int view_titlebar = 2131493143;
        public static final int vip_buy_item = 2131493144;
        public static final int vip_info_activity = 2131493145;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int add_img = 2131623936;
        public static final int arrow_left_black = 2131623937;
        public static final int arrow_left_white = 2131623938;
        public static final int arrow_right_grey = 2131623939;
        public static final int coupon_bg = 2131623940;
        public static final int coupon_bg_big = 2131623941;
        public static final int ic_about_us = 2131623942;
        public static final int ic_add = 2131623943;
        public static final int ic_alipay = 2131623944;
        public static final int ic_arrow_left = 2131623945;
        public static final int ic_arrow_right = 2131623946;
        public static final int ic_arrow_right_bg = 2131623947;
        public static final int ic_calendar = 2131623948;
        public static final int ic_circle_white = 2131623949;
        public static final int ic_circle_white_s = 2131623950;
        public static final int ic_close = 2131623951;
        public static final int ic_daka = 2131623952;
        public static final int ic_daka_s = 2131623953;
        public static final int ic_default_head = 2131623954;
        public static final int ic_default_head_small = 2131623955;
        public static final int ic_del = 2131623956;
        public static final int ic_edit = 2131623957;
        public static final int ic_eye = 2131623958;
        public static final int ic_eye_s = 2131623959;
        public static final int ic_feedback = 2131623960;
        public static final int ic_history_num = 2131623961;
        public static final int ic_history_num_avg = 2131623962;
        public static final int ic_history_price = 2131623963;
        public static final int ic_history_price_avg = 2131623964;
        public static final int ic_history_tar = 2131623965;
        public static final int ic_home_circle = 2131623966;
        public static final int ic_home_circle_bg = 2131623967;
        public static final int ic_home_circle_blue = 2131623968;
        public static final int ic_home_smoke = 2131623969;
        public static final int ic_launcher = 2131623970;
        public static final int ic_launcher_round = 2131623971;
        public static final int ic_loading = 2131623972;
        public static final int ic_no_ad = 2131623973;
        public static final int ic_point_green = 2131623974;
        public static final int ic_point_green_b = 2131623975;
        public static final int ic_point_red = 2131623976;
        public static final int ic_point_red_b = 2131623977;
        public static final int ic_point_yellow = 2131623978;
        public static final int ic_point_yellow_b = 2131623979;
        public static final int ic_private = 2131623980;
        public static final int ic_record_history = 2131623981;
        public static final int ic_record_num = 2131623982;
        public static final int ic_record_price = 2131623983;
        public static final int ic_record_tar = 2131623984;
        public static final int ic_right = 2131623985;
        public static final int ic_rili = 2131623986;
        public static final int ic_rili_s = 2131623987;
        public static final int ic_setting = 2131623988;
        public static final int ic_setting_small = 2131623989;
        public static final int ic_skip = 2131623990;
        public static final int ic_smoke = 2131623991;
        public static final int ic_smoke_name = 2131623992;
        public static final int ic_smoke_num = 2131623993;
        public static final int ic_smoke_price = 2131623994;
        public static final int ic_smoke_s = 2131623995;
        public static final int ic_smoke_s_1 = 2131623996;
        public static final int ic_smoke_s_2 = 2131623997;
        public static final int ic_smoke_s_3 = 2131623998;
        public static final int ic_smoke_s_4 = 2131623999;
        public static final int ic_smoke_s_5 = 2131624000;
        public static final int ic_smoke_tar = 2131624001;
        public static final int ic_smoke_time = 2131624002;
        public static final int ic_state_layout_empty = 2131624003;
        public static final int ic_state_layout_error = 2131624004;
        public static final int ic_taobao = 2131624005;
        public static final int ic_tianmao = 2131624006;
        public static final int ic_tongji = 2131624007;
        public static final int ic_tongji_s = 2131624008;
        public static final int ic_type = 2131624009;
        public static final int ic_user = 2131624010;
        public static final int ic_version = 2131624011;
        public static final int ic_wx_login = 2131624012;
        public static final int ic_wxpay = 2131624013;
        public static final int ic_xiaoren = 2131624014;
        public static final int no_ad_bg_1 = 2131624015;
        public static final int no_ad_bg_2 = 2131624016;
        public static final int no_ad_bg_3 = 2131624017;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int UMENG_CHANNEL = 2131820544;
        public static final int UMENG_KEY = 2131820545;
        public static final int ad_flag = 2131820573;
        public static final int again_exit = 2131820574;
        public static final int app_name = 2131820577;
        public static final int cancel = 2131820596;
        public static final int data_fail = 2131820611;
        public static final int empty = 2131820614;
        public static final int error = 2131820615;
        public static final int hold_on = 2131820721;
        public static final int load_result_fail = 2131820725;
        public static final int loading = 2131820726;
        public static final int no_ad = 2131820783;
        public static final int notifyMsg = 2131820784;
        public static final int notifyMsg_do = 2131820785;
        public static final int notifyTitle = 2131820786;
        public static final int retry = 2131820862;
        public static final int setting = 2131820865;
        public static final int viewpager_indicator = 2131820945;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131886080;
        public static final int AppTheme = 2131886093;
        public static final int Base_AppTheme = 2131886099;
        public static final int RecordTabLayout = 2131886374;
        public static final int ShopTabLayout = 2131886413;
        public static final int action_sheet_dialog = 2131886854;
        public static final int alert_dialog = 2131886855;
        public static final int base_tab = 2131886856;
        public static final int dialog = 2131886859;
        public static final int dialog_base = 2131886860;
        public static final int main_radio_style = 2131886862;
        public static final int native_insert_dialog = 2131886863;
        public static final int picture_white_style = 2131886868;
        public static final int radio_base = 2131886869;
        public static final int start_Anim = 2131886870;
        public static final int tab_text = 2131886871;
        public static final int text_base = 2131886872;
        public static final int text_match = 2131886873;
        public static final int text_weight = 2131886874;

        private style() {
        }
    }

    public static final class styleable {
        public static final int StateLayout_emptyDrawable = 0;
        public static final int StateLayout_errorDrawable = 1;
        public static final int StateLayout_progressView = 2;
        public static final int TitleBar_backDrawable = 0;
        public static final int TitleBar_isBackImageShow = 1;
        public static final int TitleBar_isLeftImageShow = 2;
        public static final int TitleBar_isLeftImageWidthShow = 3;
        public static final int TitleBar_isLeftTextShow = 4;
        public static final int TitleBar_isRightImageShow = 5;
        public static final int TitleBar_isRightTextShow = 6;
        public static final int TitleBar_isTextImageLeftShow = 7;
        public static final int TitleBar_isTextImageRightShow = 8;
        public static final int TitleBar_isTitleImageShow = 9;
        public static final int TitleBar_isTitleTextImageShow = 10;
        public static final int TitleBar_isTitleTextShow = 11;
        public static final int TitleBar_leftDrawable = 12;
        public static final int TitleBar_leftText = 13;
        public static final int TitleBar_leftTextColor = 14;
        public static final int TitleBar_leftTextSize = 15;
        public static final int TitleBar_rightDrawable = 16;
        public static final int TitleBar_rightText = 17;
        public static final int TitleBar_rightTextColor = 18;
        public static final int TitleBar_rightTextSize = 19;
        public static final int TitleBar_titleDrawable = 20;
        public static final int TitleBar_titleText = 21;
        public static final int TitleBar_titleTextColor = 22;
        public static final int TitleBar_titleTextSize = 23;
        public static final int[] StateLayout = {R.attr.emptyDrawable, R.attr.errorDrawable, R.attr.progressView};
        public static final int[] TitleBar = {R.attr.backDrawable, R.attr.isBackImageShow, R.attr.isLeftImageShow, R.attr.isLeftImageWidthShow, R.attr.isLeftTextShow, R.attr.isRightImageShow, R.attr.isRightTextShow, R.attr.isTextImageLeftShow, R.attr.isTextImageRightShow, R.attr.isTitleImageShow, R.attr.isTitleTextImageShow, R.attr.isTitleTextShow, R.attr.leftDrawable, R.attr.leftText, R.attr.leftTextColor, R.attr.leftTextSize, R.attr.rightDrawable, R.attr.rightText, R.attr.rightTextColor, R.attr.rightTextSize, R.attr.titleDrawable, R.attr.titleText, R.attr.titleTextColor, R.attr.titleTextSize};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132017152;
        public static final int network_security_config = 2132017153;
        public static final int share_file_paths = 2132017154;

        private xml() {
        }
    }
}
