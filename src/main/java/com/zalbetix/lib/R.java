package com.zalbetix.lib;

public final class R {

    private R() {
    }

    public static final class string {
        public static int tun2proxy_channel_description = 2131886529;
        public static int tun2proxy_channel_name = 2131886530;
        public static int tun2proxy_disconnect = 2131886531;
        public static int tun2proxy_error_establish_failed = 2131886532;
        public static int tun2proxy_error_permission_revoked = 2131886533;
        public static int tun2proxy_notification_connected = 2131886534;
        public static int tun2proxy_notification_connecting = 2131886535;
        public static int tun2proxy_session_name = 2131886536;

        private string() {
        }
    }
}
