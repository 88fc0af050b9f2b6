package net.telmera.android.twoballz.activity;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int help_helpscreen=0x7f020000;
        public static final int hof_header=0x7f020001;
        public static final int ic_ball_c=0x7f020002;
        public static final int ic_ball_x=0x7f020003;
        public static final int ic_dialog_ok=0x7f020004;
        public static final int ic_dialog_ok_pushed=0x7f020005;
        public static final int ic_hof_header_12=0x7f020006;
        public static final int ic_hof_header_14=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int ic_menu_exit=0x7f020009;
        public static final int ic_menu_exit_pushed=0x7f02000a;
        public static final int ic_menu_help=0x7f02000b;
        public static final int ic_menu_help_pushed=0x7f02000c;
        public static final int ic_menu_logo_12=0x7f02000d;
        public static final int ic_menu_logo_14=0x7f02000e;
        public static final int ic_menu_play=0x7f02000f;
        public static final int ic_menu_play_pushed=0x7f020010;
        public static final int ic_menu_star=0x7f020011;
        public static final int ic_menu_star_pushed=0x7f020012;
        public static final int selector_exit=0x7f020013;
        public static final int selector_help=0x7f020014;
        public static final int selector_play=0x7f020015;
        public static final int selector_sound=0x7f020016;
        public static final int selector_soundoff=0x7f020017;
        public static final int selector_star=0x7f020018;
        public static final int twoballz_header=0x7f020019;
    }
    public static final class id {
        public static final int button_menu_exit=0x7f060024;
        public static final int button_menu_help=0x7f060023;
        public static final int button_menu_play=0x7f060020;
        public static final int button_menu_sound=0x7f060025;
        public static final int button_menu_star=0x7f060021;
        public static final int dialog_button_no=0x7f060004;
        public static final int dialog_button_yes=0x7f060003;
        public static final int dialog_buttons=0x7f060002;
        public static final int dialog_root=0x7f060000;
        public static final int dialog_textinput=0x7f060001;
        public static final int game=0x7f060005;
        public static final int game_ground=0x7f060006;
        public static final int game_score=0x7f060007;
        public static final int game_score_text=0x7f060008;
        public static final int help_header_exit_button=0x7f06000c;
        public static final int help_header_linear=0x7f06000a;
        public static final int help_header_logo=0x7f06000b;
        public static final int help_root_linear=0x7f060009;
        public static final int help_screen_linear=0x7f06000e;
        public static final int help_screen_scroll=0x7f06000d;
        public static final int help_text_img=0x7f06000f;
        public static final int hof_entry_name=0x7f060012;
        public static final int hof_entry_place=0x7f060011;
        public static final int hof_entry_points=0x7f060013;
        public static final int hof_entry_root=0x7f060010;
        public static final int hof_exit_button=0x7f060017;
        public static final int hof_header_linear=0x7f060015;
        public static final int hof_header_logo=0x7f060016;
        public static final int hof_headline_linear=0x7f060018;
        public static final int hof_headline_name=0x7f06001a;
        public static final int hof_headline_place=0x7f060019;
        public static final int hof_headline_points=0x7f06001b;
        public static final int hof_root_linear=0x7f060014;
        public static final int logo=0x7f06001d;
        public static final int menu=0x7f06001c;
        public static final int menu_buttons=0x7f06001e;
        public static final int menu_buttons_row1=0x7f06001f;
        public static final int menu_buttons_row2=0x7f060022;
    }
    public static final class integer {
        public static final int ballsize=0x7f050000;
        public static final int ballspeedfactor=0x7f050005;
        public static final int fps=0x7f050003;
        public static final int maxlifes=0x7f050004;
        public static final int paddlelength=0x7f050002;
        public static final int paddlewidth=0x7f050001;
    }
    public static final class layout {
        public static final int dialog_score=0x7f030000;
        public static final int game_view=0x7f030001;
        public static final int help_view=0x7f030002;
        public static final int hof_item=0x7f030003;
        public static final int hof_view=0x7f030004;
        public static final int menu_view=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int dialog_edittext_typein=0x7f04000e;
        public static final int dialog_gameover=0x7f040010;
        public static final int dialog_name=0x7f04000b;
        public static final int dialog_no=0x7f04000d;
        public static final int dialog_points=0x7f04000f;
        public static final int dialog_yes=0x7f04000c;
        public static final int game_over=0x7f040012;
        public static final int game_start=0x7f040011;
        public static final int help_name=0x7f040004;
        public static final int help_text=0x7f040005;
        public static final int hof_headline_name=0x7f040008;
        public static final int hof_headline_place=0x7f04000a;
        public static final int hof_headline_points=0x7f040009;
        public static final int hof_name=0x7f040007;
        public static final int menu_desc=0x7f040002;
        public static final int menu_exit=0x7f040003;
        public static final int menu_name=0x7f040001;
        public static final int menu_play=0x7f040006;
    }
}
