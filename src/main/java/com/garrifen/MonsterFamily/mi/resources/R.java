package com.garrifen.MonsterFamily.mi.resources;

public final class R {
    private R() {}

    public static final class id {
        public static final int WebView_1 = 2131099648;
        public static final int botlayout = 2131099665;
        public static final int btn_change_screen = 2131099669;
        public static final int btn_exit = 2131099671;
        public static final int btn_moneypayment = 2131099674;
        public static final int btn_repeatpay = 2131099675;
        public static final int btn_unrepeatpay = 2131099677;
        public static final int deliver_goods = 2131099690;
        public static final int text_screen = 2131099828;
        public static final int toplayout = 2131099832;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131230720;
        public static final int dialog_privacy_show = 2131230721;

        private layout() {
        }
    }

    public static final class string {
        public static final int already_login = 2131361792;
        public static final int billing_code_con = 2131361814;
        public static final int billing_code_non = 2131361815;
        public static final int button_text_login = 2131361820;
        public static final int button_text_purchase = 2131361821;
        public static final int cancel = 2131361822;
        public static final int change_account = 2131361823;
        public static final int change_debug_mode = 2131361824;
        public static final int change_screen = 2131361825;
        public static final int check_sys_account = 2131361826;
        public static final int check_value = 2131361827;
        public static final int consumable_prop_title = 2131361828;
        public static final int demo_already_purchased = 2131361830;
        public static final int demo_btn_ok = 2131361831;
        public static final int demo_choess_money = 2131361832;
        public static final int demo_input_amount = 2131361833;
        public static final int demo_islogin = 2131361834;
        public static final int demo_mibi_to_rmb = 2131361835;
        public static final int demo_pay_amount_100yuan = 2131361836;
        public static final int demo_pay_amount_10yuan = 2131361837;
        public static final int demo_pay_amount_12yuan = 2131361838;
        public static final int demo_pay_amount_12yuan_1 = 2131361839;
        public static final int demo_pay_amount_1fen = 2131361840;
        public static final int demo_pay_amount_1fen_1 = 2131361841;
        public static final int demo_pay_amount_1yuan = 2131361842;
        public static final int demo_pay_amount_500yuan = 2131361843;
        public static final int demo_pay_amount_50yuan = 2131361844;
        public static final int demo_pay_amount_5yuan = 2131361845;
        public static final int demo_pay_amount_6yuan = 2131361846;
        public static final int demo_pay_amount_6yuan_1 = 2131361847;
        public static final int demo_payment_cancel = 2131361848;
        public static final int demo_payment_failed = 2131361849;
        public static final int demo_payment_please_login = 2131361850;
        public static final int demo_payment_success = 2131361851;
        public static final int demo_tip = 2131361852;
        public static final int demo_tip1 = 2131361853;
        public static final int demo_tip_text = 2131361854;
        public static final int demo_title = 2131361855;
        public static final int exit = 2131361857;
        public static final int game_view_content_description = 2131361860;
        public static final int hello_world = 2131361861;
        public static final int in_app_friends = 2131361862;
        public static final int login_failed = 2131361864;
        public static final int login_mi = 2131361865;
        public static final int login_success = 2131361866;
        public static final int non_expendable_props_des = 2131361873;
        public static final int non_expendable_props_title = 2131361874;
        public static final int not_login = 2131361875;
        public static final int ok = 2131361876;
        public static final int out_app_friends = 2131361877;
        public static final int pay_by_amount = 2131361878;
        public static final int screen_h = 2131361885;
        public static final int screen_v = 2131361886;
        public static final int settings = 2131361888;
        public static final int should_send_message = 2131361890;
        public static final int social_relevance = 2131361892;
        public static final int update_me = 2131361895;
        public static final int useheart = 2131361896;

        private string() {
        }
    }
}
