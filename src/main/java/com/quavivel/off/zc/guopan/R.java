package com.quavivel.off.zc.guopan;

public final class R {
    public static final class anim {
        public static final int gradually=0x7f040000;
        public static final int imggradually=0x7f040001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int baidusplash=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int offsplash=0x7f020004;
        public static final int sfonlie_splash_image_0=0x7f020005;
    }
    public static final class id {
        public static final int app_id=0x7f090015;
        public static final int app_key=0x7f090016;
        public static final int btn_invoke_exit=0x7f09000f;
        public static final int btn_invoke_get_channel=0x7f090013;
        public static final int btn_invoke_init_and_login=0x7f09000c;
        public static final int btn_invoke_login_info=0x7f090012;
        public static final int btn_invoke_relogin=0x7f090014;
        public static final int btn_invoke_sdk_version=0x7f090011;
        public static final int btn_logout=0x7f090010;
        public static final int btn_upload_player_info=0x7f09000d;
        public static final int button1=0x7f090018;
        public static final int buy_btn=0x7f09000e;
        public static final int goto_login_btn=0x7f09000b;
        public static final int imageView01=0x7f09001a;
        public static final int item_count=0x7f090003;
        public static final int item_description=0x7f090001;
        public static final int item_id=0x7f090002;
        public static final int item_name=0x7f090000;
        public static final int level=0x7f090006;
        public static final int player_id=0x7f090007;
        public static final int player_nickname=0x7f090008;
        public static final int price=0x7f090005;
        public static final int seekBar1=0x7f090019;
        public static final int serial_number=0x7f090004;
        public static final int server_id=0x7f090009;
        public static final int server_name=0x7f09000a;
        public static final int tv_log=0x7f090017;
        public static final int videoView1=0x7f09001b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int crush_layout=0x7f030001;
        public static final int donwloadstatus=0x7f030002;
        public static final int eraybaidusplash=0x7f030003;
        public static final int eraylogosplash=0x7f030004;
        public static final int expsplashlayout=0x7f030005;
    }
    public static final class raw {
        public static final int logo=0x7f050000;
    }
    public static final class string {
        public static final int APPNAME=0x7f070002;
        public static final int BTN_CONFIRM=0x7f070008;
        public static final int ErayLogoTitle=0x7f070001;
        public static final int GPRS=0x7f070003;
        public static final int NET_INFO=0x7f070007;
        public static final int NET_TITLE=0x7f070006;
        public static final int NONET=0x7f070005;
        public static final int PUSH_aaa=0x7f07001b;
        public static final int PUSH_arn=0x7f07000c;
        public static final int PUSH_as=0x7f07001c;
        public static final int PUSH_bof=0x7f070014;
        public static final int PUSH_bor=0x7f070015;
        public static final int PUSH_bos=0x7f07000b;
        public static final int PUSH_box=0x7f070013;
        public static final int PUSH_env=0x7f07000a;
        public static final int PUSH_log=0x7f07000d;
        public static final int PUSH_res=0x7f07000e;
        public static final int PUSH_rob=0x7f07000f;
        public static final int PUSH_rod=0x7f070011;
        public static final int PUSH_roe=0x7f070010;
        public static final int PUSH_tb=0x7f070017;
        public static final int PUSH_ts=0x7f070016;
        public static final int PUSH_uo=0x7f070019;
        public static final int PUSH_us=0x7f07001a;
        public static final int PUSH_vig=0x7f070009;
        public static final int PUSH_vit=0x7f070012;
        public static final int PUSH_ws=0x7f070018;
        public static final int Push_Msg_Notice=0x7f07001e;
        public static final int Push_Msg_Title=0x7f07001d;
        public static final int WIFI=0x7f070004;
        public static final int app_name=0x7f070000;
        public static final int cancel_btn=0x7f070020;
        public static final int confirm_btn=0x7f07001f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Theme_AppCompat_Light_NoActionBar_FullScreen=0x7f080002;
    }
}
