/*
 * Holds int identifiers as static final fields. Most are constants fixed at their declaration,
 * while eleven are blank finals assigned in the static initializer, which changes how other
 * classes read them. No two fields here share a value, and the fields are listed in name order
 * rather than numeric order.
 */
package com.sybelix.resources;

public final class ResourceIds {
    /**
     * Fields with an initializer are constant variables, so javac copies their values into each
     * class that reads them. After changing a value here, those classes must be recompiled too,
     * and reading these fields does not initialize this class.
     */
    public static final int agree = 2131165268;
    public static final int auth_google_play_services_client_facebook_display_name = 2131165289;
    public static final int auth_google_play_services_client_google_display_name = 2131165290;
    public static final int close = 2131165328;
    public static final int closeapp = 2131165332;
    /**
     * The common_ ids run without gaps from 2131165184 to 2131165215, and
     * wallet_buy_button_place_holder continues the run at 2131165216 even though it is listed near
     * the end.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131165184;
    public static final int common_android_wear_update_text = 2131165185;
    public static final int common_android_wear_update_title = 2131165186;
    public static final int common_google_play_services_api_unavailable_text = 2131165187;
    public static final int common_google_play_services_enable_button = 2131165188;
    public static final int common_google_play_services_enable_text = 2131165189;
    public static final int common_google_play_services_enable_title = 2131165190;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165191;
    public static final int common_google_play_services_install_button = 2131165192;
    public static final int common_google_play_services_install_text_phone = 2131165193;
    public static final int common_google_play_services_install_text_tablet = 2131165194;
    public static final int common_google_play_services_install_title = 2131165195;
    public static final int common_google_play_services_invalid_account_text = 2131165196;
    public static final int common_google_play_services_invalid_account_title = 2131165197;
    public static final int common_google_play_services_needs_enabling_title = 2131165198;
    public static final int common_google_play_services_network_error_text = 2131165199;
    public static final int common_google_play_services_network_error_title = 2131165200;
    public static final int common_google_play_services_notification_needs_update_title = 2131165201;
    public static final int common_google_play_services_notification_ticker = 2131165202;
    public static final int common_google_play_services_sign_in_failed_text = 2131165203;
    public static final int common_google_play_services_sign_in_failed_title = 2131165204;
    public static final int common_google_play_services_unknown_issue = 2131165205;
    public static final int common_google_play_services_unsupported_text = 2131165206;
    public static final int common_google_play_services_unsupported_title = 2131165207;
    public static final int common_google_play_services_update_button = 2131165208;
    public static final int common_google_play_services_update_text = 2131165209;
    public static final int common_google_play_services_update_title = 2131165210;
    public static final int common_google_play_services_updating_text = 2131165211;
    public static final int common_google_play_services_updating_title = 2131165212;
    public static final int common_open_on_phone = 2131165213;
    public static final int common_signin_button_text = 2131165214;
    public static final int common_signin_button_text_long = 2131165215;
    public static final int date_format = 2131165346;
    public static final int date_format_dash = 2131165347;
    public static final int days_ago = 2131165349;
    public static final int dialog_message_not_install_localkingfun = 2131165387;
    public static final int dialog_message_not_install_naviking = 2131165388;
    public static final int dialog_message_version_not_support_localkingfun = 2131165389;
    public static final int dialog_message_version_not_support_naviking = 2131165390;
    public static final int dialog_title_not_install_localkingfun = 2131165395;
    public static final int dialog_title_not_install_naviking = 2131165396;
    public static final int dialog_title_version_not_support_localkingfun = 2131165398;
    public static final int dialog_title_version_not_support_naviking = 2131165399;
    public static final int download = 2131165440;
    public static final int download_and_install_localkingfun = 2131165441;
    public static final int feed_back_text = 2131165461;
    public static final int hour_ago = 2131165746;
    public static final int just_ago = 2131165792;
    public static final int minute_ago = 2131165839;
    public static final int months_ago = 2131165841;
    /**
     * privacy through privacy_title take 2131165971 to 2131165982 in listed order without gaps, so
     * inserting a field there would break the sequence.
     */
    public static final int privacy = 2131165971;
    public static final int privacy_and_terms_default_content = 2131165972;
    public static final int privacy_and_terms_default_title = 2131165973;
    public static final int privacy_and_terms_of_use_content = 2131165974;
    public static final int privacy_and_terms_of_use_content_url = 2131165975;
    public static final int privacy_and_terms_of_use_title = 2131165976;
    public static final int privacy_and_terms_reject_content = 2131165977;
    public static final int privacy_and_terms_reject_title = 2131165978;
    public static final int privacy_and_terms_update_content = 2131165979;
    public static final int privacy_and_terms_update_content_url = 2131165980;
    public static final int privacy_and_terms_update_title = 2131165981;
    public static final int privacy_title = 2131165982;
    public static final int reject = 2131166038;
    public static final int seconds_ago = 2131166095;
    /**
     * The six sex_ fields take 2131166112 to 2131166117 consecutively, with each _eng entry
     * directly after its counterpart.
     */
    public static final int sex_female = 2131166112;
    public static final int sex_female_eng = 2131166113;
    public static final int sex_male = 2131166114;
    public static final int sex_male_eng = 2131166115;
    public static final int sex_other = 2131166116;
    public static final int sex_other_eng = 2131166117;
    public static final int terms = 2131166149;
    public static final int terms_title = 2131166150;
    public static final int unstable_network_content = 2131166598;
    public static final int unstable_network_title = 2131166599;
    public static final int wallet_buy_button_place_holder = 2131165216;
    public static final int weeks_ago = 2131166703;
    public static final int yesterday_ago = 2131166706;
    /**
     * Blank finals set in the static block below are not constant expressions. Readers fetch them
     * at run time, which triggers this class's initialization, and they cannot serve as switch
     * case labels or annotation values.
     */
    public static final int alert_samsung_btn_confirm;
    public static final int alert_samsung_content;
    public static final int alert_samsung_title;
    public static final int alert_xiaomi_btn_confirm;
    public static final int alert_xiaomi_content;
    public static final int alert_xiaomi_title;
    public static final int cancel;
    public static final int confirm;
    public static final int loading_more;
    public static final int no_network_content;
    public static final int no_network_title;

    static {
        // Java requires each blank final to be assigned exactly once here, or compilation fails.
        // The values share the numbering of the constants above: cancel at 2131165310 falls
        // between auth_google_play_services_client_google_display_name (2131165290) and close
        // (2131165328).
        confirm = 2131165338;
        cancel = 2131165310;
        loading_more = 2131165801;
        // The alert_ fields take 2131165270 to 2131165275, a block just above agree at 2131165268.
        alert_samsung_title = 2131165272;
        alert_samsung_content = 2131165271;
        alert_samsung_btn_confirm = 2131165270;
        alert_xiaomi_title = 2131165275;
        alert_xiaomi_content = 2131165274;
        alert_xiaomi_btn_confirm = 2131165273;
        no_network_title = 2131165895;
        no_network_content = 2131165894;
    }
}
