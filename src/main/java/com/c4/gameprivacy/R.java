package com.c4.gameprivacy;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int agreementlogin_corner_gmeui = 2131165304;
        public static int btlogin_cornerblue_gameui = 2131165392;
        public static int fill_stroke_xml = 2131165454;
    }

    public static final class id {
        private id() {
        }

        public static int gameuipracy_agree = 2131231289;
        public static int gameuipracy_noagree = 2131231290;
        public static int tv_privacy = 2131231827;
    }

    public static final class layout {
        private layout() {
        }

        public static int gameui_privacyagreement = 2131427577;
    }

    public static final class string {
        private string() {
        }

        public static int facebook_app_id = 2131820911;
        public static int facebook_client_token = 2131820912;
        public static int fb_login_protocol_scheme = 2131820916;
        public static int google_game_app_id = 2131820919;
        public static int google_server_client_id = 2131820920;
        public static int privacy_content = 2131821044;
        public static int wa_custom_tab_scheme = 2131821064;
    }
}
