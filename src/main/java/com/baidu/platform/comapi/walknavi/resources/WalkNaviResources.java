/*
 * Maps each walking-navigation and AR-navigation message or image to the Android resource ID that
 * fits the current map language. Every getter switches on the inherited mapLanguage field and
 * returns at once. In all but one getter, CHINESE_TRADITIONAL selects the resource whose name ends
 * in _cht, ENGLISH the one ending in _en, and any other value the unsuffixed base resource.
 * getSixDofGuide4Image has no traditional case. The getters share no state besides that field and
 * don't call each other, so they can run in any order after construction.
 */
package com.baidu.platform.comapi.walknavi.resources;

import android.content.Context;

import com.baidu.baidumapsdk_api.R;
import com.baidu.mapapi.map.MapLanguage;
import com.baidu.platform.comapi.localization.resources.LocalizedResources;

/**
 * Declares no fields of its own, so each getter is a pure lookup from the inherited language to a
 * fixed resource ID. A MapLanguage value with no case of its own never raises an error; it quietly
 * gets the base resource. Supporting another language therefore means adding a case to each
 * getter, along with the matching resource in R.
 */
public class WalkNaviResources extends LocalizedResources {

    /**
     * Both arguments go straight to LocalizedResources. Nothing here checks them or keeps a copy,
     * so any handling of a null context or language belongs to the superclass.
     */
    public WalkNaviResources(Context context, MapLanguage language) {
        super(context, language);
    }

    /**
     * Example: when mapLanguage is ENGLISH, the switch jumps to the ENGLISH case and returns
     * R.string.sdk_ar_lift_your_phone_en. CHINESE_TRADITIONAL gives
     * R.string.sdk_ar_lift_your_phone_cht.
     */
    public int getArLiftYourPhoneHint() {
        // In Java, a switch on an enum field that holds null throws NullPointerException before
        // any case is tried. Every getter here therefore needs mapLanguage to be set.
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_lift_your_phone_cht;
            case ENGLISH:
                return R.string.sdk_ar_lift_your_phone_en;
            // default catches every MapLanguage constant not listed above, so the method returns
            // on every non-null value and can never fall out of the switch.
            default:
                return R.string.sdk_ar_lift_your_phone;
        }
    }

    /**
     * Each case returns directly, which is why no break statements appear and no case runs into
     * the next one.
     */
    public int getArNavigationUpgradeText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_NavigationNewUpgrade_cht;
            case ENGLISH:
                return R.string.sdk_ar_NavigationNewUpgrade_en;
            default:
                return R.string.sdk_ar_NavigationNewUpgrade;
        }
    }

    /**
     * The result is an ID, not the text itself. Passing it to Context.getString yields the
     * instructions in the language chosen here.
     */
    public int getArNavigationSettingInstructions() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_navigation_setting_instructions_cht;
            case ENGLISH:
                // The qualified name is split over two lines for width only; it is still the
                // single field R.string.sdk_ar_navigation_setting_instructions_en.
                return R.string
                        .sdk_ar_navigation_setting_instructions_en;
            default:
                return R.string.sdk_ar_navigation_setting_instructions;
        }
    }

    /**
     * mapLanguage is read on every call, not cached, so if that field changes after construction,
     * later calls return IDs for the new language.
     */
    public int getArNavigationStartingUpText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_navigation_starting_up_cht;
            case ENGLISH:
                return R.string.sdk_ar_navigation_starting_up_en;
            default:
                return R.string.sdk_ar_navigation_starting_up;
        }
    }

    /**
     * Example: with CHINESE_TRADITIONAL this returns R.string.sdk_ar_no_walk_navi_permission_cht.
     * Any value that is neither traditional Chinese nor English returns
     * R.string.sdk_ar_no_walk_navi_permission.
     */
    public int getArNoWalkNaviPermissionText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_no_walk_navi_permission_cht;
            case ENGLISH:
                return R.string.sdk_ar_no_walk_navi_permission_en;
            default:
                return R.string.sdk_ar_no_walk_navi_permission;
        }
    }

    /**
     * This getter and the next two return resources prefixed wsdk_string_arnpc instead of sdk_ar,
     * but the same _cht/_en suffix rule picks among them.
     */
    public int getArNpcNoNetworkDialogText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.wsdk_string_arnpc_dialog_no_network_cht;
            case ENGLISH:
                return R.string.wsdk_string_arnpc_dialog_no_network_en;
            default:
                return R.string.wsdk_string_arnpc_dialog_no_network;
        }
    }

    /**
     * Example: with ENGLISH this returns R.string.wsdk_string_arnpc_dialog_npc_download_en. Any
     * unlisted language gets the unsuffixed wsdk_string_arnpc_dialog_npc_download.
     */
    public int getArNpcDownloadDialogText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.wsdk_string_arnpc_dialog_npc_download_cht;
            case ENGLISH:
                return R.string.wsdk_string_arnpc_dialog_npc_download_en;
            default:
                return R.string.wsdk_string_arnpc_dialog_npc_download;
        }
    }

    /**
     * Uses the same three-way choice as the download dialog above, so the update and download
     * dialog texts always resolve to the same language for a given mapLanguage.
     */
    public int getArNpcUpdateDialogText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.wsdk_string_arnpc_dialog_npc_update_cht;
            case ENGLISH:
                return R.string.wsdk_string_arnpc_dialog_npc_update_en;
            default:
                return R.string.wsdk_string_arnpc_dialog_npc_update;
        }
    }

    /**
     * Example: with CHINESE_TRADITIONAL this returns R.string.sdk_ar_pedestrian_navigation_cht.
     * With ENGLISH it returns the _en variant.
     */
    public int getArPedestrianNavigationTitle() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_pedestrian_navigation_cht;
            case ENGLISH:
                return R.string.sdk_ar_pedestrian_navigation_en;
            default:
                return R.string.sdk_ar_pedestrian_navigation;
        }
    }

    /**
     * The getter's name says "phone", but the resource it returns is sdk_ar_put_down_your_phone in
     * all three branches. The method and resource names differ, so search by resource name when
     * tracing its uses.
     */
    public int getArPutDownPhoneText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_put_down_your_phone_cht;
            case ENGLISH:
                return R.string.sdk_ar_put_down_your_phone_en;
            default:
                return R.string.sdk_ar_put_down_your_phone;
        }
    }

    /**
     * Example: with ENGLISH this returns R.string.sdk_ar_realistic_navigation_instructions_en.
     */
    public int getArRealisticNavigationInstructions() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_realistic_navigation_instructions_cht;
            case ENGLISH:
                return R.string.sdk_ar_realistic_navigation_instructions_en;
            default:
                return R.string.sdk_ar_realistic_navigation_instructions;
        }
    }

    /**
     * Example: with ENGLISH this returns
     * R.string.sdk_ar_reality_flat_navigation_automatic_switching_en. With any unlisted language
     * it returns the unsuffixed ID.
     */
    public int getArFlatNavigationAutoSwitchText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_reality_flat_navigation_automatic_switching_cht;
            case ENGLISH:
                return R.string.sdk_ar_reality_flat_navigation_automatic_switching_en;
            default:
                return R.string.sdk_ar_reality_flat_navigation_automatic_switching;
        }
    }

    /**
     * Returns an ID from R.drawable rather than R.string. It has to be resolved as an image, for
     * example through Context.getDrawable, not as text.
     */
    public int getSixDofSettingImage() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.drawable.wsdk_6dof_setting_cht;
            case ENGLISH:
                return R.drawable.wsdk_6dof_setting_en;
            default:
                return R.drawable.wsdk_6dof_setting;
        }
    }

    /**
     * Example: with CHINESE_TRADITIONAL this returns
     * R.string.sdk_ar_system_version_low_cant_ar_walk_navi_cht.
     */
    public int getArSystemVersionLowText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_system_version_low_cant_ar_walk_navi_cht;
            case ENGLISH:
                return R.string.sdk_ar_system_version_low_cant_ar_walk_navi_en;
            default:
                return R.string.sdk_ar_system_version_low_cant_ar_walk_navi;
        }
    }

    /**
     * Returns a resource from the sdk_ar_use_normal_navi family. getWalkSwitchNormalMapNaviText
     * below returns from the separate sdk_walk_switch_normal_map_navi family.
     */
    public int getUseNormalNaviText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_use_normal_navi_cht;
            case ENGLISH:
                return R.string.sdk_ar_use_normal_navi_en;
            default:
                return R.string.sdk_ar_use_normal_navi;
        }
    }

    /**
     * This getter and the next one both return question resources (what_are_the_functions and
     * what_is). Each reads the same mapLanguage, so if they are fetched together, both come out in
     * one language.
     */
    public int getArPedestrianFunctionsQuestion() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_what_are_the_functions_of_ar_pedestrian_navigation_cht;
            case ENGLISH:
                return R.string.sdk_ar_what_are_the_functions_of_ar_pedestrian_navigation_en;
            default:
                return R.string.sdk_ar_what_are_the_functions_of_ar_pedestrian_navigation;
        }
    }

    public int getArPedestrianWhatIsQuestion() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_what_is_ar_pedestrian_navigation_cht;
            case ENGLISH:
                return R.string.sdk_ar_what_is_ar_pedestrian_navigation_en;
            default:
                return R.string.sdk_ar_what_is_ar_pedestrian_navigation;
        }
    }

    /**
     * Example: with ENGLISH this returns
     * R.string.sdk_indoor_navigation_temporarily_unavailable_en.
     */
    public int getIndoorNavigationUnavailableText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_indoor_navigation_temporarily_unavailable_cht;
            case ENGLISH:
                return R.string.sdk_indoor_navigation_temporarily_unavailable_en;
            default:
                return R.string.sdk_indoor_navigation_temporarily_unavailable;
        }
    }

    /**
     * Example: with CHINESE_TRADITIONAL this returns
     * R.string.sdk_model_updated_success_take_effect_next_cht.
     */
    public int getModelUpdatedSuccessText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_model_updated_success_take_effect_next_cht;
            case ENGLISH:
                return R.string.sdk_model_updated_success_take_effect_next_en;
            default:
                return R.string.sdk_model_updated_success_take_effect_next;
        }
    }

    /**
     * Example: with ENGLISH this returns R.string.sdk_not_support_3d_model_navigation_en. Any
     * unlisted language gets the base ID.
     */
    public int getNotSupport3dModelNaviText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_not_support_3d_model_navigation_cht;
            case ENGLISH:
                return R.string.sdk_not_support_3d_model_navigation_en;
            default:
                return R.string.sdk_not_support_3d_model_navigation;
        }
    }

    /**
     * Example: with CHINESE_TRADITIONAL this returns R.string.sdk_walk_switch_normal_map_navi_cht.
     */
    public int getWalkSwitchNormalMapNaviText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_walk_switch_normal_map_navi_cht;
            case ENGLISH:
                return R.string.sdk_walk_switch_normal_map_navi_en;
            default:
                return R.string.sdk_walk_switch_normal_map_navi;
        }
    }

    /**
     * Example: with ENGLISH this returns R.string.sdk_switching_to_3d_model_navigation_for_you_en.
     */
    public int getSwitchingTo3dModelNaviText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_switching_to_3d_model_navigation_for_you_cht;
            case ENGLISH:
                return R.string.sdk_switching_to_3d_model_navigation_for_you_en;
            default:
                return R.string.sdk_switching_to_3d_model_navigation_for_you;
        }
    }

    /**
     * The two suffixed branches wrap their long field names across lines. The default branch keeps
     * R.string.sdk_take_phone_again_when_after_passing_the_intersection on a single line.
     */
    public int getTakePhoneAgainAfterIntersectionText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string
                        .sdk_take_phone_again_when_after_passing_the_intersection_cht;
            case ENGLISH:
                return R.string
                        .sdk_take_phone_again_when_after_passing_the_intersection_en;
            default:
                return R.string.sdk_take_phone_again_when_after_passing_the_intersection;
        }
    }

    /**
     * Example: with ENGLISH this returns R.string.sdk_walk_please_walk_to_open_areas_en.
     */
    public int getWalkToOpenAreasText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_walk_please_walk_to_open_areas_cht;
            case ENGLISH:
                return R.string.sdk_walk_please_walk_to_open_areas_en;
            default:
                return R.string.sdk_walk_please_walk_to_open_areas;
        }
    }

    /**
     * Example: with CHINESE_TRADITIONAL this returns
     * R.string.sdk_weak_indoor_positioning_signal_cht.
     */
    public int getWeakIndoorPositioningText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_weak_indoor_positioning_signal_cht;
            case ENGLISH:
                return R.string.sdk_weak_indoor_positioning_signal_en;
            default:
                return R.string.sdk_weak_indoor_positioning_signal;
        }
    }

    /**
     * Mirrors getUndergroundPassagePassText below. Both return resources named
     * sdk_about_to_pass_through_the_..., and only the overpass/underground_passage part of the
     * name differs.
     */
    public int getPedestrianOverpassPassText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string
                        .sdk_about_to_pass_through_the_pedestrian_overpass_cht;
            case ENGLISH:
                return R.string
                        .sdk_about_to_pass_through_the_pedestrian_overpass_en;
            default:
                return R.string.sdk_about_to_pass_through_the_pedestrian_overpass;
        }
    }

    public int getUndergroundPassagePassText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string
                        .sdk_about_to_pass_through_the_underground_passage_cht;
            case ENGLISH:
                return R.string
                        .sdk_about_to_pass_through_the_underground_passage_en;
            default:
                return R.string.sdk_about_to_pass_through_the_underground_passage;
        }
    }

    /**
     * Returns the ID of the section title. The numbered getters that follow return the title and
     * content of items 1 to 3.
     */
    public int getArCommonProblemTitle() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_common_problem_cht;
            case ENGLISH:
                return R.string.sdk_ar_common_problem_en;
            default:
                return R.string.sdk_ar_common_problem;
        }
    }

    /**
     * Title and content come in pairs keyed by the same number, for example
     * sdk_ar_common_problem_1 with sdk_ar_common_problem_1_content. Both read one mapLanguage, so
     * a pair fetched together is in one language.
     */
    public int getArCommonProblem1Title() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_common_problem_1_cht;
            case ENGLISH:
                return R.string.sdk_ar_common_problem_1_en;
            default:
                return R.string.sdk_ar_common_problem_1;
        }
    }

    public int getArCommonProblem1Content() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_common_problem_1_content_cht;
            case ENGLISH:
                return R.string.sdk_ar_common_problem_1_content_en;
            default:
                return R.string.sdk_ar_common_problem_1_content;
        }
    }

    /**
     * Example: with ENGLISH this returns R.string.sdk_ar_common_problem_2_en, and
     * getArCommonProblem2Content returns R.string.sdk_ar_common_problem_2_content_en.
     */
    public int getArCommonProblem2Title() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_common_problem_2_cht;
            case ENGLISH:
                return R.string.sdk_ar_common_problem_2_en;
            default:
                return R.string.sdk_ar_common_problem_2;
        }
    }

    public int getArCommonProblem2Content() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_common_problem_2_content_cht;
            case ENGLISH:
                return R.string.sdk_ar_common_problem_2_content_en;
            default:
                return R.string.sdk_ar_common_problem_2_content;
        }
    }

    /**
     * Example: with CHINESE_TRADITIONAL this returns R.string.sdk_ar_common_problem_3_cht.
     */
    public int getArCommonProblem3Title() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_common_problem_3_cht;
            case ENGLISH:
                return R.string.sdk_ar_common_problem_3_en;
            default:
                return R.string.sdk_ar_common_problem_3;
        }
    }

    public int getArCommonProblem3Content() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_common_problem_3_content_cht;
            case ENGLISH:
                return R.string.sdk_ar_common_problem_3_content_en;
            default:
                return R.string.sdk_ar_common_problem_3_content;
        }
    }

    /**
     * Returns a drawable ID, with the same _cht/_en/base choice applied to wsdk_ar_entry_bg_new.
     */
    public int getArEntryBackgroundImage() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.drawable.wsdk_ar_entry_bg_new_cht;
            case ENGLISH:
                return R.drawable.wsdk_ar_entry_bg_new_en;
            default:
                return R.drawable.wsdk_ar_entry_bg_new;
        }
    }

    /**
     * Example: with ENGLISH this returns R.string.sdk_ar_follow_the_ar_route_en.
     */
    public int getArFollowRouteText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_follow_the_ar_route_cht;
            case ENGLISH:
                return R.string.sdk_ar_follow_the_ar_route_en;
            default:
                return R.string.sdk_ar_follow_the_ar_route;
        }
    }

    /**
     * The getArFunctionOfN getters return resources from the singular sdk_ar_function_of_ar_
     * family. Item 3 has three content parts, returned by getArFunctionOf3Content1 to 3.
     */
    public int getArFunctionOf1Content() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_function_of_ar_1_content_cht;
            case ENGLISH:
                return R.string.sdk_ar_function_of_ar_1_content_en;
            default:
                return R.string.sdk_ar_function_of_ar_1_content;
        }
    }

    public int getArFunctionOf2Content() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_function_of_ar_2_content_cht;
            case ENGLISH:
                return R.string.sdk_ar_function_of_ar_2_content_en;
            default:
                return R.string.sdk_ar_function_of_ar_2_content;
        }
    }

    /**
     * Example: with CHINESE_TRADITIONAL this returns
     * R.string.sdk_ar_function_of_ar_3_content_1_cht. Content2 and Content3 follow the same rule
     * with _2 and _3.
     */
    public int getArFunctionOf3Content1() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_function_of_ar_3_content_1_cht;
            case ENGLISH:
                return R.string.sdk_ar_function_of_ar_3_content_1_en;
            default:
                return R.string.sdk_ar_function_of_ar_3_content_1;
        }
    }

    public int getArFunctionOf3Content2() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_function_of_ar_3_content_2_cht;
            case ENGLISH:
                return R.string.sdk_ar_function_of_ar_3_content_2_en;
            default:
                return R.string.sdk_ar_function_of_ar_3_content_2;
        }
    }

    public int getArFunctionOf3Content3() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_function_of_ar_3_content_3_cht;
            case ENGLISH:
                return R.string.sdk_ar_function_of_ar_3_content_3_en;
            default:
                return R.string.sdk_ar_function_of_ar_3_content_3;
        }
    }

    /**
     * The list getters 1 and 2 return from the plural sdk_ar_functions_of_ar_ family. Item 3 comes
     * from getArFunctionOf3Text, which uses the singular family, so the three items are not one
     * uniform name series.
     */
    public int getArFunctionsList1Text() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_functions_of_ar_1_cht;
            case ENGLISH:
                return R.string.sdk_ar_functions_of_ar_1_en;
            default:
                return R.string.sdk_ar_functions_of_ar_1;
        }
    }

    public int getArFunctionsList2Text() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_functions_of_ar_2_cht;
            case ENGLISH:
                return R.string.sdk_ar_functions_of_ar_2_en;
            default:
                return R.string.sdk_ar_functions_of_ar_2;
        }
    }

    /**
     * Example: with ENGLISH this returns R.string.sdk_ar_function_of_ar_3_en.
     */
    public int getArFunctionOf3Text() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_function_of_ar_3_cht;
            case ENGLISH:
                return R.string.sdk_ar_function_of_ar_3_en;
            default:
                return R.string.sdk_ar_function_of_ar_3;
        }
    }

    /**
     * The six guide image getters all return R.drawable IDs named wsdk_6dof_guideN. Guides 1 to 3,
     * 5 and 6 apply the full three-way choice.
     */
    public int getSixDofGuide1Image() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.drawable.wsdk_6dof_guide1_cht;
            case ENGLISH:
                return R.drawable.wsdk_6dof_guide1_en;
            default:
                return R.drawable.wsdk_6dof_guide1;
        }
    }

    public int getSixDofGuide2Image() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.drawable.wsdk_6dof_guide2_cht;
            case ENGLISH:
                return R.drawable.wsdk_6dof_guide2_en;
            default:
                return R.drawable.wsdk_6dof_guide2;
        }
    }

    public int getSixDofGuide3Image() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.drawable.wsdk_6dof_guide3_cht;
            case ENGLISH:
                return R.drawable.wsdk_6dof_guide3_en;
            default:
                return R.drawable.wsdk_6dof_guide3;
        }
    }

    /**
     * ENGLISH is the only case with its own drawable here. CHINESE_TRADITIONAL falls to default
     * along with every other value and gets R.drawable.wsdk_6dof_guide4, not a _cht image.
     */
    public int getSixDofGuide4Image() {
        switch (mapLanguage) {
            case ENGLISH:
                return R.drawable.wsdk_6dof_guide4_en;
            default:
                return R.drawable.wsdk_6dof_guide4;
        }
    }

    public int getSixDofGuide5Image() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.drawable.wsdk_6dof_guide5_cht;
            case ENGLISH:
                return R.drawable.wsdk_6dof_guide5_en;
            default:
                return R.drawable.wsdk_6dof_guide5;
        }
    }

    public int getSixDofGuide6Image() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.drawable.wsdk_6dof_guide6_cht;
            case ENGLISH:
                return R.drawable.wsdk_6dof_guide6_en;
            default:
                return R.drawable.wsdk_6dof_guide6;
        }
    }

    /**
     * Example: with CHINESE_TRADITIONAL this returns
     * R.string.sdk_ar_introduction_to_using_ar_pedestrian_navigation_cht.
     */
    public int getArIntroductionText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_introduction_to_using_ar_pedestrian_navigation_cht;
            case ENGLISH:
                return R.string.sdk_ar_introduction_to_using_ar_pedestrian_navigation_en;
            default:
                return R.string.sdk_ar_introduction_to_using_ar_pedestrian_navigation;
        }
    }

    /**
     * Returns a resource from the sdk_ar_lift_up_your_phone_to_experience_ar_navigation family.
     * getArLiftYourPhoneHint at the top of the class returns from the separate
     * sdk_ar_lift_your_phone family.
     */
    public int getArLiftUpPhoneExperienceText() {
        switch (mapLanguage) {
            case CHINESE_TRADITIONAL:
                return R.string.sdk_ar_lift_up_your_phone_to_experience_ar_navigation_cht;
            case ENGLISH:
                return R.string.sdk_ar_lift_up_your_phone_to_experience_ar_navigation_en;
            default:
                return R.string.sdk_ar_lift_up_your_phone_to_experience_ar_navigation;
        }
    }

}
