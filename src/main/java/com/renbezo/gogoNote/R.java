package com.renbezo.gogoNote;

public final class R {

    public static final class anim {
        public static final int fade = 2130968576;
        public static final int hold = 2130968577;
        public static final int speaker_flash = 2130968578;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int Black = 2131099653;
        public static final int Grey = 2131099652;
        public static final int Red = 2131099654;
        public static final int black = 2131099655;
        public static final int edit_color = 2131099658;
        public static final int link_color = 2131099660;
        public static final int solid_blue = 2131099649;
        public static final int solid_green = 2131099650;
        public static final int solid_red = 2131099648;
        public static final int solid_yellow = 2131099651;
        public static final int tripletwoone = 2131099656;
        public static final int view_color = 2131099659;
        public static final int white = 2131099657;
    }

    public static final class dimen {
        public static final int colorPicker_height = 2131165185;
        public static final int colorPicker_select_padiing = 2131165191;
        public static final int colorPicker_titleBottomPadding = 2131165188;
        public static final int colorPicker_titleIcon_width = 2131165189;
        public static final int colorPicker_titleLeftPadding = 2131165186;
        public static final int colorPicker_titleTopPadding = 2131165187;
        public static final int colorPicker_title_textSize = 2131165190;
        public static final int colorPicker_width = 2131165184;
        public static final int deviderPaddingLeft = 2131165192;
        public static final int deviderPaddingRight = 2131165193;
        public static final int edit_action_textsize = 2131165222;
        public static final int edit_actionbar_paddingTop = 2131165221;
        public static final int edit_body_textsize = 2131165220;
        public static final int edit_color_picker_btn_height = 2131165219;
        public static final int edit_color_picker_btn_width = 2131165218;
        public static final int edit_padding = 2131165212;
        public static final int edit_text_paddingLeft = 2131165213;
        public static final int edit_title_bckgrn_height = 2131165214;
        public static final int edit_title_color_picker_btn_gap = 2131165217;
        public static final int edit_title_height = 2131165215;
        public static final int edit_title_textsize = 2131165216;
        public static final int gridView_HorizontalSpacing = 2131165197;
        public static final int gridView_PaddingLeft = 2131165195;
        public static final int gridView_PaddingRight = 2131165194;
        public static final int gridView_PaddingTop = 2131165196;
        public static final int gridView_VerticalSpacing = 2131165198;
        public static final int view_body_paddingTop = 2131165205;
        public static final int view_body_textsize = 2131165204;
        public static final int view_paddingLeft = 2131165200;
        public static final int view_paddingRight = 2131165201;
        public static final int view_title_bckgrn_height = 2131165199;
        public static final int view_title_paddingTop = 2131165203;
        public static final int view_title_textsize = 2131165202;
        public static final int widget_body_paddingTop = 2131165210;
        public static final int widget_body_textsize = 2131165211;
        public static final int widget_padding = 2131165206;
        public static final int widget_padding_Bottom = 2131165208;
        public static final int widget_padding_top = 2131165207;
        public static final int widget_title_textsize = 2131165209;
    }

    public static final class drawable {
        public static final int btn_color_picker = 2130837504;
        public static final int btn_default_pressed = 2130837505;
        public static final int btn_play = 2130837506;
        public static final int btn_playback = 2130837507;
        public static final int btn_save = 2130837508;
        public static final int btn_stop = 2130837509;
        public static final int color_grid_bkd = 2130837510;
        public static final int divider_horizontal_dark = 2130837511;
        public static final int ic_control_color_picker = 2130837512;
        public static final int ic_control_color_picker_pressed = 2130837513;
        public static final int ic_dialog_color_picker = 2130837514;
        public static final int icon = 2130837515;
        public static final int icon_editor = 2130837516;
        public static final int icon_mail = 2130837517;
        public static final int icon_sms = 2130837518;
        public static final int icon_tel = 2130837519;
        public static final int note_bg_1 = 2130837520;
        public static final int note_bg_1_top = 2130837521;
        public static final int note_bg_2 = 2130837522;
        public static final int note_bg_2_top = 2130837523;
        public static final int note_bg_3 = 2130837524;
        public static final int note_bg_3_top = 2130837525;
        public static final int note_bg_4 = 2130837526;
        public static final int note_bg_4_top = 2130837527;
        public static final int play_icon = 2130837528;
        public static final int play_icon_disable = 2130837529;
        public static final int playback_icon = 2130837530;
        public static final int playback_icon_disable = 2130837531;
        public static final int popup_bottom_dark = 2130837532;
        public static final int popup_top_dark = 2130837533;
        public static final int pushpin_1 = 2130837534;
        public static final int pushpin_2 = 2130837535;
        public static final int pushpin_3 = 2130837536;
        public static final int pushpin_4 = 2130837537;
        public static final int pushpin_icon = 2130837538;
        public static final int save_icon = 2130837539;
        public static final int save_icon_disable = 2130837540;
        public static final int skin_btn_1 = 2130837541;
        public static final int skin_btn_2 = 2130837542;
        public static final int skin_btn_3 = 2130837543;
        public static final int skin_btn_4 = 2130837544;
        public static final int sound_0 = 2130837545;
        public static final int sound_1 = 2130837546;
        public static final int sound_2 = 2130837547;
        public static final int speaker = 2130837548;
        public static final int sticky_color_picker_icon_selector = 2130837549;
        public static final int stop_icon = 2130837550;
        public static final int stop_icon_disable = 2130837551;
        public static final int tape_icon = 2130837552;
        public static final int voice = 2130837553;
        public static final int widget_stickynote_1 = 2130837554;
        public static final int widget_stickynote_2 = 2130837555;
        public static final int widget_stickynote_3 = 2130837556;
        public static final int widget_stickynote_4 = 2130837557;
    }

    public static final class id {
        public static final int AboutText = 2131427371;
        public static final int DatePicker01 = 2131427328;
        public static final int TimePicker01 = 2131427329;
        public static final int about_view = 2131427370;
        public static final int color_picker_grid = 2131427346;
        public static final int color_picker_title_icon = 2131427344;
        public static final int desk_pushpin = 2131427367;
        public static final int desk_view = 2131427366;
        public static final int dlg_widget_panel = 2131427334;
        public static final int email_note = 2131427379;
        public static final int gogo_note_edit_root = 2131427347;
        public static final int menu_edit = 2131427377;
        public static final int playback_btn = 2131427338;
        public static final int radio_general_notice = 2131427330;
        public static final int radio_voice_notice = 2131427331;
        public static final int record_progress_bar = 2131427335;
        public static final int save_btn = 2131427339;
        public static final int sms_note = 2131427378;
        public static final int start_btn = 2131427336;
        public static final int sticky_background_linear_layout = 2131427341;
        public static final int sticky_check_time_entry = 2131427355;
        public static final int sticky_color_picker_root = 2131427340;
        public static final int sticky_color_picker_title = 2131427345;
        public static final int sticky_color_picker_title_root = 2131427342;
        public static final int sticky_color_title_region = 2131427343;
        public static final int sticky_edit_body = 2131427354;
        public static final int sticky_edit_body_region = 2131427353;
        public static final int sticky_edit_button_region = 2131427356;
        public static final int sticky_edit_color_select = 2131427352;
        public static final int sticky_edit_frame = 2131427348;
        public static final int sticky_edit_frame_overlay = 2131427349;
        public static final int sticky_edit_reset_button = 2131427358;
        public static final int sticky_edit_save_button = 2131427357;
        public static final int sticky_edit_title = 2131427351;
        public static final int sticky_edit_title_region = 2131427350;
        public static final int sticky_view_body = 2131427364;
        public static final int sticky_view_btnArea = 2131427375;
        public static final int sticky_view_frame = 2131427359;
        public static final int sticky_view_linear_layout = 2131427360;
        public static final int sticky_view_linear_layout_content = 2131427363;
        public static final int sticky_view_speaker = 2131427373;
        public static final int sticky_view_textArea = 2131427374;
        public static final int sticky_view_title = 2131427362;
        public static final int sticky_view_title_tip = 2131427361;
        public static final int sticky_view_title_tip_area = 2131427372;
        public static final int sticky_widget_body = 2131427369;
        public static final int sticky_widget_frame = 2131427365;
        public static final int sticky_widget_title = 2131427368;
        public static final int stop_btn = 2131427337;
        public static final int stop_button = 2131427376;
        public static final int tel_note = 2131427380;
        public static final int tip_title = 2131427333;
        public static final int waiting_dlg_widget = 2131427332;
    }

    public static final class layout {
        public static final int alarm_time_meeting = 2130903040;
        public static final int record_prg_dlg = 2130903041;
        public static final int sticky_color_picker_layout = 2130903042;
        public static final int sticky_edit_activity_layout = 2130903043;
        public static final int sticky_view_activity_layout = 2130903044;
        public static final int sticky_widget_layout = 2130903045;
        public static final int viewnote = 2130903046;
        public static final int voice_alarm_alert_layout = 2130903047;
    }

    public static final class menu {
        public static final int menu_title_icon = 2131361792;
    }

    public static final class string {
        public static final int app_name = 2131230720;
        public static final int can_not_do_recording = 2131230740;
        public static final int can_not_play_record_audio = 2131230739;
        public static final int config_menu_reset = 2131230731;
        public static final int config_menu_save = 2131230732;
        public static final int edit_view_add_calendar_notice = 2131230726;
        public static final int menu_edit_label = 2131230722;
        public static final int menu_mail_note_label = 2131230724;
        public static final int menu_sms_note_label = 2131230723;
        public static final int menu_tel_note_label = 2131230725;
        public static final int note_hint = 2131230730;
        public static final int ok_label = 2131230721;
        public static final int playback_btn_label = 2131230743;
        public static final int radio_general_notice = 2131230737;
        public static final int radio_voice_notice = 2131230738;
        public static final int save_btn_label = 2131230744;
        public static final int select = 2131230733;
        public static final int start_btn_label = 2131230741;
        public static final int stop_btn_label = 2131230742;
        public static final int time_passed = 2131230736;
        public static final int tip_pause_state = 2131230747;
        public static final int tip_playback_recording = 2131230746;
        public static final int tip_recording = 2131230745;
        public static final int tip_title_begin_to_recording = 2131230748;
        public static final int tip_touch_start_btn = 2131230749;
        public static final int title = 2131230729;
        public static final int widget_body_elipse = 2131230735;
        public static final int widget_body_hint = 2131230727;
        public static final int widget_description = 2131230728;
        public static final int widget_load_error = 2131230734;
    }

    public static final class style {
        public static final int translucent = 2131296256;
    }

    public static final class xml {
        public static final int notewidget_provider = 2131034112;
    }
}
