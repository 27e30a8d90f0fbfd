package com.dramevex.hunteridle;

public final class R {
	private R() {}

	public static final class drawable {
		private drawable() {}

		public static int app_banner = 0x7f070063;
	}

	public static final class mipmap {
		private mipmap() {}

		public static int app_icon = 0x7f0d0000,
				app_icon_round = 0x7f0d0001,
				ic_launcher_background = 0x7f0d0002,
				ic_launcher_foreground = 0x7f0d0003;
	}

	public static final class string {
		private string() {}

		public static int app_name = 0x7f0f0022;
	}
}
