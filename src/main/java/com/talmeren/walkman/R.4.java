package com.talmeren.walkman;

/**
 * Resource identifier constants; the nested mipmap class holds the ids of the app's mipmap images.
 */
public final class R {

    public static final class mipmap {
        public static final int guide_background_location=0x7f0f0204;

        public static final int guide_cache_bac=0x7f0f0205;

        public static final int guide_check_launch_icon=0x7f0f0206;

        public static final int guide_default_audio_icon=0x7f0f0207;

        public static final int guide_floor_arrow=0x7f0f0208;

        public static final int guide_floor_arrow2=0x7f0f0209;

        public static final int guide_floor_down=0x7f0f020a;

        public static final int guide_floor_down2=0x7f0f020b;

        public static final int guide_floor_sel=0x7f0f020c;

        public static final int guide_left_icon_model=0x7f0f020d;

        public static final int guide_map_route_bac=0x7f0f020e;

        public static final int guide_marker_bdk=0x7f0f020f;

        public static final int guide_marker_bt=0x7f0f0210;

        public static final int guide_marker_lock=0x7f0f0211;

        public static final int guide_marker_st=0x7f0f0212;

        public static final int guide_marker_vip=0x7f0f0213;

        public static final int guide_model_dialog_title_bac=0x7f0f0214;

        public static final int guide_more_icon=0x7f0f0215;

        public static final int guide_museum_ai_photo=0x7f0f0216;

        public static final int guide_museum_audio_detail_bac=0x7f0f0217;

        public static final int guide_museum_bottom_pause_icon=0x7f0f0218;

        public static final int guide_museum_bottom_play_icon=0x7f0f0219;

        public static final int guide_museum_detail_addimg_icon=0x7f0f021a;

        public static final int guide_museum_detail_error_icon=0x7f0f021b;

        public static final int guide_museum_detail_gd_icon=0x7f0f021c;

        public static final int guide_museum_detail_img_bac=0x7f0f021d;

        public static final int guide_museum_detail_more_icon=0x7f0f021e;

        public static final int guide_museum_detail_next_icon=0x7f0f021f;

        public static final int guide_museum_detail_pause_icon=0x7f0f0220;

        public static final int guide_museum_detail_play_icon=0x7f0f0221;

        public static final int guide_museum_detail_prev_icon=0x7f0f0222;

        public static final int guide_museum_list_play_icon=0x7f0f0223;

        public static final int guide_museum_lx_sel_icon=0x7f0f0224;

        public static final int guide_museum_play_icon=0x7f0f0225;

        public static final int guide_museum_play_list_pause_icon=0x7f0f0226;

        public static final int guide_museum_volum_icon=0x7f0f0227;

        public static final int guide_notification_icon=0x7f0f0228;

        public static final int guide_play_icon=0x7f0f0229;

        public static final int guide_stop_icon=0x7f0f022a;

        public static final int guide_video_audio=0x7f0f022b;

        public static final int guide_video_back=0x7f0f022c;

        public static final int guide_video_bottom_tran=0x7f0f022d;

        public static final int guide_video_first_bac=0x7f0f022e;

        public static final int guide_video_go=0x7f0f022f;

        public static final int guide_video_item_play_icon=0x7f0f0230;

        public static final int guide_video_land_bottom_tran=0x7f0f0231;

        public static final int guide_video_land_top_tran=0x7f0f0232;

        public static final int guide_video_pause=0x7f0f0233;

        public static final int guide_video_play=0x7f0f0234;

        public static final int guide_video_share_icon=0x7f0f0235;

        public static final int guide_video_top_tran=0x7f0f0236;

        public static final int guide_viode_noaudio=0x7f0f0237;

        public static final int guide_vip_title=0x7f0f0238;

        public static final int history_cancle=0x7f0f0239;

        public static final int history_empty=0x7f0f023a;

        public static final int home_ai_chat_answer_bac=0x7f0f023b;

        public static final int home_ai_chat_answer_list_bac=0x7f0f023c;

        public static final int home_ai_chat_arrow=0x7f0f023d;

        public static final int home_ai_chat_bottom_bac=0x7f0f023e;

        public static final int home_ai_chat_bottom_input_bac=0x7f0f023f;

        public static final int home_ai_chat_empty_bac=0x7f0f0240;

        public static final int home_ai_chat_ip=0x7f0f0241;

        public static final int home_ai_chat_pop_bac_tran=0x7f0f0242;

        public static final int home_ai_chat_setting=0x7f0f0243;

        public static final int home_ai_chat_top_bac=0x7f0f0244;

        public static final int home_ai_chat_top_tran_bac=0x7f0f0245;

        public static final int home_ai_chat_voice_input_bac=0x7f0f0246;

        public static final int home_ai_keybord_icon=0x7f0f0247;

        public static final int home_ai_left_line=0x7f0f0248;

        public static final int home_ai_more=0x7f0f0249;

        public static final int home_ai_photo=0x7f0f024a;

        public static final int home_ai_retry_play=0x7f0f024b;

        public static final int home_ai_right_line=0x7f0f024c;

        public static final int home_ai_send_sel_icon=0x7f0f024d;

        public static final int home_ai_voice_icon=0x7f0f024e;

        public static final int home_ai_voice_input_bac=0x7f0f024f;

        public static final int home_ai_voice_input_bac2=0x7f0f0250;

        public static final int home_bottom_tab_bac=0x7f0f0251;

        public static final int home_bottom_tab_card_bac=0x7f0f0252;

        public static final int home_bottom_tab_card_bac2=0x7f0f0253;

        public static final int home_bottom_tab_city_walk=0x7f0f0254;

        public static final int home_bottom_tab_home=0x7f0f0255;

        public static final int home_bottom_tab_home_sel=0x7f0f0256;

        public static final int home_bottom_tab_my=0x7f0f0257;

        public static final int home_bottom_tab_my_sel=0x7f0f0258;

        public static final int home_bottom_translation_bac=0x7f0f0259;

        public static final int home_bubble_icon=0x7f0f025a;

        public static final int home_change_city_bac=0x7f0f025b;

        public static final int home_heard_banner_top_tran_bac=0x7f0f025c;

        public static final int home_heard_city_arrow_icon=0x7f0f025d;

        public static final int home_heard_city_map_icon=0x7f0f025e;

        public static final int home_heard_ip=0x7f0f025f;

        public static final int home_heard_ip_message=0x7f0f0260;

        public static final int home_heard_ip_message_bac=0x7f0f0261;

        public static final int home_heard_recommend_top_bac=0x7f0f0262;

        public static final int home_heard_scenic_text=0x7f0f0263;

        public static final int home_heard_search=0x7f0f0264;

        public static final int home_heard_top_bac=0x7f0f0265;

        public static final int home_heard_updata_end_bac=0x7f0f0266;

        public static final int home_heard_updata_line=0x7f0f0267;

        public static final int home_heard_updata_start_bac=0x7f0f0268;

        public static final int home_heard_updata_text=0x7f0f0269;

        public static final int home_heard_weather_bac=0x7f0f026a;

        public static final int home_icon_empty=0x7f0f026b;

        public static final int home_marker_center_icon=0x7f0f026c;

        public static final int home_scenic_list_last_bac=0x7f0f026d;

        public static final int home_scenic_location_hicon=0x7f0f026e;

        public static final int home_scenic_location_icon=0x7f0f026f;

        public static final int home_scenic_look_icon=0x7f0f0270;

        public static final int home_scenic_lookh_icon=0x7f0f0271;

        public static final int home_scenic_num_icon=0x7f0f0272;

        public static final int home_tab_scroll_top_icon=0x7f0f0273;

        public static final int home_top_search_icon=0x7f0f0274;

        public static final int home_top_translation_bac=0x7f0f0275;

        public static final int home_updata_close_icon=0x7f0f0276;

        public static final int home_vip_dialog_bu_bac=0x7f0f0277;

        public static final int home_vip_dialog_icon=0x7f0f0278;

        public static final int hot_scenic=0x7f0f0279;

        public static final int hotel_marker2=0x7f0f027a;

        public static final int ic__scenic_sample1=0x7f0f027b;

        public static final int ic__scenic_sample2=0x7f0f027c;

        public static final int ic__scenic_sample3=0x7f0f027d;

        public static final int ic_account_alert_bg=0x7f0f027e;

        public static final int ic_add=0x7f0f027f;

        public static final int ic_alert=0x7f0f0280;

        public static final int ic_amplify_grey=0x7f0f0281;

        public static final int ic_amplify_yellow=0x7f0f0282;

        public static final int ic_arrow_right=0x7f0f0283;

        public static final int ic_auto_play=0x7f0f0284;

        public static final int ic_automatic_grey=0x7f0f0285;

        public static final int ic_automatic_yellow=0x7f0f0286;

        public static final int ic_back=0x7f0f0287;

        public static final int ic_back_left=0x7f0f0288;

        public static final int ic_back_left_black=0x7f0f0289;

        public static final int ic_back_left_while=0x7f0f028a;

        public static final int ic_back_title=0x7f0f028b;

        public static final int ic_banner_arrow=0x7f0f028c;

        public static final int ic_banner_no_member=0x7f0f028d;

        public static final int ic_banner_no_text=0x7f0f028e;

        public static final int ic_banner_no_text_bac=0x7f0f028f;

        public static final int ic_banner_no_text_vip=0x7f0f0290;

        public static final int ic_banner_vip_member=0x7f0f0291;

        public static final int ic_bg=0x7f0f0292;

        public static final int ic_bg_next=0x7f0f0293;

        public static final int ic_bg_poetry_ontroduce=0x7f0f0294;

        public static final int ic_bg_shop=0x7f0f0295;

        public static final int ic_bg_vip_pay=0x7f0f0296;

        public static final int ic_bg_vip_sale=0x7f0f0297;

        public static final int ic_black_logo=0x7f0f0298;

        public static final int ic_blue_earphone=0x7f0f0299;

        public static final int ic_city=0x7f0f029a;

        public static final int ic_city_guide_tab1=0x7f0f029b;

        public static final int ic_city_guide_tab2=0x7f0f029c;

        public static final int ic_city_scene=0x7f0f029d;

        public static final int ic_clear_edittext=0x7f0f029e;

        public static final int ic_close=0x7f0f029f;

        public static final int ic_close_108px=0x7f0f02a0;

        public static final int ic_close_72px=0x7f0f02a1;

        public static final int ic_close_black=0x7f0f02a2;

        public static final int ic_close_black_round=0x7f0f02a3;

        public static final int ic_close_circle=0x7f0f02a4;

        public static final int ic_close_round_share=0x7f0f02a5;

        public static final int ic_close_white_round=0x7f0f02a6;

        public static final int ic_compass=0x7f0f02a7;

        public static final int ic_compass_tip=0x7f0f02a8;

        public static final int ic_complete=0x7f0f02a9;

        public static final int ic_country_scene=0x7f0f02aa;

        public static final int ic_customer=0x7f0f02ab;

        public static final int ic_delete=0x7f0f02ac;

        public static final int ic_dialog_loading=0x7f0f02ad;

        public static final int ic_empty_level_record=0x7f0f02ae;

        public static final int ic_enlarge_pic=0x7f0f02af;

        public static final int ic_enter=0x7f0f02b0;

        public static final int ic_error=0x7f0f02b1;

        public static final int ic_exchange=0x7f0f02b2;

        public static final int ic_exchange_black=0x7f0f02b3;

        public static final int ic_explain_prefix=0x7f0f02b4;

        public static final int ic_eye=0x7f0f02b5;

        public static final int ic_eye_solid=0x7f0f02b6;

        public static final int ic_eye_yellow=0x7f0f02b7;

        public static final int ic_feedback=0x7f0f02b8;

        public static final int ic_female=0x7f0f02b9;

        public static final int ic_guide_bottom_arrow=0x7f0f02ba;

        public static final int ic_guide_cache=0x7f0f02bb;

        public static final int ic_guide_cache_ok=0x7f0f02bc;

        public static final int ic_guide_cache_updata=0x7f0f02bd;

        public static final int ic_guide_collection=0x7f0f02be;

        public static final int ic_guide_collection_sel=0x7f0f02bf;

        public static final int ic_guide_evaluation=0x7f0f02c0;

        public static final int ic_guide_label=0x7f0f02c1;

        public static final int ic_guide_video=0x7f0f02c2;

        public static final int ic_head=0x7f0f02c3;

        public static final int ic_head_member=0x7f0f02c4;

        public static final int ic_help=0x7f0f02c5;

        public static final int ic_help_my=0x7f0f02c6;

        public static final int ic_home_activate=0x7f0f02c7;

        public static final int ic_hot=0x7f0f02c8;

        public static final int ic_inner_scene_label=0x7f0f02c9;

        public static final int ic_item_location=0x7f0f02ca;

        public static final int ic_itinerary_grey=0x7f0f02cb;

        public static final int ic_itinerary_yellow=0x7f0f02cc;

        public static final int ic_launcher=0x7f0f02cd;

        public static final int ic_launcher_round=0x7f0f02ce;

        public static final int ic_level_bg=0x7f0f02cf;

        public static final int ic_line_location=0x7f0f02d0;

        public static final int ic_list_pause=0x7f0f02d1;

        public static final int ic_list_play=0x7f0f02d2;

        public static final int ic_list_play_current=0x7f0f02d3;

        public static final int ic_location_guide_scenic=0x7f0f02d4;

        public static final int ic_location_tip=0x7f0f02d5;

        public static final int ic_lock=0x7f0f02d6;

        public static final int ic_login_bg_dialog=0x7f0f02d7;

        public static final int ic_logo_play_bg=0x7f0f02d8;

        public static final int ic_male=0x7f0f02d9;

        public static final int ic_member=0x7f0f02da;

        public static final int ic_member_collect=0x7f0f02db;

        public static final int ic_member_history=0x7f0f02dc;

        public static final int ic_member_new_guide=0x7f0f02dd;

        public static final int ic_member_vip=0x7f0f02de;

        public static final int ic_offlinepkg_tip=0x7f0f02df;

        public static final int ic_one_scene=0x7f0f02e0;

        public static final int ic_pale_label=0x7f0f02e1;

        public static final int ic_part_grey=0x7f0f02e2;

        public static final int ic_part_yellow=0x7f0f02e3;

        public static final int ic_pause=0x7f0f02e4;

        public static final int ic_pause_circle=0x7f0f02e5;

        public static final int ic_pause_grey=0x7f0f02e6;

        public static final int ic_pause_mark=0x7f0f02e7;

        public static final int ic_pay_success=0x7f0f02e8;

        public static final int ic_pay_vip=0x7f0f02e9;

        public static final int ic_play=0x7f0f02ea;

        public static final int ic_play_city_walk=0x7f0f02eb;

        public static final int ic_play_host=0x7f0f02ec;

        public static final int ic_playering=0x7f0f02ed;

        public static final int ic_poet_bg=0x7f0f02ee;

        public static final int ic_poet_name_bg=0x7f0f02ef;

        public static final int ic_poetry_header=0x7f0f02f0;

        public static final int ic_poetry_introduce=0x7f0f02f1;

        public static final int ic_poetry_introduce1=0x7f0f02f2;

        public static final int ic_poetry_list_bg=0x7f0f02f3;

        public static final int ic_poetry_setting=0x7f0f02f4;

        public static final int ic_product_detail_bg=0x7f0f02f5;

        public static final int ic_qalist=0x7f0f02f6;

        public static final int ic_red_earphone=0x7f0f02f7;

        public static final int ic_red_label=0x7f0f02f8;

        public static final int ic_s_play=0x7f0f02f9;

        public static final int ic_s_play_pause=0x7f0f02fa;

        public static final int ic_said_grey=0x7f0f02fb;

        public static final int ic_said_yellow=0x7f0f02fc;

        public static final int ic_san=0x7f0f02fd;

        public static final int ic_scene_label=0x7f0f02fe;

        public static final int ic_scenic_grey=0x7f0f02ff;

        public static final int ic_scenic_spots=0x7f0f0300;

        public static final int ic_scenic_spots_sel=0x7f0f0301;

        public static final int ic_scenic_yellow=0x7f0f0302;

        public static final int ic_search_destination=0x7f0f0303;

        public static final int ic_search_more=0x7f0f0304;

        public static final int ic_set=0x7f0f0305;

        public static final int ic_set_black=0x7f0f0306;

        public static final int ic_setting_volume=0x7f0f0307;

        public static final int ic_shop_enter=0x7f0f0308;

        public static final int ic_shop_guide=0x7f0f0309;

        public static final int ic_shrink_grey=0x7f0f030a;

        public static final int ic_shrink_yellow=0x7f0f030b;

        public static final int ic_small=0x7f0f030c;

        public static final int ic_splashpage=0x7f0f030d;

        public static final int ic_supplier=0x7f0f030e;

        public static final int ic_tab_view_selected=0x7f0f030f;

        public static final int ic_text_bg=0x7f0f0310;

        public static final int ic_tour_guide=0x7f0f0311;

        public static final int ic_travel_bg=0x7f0f0312;

        public static final int ic_travel_title_bg=0x7f0f0313;

        public static final int ic_upload_pic=0x7f0f0314;

        public static final int ic_upload_record=0x7f0f0315;

        public static final int ic_vip_sale_time=0x7f0f0316;

        public static final int ic_vip_sale_title=0x7f0f0317;

        public static final int ic_weather=0x7f0f0318;

        public static final int ic_xing=0x7f0f0319;

        public static final int icon_city_guide_beijing=0x7f0f0320;

        public static final int icon_city_guide_go=0x7f0f0321;

        public static final int icon_city_guide_location=0x7f0f0322;

        public static final int icon_city_guide_pause=0x7f0f0323;

        public static final int icon_city_guide_play=0x7f0f0324;

        public static final int icon_detail_issue=0x7f0f0325;

        public static final int icon_download_state1=0x7f0f0326;

        public static final int icon_download_state2=0x7f0f0327;

        public static final int icon_download_state3=0x7f0f0328;

        public static final int icon_download_state4=0x7f0f0329;

        public static final int icon_guide_issue=0x7f0f032c;

        public static final int icon_guide_question=0x7f0f032d;

        public static final int icon_history_clear=0x7f0f032e;

        public static final int icon_home_arrow=0x7f0f032f;

        public static final int icon_home_arrow_h=0x7f0f0330;

        public static final int icon_home_location=0x7f0f0331;

        public static final int icon_home_location_h=0x7f0f0332;

        public static final int icon_home_search=0x7f0f0333;

        public static final int icon_home_search_h=0x7f0f0334;

        public static final int icon_inner_img_look=0x7f0f0336;

        public static final int icon_issue_sel=0x7f0f0338;

        public static final int icon_issue_unsel=0x7f0f0339;

        public static final int icon_logistics=0x7f0f033d;

        public static final int icon_map_guide_go=0x7f0f033f;

        public static final int icon_start=0x7f0f0348;

        public static final int indicator=0x7f0f034f;

        public static final int indicator2=0x7f0f0350;

        public static final int infor_marker_close=0x7f0f0351;

        public static final int init_bottom_logo_icon=0x7f0f0352;

        public static final int init_bottom_name_icon=0x7f0f0353;

        public static final int init_right_icon=0x7f0f0354;

        public static final int init_top_ip_icon=0x7f0f0355;

        public static final int init_top_title_icon=0x7f0f0356;

        public static final int input_code_back=0x7f0f0357;

        public static final int issue_arrow_right=0x7f0f0358;

        public static final int issue_search_icon=0x7f0f0359;

        public static final int issue_success_bac=0x7f0f035a;

        public static final int item_evaluation_a=0x7f0f035b;

        public static final int item_evaluation_b=0x7f0f035c;

        public static final int item_evaluation_c=0x7f0f035d;

        public static final int item_evaluation_d=0x7f0f035e;

        public static final int item_evaluation_e=0x7f0f035f;

        public static final int item_evaluation_f=0x7f0f0360;

        public static final int item_location_icon=0x7f0f0361;

        public static final int item_preference_bac=0x7f0f0362;

        public static final int item_route_overview_icon=0x7f0f0363;

        public static final int latest_top_icon=0x7f0f0366;

        public static final int login_areacode_down=0x7f0f0369;

        public static final int login_close_icon=0x7f0f036a;

        public static final int login_dialog_back_icon=0x7f0f036b;

        public static final int login_dialog_top_bac=0x7f0f036c;

        public static final int login_dialog_top_heard=0x7f0f036d;

        public static final int manage_sel=0x7f0f036e;

        public static final int manage_unsel=0x7f0f036f;

        public static final int map_ai_bac=0x7f0f0370;

        public static final int map_ai_voice_icon=0x7f0f0371;

        public static final int map_guide_back=0x7f0f0372;

        public static final int map_guide_marker_star=0x7f0f0373;

        public static final int map_guide_scenic_click_icon=0x7f0f0374;

        public static final int map_hot_scenic=0x7f0f0375;

        public static final int map_location=0x7f0f0376;

        public static final int map_location_open_icon=0x7f0f0377;

        public static final int map_marker_bac=0x7f0f0378;

        public static final int map_marker_dialog_close=0x7f0f0379;

        public static final int map_marker_sel_bac=0x7f0f037a;

        public static final int map_music_logo=0x7f0f037b;

        public static final int map_music_next=0x7f0f037c;

        public static final int map_music_retry=0x7f0f037d;

        public static final int map_naviation_setting=0x7f0f037e;

        public static final int map_player_tip_icon=0x7f0f037f;

        public static final int map_route_guide_icon=0x7f0f0380;

        public static final int map_route_tu_city_icon=0x7f0f0381;

        public static final int map_scenic=0x7f0f0382;

        public static final int map_scenic_location=0x7f0f0383;

        public static final int map_search_del=0x7f0f0384;

        public static final int map_search_empty=0x7f0f0385;

        public static final int map_search_location=0x7f0f0386;

        public static final int map_share_bottom_icon=0x7f0f0387;

        public static final int map_share_del=0x7f0f0388;

        public static final int map_share_detail_bac=0x7f0f0389;

        public static final int map_share_detail_cc=0x7f0f038a;

        public static final int map_share_detail_gg=0x7f0f038b;

        public static final int map_share_detail_img_bac=0x7f0f038c;

        public static final int map_share_detail_text_line=0x7f0f038d;

        public static final int map_share_edit_bac=0x7f0f038e;

        public static final int map_share_image_add_icon=0x7f0f038f;

        public static final int map_share_img_close=0x7f0f0390;

        public static final int map_share_img_number_bac=0x7f0f0391;

        public static final int map_share_title_text_icon=0x7f0f0392;

        public static final int map_small_tran=0x7f0f0393;

        public static final int map_tips_bac=0x7f0f0394;

        public static final int marker_audition_icon=0x7f0f0395;

        public static final int marker_audition_icon_en=0x7f0f0396;

        public static final int marker_bdk_icon=0x7f0f0397;

        public static final int marker_inner_pause=0x7f0f0398;

        public static final int marker_inner_play=0x7f0f0399;

        public static final int marker_internal_bac=0x7f0f039a;

        public static final int marker_scend_guide=0x7f0f039b;

        public static final int marker_scend_guide_complete=0x7f0f039c;

        public static final int matou_3=0x7f0f039d;

        public static final int me_bottom_anchor_rights=0x7f0f039e;

        public static final int me_bottom_blue_icon=0x7f0f039f;

        public static final int me_bottom_help_icon=0x7f0f03a0;

        public static final int me_bottom_jjfk_icon=0x7f0f03a1;

        public static final int me_bottom_order_icon=0x7f0f03a2;

        public static final int me_bottom_recommend_rights=0x7f0f03a3;

        public static final int me_bottom_share_app_icon=0x7f0f03a4;

        public static final int me_bottom_shop_icon=0x7f0f03a5;

        public static final int me_bottom_swhz_icon=0x7f0f03a6;

        public static final int me_bottom_tell_icon=0x7f0f03a7;

        public static final int me_bottom_tutu_shop_icon=0x7f0f03a8;

        public static final int me_bottom_vip_icon=0x7f0f03a9;

        public static final int me_download_icon=0x7f0f03aa;

        public static final int me_info_vip_icon=0x7f0f03ab;

        public static final int me_order_icon=0x7f0f03ac;

        public static final int me_owned_icon=0x7f0f03ad;

        public static final int me_setting_icon=0x7f0f03ae;

        public static final int me_top_bac=0x7f0f03af;

        public static final int me_top_collect_icon=0x7f0f03b0;

        public static final int me_top_download_icon=0x7f0f03b1;

        public static final int me_top_history_icon=0x7f0f03b2;

        public static final int me_top_newscenic_icon=0x7f0f03b3;

        public static final int me_top_scroll_bac=0x7f0f03b4;

        public static final int me_vip_logo_icon=0x7f0f03b5;

        public static final int me_vip_new_bac=0x7f0f03b6;

        public static final int me_vip_text_icon=0x7f0f03b7;

        public static final int me_vip_title_bac=0x7f0f03b8;

        public static final int me_vip_view_audio_icon=0x7f0f03b9;

        public static final int me_vip_view_num_icon=0x7f0f03ba;

        public static final int me_vip_view_route_icon=0x7f0f03bb;

        public static final int menu_close=0x7f0f03bc;

        public static final int model_glb_bac=0x7f0f03bd;

        public static final int model_icon_left=0x7f0f03be;
    }
}
