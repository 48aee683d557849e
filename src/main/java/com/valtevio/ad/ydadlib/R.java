package com.valtevio.ad.ydadlib;

public final class R {
	private R() {
	}

	public static final class anim {
		private anim() {
		}

		public static final int yun_download_confirm_dialog_slide_right_in = 0x7f010030;
		public static final int yun_download_confirm_dialog_slide_up = 0x7f010031;
	}

	public static final class color {
		private color() {
		}

		public static final int yun_native_msg_solid_color = 0x7f0601bd;
		public static final int yun_native_msg_solid_white_color = 0x7f0601be;
	}

	public static final class id {
		private id() {
		}

		public static final int yun_native_ad_iv_dislike_layout = 0x7f0a061b;
		public static final int yun_native_ad_container_layout_container;
		public static final int tt_ad_logo = 0x7f0a026e;
		public static final int yun_logo_area = 0x7f0a060f;
		public static final int yun_nativie_ad_icon_source_layout = 0x7f0a062c;
		public static final int yun_native_ad_from = 0x7f0a0616;
		public static final int yun_native_ad_title_creative_btn_layout = 0x7f0a0625;
		public static final int yun_native_ad_tv_ad_source = 0x7f0a0626;
		public static final int yun_app_text = 0x7f0a0607;
		public static final int yun_native_ad_iv_icon = 0x7f0a061d;
		public static final int yun_native_ad_title = 0x7f0a0624;
		public static final int yun_native_ad_content_image_area = 0x7f0a0614;
		public static final int yun_native_ad_btn_remove = 0x7f0a0610;
		public static final int yun_native_ad_logo = 0x7f0a0623;
		public static final int yun_native_ad_layout_image_group = 0x7f0a0622;
		public static final int yun_native_ad_image = 0x7f0a0617;
		public static final int tv_source_desc_layout = 0x7f0a05ee;
		public static final int btn_listitem_creative = 0x7f0a0350;
		public static final int yun_native_ad_btn_stop = 0x7f0a0611;
		public static final int yun_download_confirm_progress_bar = 0x7f0a060c;
		public static final int yun_download_confirm_root = 0x7f0a060e;
		public static final int yun_native_ad_iv_image = 0x7f0a061e;
		public static final int yun_ad_contentPanel = 0x7f0a0605;
		public static final int yun_download_confirm_confirm = 0x7f0a0609;
		public static final int yun_download_confirm_content = 0x7f0a060a;
		public static final int yun_native_ad_iv_dislike = 0x7f0a061a;
		public static final int yun_native_ad_desc = 0x7f0a0615;
		public static final int yun_native_ad_install_btn = 0x7f0a0618;
		public static final int yun_splash_container = 0x7f0a062d;
		public static final int yun_native_ad_item_ad_area = 0x7f0a0619;
		public static final int yun_app_logo = 0x7f0a0606;
		public static final int yun_native_ad_tv_listitem_ad_desc = 0x7f0a0627;
		public static final int yun_native_ad_container_layout_click_button;
		public static final int yun_native_ad_version = 0x7f0a0628;
		public static final int yun_native_ad_version_area = 0x7f0a0629;
		public static final int tv_listitem_ad_title = 0x7f0a05e7;
		public static final int yun_native_ad_iv_express;
		public static final int yun_native_splash_view = 0x7f0a062b;
		public static final int yun_native_ad_iv_image1 = 0x7f0a061f;
		public static final int yun_native_ad_iv_image2 = 0x7f0a0620;
        public static final int yun_native_self_adlogo = 0x7f0a062a;
		public static final int yun_native_ad_iv_image3 = 0x7f0a0621;
		public static final int yun_download_confirm_close = 0x7f0a0608;
		public static final int yun_download_confirm_holder = 0x7f0a060b;
		public static final int iv_listitem_video = 0x7f0a037a;
		public static final int yun_download_confirm_reload_button = 0x7f0a060d;

		static {
			yun_native_ad_container_layout_click_button = 0x7f0a0612;
			yun_native_ad_container_layout_container = 0x7f0a0613;
			yun_native_ad_iv_express = 0x7f0a061c;

		}
	}

	public static final class layout {
		private layout() {
		}

		public static final int yun_native_ad_download_btn_layout = 0x7f0d01b1;
		public static final int yun_splash_activity = 0x7f0d01bc;
		public static final int yun_native_ad_icon_source_layout = 0x7f0d01b3;
		public static final int yun_native_ad_container;
		public static final int yun_native_ad_group_pic;
		public static final int yun_native_ad_large_pic;
		public static final int yun_native_ad_large_video;
		public static final int yun_native_ad_item = 0x7f0d01b4;
		public static final int yun_native_ad_small_pic;
		public static final int yun_native_splash_activity = 0x7f0d01bb;
		public static final int yun_native_ad_native_express;
		public static final int yun_native_ad_title_creative_btn_layout = 0x7f0d01b9;
		public static final int yun_native_ad_vertical_pic;
		public static final int yun_download_confirm_dialog = 0x7f0d01ae;
		public static final int yun_lan_splash_activity = 0x7f0d01af;

		static {
			yun_native_ad_container = 0x7f0d01b0;
			yun_native_ad_group_pic = 0x7f0d01b2;
			yun_native_ad_large_pic = 0x7f0d01b5;
			yun_native_ad_large_video = 0x7f0d01b6;
			yun_native_ad_native_express = 0x7f0d01b7;
			yun_native_ad_small_pic = 0x7f0d01b8;
			yun_native_ad_vertical_pic = 0x7f0d01ba;
		}
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 0x7f120025;
	}

	public static final class style {
		private style() {
		}

		public static final int YunDownloadConfirmDialogAnimationRight = 0x7f130297;
		public static final int YunDownloadConfirmDialogAnimationUp = 0x7f130298;
		public static final int YunDownloadConfirmDialogFullScreen = 0x7f130299;
	}

	public static final class xml {
		private xml() {
		}

		public static final int bd_file_paths = 0x7f150003;
		public static final int file_paths = 0x7f150005;
		public static final int gdt_file_path = 0x7f150006;
		public static final int mtg_provider_paths = 0x7f15000b;
		public static final int network_security_config = 0x7f150000;
		public static final int pangle_file_paths = 0x7f15000e;
		public static final int sigmob_provider_paths = 0x7f15000f;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int yun_download_confirm_background_confirm = 0x7f08042e;
		public static final int yun_android_v_splash = 0x7f08042a;
		public static final int yun_native_ad_dislike_icon = 0x7f080434;
		public static final int yun_btn_bg_creative = 0x7f08042c;
		public static final int native_msg_full_screen_btn_background = 0x7f0803ed;
		public static final int yun_download_confirm_background_landscape = 0x7f08042f;
		public static final int yun_native_border = 0x7f080436;
		public static final int yun_ad_mute = 0x7f080428;
		public static final int native_msg_no_btn_btn_background = 0x7f0803ef;
		public static final int yun_native_ad_cover_btn_begin_bg = 0x7f080433;
		public static final int yun_ic_download_confirm_close = 0x7f080431;
		public static final int yun_download_confirm_background_portrait = 0x7f080430;
		public static final int native_msg_full_screen_icon_background = 0x7f0803ee;
		public static final int yun_native_msg_button = 0x7f080438;
		public static final int yun_android_h_splash = 0x7f080429;
		public static final int yun_native_msg_empty_button = 0x7f080439;
		public static final int yun_native_ad_logo = 0x7f080435;
		public static final int yun_native_white_background = 0x7f08043a;
		public static final int yun_btn_bg_red = 0x7f08042d;
		public static final int yun_native_ad_close = 0x7f080432;
		public static final int yun_native_msg_background = 0x7f080437;
		public static final int yun_btn_bg_blue = 0x7f08042b;
	}
}
