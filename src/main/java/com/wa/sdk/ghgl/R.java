package com.wa.sdk.ghgl;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int wa_ghgl_back = 2131165818;
        public static int wa_ghgl_close = 2131165819;
        public static int wa_ghgl_progress_bar_drawable = 2131165820;
    }

    public static final class id {
        private id() {
        }

        public static int wa_ghgl_title = 2131231955;
        public static int wa_pb_progress = 2131231985;
        public static int wa_wv_login = 2131232126;
    }

    public static final class layout {
        private layout() {
        }

        public static int wa_sdk_activity_ghgl = 2131427676;
    }

    public static final class string {
        private string() {
        }

        public static int wa_custom_tab_scheme = 2131821064;
        public static int wa_sdk_ghgl_confirm_exit = 2131821135;
        public static int wa_sdk_ghgl_login = 2131821136;
        public static int wa_sdk_ghgl_notice = 2131821137;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_CustomTabLogin_Transparent = 2131886708;
    }
}
