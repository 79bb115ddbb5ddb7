package com.valrenor.entitysensor_lite;

public final class R {
	public static final class attr {
		public static final int adSize = 0x7f010000;
		public static final int adSizes = 0x7f010001;
		public static final int adUnitId = 0x7f010002;
		public static final int buttonSize = 0x7f010006;
		public static final int circleCrop = 0x7f010005;
		public static final int colorScheme = 0x7f010007;
		public static final int imageAspectRatio = 0x7f010004;
		public static final int imageAspectRatioAdjust = 0x7f010003;
		public static final int scopeUris = 0x7f010008;
	}

	public static final class color {
		public static final int common_action_bar_splitter = 0x7f060000;
		public static final int common_google_signin_btn_text_dark = 0x7f060011;
		public static final int common_google_signin_btn_text_dark_default = 0x7f060001;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f060002;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f060003;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f060004;
		public static final int common_google_signin_btn_text_light = 0x7f060012;
		public static final int common_google_signin_btn_text_light_default = 0x7f060005;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f060006;
		public static final int common_google_signin_btn_text_light_focused = 0x7f060007;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f060008;
		public static final int common_plus_signin_btn_text_dark = 0x7f060013;
		public static final int common_plus_signin_btn_text_dark_default = 0x7f060009;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f06000a;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f06000b;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f06000c;
		public static final int common_plus_signin_btn_text_light = 0x7f060014;
		public static final int common_plus_signin_btn_text_light_default = 0x7f06000d;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f06000e;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f06000f;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f060010;
	}

	public static final class drawable {
		public static final int back1 = 0x7f020000;
		public static final int ball0 = 0x7f020001;
		public static final int ball1 = 0x7f020002;
		public static final int ball10 = 0x7f020003;
		public static final int ball2 = 0x7f020004;
		public static final int ball3 = 0x7f020005;
		public static final int ball4 = 0x7f020006;
		public static final int ball5 = 0x7f020007;
		public static final int ball6 = 0x7f020008;
		public static final int ball7 = 0x7f020009;
		public static final int ball8 = 0x7f02000a;
		public static final int ball9 = 0x7f02000b;
		public static final int balls = 0x7f02000c;
		public static final int btn = 0x7f02000d;
		public static final int btn_disabled = 0x7f02000e;
		public static final int button_pause_blue = 0x7f02000f;
		public static final int button_play_green = 0x7f020010;
		public static final int button_stop_red = 0x7f020011;
		public static final int canvasbacknew = 0x7f020012;
		public static final int checkbox_checked = 0x7f020013;
		public static final int checkbox_unchecked = 0x7f020014;
		public static final int common_full_open_on_phone = 0x7f020015;
		public static final int common_google_signin_btn_icon_dark = 0x7f020016;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020017;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f020018;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f020019;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02001a;
		public static final int common_google_signin_btn_icon_light = 0x7f02001b;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f02001c;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f02001d;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f02001e;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f02001f;
		public static final int common_google_signin_btn_text_dark = 0x7f020020;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f020021;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f020022;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f020023;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f020024;
		public static final int common_google_signin_btn_text_light = 0x7f020025;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f020026;
		public static final int common_google_signin_btn_text_light_focused = 0x7f020027;
		public static final int common_google_signin_btn_text_light_normal = 0x7f020028;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f020029;
		public static final int common_ic_googleplayservices = 0x7f02002a;
		public static final int common_plus_signin_btn_icon_dark = 0x7f02002b;
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f02002c;
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02002d;
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f02002e;
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02002f;
		public static final int common_plus_signin_btn_icon_light = 0x7f020030;
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020031;
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f020032;
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f020033;
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020034;
		public static final int common_plus_signin_btn_text_dark = 0x7f020035;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020036;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f020037;
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f020038;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020039;
		public static final int common_plus_signin_btn_text_light = 0x7f02003a;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f02003b;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f02003c;
		public static final int common_plus_signin_btn_text_light_normal = 0x7f02003d;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f02003e;
		public static final int divider = 0x7f02003f;
		public static final int emf = 0x7f020040;
		public static final int emf1 = 0x7f020041;
		public static final int evp = 0x7f020042;
		public static final int fullgraphback = 0x7f020043;
		public static final int graphbach = 0x7f020044;
		public static final int icon = 0x7f020045;
		public static final int line_graph_icon = 0x7f020046;
		public static final int muteghost = 0x7f020047;
		public static final int rec = 0x7f020048;
		public static final int speaker_mute = 0x7f020049;
		public static final int speaker_mute1 = 0x7f02004a;
		public static final int speakeron = 0x7f02004b;
		public static final int start = 0x7f02004c;
		public static final int stop = 0x7f02004d;
	}

	public static final class id {
		public static final int Blanck = 0x7f090033;
		public static final int EvpRecord = 0x7f090020;
		public static final int SensitivityMode = 0x7f090037;
		public static final int SensitivityVal = 0x7f090036;
		public static final int adjust_height = 0x7f090000;
		public static final int adjust_width = 0x7f090001;
		public static final int auto = 0x7f090006;
		public static final int btnInfo = 0x7f09001a;
		public static final int btnMute = 0x7f090019;
		public static final int btnMuteResult = 0x7f09002f;
		public static final int btnUndo = 0x7f09003d;
		public static final int chkNotification = 0x7f090022;
		public static final int chkUndo = 0x7f09003a;
		public static final int dark = 0x7f090007;
		public static final int graphUnit1 = 0x7f09000b;
		public static final int icon_only = 0x7f090003;
		public static final int imgBallsBar = 0x7f090013;
		public static final int imgBallsBarResult = 0x7f090025;
		public static final int light = 0x7f090008;
		public static final int none = 0x7f090002;
		public static final int notifications_main_label = 0x7f090023;
		public static final int notifications_sub_label = 0x7f090024;
		public static final int playIcon = 0x7f090032;
		public static final int resultSeekbar = 0x7f090030;
		public static final int scrollLayout = 0x7f09001b;
		public static final int seekbar = 0x7f090034;
		public static final int standard = 0x7f090004;
		public static final int stopIcon = 0x7f090035;
		public static final int temp = 0x7f090018;
		public static final int temp1 = 0x7f090012;
		public static final int tempResult = 0x7f09002e;
		public static final int txtDivider = 0x7f090038;
		public static final int txtPercent = 0x7f090014;
		public static final int txtPercentGraph = 0x7f09000a;
		public static final int txtPercentResult = 0x7f090026;
		public static final int txtSongfilename = 0x7f090031;
		public static final int txtTimer = 0x7f090021;
		public static final int txtUndoseconds = 0x7f090039;
		public static final int txtemffilename = 0x7f090009;
		public static final int undo_main_label = 0x7f09003b;
		public static final int undo_sub_label = 0x7f09003c;
		public static final int undotime_main_label = 0x7f09003e;
		public static final int undotime_sub_label = 0x7f09003f;
		public static final int unit = 0x7f09001c;
		public static final int unitResult = 0x7f090027;
		public static final int wide = 0x7f090005;
		public static final int xLable = 0x7f09001d;
		public static final int xLable1 = 0x7f09000f;
		public static final int xLableResult = 0x7f09002b;
		public static final int xVal = 0x7f090015;
		public static final int xValGraph1 = 0x7f09000c;
		public static final int xValResult = 0x7f090028;
		public static final int yLable = 0x7f09001e;
		public static final int yLable1 = 0x7f090010;
		public static final int yLableResult = 0x7f09002c;
		public static final int yVal = 0x7f090016;
		public static final int yValGraph1 = 0x7f09000d;
		public static final int yValResult = 0x7f090029;
		public static final int zLable = 0x7f09001f;
		public static final int zLable1 = 0x7f090011;
		public static final int zLableResult = 0x7f09002d;
		public static final int zVal = 0x7f090017;
		public static final int zValGraph1 = 0x7f09000e;
		public static final int zValResult = 0x7f09002a;
	}

	public static final class integer {
		public static final int google_play_services_version = 0x7f070000;
	}

	public static final class layout {
		public static final int emf_row = 0x7f030000;
		public static final int main = 0x7f030001;
		public static final int main_layout_magnetic = 0x7f030002;
		public static final int mainscreen = 0x7f030003;
		public static final int notification_settings_row = 0x7f030004;
		public static final int result_screen = 0x7f030005;
		public static final int row = 0x7f030006;
		public static final int sensitivity_setting_row = 0x7f030007;
		public static final int seprator_row = 0x7f030008;
		public static final int settings_layout_recorder = 0x7f030009;
		public static final int settings_list = 0x7f03000a;
		public static final int songlist = 0x7f03000b;
		public static final int splash_screen = 0x7f03000c;
		public static final int undo_send_text_settings = 0x7f03000d;
		public static final int undo_settings_row = 0x7f03000e;
		public static final int undotime_settings_row = 0x7f03000f;
	}

	public static final class raw {
		public static final int beep3 = 0x7f040000;
	}

	public static final class string {
		public static final int DefaultDisplays = 0x7f05001f;
		public static final int Delete = 0x7f050020;
		public static final int EVP = 0x7f050021;
		public static final int EmfFiles = 0x7f050022;
		public static final int EvpFiles = 0x7f050023;
		public static final int Graph = 0x7f050024;
		public static final int High = 0x7f050025;
		public static final int Low = 0x7f050026;
		public static final int Medium = 0x7f050027;
		public static final int Options = 0x7f050028;
		public static final int OurApps = 0x7f050029;
		public static final int ScreenSettings = 0x7f05002a;
		public static final int Sensitivity = 0x7f05002b;
		public static final int Sensitivity1 = 0x7f05002c;
		public static final int Settings = 0x7f05002d;
		public static final int Unit = 0x7f05002e;
		public static final int UseTesla = 0x7f05002f;
		public static final int accept = 0x7f05004b;
		public static final int app_name = 0x7f050030;
		public static final int app_share_text = 0x7f05004c;
		public static final int common_google_play_services_api_unavailable_text = 0x7f050000;
		public static final int common_google_play_services_enable_button = 0x7f050001;
		public static final int common_google_play_services_enable_text = 0x7f050002;
		public static final int common_google_play_services_enable_title = 0x7f050003;
		public static final int common_google_play_services_install_button = 0x7f050004;
		public static final int common_google_play_services_install_text_phone = 0x7f050005;
		public static final int common_google_play_services_install_text_tablet = 0x7f050006;
		public static final int common_google_play_services_install_title = 0x7f050007;
		public static final int common_google_play_services_invalid_account_text = 0x7f050008;
		public static final int common_google_play_services_invalid_account_title = 0x7f050009;
		public static final int common_google_play_services_network_error_text = 0x7f05000a;
		public static final int common_google_play_services_network_error_title = 0x7f05000b;
		public static final int common_google_play_services_notification_ticker = 0x7f05000c;
		public static final int common_google_play_services_resolution_required_text = 0x7f05000d;
		public static final int common_google_play_services_resolution_required_title = 0x7f05000e;
		public static final int common_google_play_services_restricted_profile_text = 0x7f05000f;
		public static final int common_google_play_services_restricted_profile_title = 0x7f050010;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f050011;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f050012;
		public static final int common_google_play_services_unknown_issue = 0x7f050013;
		public static final int common_google_play_services_unsupported_text = 0x7f050014;
		public static final int common_google_play_services_unsupported_title = 0x7f050015;
		public static final int common_google_play_services_update_button = 0x7f050016;
		public static final int common_google_play_services_update_text = 0x7f050017;
		public static final int common_google_play_services_update_title = 0x7f050018;
		public static final int common_google_play_services_updating_text = 0x7f050019;
		public static final int common_google_play_services_updating_title = 0x7f05001a;
		public static final int common_google_play_services_wear_update_text = 0x7f05001b;
		public static final int common_open_on_phone = 0x7f05001c;
		public static final int common_signin_button_text = 0x7f05001d;
		public static final int common_signin_button_text_long = 0x7f05001e;
		public static final int create_calendar_message = 0x7f05004d;
		public static final int create_calendar_title = 0x7f05004e;
		public static final int decline = 0x7f05004f;
		public static final int dialog_set_btn_label = 0x7f050031;
		public static final int dialog_undo_seconds_label = 0x7f050032;
		public static final int dialog_undo_send_text_settings_label = 0x7f050033;
		public static final int hello = 0x7f050034;
		public static final int keeps = 0x7f050035;
		public static final int menu_message_settings = 0x7f050036;
		public static final int menu_message_settings_restore = 0x7f050037;
		public static final int mg = 0x7f050038;
		public static final int notifications_label = 0x7f050039;
		public static final int notifications_label_1 = 0x7f05003a;
		public static final int notifications_settings_label = 0x7f05003b;
		public static final int recStart = 0x7f05003c;
		public static final int recStop = 0x7f05003d;
		public static final int screencant = 0x7f05003e;
		public static final int settings_empty = 0x7f05003f;
		public static final int store_picture_message = 0x7f050050;
		public static final int store_picture_title = 0x7f050051;
		public static final int undo_meg_send_settings_content = 0x7f050040;
		public static final int undo_meg_send_settings_label = 0x7f050041;
		public static final int undo_meg_send_settings_label_1 = 0x7f050042;
		public static final int undo_meg_send_settings_sublabel = 0x7f050043;
		public static final int utf_unit = 0x7f050052;
		public static final int utf_xLable = 0x7f050053;
		public static final int utf_yLable = 0x7f050054;
		public static final int utf_zLable = 0x7f050055;
		public static final int xmg = 0x7f050044;
		public static final int xµT = 0x7f050045;
		public static final int ymg = 0x7f050046;
		public static final int yµT = 0x7f050047;
		public static final int zmg = 0x7f050048;
		public static final int zµT = 0x7f050049;
		public static final int µTmicroTesla = 0x7f05004a;
	}

	public static final class style {
		public static final int Theme_IAPTheme = 0x7f080000;
	}

	public static final class styleable {
		public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int[] LoadingImageView = { 0x7f010003, 0x7f010004, 0x7f010005 };
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int[] SignInButton = { 0x7f010006, 0x7f010007, 0x7f010008 };
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
	}
}
