package com.umeng.message.push;

public final class R {
	private R() {
	}

	public static final class id {
		private id() {
		}

		public static final int notification_bar_image = 0x7f0a058e;
		public static final int u_push_notification_banner_image = 0x7f0a05f4;
		public static final int u_push_notification_content = 0x7f0a05f5;
		public static final int u_push_notification_icon = 0x7f0a05f6;
		public static final int u_push_notification_title = 0x7f0a05f7;
		public static final int u_push_notification_top = 0x7f0a05f8;
		public static final int umeng_ad_close = 0x7f0a05f9;
		public static final int umeng_ad_floataction_layout = 0x7f0a05fa;
		public static final int umeng_ad_img = 0x7f0a05fb;
		public static final int umeng_ad_mark = 0x7f0a05fc;

	}
	public static final class drawable {
		private drawable() {
		}

		public static final int umeng_union_close = 0x7f08041c;
		public static final int umeng_union_close2 = 0x7f08041d;
		public static final int umeng_union_floating_admark = 0x7f08041e;
		public static final int umeng_union_floating_close = 0x7f08041f;
		public static final int umeng_union_mark = 0x7f080420;
		public static final int umeng_union_mark2 = 0x7f080421;
	}

	public static final class layout {
		private layout() {
		}

		public static final int umeng_floataction_layout = 0x7f0d01a8;
		public static final int upush_bar_image_notification = 0x7f0d01a9;
		public static final int upush_notification_banner = 0x7f0d01aa;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 0x7f120025;
	}
}
