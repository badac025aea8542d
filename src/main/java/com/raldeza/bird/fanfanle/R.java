package com.raldeza.bird.fanfanle;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int of_transparent = 2131034112;
    }

    public static final class drawable {
        public static final int baozha = 2130837504;
        public static final int changjing = 2130837505;
        public static final int changjing2 = 2130837506;
        public static final int changjing3 = 2130837507;
        public static final int chongzhi = 2130837508;
        public static final int dan = 2130837509;
        public static final int di = 2130837510;
        public static final int exit = 2130837511;
        public static final int fanhui = 2130837512;
        public static final int fanpaichangjing1 = 2130837513;
        public static final int fanpaichangjing2 = 2130837514;
        public static final int fanpaichangjing3 = 2130837515;
        public static final int fanpaichangjing4 = 2130837516;
        public static final int flipsheepxiaoshi = 2130837517;
        public static final int goon = 2130837518;
        public static final int guan = 2130837519;
        public static final int guanyu = 2130837520;
        public static final int guanyubg = 2130837521;
        public static final int guoguang1 = 2130837522;
        public static final int guoguang2 = 2130837523;
        public static final int icon = 2130837524;
        public static final int index = 2130837525;
        public static final int intro = 2130837526;
        public static final int intro2 = 2130837527;
        public static final int jia10 = 2130837528;
        public static final int jia2 = 2130837529;
        public static final int jia4 = 2130837530;
        public static final int jia5 = 2130837531;
        public static final int jian1 = 2130837532;
        public static final int jian2 = 2130837533;
        public static final int jian3 = 2130837534;
        public static final int jian5 = 2130837535;
        public static final int jindu = 2130837536;
        public static final int jiucheng = 2130837537;
        public static final int kaishi = 2130837538;
        public static final int kuangkuang = 2130837539;
        public static final int lianxiao = 2130837540;
        public static final int lishigaofen = 2130837541;
        public static final int list = 2130837542;
        public static final int moshi1 = 2130837543;
        public static final int moshi2 = 2130837544;
        public static final int of_achievement_icon_frame = 2130837545;
        public static final int of_achievement_icon_locked = 2130837546;
        public static final int of_achievement_icon_unlocked = 2130837547;
        public static final int of_achievement_notification_bkg = 2130837548;
        public static final int of_achievement_notification_locked = 2130837549;
        public static final int of_feint_points_white = 2130837550;
        public static final int of_icon_dashboard_exit = 2130837551;
        public static final int of_icon_dashboard_home = 2130837552;
        public static final int of_icon_dashboard_settings = 2130837553;
        public static final int of_icon_highscore_notification = 2130837554;
        public static final int of_native_loader = 2130837555;
        public static final int of_native_loader_progress = 2130837556;
        public static final int of_native_loader_progress_01 = 2130837557;
        public static final int of_native_loader_progress_02 = 2130837558;
        public static final int of_native_loader_progress_03 = 2130837559;
        public static final int of_native_loader_progress_04 = 2130837560;
        public static final int of_native_loader_progress_05 = 2130837561;
        public static final int of_native_loader_progress_06 = 2130837562;
        public static final int of_native_loader_progress_07 = 2130837563;
        public static final int of_native_loader_progress_08 = 2130837564;
        public static final int of_native_loader_progress_09 = 2130837565;
        public static final int of_native_loader_progress_10 = 2130837566;
        public static final int of_native_loader_progress_11 = 2130837567;
        public static final int of_native_loader_progress_12 = 2130837568;
        public static final int of_notification_bkg = 2130837569;
        public static final int overbg = 2130837570;
        public static final int pai0 = 2130837571;
        public static final int pai1 = 2130837572;
        public static final int pai1xhn = 2130837573;
        public static final int pai1zdn = 2130837574;
        public static final int pai2 = 2130837575;
        public static final int pai2xhn = 2130837576;
        public static final int pai2zdn = 2130837577;
        public static final int pai3 = 2130837578;
        public static final int pai3xhn = 2130837579;
        public static final int pai3zdn = 2130837580;
        public static final int pause = 2130837581;
        public static final int pausebg = 2130837582;
        public static final int queding = 2130837583;
        public static final int score = 2130837584;
        public static final int shangchuanfenshu = 2130837585;
        public static final int shuzi = 2130837586;
        public static final int start = 2130837587;
        public static final int thetime = 2130837588;
        public static final int xiaohongniao = 2130837589;
        public static final int xiaohuanniao = 2130837590;
        public static final int xiaoshi1 = 2130837591;
        public static final int xiaoshi2 = 2130837592;
        public static final int xiayiguan = 2130837593;
        public static final int zhadanniao1 = 2130837594;
        public static final int zhadanniao2 = 2130837595;
        public static final int zhadanniao3 = 2130837596;
        public static final int zhadanniao4 = 2130837597;
        public static final int zhadanniao5 = 2130837598;
        public static final int zhengpai1 = 2130837599;
        public static final int zhengpai10 = 2130837600;
        public static final int zhengpai11 = 2130837601;
        public static final int zhengpai12 = 2130837602;
        public static final int zhengpai13 = 2130837603;
        public static final int zhengpai14 = 2130837604;
        public static final int zhengpai15 = 2130837605;
        public static final int zhengpai16 = 2130837606;
        public static final int zhengpai17 = 2130837607;
        public static final int zhengpai18 = 2130837608;
        public static final int zhengpai19 = 2130837609;
        public static final int zhengpai2 = 2130837610;
        public static final int zhengpai3 = 2130837611;
        public static final int zhengpai4 = 2130837612;
        public static final int zhengpai5 = 2130837613;
        public static final int zhengpai6 = 2130837614;
        public static final int zhengpai7 = 2130837615;
        public static final int zhengpai8 = 2130837616;
        public static final int zhengpai9 = 2130837617;
    }

    public static final class id {
        public static final int FrameLayout01 = 2131296256;
        public static final int exit_feint = 2131296273;
        public static final int home = 2131296271;
        public static final int nativebrowser = 2131296265;
        public static final int of_achievement_icon = 2131296258;
        public static final int of_achievement_icon_frame = 2131296259;
        public static final int of_achievement_notification = 2131296257;
        public static final int of_achievement_progress_icon = 2131296263;
        public static final int of_achievement_score = 2131296261;
        public static final int of_achievement_score_icon = 2131296262;
        public static final int of_achievement_text = 2131296260;
        public static final int of_icon = 2131296266;
        public static final int of_text = 2131296267;
        public static final int of_text1 = 2131296268;
        public static final int of_text2 = 2131296269;
        public static final int progress = 2131296264;
        public static final int settings = 2131296272;
        public static final int webview = 2131296270;
    }

    public static final class layout {
        public static final int main = 2130903040;
        public static final int of_achievement_notification = 2130903041;
        public static final int of_native_loader = 2130903042;
        public static final int of_nativebrowser = 2130903043;
        public static final int of_simple_notification = 2130903044;
        public static final int of_two_line_notification = 2130903045;
        public static final int of_webnav = 2130903046;
    }

    public static final class menu {
        public static final int of_dashboard = 2131230720;
    }

    public static final class raw {
        public static final int eff_cherry_bomb = 2130968576;
        public static final int eff_gargantuar_thump = 2130968577;
        public static final int eff_mini_click_button = 2130968578;
        public static final int eff_pause = 2130968579;
        public static final int eff_points = 2130968580;
        public static final int eff_polevault1 = 2130968581;
        public static final int eff_roar2 = 2130968582;
        public static final int eff_roar5 = 2130968583;
        public static final int eff_swallow_plant = 2130968584;
        public static final int loginbg = 2130968585;
        public static final int s12 = 2130968586;
        public static final int s16 = 2130968587;
        public static final int s23 = 2130968588;
        public static final int s41 = 2130968589;
        public static final int s71 = 2130968590;
        public static final int s78 = 2130968591;
        public static final int tianzhanbg = 2130968592;
    }

    public static final class string {
        public static final int app_name = 2131099705;
        public static final int back_game_store = 2131099694;
        public static final int begin_check = 2131099663;
        public static final int cp_store_non_game_tip = 2131099702;
        public static final int default_store = 2131099701;
        public static final int download_game_store = 2131099693;
        public static final int download_game_tip = 2131099695;
        public static final int emarket_store = 2131099699;
        public static final int end_check = 2131099688;
        public static final int fail_open_game_store = 2131099697;
        public static final int help = 2131099704;
        public static final int mm_store = 2131099698;
        public static final int of_achievement_load_null = 2131099656;
        public static final int of_achievement_unlock_null = 2131099655;
        public static final int of_achievement_unlocked = 2131099667;
        public static final int of_banned_dialog = 2131099680;
        public static final int of_bitmap_decode_error = 2131099669;
        public static final int of_cancel = 2131099662;
        public static final int of_cant_compress_blob = 2131099665;
        public static final int of_crash_report_query = 2131099677;
        public static final int of_device = 2131099692;
        public static final int of_error_parsing_error_message = 2131099671;
        public static final int of_exit_feint = 2131099682;
        public static final int of_file_not_found = 2131099670;
        public static final int of_home = 2131099679;
        public static final int of_id_cannot_be_null = 2131099650;
        public static final int of_io_exception_on_download = 2131099664;
        public static final int of_ioexception_reading_body = 2131099673;
        public static final int of_key_cannot_be_null = 2131099648;
        public static final int of_loading_feint = 2131099686;
        public static final int of_low_memory_profile_pic = 2131099658;
        public static final int of_name_cannot_be_null = 2131099651;
        public static final int of_no = 2131099659;
        public static final int of_no_blob = 2131099666;
        public static final int of_no_video = 2131099678;
        public static final int of_nodisk = 2131099690;
        public static final int of_now_logged_in_as_format = 2131099675;
        public static final int of_null_icon_url = 2131099654;
        public static final int of_offline_notification = 2131099683;
        public static final int of_offline_notification_line2 = 2131099684;
        public static final int of_ok = 2131099661;
        public static final int of_profile_pic_changed = 2131099676;
        public static final int of_profile_picture_download_failed = 2131099689;
        public static final int of_profile_url_null = 2131099657;
        public static final int of_score_submitted_notification = 2131099685;
        public static final int of_sdcard = 2131099691;
        public static final int of_secret_cannot_be_null = 2131099649;
        public static final int of_server_error_code_format = 2131099672;
        public static final int of_settings = 2131099681;
        public static final int of_switched_accounts = 2131099674;
        public static final int of_timeout = 2131099668;
        public static final int of_unexpected_response_format = 2131099652;
        public static final int of_unknown_server_error = 2131099653;
        public static final int of_welcome_back_format = 2131099687;
        public static final int of_yes = 2131099660;
        public static final int old_version_game_store = 2131099696;
        public static final int uninstall_game_store = 2131099703;
        public static final int wo_store = 2131099700;
    }

    public static final class style {
        public static final int OFLoading = 2131165184;
    }
}
