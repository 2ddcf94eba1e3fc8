package com.talmeren.walkman;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int activity_close_enter = 2130771980;

        public static final int activity_close_exit = 2130771981;

        public static final int activity_open_enter = 2130771982;

        public static final int activity_open_exit = 2130771983;

        public static final int ai_dialog_dissmiss = 2130771984;

        public static final int ai_dialog_show = 2130771985;

        public static final int alpha_in = 2130771986;

        public static final int alpha_out = 2130771987;

        public static final int alpha_translate1 = 2130771988;

        public static final int alpha_translate2 = 2130771989;

        public static final int alpha_translate_map_icon_left1 = 2130771990;

        public static final int alpha_translate_map_icon_left2 = 2130771991;

        public static final int alpha_translate_navig1 = 2130771992;

        public static final int alpha_translate_navig2 = 2130771993;

        public static final int alpha_translate_part1 = 2130771994;

        public static final int alpha_translate_part2 = 2130771995;

        public static final int bottom_in = 2130772003;

        public static final int bottom_out = 2130772004;

        public static final int fade_in = 2130772054;

        public static final int fade_out = 2130772055;

        public static final int in_from_right = 2130772058;

        public static final int init_anim = 2130772059;

        public static final int layout_animation_fall_down = 2130772060;

        public static final int left_in = 2130772061;

        public static final int left_out = 2130772062;

        public static final int out_to_left = 2130772129;

        public static final int pic_scale_in = 2130772130;

        public static final int pic_scale_out = 2130772131;

        public static final int research_answer_error = 2130772148;

        public static final int research_dialog_in_anim = 2130772149;

        public static final int right_in = 2130772150;

        public static final int right_out = 2130772151;

        public static final int scale_in = 2130772152;

        public static final int scale_out = 2130772153;

        public static final int slide_in_bottom = 2130772156;

        public static final int slide_out_top = 2130772159;

        public static final int top_in = 2130772165;

        public static final int top_out = 2130772166;
    }

    public static final class array {
        private array() {}

        public static final int scene_type_name = 2130903069;
    }

    public static final class attr {
        private attr() {}

        public static final int allowHorizontalScroll = 2130968640;

        public static final int arrowDirection = 2130968663;

        public static final int backgroundColor = 2130968686;

        public static final int border = 2130968762;

        public static final int borderColor = 2130968763;

        public static final int border_color = 2130968768;

        public static final int border_width = 2130968769;

        public static final int classic_contentText = 2130968889;

        public static final int classic_contentTextColor = 2130968890;

        public static final int classic_contentTextSize = 2130968891;

        public static final int classic_contentViewHeight = 2130968892;

        public static final int classic_hintText = 2130968893;

        public static final int classic_hintTextColor = 2130968894;

        public static final int classic_ignoreCnOrEn = 2130968895;

        public static final int classic_maxCount = 2130968896;

        public static final int colorBg = 2130968927;

        public static final int colorProgress = 2130968966;

        public static final int containerCornerRadius = 2130968996;

        public static final int containerDeltaLength = 2130968997;

        public static final int containerShadowColor = 2130968998;

        public static final int containerShadowRadius = 2130968999;

        public static final int cpIndexBarNormalTextColor = 2130969044;

        public static final int cpIndexBarSelectedTextColor = 2130969045;

        public static final int cpIndexBarTextSize = 2130969046;

        public static final int deltaX = 2130969078;

        public static final int deltaY = 2130969079;

        public static final int enable = 2130969135;

        public static final int endBgColor = 2130969137;

        public static final int exitOffset = 2130969161;

        public static final int fanAnimTime = 2130969190;

        public static final int fanCompleteText = 2130969191;

        public static final int fanCycleTime = 2130969192;

        public static final int fanOutBoundWidth = 2130969193;

        public static final int fillColor = 2130969201;

        public static final int gradient = 2130969266;

        public static final int gradientEndColor = 2130969267;

        public static final int gradientStartColor = 2130969268;

        public static final int gradient_animate = 2130969269;

        public static final int gradient_direction = 2130969270;

        public static final int gradient_endColor = 2130969271;

        public static final int gradient_speed = 2130969272;

        public static final int gradient_startColor = 2130969273;

        public static final int grivate = 2130969282;

        public static final int horizontal_Space = 2130969307;

        public static final int isFull = 2130969351;

        public static final int isSupportExit = 2130969357;

        public static final int leafAmplitudeDiff = 2130969487;

        public static final int leafAmplitudeMid = 2130969488;

        public static final int leafCycleTime = 2130969489;

        public static final int leafMaxSize = 2130969490;

        public static final int leafRotateTime = 2130969491;

        public static final int leftBottomRadius = 2130969492;

        public static final int leftTopRadius = 2130969494;

        public static final int left_bottom_radius = 2130969496;

        public static final int left_top_radius = 2130969497;

        public static final int loadingWidth = 2130969520;

        public static final int main_color = 2130969543;

        public static final int matchChildWidth = 2130969548;

        public static final int maxHeightRcvHeight = 2130969602;

        public static final int maxOffset = 2130969607;

        public static final int middleBgColor = 2130969616;

        public static final int minOffset = 2130969619;

        public static final int mode = 2130969629;

        public static final int progressDrawTime = 2130970014;

        public static final int progressOutBoundWidth = 2130970015;

        public static final int progress_current_width = 2130970016;

        public static final int progress_total_width = 2130970023;

        public static final int radius = 2130970037;

        public static final int relativePosition = 2130970051;

        public static final int rightBottomRadius = 2130970061;

        public static final int rightTopRadius = 2130970063;

        public static final int right_bottom_radius = 2130970065;

        public static final int right_top_radius = 2130970066;

        public static final int scc_anim_duration = 2130970076;

        public static final int scc_edge = 2130970077;

        public static final int scc_min_change_distance = 2130970078;

        public static final int scc_padding = 2130970079;

        public static final int scc_type = 2130970080;

        public static final int shadowBottomHeight = 2130970100;

        public static final int shadowCardColor = 2130970101;

        public static final int shadowColor = 2130970102;

        public static final int shadowLeftHeight = 2130970103;

        public static final int shadowOffsetX = 2130970104;

        public static final int shadowOffsetY = 2130970105;

        public static final int shadowRadius = 2130970106;

        public static final int shadowRightHeight = 2130970107;

        public static final int shadowRound = 2130970108;

        public static final int shadowTopHeight = 2130970109;

        public static final int sharpSize = 2130970121;

        public static final int sl_cornerRadius = 2130970158;

        public static final int sl_dx = 2130970159;

        public static final int sl_dy = 2130970160;

        public static final int sl_shadowColor = 2130970161;

        public static final int sl_shadowRadius = 2130970162;

        public static final int space_width = 2130970169;

        public static final int star_height = 2130970242;

        public static final int star_hollow = 2130970243;

        public static final int star_isIndicator = 2130970244;

        public static final int star_max = 2130970245;

        public static final int star_orientation = 2130970246;

        public static final int star_rating = 2130970247;

        public static final int star_solid = 2130970248;

        public static final int star_width = 2130970249;

        public static final int startBgColor = 2130970250;

        public static final int stl_clickable = 2130970270;

        public static final int stl_customTabTextLayoutId = 2130970271;

        public static final int stl_customTabTextViewId = 2130970272;

        public static final int stl_defaultTabBackground = 2130970273;

        public static final int stl_defaultTabTextAllCaps = 2130970274;

        public static final int stl_defaultTabTextColor = 2130970275;

        public static final int stl_defaultTabTextColorBold = 2130970276;

        public static final int stl_defaultTabTextHorizontalPadding = 2130970277;

        public static final int stl_defaultTabTextImg = 2130970278;

        public static final int stl_defaultTabTextMaxLength = 2130970279;

        public static final int stl_defaultTabTextMinWidth = 2130970280;

        public static final int stl_defaultTabTextSize = 2130970281;

        public static final int stl_distributeEvenly = 2130970282;

        public static final int stl_dividerColor = 2130970283;

        public static final int stl_dividerColors = 2130970284;

        public static final int stl_dividerThickness = 2130970285;

        public static final int stl_drawDecorationAfterTab = 2130970286;

        public static final int stl_indicatorAlwaysInCenter = 2130970287;

        public static final int stl_indicatorColor = 2130970288;

        public static final int stl_indicatorColors = 2130970289;

        public static final int stl_indicatorCornerRadius = 2130970290;

        public static final int stl_indicatorGravity = 2130970291;

        public static final int stl_indicatorInFront = 2130970292;

        public static final int stl_indicatorInterpolation = 2130970293;

        public static final int stl_indicatorThickness = 2130970294;

        public static final int stl_indicatorWidth = 2130970295;

        public static final int stl_indicatorWithoutPadding = 2130970296;

        public static final int stl_overlineColor = 2130970297;

        public static final int stl_overlineThickness = 2130970298;

        public static final int stl_titleOffset = 2130970299;

        public static final int stl_underlineColor = 2130970300;

        public static final int stl_underlineGravity = 2130970301;

        public static final int stl_underlineThickness = 2130970302;

        public static final int stretched = 2130970303;

        public static final int strokeColor = 2130970304;

        public static final int text = 2130970363;

        public static final int text_color_normal = 2130970425;

        public static final int text_color_selected = 2130970426;

        public static final int top_icon_normal = 2130970498;

        public static final int top_icon_selected = 2130970499;

        public static final int type = 2130970526;

        public static final int vciv_et_background = 2130970537;

        public static final int vciv_et_cursor_color = 2130970538;

        public static final int vciv_et_cursor_height = 2130970539;

        public static final int vciv_et_cursor_width = 2130970540;

        public static final int vciv_et_foucs_background = 2130970541;

        public static final int vciv_et_height = 2130970542;

        public static final int vciv_et_inputType = 2130970543;

        public static final int vciv_et_number = 2130970544;

        public static final int vciv_et_spacing = 2130970545;

        public static final int vciv_et_text_color = 2130970546;

        public static final int vciv_et_text_size = 2130970547;

        public static final int vciv_et_underline_default_color = 2130970548;

        public static final int vciv_et_underline_focus_color = 2130970549;

        public static final int vciv_et_underline_height = 2130970550;

        public static final int vciv_et_underline_show = 2130970551;

        public static final int vciv_et_width = 2130970552;

        public static final int vertical_Space = 2130970555;

        public static final int waveColor = 2130970565;
    }

    public static final class color {
        private color() {}

        public static final int action_blue = 2131099675;

        public static final int actionsheet_bg = 2131099676;

        public static final int actionsheet_gray = 2131099677;

        public static final int activities_tab_text_color = 2131099678;

        public static final int alpha_70_black = 2131099683;

        public static final int app_bg_low = 2131099687;

        public static final int app_bg_while = 2131099688;

        public static final int app_text_color = 2131099689;

        public static final int app_text_color_4D = 2131099690;

        public static final int app_text_color_73 = 2131099691;

        public static final int app_text_color_99 = 2131099692;

        public static final int app_text_color_BF = 2131099693;

        public static final int app_text_color_E6 = 2131099694;

        public static final int app_text_color_F2 = 2131099695;

        public static final int app_theme_color = 2131099696;

        public static final int app_theme_color_2 = 2131099697;

        public static final int app_theme_color_6 = 2131099698;

        public static final int app_theme_color_normal = 2131099699;

        public static final int black = 2131099710;

        public static final int city_guide_tab_color = 2131099860;

        public static final int colorAccent = 2131099861;

        public static final int colorTheme = 2131099862;

        public static final int color_03DAC5 = 2131099863;

        public static final int color_6200EE = 2131099864;

        public static final int color_blue = 2131099866;

        public static final int color_blue_notif = 2131099867;

        public static final int color_check_recommend = 2131099868;

        public static final int color_edit_bg = 2131099869;

        public static final int color_edit_hint = 2131099870;

        public static final int color_line = 2131099874;

        public static final int color_red = 2131099877;

        public static final int color_white = 2131099879;

        public static final int colorbb = 2131099882;

        public static final int culture_tab_textcolor = 2131099886;

        public static final int default_shadow_color = 2131099887;

        public static final int download_tab_color = 2131099930;

        public static final int ghost = 2131099947;

        public static final int home_color = 2131099950;

        public static final int home_tab_color = 2131099951;

        public static final int lightBlack = 2131099952;

        public static final int map_music_tab_one_color = 2131100385;

        public static final int map_music_tab_to_color = 2131100386;

        public static final int nsdk_cl_bg_d_mm = 2131100691;

        public static final int nsdk_route_sort_item_text = 2131101059;

        public static final int nsdk_route_sort_setting_default = 2131101060;

        public static final int pd_divider = 2131101115;

        public static final int pd_label = 2131101116;

        public static final int pd_label_black = 2131101117;

        public static final int pd_label_dark = 2131101118;

        public static final int play_speed_color = 2131101120;

        public static final int purple_500 = 2131101172;

        public static final int purple_700 = 2131101173;

        public static final int radio_tab_text_color = 2131101174;

        public static final int redline_tab_color = 2131101175;

        public static final int route_lint_tab_text_select = 2131101178;

        public static final int shadow_card_default_color = 2131101185;

        public static final int shadow_default_color = 2131101186;

        public static final int teal_200 = 2131101209;

        public static final int teal_700 = 2131101210;

        public static final int text_black = 2131101211;

        public static final int text_selector = 2131101212;

        public static final int text_selector_btn1 = 2131101213;

        public static final int text_selector_btn2 = 2131101214;

        public static final int text_selector_btn3 = 2131101215;

        public static final int text_selector_city_guide_tab = 2131101216;

        public static final int text_selector_search = 2131101217;

        public static final int white = 2131101249;

        public static final int windows_bac = 2131101250;
    }

    public static final class dimen {
        private dimen() {}

        public static final int cp_index_bar_width = 2131165328;

        public static final int default_corner_radius = 2131165331;

        public static final int default_shadow_radius = 2131165332;

        public static final int dp_10 = 2131165383;

        public static final int dp_15 = 2131165384;

        public static final int dp_4 = 2131165385;

        public static final int dp_40 = 2131165386;

        public static final int pop_Padding = 2131168009;

        public static final int pop_height = 2131168010;

        public static final int progress_current_width = 2131168011;

        public static final int progress_total_width = 2131168012;

        public static final int sp_18 = 2131168024;

        public static final int weidght_size = 2131168041;
    }

    public static final class drawable {
        public static final int activate_bu_bac = 2131230839;

        public static final int activities_tab_text_bac = 2131230840;

        public static final int add_address_edit_bac = 2131230841;

        public static final int add_city_card_bac = 2131230842;

        public static final int add_city_search_bac = 2131230843;

        public static final int add_city_search_line_bac = 2131230844;

        public static final int add_route_custom_title_bac = 2131230845;

        public static final int addnum_bac = 2131230846;

        public static final int ai_all_cacle_bac = 2131230847;

        public static final int ai_all_ok_bac = 2131230848;

        public static final int ai_blue_to_audio = 2131230849;

        public static final int ai_chat_ask_bac = 2131230850;

        public static final int ai_chat_bac = 2131230851;

        public static final int ai_chat_bu_bac = 2131230852;

        public static final int ai_chat_find_search_bac = 2131230853;

        public static final int ai_chat_guess_bac = 2131230854;

        public static final int ai_chat_more_pop_bac = 2131230855;

        public static final int ai_chat_roboot_bac = 2131230856;

        public static final int ai_chat_roboot_content_bac = 2131230857;

        public static final int ai_chat_translation_bottom_left_bac = 2131230858;

        public static final int ai_chat_translation_bottom_right_bac = 2131230859;

        public static final int ai_check_input_type_bac = 2131230860;

        public static final int ai_connect_bottom_bac = 2131230861;

        public static final int ai_connect_bu_bac = 2131230862;

        public static final int ai_connect_tips_bac = 2131230863;

        public static final int ai_content_bac = 2131230864;

        public static final int ai_dialog_retry_bac = 2131230865;

        public static final int ai_dialog_sim_cancel_bac = 2131230866;

        public static final int ai_free_dialogue_item_bac = 2131230867;

        public static final int ai_free_dialogue_item_end_bac = 2131230868;

        public static final int ai_free_dialogue_item_right_bac = 2131230869;

        public static final int ai_gnzj_bac = 2131230870;

        public static final int ai_guess_underline = 2131230871;

        public static final int ai_guide_location_bac = 2131230872;

        public static final int ai_guide_question_bac = 2131230873;

        public static final int ai_headset_connect = 2131230874;

        public static final int ai_headset_product = 2131230875;

        public static final int ai_headset_product_bac = 2131230876;

        public static final int ai_headset_text_bac = 2131230877;

        public static final int ai_input_bac = 2131230878;

        public static final int ai_input_bac2 = 2131230879;

        public static final int ai_input_send_bac = 2131230880;

        public static final int ai_interaction_bac = 2131230881;

        public static final int ai_line_bac = 2131230882;

        public static final int ai_music_bac1 = 2131230883;

        public static final int ai_music_bac2 = 2131230884;

        public static final int ai_music_bac3 = 2131230885;

        public static final int ai_music_label_bac = 2131230886;

        public static final int ai_recommend_bac = 2131230887;

        public static final int ai_role_count_bac = 2131230888;

        public static final int ai_role_item_bac = 2131230889;

        public static final int ai_role_item_sel = 2131230890;

        public static final int ai_sim_action_bac = 2131230891;

        public static final int ai_sim_action_bu_bac = 2131230892;

        public static final int ai_sim_audio_bac = 2131230893;

        public static final int ai_sim_chat_bottom_bac = 2131230894;

        public static final int ai_sim_chat_top_bac = 2131230895;

        public static final int ai_sim_launch_bac = 2131230896;

        public static final int ai_sim_me_bac = 2131230897;

        public static final int ai_sim_more_bac = 2131230898;

        public static final int ai_sim_stop_bac = 2131230899;

        public static final int ai_sim_zh_bac = 2131230900;

        public static final int ai_sound_top_bac = 2131230901;

        public static final int ai_sounds_effect_bac = 2131230902;

        public static final int ai_speech_pause_bac = 2131230903;

        public static final int ai_speech_text_bac = 2131230904;

        public static final int ai_talks_item_tight_bac = 2131230905;

        public static final int ai_tools_bac = 2131230906;

        public static final int ai_tools_item_bac = 2131230907;

        public static final int ai_top_bac = 2131230908;

        public static final int ai_tr_input_bac = 2131230909;

        public static final int ai_tr_input_view_bac = 2131230910;

        public static final int ai_tr_out_view_bac = 2131230911;

        public static final int ai_voice_inputing_bac = 2131230912;

        public static final int ai_voice_translation_voice_bac = 2131230913;

        public static final int album_empty = 2131230914;

        public static final int answer_game_touch_bac = 2131230917;

        public static final int answer_touch_nomor_bac = 2131230918;

        public static final int app_checkbox_bg = 2131230919;

        public static final int app_me_bg = 2131230920;

        public static final int app_vip_pay_bac = 2131230922;

        public static final int area_code_bac = 2131230923;

        public static final int bac_evaluation_top_bac = 2131230945;

        public static final int bac_evaluation_type = 2131230946;

        public static final int bg_activate_time_blue = 2131231021;

        public static final int bg_amplifg_zoom = 2131231022;

        public static final int bg_bottom_gray = 2131231023;

        public static final int bg_btn_diaable_yellow = 2131231024;

        public static final int bg_btn_gray = 2131231025;

        public static final int bg_btn_heavy_yellow = 2131231026;

        public static final int bg_btn_light_yellow = 2131231027;

        public static final int bg_btn_yellow = 2131231028;

        public static final int bg_circle_dot = 2131231034;

        public static final int bg_city = 2131231035;

        public static final int bg_city_guide_audio = 2131231036;

        public static final int bg_city_guide_audio_bar = 2131231037;

        public static final int bg_city_guide_item = 2131231038;

        public static final int bg_city_guide_marker = 2131231039;

        public static final int bg_city_guide_tab_layout = 2131231040;

        public static final int bg_city_list_item = 2131231041;

        public static final int bg_city_walk_scrollbar = 2131231042;

        public static final int bg_city_walk_scrollbar_og = 2131231043;

        public static final int bg_contin_switch = 2131231044;

        public static final int bg_gender_select = 2131231047;

        public static final int bg_gender_unselect = 2131231048;

        public static final int bg_help = 2131231049;

        public static final int bg_home_scrollbar = 2131231050;

        public static final int bg_home_scrollbar_og = 2131231051;

        public static final int bg_jump_map = 2131231052;

        public static final int bg_line = 2131231053;

        public static final int bg_loading_dialog = 2131231054;

        public static final int bg_login_blue = 2131231055;

        public static final int bg_login_blue_dialog = 2131231056;

        public static final int bg_lx_university = 2131231057;

        public static final int bg_me_blue = 2131231058;

        public static final int bg_oval_museum = 2131231060;

        public static final int bg_oval_white = 2131231061;

        public static final int bg_poetry = 2131231062;

        public static final int bg_poetry_radius8 = 2131231063;

        public static final int bg_rec_list = 2131231064;

        public static final int bg_said = 2131231065;

        public static final int bg_scene_city = 2131231066;

        public static final int bg_scenic_spots = 2131231067;

        public static final int bg_scenic_unlock = 2131231068;

        public static final int bg_search_shop = 2131231069;

        public static final int bg_search_title = 2131231070;

        public static final int bg_seek_bar_thumb = 2131231071;

        public static final int bg_selector_btn = 2131231072;

        public static final int bg_selector_btn_enable = 2131231073;

        public static final int bg_selector_btn_yellow_gray = 2131231074;

        public static final int bg_shrink_zoom = 2131231075;

        public static final int bg_stoke_location = 2131231076;

        public static final int bg_stoke_white = 2131231077;

        public static final int bg_stoke_yellow = 2131231078;

        public static final int bg_stoke_yellow_radius5 = 2131231079;

        public static final int bg_toast = 2131231080;
    }
}
