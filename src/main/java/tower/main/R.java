package tower.main;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int BACKGROUND=0x7f070004;
        public static final int BACKGROUND_LOADING=0x7f070017;
        public static final int BACKGROUND_TEXT=0x7f070018;
        public static final int BONUS=0x7f070003;
        public static final int BT_PLAY=0x7f07001a;
        public static final int CIV=0x7f070002;
        public static final int CMD_LOAD_GAME=0x7f070008;
        public static final int CMD_NEW_GAME=0x7f070006;
        public static final int CMD_QUIT=0x7f07000f;
        public static final int CMD_REPLAY=0x7f07000d;
        public static final int CMD_RESUME=0x7f07000c;
        public static final int CMD_SETTINGS=0x7f07000a;
        public static final int CMD_SHOW_WAVES=0x7f07000e;
        public static final int DESC=0x7f070001;
        public static final int FINAL_BACKGROUND=0x7f070012;
        public static final int GENERAL_IMAGE=0x7f070000;
        public static final int IMAGE_BACKGROUND=0x7f070010;
        public static final int MAIN_DIALOG=0x7f07000b;
        public static final int MAIN_FRAME_LAYOUT=0x7f070014;
        public static final int MAIN_LINEAR_LAYOUT=0x7f070015;
        public static final int MAIN_RELATIVE=0x7f070016;
        public static final int MAIN_TABLE=0x7f070013;
        public static final int PROGRESS_BAR=0x7f070019;
        public static final int SV_MAIN=0x7f070011;
        public static final int ROW1=0x7f070005;
        public static final int ROW2=0x7f070007;
        public static final int ROW3=0x7f070009;
        public static final int menu_settings=0x7f07001b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int item_general_list=0x7f030001;
        public static final int main=0x7f030002;
        public static final int main_dialog=0x7f030003;
        public static final int main_menu=0x7f030004;
        public static final int mydialog=0x7f030005;
        public static final int tela_basica=0x7f030006;
        public static final int tela_basica_frame_layout=0x7f030007;
        public static final int tela_basica_linear=0x7f030008;
        public static final int tela_basica_relative=0x7f030009;
        public static final int tela_loading=0x7f03000a;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
    }
    public static final class string {
        public static final int LOADGAME=0x7f040003;
        public static final int NEWGAME=0x7f040002;
        public static final int SETTINGS=0x7f040004;
        public static final int app_name=0x7f040001;
        public static final int desc=0x7f040005;
        public static final int hello=0x7f040000;
        public static final int hello_world=0x7f040006;
        public static final int menu_settings=0x7f040007;
        public static final int title_activity_main=0x7f040008;
    }
    public static final class style {
        public static final int AppTheme=0x7f050002;
        public static final int MyDialogTheme=0x7f050001;
        public static final int myBackgroundStyle=0x7f050000;
    }
}
