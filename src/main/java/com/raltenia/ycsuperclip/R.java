package com.raltenia.ycsuperclip;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int modes = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099725;

        public static final int color01 = 2131099739;

        public static final int colorAccent = 2131099740;

        public static final int colorPrimary = 2131099742;

        public static final int colorPrimaryDark = 2131099743;

        public static final int purple_200 = 2131099917;

        public static final int purple_500 = 2131099918;

        public static final int purple_700 = 2131099919;

        public static final int teal_200 = 2131099937;

        public static final int teal_700 = 2131099938;

        public static final int white = 2131099959;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ashot = 2131230835;

        public static final int bianhua01 = 2131230842;

        public static final int bianhua02 = 2131230843;

        public static final int board = 2131230845;

        public static final int border01 = 2131230846;

        public static final int border02 = 2131230847;

        public static final int border03 = 2131230848;

        public static final int close = 2131230883;

        public static final int copy = 2131230904;

        public static final int edit = 2131230913;

        public static final int fastball = 2131230917;

        public static final int home = 2131230922;

        public static final int ishot = 2131230953;

        public static final int share = 2131231003;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ball_floatmenu = 2131296346;

        public static final int ball_op1 = 2131296347;

        public static final int ball_op2 = 2131296348;

        public static final int ball_op3 = 2131296349;

        public static final int choose_lin01 = 2131296392;

        public static final int choose_radio01 = 2131296393;

        public static final int chu03_check01 = 2131296395;

        public static final int chu03_img1 = 2131296396;

        public static final int chu03_img2 = 2131296397;

        public static final int chu03_img3 = 2131296398;

        public static final int chu03_lin1 = 2131296399;

        public static final int chu03_t1 = 2131296400;

        public static final int chu03_t2 = 2131296401;

        public static final int close = 2131296437;

        public static final int copy = 2131296446;

        public static final int dhis_all = 2131296466;

        public static final int dhis_custom = 2131296467;

        public static final int dhis_delete = 2131296468;

        public static final int dhis_titlebar = 2131296469;

        public static final int dhis_type = 2131296470;

        public static final int drawer_view = 2131296489;

        public static final int id_content = 2131296550;

        public static final int id_title_bar = 2131296577;

        public static final int input = 2131296593;

        public static final int main_titlebar = 2131296629;

        public static final int main_vip = 2131296630;

        public static final int msg = 2131296665;

        public static final int o_bac = 2131296707;

        public static final int o_color = 2131296708;

        public static final int o_lin01 = 2131296709;

        public static final int o_lin02 = 2131296710;

        public static final int o_lin03 = 2131296711;

        public static final int o_size = 2131296712;

        public static final int o_switch = 2131296713;

        public static final int o_teasure1 = 2131296714;

        public static final int o_teasure2 = 2131296715;

        public static final int reward = 2131296763;

        public static final int set_b1 = 2131296800;

        public static final int set_image = 2131296801;

        public static final int set_items = 2131296802;

        public static final int set_login = 2131296803;

        public static final int set_turntable_titlebar = 2131296804;

        public static final int splash_container = 2131296823;

        public static final int start_dialog01_check01 = 2131296837;

        public static final int sw1 = 2131296845;

        public static final int textView10 = 2131296872;

        public static final int text_drawer_layout = 2131296873;

        public static final int tv_cancel = 2131296931;

        public static final int tv_sure = 2131296941;

        public static final int tv_title = 2131296943;

        public static final int webView = 2131296964;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492931;

        public static final int activity_webview = 2131492932;

        public static final int ad_reward_tt = 2131492934;

        public static final int ad_splash_tt = 2131492935;

        public static final int ballshaper = 2131492936;

        public static final int choose = 2131492938;

        public static final int chu03 = 2131492939;

        public static final int data_his = 2131492955;

        public static final int dialog_xy_agreement = 2131492973;

        public static final int input = 2131492974;

        public static final int set = 2131493032;

        public static final int set_main = 2131493033;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820571;

        public static final int bbh = 2131820573;

        public static final int qsn = 2131820687;

        public static final int wall_description = 2131820743;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_SuperClip = 2131886567;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;

        public static final int data_extraction_rules = 2132017153;

        public static final int file_paths = 2132017154;

        public static final int wallpaper_file = 2132017160;

        private xml() {
        }
    }
}
