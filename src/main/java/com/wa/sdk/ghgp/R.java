package com.wa.sdk.ghgp;

public final class R {
    private R() {}

    public static final class drawable {
        public static int wa_ghgp_back = 0x7f07027d;
        public static int wa_ghgp_close = 0x7f07027e;
        public static int wa_ghgp_logo_boacompra = 0x7f07027f;
        public static int wa_ghgp_logo_ghw = 0x7f070280;
        public static int wa_ghgp_logo_google = 0x7f070281;
        public static int wa_ghgp_progress_bar_drawable = 0x7f070282;
        public static int wa_ghgp_sidebar = 0x7f070283;
        public static int wa_ghgp_underscore = 0x7f070284;

        private drawable() {}
    }
    public static final class id {
        public static int pb_pay_progress = 0x7f08032c;
        public static int wa_ghgp_title_recharge = 0x7f0804d6;
        public static int wa_sdk_titlebar = 0x7f080545;
        public static int wv_pay_webview = 0x7f080588;

        private id() {}
    }
    public static final class layout {
        public static int wa_ghgp_activity = 0x7f0b0154;

        private layout() {}
    }
    public static final class string {
        public static int wa_sdk_ghgp_alipay_not_install = 0x7f110252;
        public static int wa_sdk_ghgp_cancel = 0x7f110253;
        public static int wa_sdk_ghgp_certificate_error = 0x7f110254;
        public static int wa_sdk_ghgp_confirm_exit = 0x7f110255;
        public static int wa_sdk_ghgp_continue = 0x7f110256;
        public static int wa_sdk_ghgp_download_file_failed = 0x7f110257;
        public static int wa_sdk_ghgp_exit = 0x7f110258;
        public static int wa_sdk_ghgp_notice = 0x7f110259;
        public static int wa_sdk_ghgp_ok = 0x7f11025a;
        public static int wa_sdk_ghgp_payui_cancel = 0x7f11025b;
        public static int wa_sdk_ghgp_payui_error = 0x7f11025c;
        public static int wa_sdk_ghgp_payui_succ = 0x7f11025d;
        public static int wa_sdk_ghgp_recharge = 0x7f11025e;
        public static int wa_sdk_ghgp_security_warning = 0x7f11025f;

        private string() {}
    }
    public static final class style {
        public static int WAFullScreenActivityTheme = 0x7f12033e;

        private style() {}
    }
}
