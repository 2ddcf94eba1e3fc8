package com.talmeren.walkman;

public final class R {
    public static final class xml {

        public static final int asnp_file_paths = 2132082688;

        public static final int data_extraction_rules = 2132082690;

        public static final int network_security_config = 2132082694;

        public static final int network_security_config_debug = 2132082695;

        public static final int pangle_file_paths = 2132082697;

        public static final int provider_paths = 2132082698;

        private xml() {}
    }

    public static final class styleable {


        public static final int[] CircleImageView_att = { 0x7f0400c0, 0x7f0400c1};
        // aapt resource value: 0
        public static final int CircleImageView_att_border_color = 0;
        // aapt resource value: 1
        public static final int CircleImageView_att_border_width = 1;

        public static final int[] CustomTextView = { 0x7f0402b2, 0x7f0402b3, 0x7f0402b4};


        public static final int CustomTextView_gradient = 0;

        public static final int CustomTextView_gradientEndColor = 1;

        public static final int CustomTextView_gradientStartColor = 2;

        public static final int[] GradientTextView = { 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9};

        public static final int GradientTextView_gradient_animate = 0;

        public static final int GradientTextView_gradient_direction = 1;

        public static final int GradientTextView_gradient_endColor = 2;

        public static final int GradientTextView_gradient_speed = 3;

        public static final int GradientTextView_gradient_startColor = 4;

        public static final int[] HomeTopTab = { 0x7f0406fb, 0x7f040739, 0x7f04073a, 0x7f040782, 0x7f040783};

        public static final int HomeTopTab_text = 0;


        public static final int HomeTopTab_text_color_normal = 1;

        public static final int HomeTopTab_text_color_selected = 2;

        public static final int HomeTopTab_top_icon_normal = 3;

        public static final int HomeTopTab_top_icon_selected = 4;

        public static final int[] LeafLoadingView = { 0x7f04015f, 0x7f040186, 0x7f040266, 0x7f040267, 0x7f040268, 0x7f040269, 0x7f04038f, 0x7f040390, 0x7f040391, 0x7f040392, 0x7f040393, 0x7f0403b0, 0x7f04059e, 0x7f04059f};

        public static final int LeafLoadingView_colorBg = 0;

        public static final int LeafLoadingView_colorProgress = 1;

        public static final int LeafLoadingView_fanAnimTime = 2;

        public static final int LeafLoadingView_fanCompleteText = 3;

        public static final int LeafLoadingView_fanCycleTime = 4;

        public static final int LeafLoadingView_fanOutBoundWidth = 5;

        public static final int LeafLoadingView_leafAmplitudeDiff = 6;

        public static final int LeafLoadingView_leafAmplitudeMid = 7;

        public static final int LeafLoadingView_leafCycleTime = 8;

        public static final int LeafLoadingView_leafMaxSize = 9;

        public static final int LeafLoadingView_leafRotateTime = 10;

        public static final int LeafLoadingView_loadingWidth = 11;

        public static final int LeafLoadingView_progressDrawTime = 12;

        public static final int LeafLoadingView_progressOutBoundWidth = 13;

        public static final int[] LinesEditView = { 0x7f040139, 0x7f04013a, 0x7f04013b, 0x7f04013c, 0x7f04013d, 0x7f04013e, 0x7f04013f, 0x7f040140};

        public static final int LinesEditView_classic_contentText = 0;

        public static final int LinesEditView_classic_contentTextColor = 1;

        public static final int LinesEditView_classic_contentTextSize = 2;

        public static final int LinesEditView_classic_contentViewHeight = 3;

        public static final int LinesEditView_classic_hintText = 4;

        public static final int LinesEditView_classic_hintTextColor = 5;

        public static final int LinesEditView_classic_ignoreCnOrEn = 6;

        public static final int LinesEditView_classic_maxCount = 7;

        public static final int[] MMaxHeightRecyclerView = { 0x7f040402};

        public static final int MMaxHeightRecyclerView_maxHeightRcvHeight = 0;

        public static final int[] MultiViewPager = { 0x0101011f, 0x01010120, 0x7f0403cc};

        public static final int MultiViewPager_android_maxHeight = 1;

        public static final int MultiViewPager_android_maxWidth = 0;

        public static final int MultiViewPager_matchChildWidth = 2;

        public static final int[] ProgressToggleButton = { 0x7f0403c7, 0x7f0405a0, 0x7f0405a7};

        public static final int ProgressToggleButton_main_color = 0;

        public static final int ProgressToggleButton_progress_current_width = 1;

        public static final int ProgressToggleButton_progress_total_width = 2;

        public static final int[] RoundImageView = { 0x7f040394, 0x7f040396, 0x7f0405cd, 0x7f0405cf};

        public static final int RoundImageView_leftBottomRadius = 0;

        public static final int RoundImageView_leftTopRadius = 1;

        public static final int RoundImageView_rightBottomRadius = 2;

        public static final int RoundImageView_rightTopRadius = 3;

        public static final int[] ScrollLayout = { 0x7f040040, 0x7f040249, 0x7f04030d, 0x7f040407, 0x7f040413, 0x7f04041d};

        public static final int ScrollLayout_allowHorizontalScroll = 0;

        public static final int ScrollLayout_exitOffset = 1;

        public static final int ScrollLayout_isSupportExit = 2;

        public static final int ScrollLayout_maxOffset = 3;

        public static final int ScrollLayout_minOffset = 4;

        public static final int ScrollLayout_mode = 5;

        public static final int[] ShadowContainer = { 0x7f0401a4, 0x7f0401a5, 0x7f0401a6, 0x7f0401a7, 0x7f0401f6, 0x7f0401f7, 0x7f04022f};

        public static final int ShadowContainer_containerCornerRadius = 0;

        public static final int ShadowContainer_containerDeltaLength = 1;

        public static final int ShadowContainer_containerShadowColor = 2;

        public static final int ShadowContainer_containerShadowRadius = 3;

        public static final int ShadowContainer_deltaX = 4;

        public static final int ShadowContainer_deltaY = 5;

        public static final int ShadowContainer_enable = 6;

        public static final int[] ShadowLayout = { 0x7f04062e, 0x7f04062f, 0x7f040630, 0x7f040631, 0x7f040632};

        public static final int ShadowLayout_sl_cornerRadius = 0;

        public static final int ShadowLayout_sl_dx = 1;

        public static final int ShadowLayout_sl_dy = 2;

        public static final int ShadowLayout_sl_shadowColor = 3;

        public static final int ShadowLayout_sl_shadowRadius = 4;

        public static final int[] ShadowViewCard = { 0x7f0405f4, 0x7f0405f5, 0x7f0405f6, 0x7f0405f7, 0x7f0405f8, 0x7f0405f9, 0x7f0405fa, 0x7f0405fb, 0x7f0405fc, 0x7f0405fd};

        public static final int ShadowViewCard_shadowBottomHeight = 0;

        public static final int ShadowViewCard_shadowCardColor = 1;

        public static final int ShadowViewCard_shadowColor = 2;

        public static final int ShadowViewCard_shadowLeftHeight = 3;

        public static final int ShadowViewCard_shadowOffsetX = 4;

        public static final int ShadowViewCard_shadowOffsetY = 5;

        public static final int ShadowViewCard_shadowRadius = 6;

        public static final int ShadowViewCard_shadowRightHeight = 7;

        public static final int ShadowViewCard_shadowRound = 8;

        public static final int ShadowViewCard_shadowTopHeight = 9;

        public static final int[] SharpEditText = { 0x7f040057, 0x7f04006e, 0x7f0400ba, 0x7f0400bb, 0x7f040231, 0x7f040398, 0x7f040399, 0x7f040410, 0x7f0405b5, 0x7f0405c3, 0x7f0405d1, 0x7f0405d2, 0x7f040609, 0x7f04068a};

        public static final int SharpEditText_arrowDirection = 0;

        public static final int SharpEditText_backgroundColor = 1;

        public static final int SharpEditText_border = 2;

        public static final int SharpEditText_borderColor = 3;

        public static final int SharpEditText_endBgColor = 4;

        public static final int SharpEditText_left_bottom_radius = 5;

        public static final int SharpEditText_left_top_radius = 6;

        public static final int SharpEditText_middleBgColor = 7;

        public static final int SharpEditText_radius = 8;

        public static final int SharpEditText_relativePosition = 9;

        public static final int SharpEditText_right_bottom_radius = 10;

        public static final int SharpEditText_right_top_radius = 11;

        public static final int SharpEditText_sharpSize = 12;

        public static final int SharpEditText_startBgColor = 13;

        public static final int[] SharpImageView = { 0x7f040057, 0x7f040398, 0x7f040399, 0x7f0405b5, 0x7f0405c3, 0x7f0405d1, 0x7f0405d2, 0x7f040609};

        public static final int SharpImageView_arrowDirection = 0;

        public static final int SharpImageView_left_bottom_radius = 1;

        public static final int SharpImageView_left_top_radius = 2;

        public static final int SharpImageView_radius = 3;

        public static final int SharpImageView_relativePosition = 4;

        public static final int SharpImageView_right_bottom_radius = 5;

        public static final int SharpImageView_right_top_radius = 6;

        public static final int SharpImageView_sharpSize = 7;

        public static final int[] SharpLinearLayout = { 0x7f040057, 0x7f04006e, 0x7f0400ba, 0x7f0400bb, 0x7f040231, 0x7f040398, 0x7f040399, 0x7f040410, 0x7f0405b5, 0x7f0405c3, 0x7f0405d1, 0x7f0405d2, 0x7f040609, 0x7f04068a};

        public static final int SharpLinearLayout_arrowDirection = 0;

        public static final int SharpLinearLayout_backgroundColor = 1;

        public static final int SharpLinearLayout_border = 2;

        public static final int SharpLinearLayout_borderColor = 3;

        public static final int SharpLinearLayout_endBgColor = 4;

        public static final int SharpLinearLayout_left_bottom_radius = 5;

        public static final int SharpLinearLayout_left_top_radius = 6;

        public static final int SharpLinearLayout_middleBgColor = 7;

        public static final int SharpLinearLayout_radius = 8;

        public static final int SharpLinearLayout_relativePosition = 9;

        public static final int SharpLinearLayout_right_bottom_radius = 10;

        public static final int SharpLinearLayout_right_top_radius = 11;

        public static final int SharpLinearLayout_sharpSize = 12;

        public static final int SharpLinearLayout_startBgColor = 13;

        public static final int[] SharpRelativeLayout = { 0x7f040057, 0x7f04006e, 0x7f0400ba, 0x7f0400bb, 0x7f040231, 0x7f040398, 0x7f040399, 0x7f040410, 0x7f0405b5, 0x7f0405c3, 0x7f0405d1, 0x7f0405d2, 0x7f040609, 0x7f04068a};

        public static final int SharpRelativeLayout_arrowDirection = 0;

        public static final int SharpRelativeLayout_backgroundColor = 1;

        public static final int SharpRelativeLayout_border = 2;

        public static final int SharpRelativeLayout_borderColor = 3;

        public static final int SharpRelativeLayout_endBgColor = 4;

        public static final int SharpRelativeLayout_left_bottom_radius = 5;

        public static final int SharpRelativeLayout_left_top_radius = 6;

        public static final int SharpRelativeLayout_middleBgColor = 7;

        public static final int SharpRelativeLayout_radius = 8;

        public static final int SharpRelativeLayout_relativePosition = 9;

        public static final int SharpRelativeLayout_right_bottom_radius = 10;

        public static final int SharpRelativeLayout_right_top_radius = 11;

        public static final int SharpRelativeLayout_sharpSize = 12;

        public static final int SharpRelativeLayout_startBgColor = 13;

        public static final int[] SharpTextView = { 0x7f040057, 0x7f04006e, 0x7f0400ba, 0x7f0400bb, 0x7f040231, 0x7f040398, 0x7f040399, 0x7f040410, 0x7f0405b5, 0x7f0405c3, 0x7f0405d1, 0x7f0405d2, 0x7f040609, 0x7f04068a};

        public static final int SharpTextView_arrowDirection = 0;

        public static final int SharpTextView_backgroundColor = 1;

        public static final int SharpTextView_border = 2;

        public static final int SharpTextView_borderColor = 3;

        public static final int SharpTextView_endBgColor = 4;

        public static final int SharpTextView_left_bottom_radius = 5;

        public static final int SharpTextView_left_top_radius = 6;

        public static final int SharpTextView_middleBgColor = 7;

        public static final int SharpTextView_radius = 8;

        public static final int SharpTextView_relativePosition = 9;

        public static final int SharpTextView_right_bottom_radius = 10;

        public static final int SharpTextView_right_top_radius = 11;

        public static final int SharpTextView_sharpSize = 12;

        public static final int SharpTextView_startBgColor = 13;

        public static final int[] SideIndexBar = { 0x7f0401d4, 0x7f0401d5, 0x7f0401d6};

        public static final int SideIndexBar_cpIndexBarNormalTextColor = 0;

        public static final int SideIndexBar_cpIndexBarSelectedTextColor = 1;

        public static final int SideIndexBar_cpIndexBarTextSize = 2;

        public static final int[] StackCardContainer = { 0x7f0405dc, 0x7f0405dd, 0x7f0405de, 0x7f0405df, 0x7f0405e0};

        public static final int StackCardContainer_scc_anim_duration = 0;

        public static final int StackCardContainer_scc_edge = 1;

        public static final int StackCardContainer_scc_min_change_distance = 2;

        public static final int StackCardContainer_scc_padding = 3;

        public static final int StackCardContainer_scc_type = 4;

        public static final int[] StarBarView = { 0x7f040639, 0x7f040682, 0x7f040683, 0x7f040684, 0x7f040685, 0x7f040686, 0x7f040687, 0x7f040688, 0x7f040689};

        public static final int StarBarView_space_width = 0;

        public static final int StarBarView_star_height = 1;

        public static final int StarBarView_star_hollow = 2;

        public static final int StarBarView_star_isIndicator = 3;

        public static final int StarBarView_star_max = 4;

        public static final int StarBarView_star_orientation = 5;

        public static final int StarBarView_star_rating = 6;

        public static final int StarBarView_star_solid = 7;

        public static final int StarBarView_star_width = 8;

        public static final int[] VerificationCodeInputView = { 0x7f0407a9, 0x7f0407aa, 0x7f0407ab, 0x7f0407ac, 0x7f0407ad, 0x7f0407ae, 0x7f0407af, 0x7f0407b0, 0x7f0407b1, 0x7f0407b2, 0x7f0407b3, 0x7f0407b4, 0x7f0407b5, 0x7f0407b6, 0x7f0407b7, 0x7f0407b8};

        public static final int VerificationCodeInputView_vciv_et_background = 0;

        public static final int VerificationCodeInputView_vciv_et_cursor_color = 1;

        public static final int VerificationCodeInputView_vciv_et_cursor_height = 2;

        public static final int VerificationCodeInputView_vciv_et_cursor_width = 3;

        public static final int VerificationCodeInputView_vciv_et_foucs_background = 4;

        public static final int VerificationCodeInputView_vciv_et_height = 5;

        public static final int VerificationCodeInputView_vciv_et_inputType = 6;

        public static final int VerificationCodeInputView_vciv_et_number = 7;

        public static final int VerificationCodeInputView_vciv_et_spacing = 8;

        public static final int VerificationCodeInputView_vciv_et_text_color = 9;

        public static final int VerificationCodeInputView_vciv_et_text_size = 10;

        public static final int VerificationCodeInputView_vciv_et_underline_default_color = 11;

        public static final int VerificationCodeInputView_vciv_et_underline_focus_color = 12;

        public static final int VerificationCodeInputView_vciv_et_underline_height = 13;

        public static final int VerificationCodeInputView_vciv_et_underline_show = 14;

        public static final int VerificationCodeInputView_vciv_et_width = 15;

        public static final int[] WarpLinearLayout = { 0x7f0402c2, 0x7f0402db, 0x7f040307, 0x7f0407bb};

        public static final int WarpLinearLayout_grivate = 0;

        public static final int WarpLinearLayout_horizontal_Space = 1;

        public static final int WarpLinearLayout_isFull = 2;

        public static final int WarpLinearLayout_vertical_Space = 3;

        public static final int[] WaveButton = { 0x7f040271, 0x7f0406c0, 0x7f0407c5};

        public static final int WaveButton_fillColor = 0;

        public static final int WaveButton_strokeColor = 1;

        public static final int WaveButton_waveColor = 2;

        public static final int[] main = { 0x7f04079e};

        public static final int main_type = 0;

        public static final int[] sliding_pager_stretched = { 0x7f0406bf};

        public static final int sliding_pager_stretched_stretched = 0;

        public static final int[] stl_SmartTabLayout = { 0x7f04069e, 0x7f04069f, 0x7f0406a0, 0x7f0406a1, 0x7f0406a2, 0x7f0406a3, 0x7f0406a4, 0x7f0406a5, 0x7f0406a6, 0x7f0406a7, 0x7f0406a8, 0x7f0406a9, 0x7f0406aa, 0x7f0406ab, 0x7f0406ac, 0x7f0406ad, 0x7f0406ae, 0x7f0406af, 0x7f0406b0, 0x7f0406b1, 0x7f0406b2, 0x7f0406b3, 0x7f0406b4, 0x7f0406b5, 0x7f0406b6, 0x7f0406b7, 0x7f0406b8, 0x7f0406b9, 0x7f0406ba, 0x7f0406bb, 0x7f0406bc, 0x7f0406bd, 0x7f0406be};

        public static final int stl_SmartTabLayout_stl_clickable = 0;

        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 1;

        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 2;

        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 3;

        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 4;

        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 5;

        public static final int stl_SmartTabLayout_stl_defaultTabTextColorBold = 6;

        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 7;

        public static final int stl_SmartTabLayout_stl_defaultTabTextImg = 8;

        public static final int stl_SmartTabLayout_stl_defaultTabTextMaxLength = 9;

        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 10;

        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 11;

        public static final int stl_SmartTabLayout_stl_distributeEvenly = 12;

        public static final int stl_SmartTabLayout_stl_dividerColor = 13;

        public static final int stl_SmartTabLayout_stl_dividerColors = 14;

        public static final int stl_SmartTabLayout_stl_dividerThickness = 15;

        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 16;

        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 17;

        public static final int stl_SmartTabLayout_stl_indicatorColor = 18;

        public static final int stl_SmartTabLayout_stl_indicatorColors = 19;

        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 20;

        public static final int stl_SmartTabLayout_stl_indicatorGravity = 21;

        public static final int stl_SmartTabLayout_stl_indicatorInFront = 22;

        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 23;

        public static final int stl_SmartTabLayout_stl_indicatorThickness = 24;

        public static final int stl_SmartTabLayout_stl_indicatorWidth = 25;

        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 26;

        public static final int stl_SmartTabLayout_stl_overlineColor = 27;

        public static final int stl_SmartTabLayout_stl_overlineThickness = 28;

        public static final int stl_SmartTabLayout_stl_titleOffset = 29;

        public static final int stl_SmartTabLayout_stl_underlineColor = 30;

        public static final int stl_SmartTabLayout_stl_underlineGravity = 31;

        public static final int stl_SmartTabLayout_stl_underlineThickness = 32;

        private styleable() {}
    }


    public static final class style {


        public static final int Animation_Activity_Translucent_Style = 2131951624;

        public static final int BooomDialog = 2131951936;

        public static final int BottomDialog = 2131951938;

        public static final int BottomSheetDialog = 2131951941;

        public static final int CenterDialog = 2131951953;

        public static final int CityPickerStyle = 2131951956;

        public static final int CustomCityTabTextAppearance = 2131951957;

        public static final int CustomDialog = 2131951958;

        public static final int CustomTabTextAppearance = 2131951959;

        public static final int ImageDialog = 2131952015;

        public static final int LoadingDialog = 2131952021;

        public static final int MarkwonTextSize = 2131952024;

        public static final int MyCenterDialog = 2131952053;

        public static final int MyDialog = 2131952054;

        public static final int NavTRouteSortItemDivider = 2131952069;

        public static final int NestedScrollBarStyle = 2131952073;

        public static final int Theme_cctiwalk = 2131952444;

        public static final int Theme_cctiwalk_activityAnimation = 2131952445;

        public static final int UnityEarthThemeBac = 2131952563;

        public static final int View_Gray_Line_Horizontal = 2131952566;

        public static final int WarpLinearLayoutDefault = 2131952570;

        public static final int bottomSheetStyleWrapper = 2131952955;

        public static final int china_tab_text_ensel = 2131952957;

        public static final int china_tab_text_sel = 2131952958;

        public static final int city_guide_tab_text = 2131952959;

        public static final int custom_loading_dialog = 2131952962;

        public static final int initTheme = 2131952964;

        public static final int item_divider = 2131952965;

        public static final int mProgress_circle = 2131952966;

        public static final int research_addnum = 2131952975;

        public static final int research_study_read_content = 2131952976;

        public static final int research_study_read_name = 2131952977;

        public static final int research_study_read_title = 2131952978;

        public static final int single_dialog = 2131952979;

        public static final int style_textsize = 2131952981;

        public static final int style_textsize1 = 2131952982;

        public static final int style_textsize3 = 2131952983;

        public static final int style_textsize_city = 2131952984;

        public static final int university_tab_text_ensel = 2131952991;

        public static final int university_tab_text_sel = 2131952992;

        public static final int unlock_text_view = 2131952993;

        public static final int unlock_text_view_new = 2131952994;

        private style() {}
    }


}
