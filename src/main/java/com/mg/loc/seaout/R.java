package com.mg.loc.seaout;

public final class R {
	public static final class styleable {

		public static final int[] com_facebook_like_view = { 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };

		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;

		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;

		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;

		public static final int com_facebook_like_view_com_facebook_object_id = 1;

		public static final int com_facebook_like_view_com_facebook_object_type = 2;

		public static final int com_facebook_like_view_com_facebook_style = 3;

		public static final int[] com_facebook_login_view = { 0x7f010000,
				0x7f010001, 0x7f010002, 0x7f010003 };

		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;

		public static final int com_facebook_login_view_com_facebook_login_text = 1;

		public static final int com_facebook_login_view_com_facebook_logout_text = 2;

		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;

		public static final int[] com_facebook_profile_picture_view = {
				0x7f010004, 0x7f010005 };

		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;

		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;

	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f070000;

		public static final int AppTheme = 0x7f070001;

		public static final int CustomDialog = 0x7f070006;

		public static final int MessengerButton = 0x7f070007;

		public static final int MessengerButtonText = 0x7f07000e;

		public static final int MessengerButtonText_Blue = 0x7f07000f;

		public static final int MessengerButtonText_Blue_Large = 0x7f070010;

		public static final int MessengerButtonText_Blue_Small = 0x7f070011;

		public static final int MessengerButtonText_White = 0x7f070012;

		public static final int MessengerButtonText_White_Large = 0x7f070013;

		public static final int MessengerButtonText_White_Small = 0x7f070014;

		public static final int MessengerButton_Blue = 0x7f070008;

		public static final int MessengerButton_Blue_Large = 0x7f070009;

		public static final int MessengerButton_Blue_Small = 0x7f07000a;

		public static final int MessengerButton_White = 0x7f07000b;

		public static final int MessengerButton_White_Large = 0x7f07000c;

		public static final int MessengerButton_White_Small = 0x7f07000d;

		public static final int Transparent = 0x7f070005;

		public static final int com_facebook_button = 0x7f070017;

		public static final int com_facebook_button_like = 0x7f070018;

		public static final int com_facebook_button_send = 0x7f07001b;

		public static final int com_facebook_button_share = 0x7f07001c;

		public static final int com_facebook_loginview_default_style = 0x7f070019;

		public static final int com_facebook_loginview_silver_style = 0x7f07001a;

		public static final int jaldabex_sdk_transparent = 0x7f070015;

		public static final int player_progressBarStyleHorizontal = 0x7f070003;

		public static final int progressDialog = 0x7f070002;

		public static final int recordWindow = 0x7f070004;

		public static final int tooltip_bubble_text = 0x7f070016;

	}

	public static final class string {
		public static final int action_record_short = 0x7f060003;

		public static final int action_settings = 0x7f060002;

		public static final int action_vibrator_on = 0x7f060004;

		public static final int app_name = 0x7f060000;

		public static final int cancelled = 0x7f060056;

		public static final int check_sd = 0x7f06001b;

		public static final int check_sdcard = 0x7f06000f;

		public static final int check_sdcard2 = 0x7f060010;

		public static final int com_facebook_device_auth_instructions = 0x7f060074;

		public static final int com_facebook_image_download_unknown_error = 0x7f060071;

		public static final int com_facebook_internet_permission_error_message = 0x7f06006f;

		public static final int com_facebook_internet_permission_error_title = 0x7f06006e;

		public static final int com_facebook_like_button_liked = 0x7f060065;

		public static final int com_facebook_like_button_not_liked = 0x7f060064;

		public static final int com_facebook_loading = 0x7f06006d;

		public static final int com_facebook_loginview_cancel_action = 0x7f06006c;

		public static final int com_facebook_loginview_log_in_button = 0x7f060067;

		public static final int com_facebook_loginview_log_in_button_long = 0x7f060068;

		public static final int com_facebook_loginview_log_out_action = 0x7f06006b;

		public static final int com_facebook_loginview_log_out_button = 0x7f060066;

		public static final int com_facebook_loginview_logged_in_as = 0x7f060069;

		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f06006a;

		public static final int com_facebook_send_button_text = 0x7f060073;

		public static final int com_facebook_share_button_text = 0x7f060072;

		public static final int com_facebook_tooltip_default = 0x7f060070;

		public static final int common_android_wear_notification_needs_update_text = 0x7f060022;

		public static final int common_android_wear_update_text = 0x7f06002f;

		public static final int common_android_wear_update_title = 0x7f06002d;

		public static final int common_google_play_services_api_unavailable_text = 0x7f06003d;

		public static final int common_google_play_services_enable_button = 0x7f06002b;

		public static final int common_google_play_services_enable_text = 0x7f06002a;

		public static final int common_google_play_services_enable_title = 0x7f060029;

		public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060024;

		public static final int common_google_play_services_install_button = 0x7f060028;

		public static final int common_google_play_services_install_text_phone = 0x7f060026;

		public static final int common_google_play_services_install_text_tablet = 0x7f060027;

		public static final int common_google_play_services_install_title = 0x7f060025;

		public static final int common_google_play_services_invalid_account_text = 0x7f060035;

		public static final int common_google_play_services_invalid_account_title = 0x7f060034;

		public static final int common_google_play_services_needs_enabling_title = 0x7f060023;

		public static final int common_google_play_services_network_error_text = 0x7f060033;

		public static final int common_google_play_services_network_error_title = 0x7f060032;

		public static final int common_google_play_services_notification_needs_update_title = 0x7f060021;

		public static final int common_google_play_services_notification_ticker = 0x7f060020;

		public static final int common_google_play_services_sign_in_failed_text = 0x7f06003f;

		public static final int common_google_play_services_sign_in_failed_title = 0x7f06003e;

		public static final int common_google_play_services_unknown_issue = 0x7f060036;

		public static final int common_google_play_services_unsupported_text = 0x7f060038;

		public static final int common_google_play_services_unsupported_title = 0x7f060037;

		public static final int common_google_play_services_update_button = 0x7f060039;

		public static final int common_google_play_services_update_text = 0x7f06002e;

		public static final int common_google_play_services_update_title = 0x7f06002c;

		public static final int common_google_play_services_updating_text = 0x7f060031;

		public static final int common_google_play_services_updating_title = 0x7f060030;

		public static final int common_open_on_phone = 0x7f06003c;

		public static final int common_signin_button_text = 0x7f06003a;

		public static final int common_signin_button_text_long = 0x7f06003b;

		public static final int crop_cancel = 0x7f060009;

		public static final int crop_failed = 0x7f060018;

		public static final int crop_limit = 0x7f060017;

		public static final int croping = 0x7f060019;

		public static final int dev_notify = 0x7f060006;

		public static final int dialog_confirm = 0x7f06000d;

		public static final int dialog_msg = 0x7f06000e;

		public static final int error = 0x7f06005c;

		public static final int exception = 0x7f060063;

		public static final int hello_user = 0x7f060059;

		public static final int hello_world = 0x7f060001;

		public static final int install_notify = 0x7f060007;

		public static final int messenger_send_button_text = 0x7f060040;

		public static final int miui_button = 0x7f06001f;

		public static final int miui_title = 0x7f06001c;

		public static final int miui_title2 = 0x7f06001d;

		public static final int miui_title3 = 0x7f06001e;

		public static final int jaldabex_sdk_back_game = 0x7f060042;

		public static final int jaldabex_sdk_bind3rd_failure = 0x7f060052;

		public static final int jaldabex_sdk_bind3rd_success = 0x7f060051;

		public static final int jaldabex_sdk_bind_mail = 0x7f060043;

		public static final int jaldabex_sdk_bind_mail_Title = 0x7f060048;

		public static final int jaldabex_sdk_bind_mail_fail = 0x7f060049;

		public static final int jaldabex_sdk_bind_mail_form = 0x7f060046;

		public static final int jaldabex_sdk_bind_mail_no = 0x7f060045;

		public static final int jaldabex_sdk_bind_mail_ok = 0x7f060044;

		public static final int jaldabex_sdk_bind_mail_put = 0x7f060047;

		public static final int jaldabex_sdk_bind_mail_success = 0x7f06004a;

		public static final int jaldabex_sdk_cancel = 0x7f06004d;

		public static final int jaldabex_sdk_continue = 0x7f06004c;

		public static final int jaldabex_sdk_exit_tips = 0x7f06004e;

		public static final int jaldabex_sdk_fb_fans = 0x7f060054;

		public static final int jaldabex_sdk_help = 0x7f060055;

		public static final int jaldabex_sdk_no = 0x7f060050;

		public static final int jaldabex_sdk_notification_error_ssl_cert_invalid = 0x7f06004b;

		public static final int jaldabex_sdk_ok = 0x7f06004f;

		public static final int jaldabex_sdk_unzip_tips = 0x7f060041;

		public static final int jaldabex_sdk_user_center = 0x7f060053;

		public static final int no_friends_selected = 0x7f060060;

		public static final int no_place_selected = 0x7f060061;

		public static final int not_choose_crop = 0x7f060016;

		public static final int notice_stop_rec = 0x7f060014;

		public static final int ok = 0x7f060058;

		public static final int permission_not_granted = 0x7f060057;

		public static final int photo_post = 0x7f06005e;

		public static final int pick_seattle_place = 0x7f060062;

		public static final int record_end = 0x7f060012;

		public static final int record_end2 = 0x7f060013;

		public static final int record_failed = 0x7f060008;

		public static final int record_failed2 = 0x7f060011;

		public static final int record_on = 0x7f06001a;

		public static final int status_update = 0x7f06005d;

		public static final int success = 0x7f06005a;

		public static final int successfully_posted_post = 0x7f06005b;

		public static final int support_notify = 0x7f060005;

		public static final int upate_dialog_title = 0x7f06000c;

		public static final int update_loading = 0x7f06000a;

		public static final int update_title = 0x7f06000b;

		public static final int video_error = 0x7f060015;

		public static final int you_picked = 0x7f06005f;

	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;

		public static final int com_facebook_activity_layout = 0x7f030008;

		public static final int com_facebook_login_fragment = 0x7f030009;

		public static final int com_facebook_tooltip_bubble = 0x7f03000a;

		public static final int dialog_miui = 0x7f030001;

		public static final int float_window_big = 0x7f030002;

		public static final int float_window_left_big = 0x7f030003;

		public static final int float_window_record = 0x7f030004;

		public static final int float_window_small = 0x7f030005;

		public static final int messenger_button_send_blue_large = 0x7f03000b;

		public static final int messenger_button_send_blue_round = 0x7f03000c;

		public static final int messenger_button_send_blue_small = 0x7f03000d;

		public static final int messenger_button_send_white_large = 0x7f03000e;

		public static final int messenger_button_send_white_round = 0x7f03000f;

		public static final int messenger_button_send_white_small = 0x7f030010;

		public static final int jaldabex_sdk_bindmail = 0x7f030011;

		public static final int jaldabex_sdk_demo_google_sign = 0x7f030012;

		public static final int jaldabex_sdk_demo_main = 0x7f030013;

		public static final int jaldabex_sdk_download_landscape = 0x7f030014;

		public static final int jaldabex_sdk_facebook_main = 0x7f030015;

		public static final int jaldabex_sdk_float_big = 0x7f030016;

		public static final int jaldabex_sdk_float_bigmain = 0x7f030017;

		public static final int jaldabex_sdk_float_rightbig = 0x7f030018;

		public static final int jaldabex_sdk_float_small = 0x7f030019;

		public static final int jaldabex_sdk_google_play = 0x7f03001a;

		public static final int jaldabex_sdk_pay = 0x7f03001b;

		public static final int jaldabex_sdk_user_center = 0x7f03001c;

		public static final int jaldabex_sdk_web = 0x7f03001d;

		public static final int video_crop = 0x7f030006;

		public static final int video_play = 0x7f030007;

	}

	public static final class integer {
		public static final int google_play_services_version = 0x7f0a0000;

	}

	public static final class id {
		public static final int Itme = 0x7f090042;

		public static final int automatic = 0x7f090018;

		public static final int big_window_layout = 0x7f090004;

		public static final int bindAccount = 0x7f090033;

		public static final int bind_btn = 0x7f090035;

		public static final int bind_cancel_btn = 0x7f090034;

		public static final int bottom = 0x7f090024;

		public static final int box_count = 0x7f090021;

		public static final int btn1 = 0x7f090043;

		public static final int btn2 = 0x7f090045;

		public static final int btn3 = 0x7f090047;

		public static final int btn_back_game = 0x7f09000c;

		public static final int btn_cancel_cut = 0x7f09000d;

		public static final int btn_confirm_cut = 0x7f090012;

		public static final int btn_cut_video = 0x7f090011;

		public static final int btn_settings = 0x7f090003;

		public static final int button = 0x7f090022;

		public static final int center = 0x7f090027;

		public static final int left = 0x7f090028;

		public static final int right = 0x7f090029;

		public static final int com_facebook_fragment_container = 0x7f09002a;

		public static final int com_facebook_login_activity_progress_bar = 0x7f09002b;

		public static final int com_facebook_button_xout = 0x7f09002e;

		public static final int com_facebook_body_frame = 0x7f09002c;

		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f09002d;

		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f09002f;

		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090030;

		public static final int messenger_send_button = 0x7f090031;

		public static final int title = 0x7f090032;

		public static final int disconnect_button = 0x7f090038;

		public static final int sign_in_button = 0x7f090036;

		public static final int sign_out_button = 0x7f090037;

		public static final int gc_login = 0x7f090039;

		public static final int gc_userAcc = 0x7f09003a;

		public static final int gc_pay = 0x7f09003b;

		public static final int gc_logout = 0x7f09003c;

		public static final int jaldabex_sdk_download_above_landscape = 0x7f09003d;

		public static final int jaldabex_sdk_download_progress_landscape = 0x7f09003e;

		public static final int jaldabex_sdk_download_below_landscape = 0x7f09003f;

		public static final int float_lay = 0x7f090040;

		public static final int float_id = 0x7f090041;

		public static final int float_lay_small = 0x7f09004a;

		public static final int inner_layout = 0x7f09004c;

		public static final int iv_float_record = 0x7f090005;

		public static final int iv_float_tuoluo = 0x7f090006;

		public static final int iv_float_tv = 0x7f090007;

		public static final int iv_float_record_view = 0x7f090008;

		public static final int iv_float_time = 0x7f090009;

		public static final int vv_crop_video = 0x7f09000a;

		public static final int linearLayout1 = 0x7f09000b;

		public static final int tv_propress_time = 0x7f09000e;

		public static final int cut_progress = 0x7f09000f;

		public static final int tv_video_time = 0x7f090010;

		public static final int linearLayout4 = 0x7f090013;

		public static final int iv_my_video = 0x7f090014;

		public static final int iv_share_video = 0x7f090015;

		public static final int ib_player = 0x7f090016;

		public static final int sb_progress = 0x7f090017;

		public static final int display_always = 0x7f090019;

		public static final int never_display = 0x7f09001a;

		public static final int large = 0x7f09001b;

		public static final int normal = 0x7f09001c;

		public static final int small = 0x7f09001d;

		public static final int open_graph = 0x7f09001e;

		public static final int page = 0x7f09001f;

		public static final int unknown = 0x7f090020;

		public static final int standard = 0x7f090023;

		public static final int top = 0x7f090026;

		public static final int inline = 0x7f090025;

		public static final int textView1 = 0x7f090000;

		public static final int textView2 = 0x7f090001;

		public static final int textView3 = 0x7f090002;

		public static final int txt1 = 0x7f090044;

		public static final int txt2 = 0x7f090046;

		public static final int txt3 = 0x7f090048;

		public static final int webview = 0x7f09004b;

		public static final int samll_window_layout = 0x7f090049;

	}

	public static final class drawable {
		public static final int anim_recording = 0x7f020000;

		public static final int app_icon = 0x7f020001;

		public static final int bg_miui_dialog = 0x7f020002;

		public static final int bg_play_slider = 0x7f020003;

		public static final int bg_seek_bar = 0x7f020004;

		public static final int btn_dialog = 0x7f020005;

		public static final int btn_dialog_light = 0x7f020006;

		public static final int crop_selector = 0x7f020007;

		public static final int end_record = 0x7f020008;

		public static final int end_record_light = 0x7f020009;

		public static final int game_pay_item_icon = 0x7f02000a;

		public static final int ic_crop_left = 0x7f02000b;

		public static final int ic_crop_pause = 0x7f02000c;

		public static final int ic_crop_play = 0x7f02000d;

		public static final int ic_crop_right = 0x7f02000e;

		public static final int ic_crop_share = 0x7f02000f;

		public static final int ic_crop_share_light = 0x7f020010;

		public static final int ic_crop_slider = 0x7f020011;

		public static final int ic_crop_slider_left = 0x7f020012;

		public static final int ic_crop_slider_right = 0x7f020013;

		public static final int ic_launcher = 0x7f020014;

		public static final int ic_pb_all = 0x7f020015;

		public static final int ic_pb_not_play = 0x7f020016;

		public static final int ic_pb_remove = 0x7f020017;

		public static final int ic_tuoluo = 0x7f020018;

		public static final int ic_tuoluo_big = 0x7f020019;

		public static final int ic_tuoluo_big_light = 0x7f02001a;

		public static final int ic_tuoluo_light = 0x7f02001b;

		public static final int ic_video = 0x7f02001c;

		public static final int ic_video_light = 0x7f02001d;

		public static final int miui_button_selector = 0x7f02001e;

		public static final int record_button_selector = 0x7f02001f;

		public static final int record_time = 0x7f020020;

		public static final int start_record = 0x7f020021;

		public static final int start_record_light = 0x7f020022;

		public static final int tl_btn_back = 0x7f020023;

		public static final int tl_btn_back_light = 0x7f020024;

		public static final int tuoluo = 0x7f020025;

		public static final int tuoluo_back_selector = 0x7f020026;

		public static final int tuoluo_button_selector = 0x7f020027;

		public static final int tuoluo_light = 0x7f020028;

		public static final int tv_big_button_selector = 0x7f020029;

		public static final int tv_button_selector = 0x7f02002a;

		public static final int com_facebook_button_background = 0x7f02002b;

		public static final int com_facebook_button_icon = 0x7f02002c;

		public static final int com_facebook_button_like_background = 0x7f02002d;

		public static final int com_facebook_button_like_icon_selected = 0x7f02002e;

		public static final int com_facebook_button_login_silver_background = 0x7f02002f;

		public static final int com_facebook_button_send_background = 0x7f020030;

		public static final int com_facebook_button_send_icon = 0x7f020031;

		public static final int com_facebook_close = 0x7f020032;

		public static final int com_facebook_profile_picture_blank_portrait = 0x7f020033;

		public static final int com_facebook_profile_picture_blank_square = 0x7f020034;

		public static final int com_facebook_tooltip_black_background = 0x7f020035;

		public static final int com_facebook_tooltip_black_bottomnub = 0x7f020036;

		public static final int com_facebook_tooltip_black_topnub = 0x7f020037;

		public static final int com_facebook_tooltip_black_xout = 0x7f020038;

		public static final int com_facebook_tooltip_blue_background = 0x7f020039;

		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f02003a;

		public static final int com_facebook_tooltip_blue_topnub = 0x7f02003b;

		public static final int com_facebook_tooltip_blue_xout = 0x7f02003c;

		public static final int icon = 0x7f02003d;

		public static final int messenger_bubble_large_blue = 0x7f02003e;

		public static final int messenger_bubble_large_white = 0x7f02003f;

		public static final int messenger_bubble_small_blue = 0x7f020040;

		public static final int messenger_bubble_small_white = 0x7f020041;

		public static final int messenger_button_blue_bg_round = 0x7f020042;

		public static final int messenger_button_blue_bg_selector = 0x7f020043;

		public static final int messenger_button_send_round_shadow = 0x7f020044;

		public static final int messenger_button_white_bg_round = 0x7f020045;

		public static final int messenger_button_white_bg_selector = 0x7f020046;

		public static final int jaldabex_dlog_bg = 0x7f020047;

		public static final int jaldabex_sdk_0 = 0x7f020048;

		public static final int jaldabex_sdk_1 = 0x7f020049;

		public static final int jaldabex_sdk_2 = 0x7f02004a;

		public static final int jaldabex_sdk_3 = 0x7f02004b;

		public static final int jaldabex_sdk_bg = 0x7f02004c;

		public static final int jaldabex_sdk_blue = 0x7f02004d;

		public static final int jaldabex_sdk_float_default_icon = 0x7f02004e;

		public static final int jaldabex_sdk_green = 0x7f02004f;

		public static final int jaldabex_sdk_icon_bg = 0x7f020050;

		public static final int jaldabex_sdk_logo = 0x7f020051;

		public static final int jaldabex_sdk_pgb_welcome = 0x7f020052;

		public static final int jaldabex_sdk_stroke_progress_bar = 0x7f020053;

	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f050000;

		public static final int activity_vertical_margin = 0x7f050001;

		public static final int default_margin = 0x7f050002;

		public static final int com_facebook_likeview_text_size = 0x7f050003;

		public static final int com_facebook_likeview_edge_padding = 0x7f050004;

		public static final int com_facebook_likeview_internal_padding = 0x7f050005;

		public static final int com_facebook_likeboxcountview_caret_width = 0x7f050006;

		public static final int com_facebook_likeboxcountview_caret_height = 0x7f050007;

		public static final int com_facebook_likeboxcountview_border_radius = 0x7f050008;

		public static final int com_facebook_likeboxcountview_border_width = 0x7f050009;

		public static final int com_facebook_likeboxcountview_text_size = 0x7f05000a;

		public static final int com_facebook_likeboxcountview_text_padding = 0x7f05000b;

		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f05000c;

		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f05000d;

		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f05000e;

		public static final int com_facebook_share_button_compound_drawable_padding = 0x7f05000f;

		public static final int com_facebook_share_button_padding_bottom = 0x7f050010;

		public static final int com_facebook_share_button_padding_left = 0x7f050011;

		public static final int com_facebook_share_button_padding_right = 0x7f050012;

		public static final int com_facebook_share_button_padding_top = 0x7f050013;

		public static final int com_facebook_share_button_text_size = 0x7f050014;

		public static final int com_facebook_tooltip_horizontal_padding = 0x7f050015;

	}

	public static final class color {
		public static final int bg_black = 0x7f080005;

		public static final int com_facebook_blue = 0x7f08000a;

		public static final int com_facebook_likeview_text_color = 0x7f08000b;

		public static final int com_facebook_likeboxcountview_border_color = 0x7f08000c;

		public static final int com_facebook_likeboxcountview_text_color = 0x7f08000d;

		public static final int com_facebook_share_button_text_color = 0x7f08000e;

		public static final int com_facebook_button_background_color = 0x7f08000f;

		public static final int com_facebook_button_background_color_disabled = 0x7f080010;

		public static final int com_facebook_button_background_color_pressed = 0x7f080011;

		public static final int com_facebook_button_like_background_color_selected = 0x7f080012;

		public static final int com_facebook_button_login_silver_background_color = 0x7f080013;

		public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f080014;

		public static final int com_facebook_button_send_background_color = 0x7f080015;

		public static final int com_facebook_button_send_background_color_pressed = 0x7f080016;

		public static final int miui_button = 0x7f080009;

		public static final int miui_font = 0x7f080007;

		public static final int miui_font2 = 0x7f080008;

		public static final int jaldabex_sdk_pay_btn_backgame = 0x7f080017;

		public static final int jaldabex_sdk_usercenter_btn_backgame = 0x7f080018;

		public static final int dim_lighter_gray = 0x7f080002;

		public static final int font_blue = 0x7f080004;

		public static final int progress_gray = 0x7f080003;

		public static final int share_divider_color = 0x7f080000;

		public static final int share_font_color = 0x7f080006;

		public static final int transparent = 0x7f080001;

	}

	public static final class attr {
		public static final int com_facebook_confirm_logout = 0x7f010000;

		public static final int com_facebook_login_text = 0x7f010001;

		public static final int com_facebook_logout_text = 0x7f010002;

		public static final int com_facebook_tooltip_mode = 0x7f010003;

		public static final int com_facebook_preset_size = 0x7f010004;

		public static final int com_facebook_is_cropped = 0x7f010005;

		public static final int com_facebook_foreground_color = 0x7f010006;

		public static final int com_facebook_object_id = 0x7f010007;

		public static final int com_facebook_object_type = 0x7f010008;

		public static final int com_facebook_style = 0x7f010009;

		public static final int com_facebook_auxiliary_view_position = 0x7f01000a;

		public static final int com_facebook_horizontal_alignment = 0x7f01000b;

	}

	public static final class anim {
		public static final int in = 0x7f040000;

	}
}
