package cn.britenor.ywtc;

/**
 * Wrapper class for the resources.
 */
public final class R {

	public static final class anim {
		public static final int dialog_enter = 0x7f040000;

		public static final int welcome_alpha = 0x7f040001;
	}

	public static final class array {
		public static final int my_info_pic = 0x7f050000;
	}

	public static final class attr {
		public static final int abstractWheelViewStyle = 0x7f01000b;

		public static final int isAllVisible = 0x7f010001;

		public static final int isCyclic = 0x7f010008;

		public static final int itemOffsetPercent = 0x7f010002;

		public static final int itemsDimmedAlpha = 0x7f010007;

		public static final int itemsPadding = 0x7f010003;

		public static final int selectionDivider = 0x7f010006;

		public static final int selectionDividerActiveAlpha = 0x7f010005;

		public static final int selectionDividerDimmedAlpha = 0x7f010004;

		public static final int selectionDividerHeight = 0x7f010009;

		public static final int selectionDividerWidth = 0x7f01000a;

		public static final int visibleItems = 0x7f010000;
	}

	public static final class color {

		public static final int aliceblue = 0x7f06002c;

		public static final int antiquewhite = 0x7f060022;

		public static final int aqua = 0x7f060082;

		public static final int aquamarine = 0x7f060063;

		public static final int azure = 0x7f06002a;

		public static final int beige = 0x7f060027;

		public static final int bg_color = 0x7f060092;

		public static final int bg_color_deep = 0x7f060093;

		public static final int bisque = 0x7f06000d;

		public static final int black = 0x7f060094;

		public static final int black_half = 0x7f060096;

		public static final int blanchedalmond = 0x7f06000b;

		public static final int blue = 0x7f060090;

		public static final int blueviolet = 0x7f06005b;

		public static final int brown = 0x7f060050;

		public static final int burlywood = 0x7f060034;

		public static final int cadetblue = 0x7f060071;

		public static final int chartreuse = 0x7f060064;

		public static final int chocolate = 0x7f06003f;

		public static final int coral = 0x7f060017;

		public static final int cornflowerblue = 0x7f060070;

		public static final int cornsilk = 0x7f060007;

		public static final int crimson = 0x7f060037;

		public static final int cyan = 0x7f060083;

		public static final int darkblue = 0x7f06008e;

		public static final int darkcyan = 0x7f060089;

		public static final int darkgoldenrod = 0x7f060047;

		public static final int darkgray = 0x7f06004e;

		public static final int darkgreen = 0x7f06008c;

		public static final int darkgrey = 0x7f06004f;

		public static final int darkkhaki = 0x7f060044;

		public static final int darkmagenta = 0x7f060059;

		public static final int darkolivegreen = 0x7f060072;

		public static final int darkorange = 0x7f060016;

		public static final int darkorchid = 0x7f060052;

		public static final int darkred = 0x7f06005a;

		public static final int darksalmon = 0x7f060031;

		public static final int darkseagreen = 0x7f060057;

		public static final int darkslateblue = 0x7f060075;

		public static final int darkslategray = 0x7f06007b;

		public static final int darkslategrey = 0x7f06007c;

		public static final int darkturquoise = 0x7f060087;

		public static final int darkviolet = 0x7f060054;

		public static final int deeppink = 0x7f06001b;

		public static final int deepskyblue = 0x7f060088;

		public static final int dimgray = 0x7f06006d;

		public static final int dimgrey = 0x7f06006e;

		public static final int dodgerblue = 0x7f060080;

		public static final int firebrick = 0x7f060048;

		public static final int floralwhite = 0x7f060005;

		public static final int font_color = 0x7f0600a8;

		public static final int font_color_green = 0x7f0600a9;

		public static final int forestgreen = 0x7f06007e;

		public static final int fuchsia = 0x7f06001c;

		public static final int gainsboro = 0x7f060036;

		public static final int ghostwhite = 0x7f060024;

		public static final int gold = 0x7f060011;

		public static final int goldenrod = 0x7f060039;

		public static final int gray = 0x7f06005e;

		public static final int green = 0x7f06008b;

		public static final int greenyellow = 0x7f06004c;

		public static final int grey = 0x7f06005f;

		public static final int hint_color = 0x7f06009d;

		public static final int honeydew = 0x7f06002b;

		public static final int hotpink = 0x7f060018;

		public static final int indianred = 0x7f060041;

		public static final int indigo = 0x7f060073;

		public static final int ivory = 0x7f060001;

		public static final int khaki = 0x7f06002d;

		public static final int lavender = 0x7f060032;

		public static final int lavenderblush = 0x7f060009;

		public static final int lawngreen = 0x7f060065;

		public static final int left_item = 0x7f060099;

		public static final int left_item_bg = 0x7f06009a;

		public static final int left_item_line = 0x7f06009b;

		public static final int lemonchiffon = 0x7f060006;

		public static final int lightblue = 0x7f06004d;

		public static final int lightcoral = 0x7f06002e;

		public static final int lightcyan = 0x7f060033;

		public static final int lightgoldenrodyellow = 0x7f060020;

		public static final int lightgray = 0x7f06003c;

		public static final int lightgreen = 0x7f060056;

		public static final int lightgrey = 0x7f06003d;

		public static final int lightpink = 0x7f060013;

		public static final int lightsalmon = 0x7f060015;

		public static final int lightseagreen = 0x7f06007f;

		public static final int lightskyblue = 0x7f06005c;

		public static final int lightslategray = 0x7f060067;

		public static final int lightslategrey = 0x7f060068;

		public static final int lightsteelblue = 0x7f06004a;

		public static final int lightyellow = 0x7f060002;

		public static final int lime = 0x7f060085;

		public static final int limegreen = 0x7f06007a;

		public static final int line = 0x7f060097;

		public static final int linen = 0x7f060021;

		public static final int magenta = 0x7f06001d;

		public static final int maroon = 0x7f060062;

		public static final int mediumaquamarine = 0x7f06006f;

		public static final int mediumblue = 0x7f06008d;

		public static final int mediumorchid = 0x7f060046;

		public static final int mediumpurple = 0x7f060055;

		public static final int mediumseagreen = 0x7f060079;

		public static final int mediumslateblue = 0x7f060066;

		public static final int mediumspringgreen = 0x7f060086;

		public static final int mediumturquoise = 0x7f060074;

		public static final int mediumvioletred = 0x7f060042;

		public static final int midnightblue = 0x7f060081;

		public static final int mintcream = 0x7f060025;

		public static final int mistyrose = 0x7f06000c;

		public static final int moccasin = 0x7f06000e;

		public static final int navajowhite = 0x7f06000f;

		public static final int navpage = 0x7f0600aa;

		public static final int navy = 0x7f06008f;

		public static final int no_color = 0x7f060091;

		public static final int oldlace = 0x7f06001f;

		public static final int olive = 0x7f060060;

		public static final int olivedrab = 0x7f06006b;

		public static final int orange = 0x7f060014;

		public static final int orangered = 0x7f06001a;

		public static final int orchid = 0x7f06003a;

		public static final int palegoldenrod = 0x7f06002f;

		public static final int palegreen = 0x7f060053;

		public static final int paleturquoise = 0x7f06004b;

		public static final int palevioletred = 0x7f060038;

		public static final int papayawhip = 0x7f06000a;

		public static final int peachpuff = 0x7f060010;

		public static final int person_info = 0x7f060098;

		public static final int peru = 0x7f060040;

		public static final int pink = 0x7f060012;

		public static final int plum = 0x7f060035;

		public static final int powderblue = 0x7f060049;

		public static final int purple = 0x7f060061;

		public static final int red = 0x7f06001e;

		public static final int release_weeks_bg = 0x7f06009f;

		public static final int rosybrown = 0x7f060045;

		public static final int royalblue = 0x7f060077;

		public static final int saddlebrown = 0x7f060058;

		public static final int salmon = 0x7f060023;

		public static final int sandybrown = 0x7f060029;

		public static final int seagreen = 0x7f06007d;

		public static final int seashell = 0x7f060008;

		public static final int sienna = 0x7f060051;

		public static final int silver = 0x7f060043;

		public static final int skyblue = 0x7f06005d;

		public static final int slateblue = 0x7f06006c;

		public static final int slategray = 0x7f060069;

		public static final int slategrey = 0x7f06006a;

		public static final int snow = 0x7f060004;

		public static final int springgreen = 0x7f060084;

		public static final int steelblue = 0x7f060076;

		public static final int tan = 0x7f06003e;

		public static final int teal = 0x7f06008a;

		public static final int text_color = 0x7f060095;

		public static final int theme_bg = 0x7f06009c;

		public static final int theme_click_off = 0x7f0600a5;

		public static final int theme_click_on = 0x7f0600a4;

		public static final int theme_edit_hint = 0x7f0600a3;

		public static final int theme_list_text_color = 0x7f0600a7;

		public static final int theme_parklot_text = 0x7f06009e;

		public static final int theme_person_bg = 0x7f0600a6;

		public static final int theme_text = 0x7f0600a0;

		public static final int theme_voucher = 0x7f0600a2;

		public static final int transparent_background = 0x7f0600a1;

		public static final int thistle = 0x7f06003b;

		public static final int tomato = 0x7f060019;

		public static final int turquoise = 0x7f060078;

		public static final int violet = 0x7f060030;

		public static final int wheat = 0x7f060028;

		public static final int white = 0x7f060000;

		public static final int whitesmoke = 0x7f060026;

		public static final int yellow = 0x7f060003;
	}

	public static final class dimen {
		public static final int fifteen_dp = 0x7f070005;

		public static final int five_dp = 0x7f070003;
		public static final int font_default = 0x7f070002;

		public static final int font_middle = 0x7f070000;

		public static final int font_small = 0x7f070001;
		public static final int ten_dp = 0x7f070004;

		public static final int twenty_five_dp = 0x7f070006;
	}

	public static final class drawable {

		public static final int aguest_selector = 0x7f020000;

		public static final int alipay = 0x7f020001;

		public static final int all_evaluate_icon = 0x7f020002;

		public static final int all_evaluate_icon_select = 0x7f020003;

		public static final int amend_btn = 0x7f020004;

		public static final int appointment = 0x7f020005;

		public static final int appointment_btn = 0x7f020006;

		public static final int april = 0x7f020007;

		public static final int april_select = 0x7f020008;

		public static final int april_selector = 0x7f020009;

		public static final int arrow = 0x7f02000a;

		public static final int arrow_down = 0x7f02000b;

		public static final int arrow_selector = 0x7f02000c;

		public static final int arrow_up = 0x7f02000d;

		public static final int arrows_png = 0x7f02000e;

		public static final int arrows_png2 = 0x7f02000f;

		public static final int august = 0x7f020010;

		public static final int august_select = 0x7f020011;

		public static final int auth_follow_cb_chd = 0x7f020012;

		public static final int auth_follow_cb_unc = 0x7f020013;

		public static final int auth_title_back = 0x7f020014;

		public static final int bar = 0x7f020015;

		public static final int bar_click = 0x7f020016;

		public static final int bg_img = 0x7f020017;

		public static final int blue_point = 0x7f020018;

		public static final int bottom_issue = 0x7f020019;

		public static final int bottom_order = 0x7f02001a;

		public static final int box = 0x7f02001b;

		public static final int box_click = 0x7f02001c;

		public static final int boy_icon = 0x7f02001d;

		public static final int btn_back_nor = 0x7f02001e;

		public static final int btn_home = 0x7f02001f;

		public static final int business = 0x7f020020;

		public static final int business_click = 0x7f020021;

		public static final int camera_icon = 0x7f020022;

		public static final int car_park_lv_bg = 0x7f020023;

		public static final int car_pic = 0x7f020024;

		public static final int car_sales_selector = 0x7f020025;

		public static final int car_service_selector = 0x7f020026;

		public static final int cb_off = 0x7f020027;

		public static final int cb_on = 0x7f020028;

		public static final int cb_selector = 0x7f020029;

		public static final int certificate = 0x7f02002a;

		public static final int classic_platform_corners_bg = 0x7f02002b;

		public static final int code_btn_bg = 0x7f02002c;

		public static final int content_box = 0x7f02002d;

		public static final int day_calendar_icon = 0x7f02002e;

		public static final int december = 0x7f02002f;

		public static final int december_select = 0x7f020030;

		public static final int december_selector = 0x7f020031;

		public static final int default_car = 0x7f020032;

		public static final int details = 0x7f020033;

		public static final int details_box = 0x7f020034;

		public static final int dot = 0x7f020035;

		public static final int dot_blue = 0x7f020036;

		public static final int dot_choose = 0x7f020037;

		public static final int dot_none = 0x7f020038;

		public static final int dot_select = 0x7f020039;

		public static final int dot_sys = 0x7f02003a;

		public static final int dot_white = 0x7f02003b;

		public static final int down_btn = 0x7f02003c;

		public static final int driving_licence = 0x7f02003d;

		public static final int edittext_back = 0x7f02003e;

		public static final int et_box = 0x7f02003f;

		public static final int exit_bg = 0x7f020040;

		public static final int february = 0x7f020041;

		public static final int february_select = 0x7f020042;

		public static final int february_selector = 0x7f020043;

		public static final int feedback = 0x7f020044;

		public static final int friday = 0x7f020045;

		public static final int friday_select = 0x7f020046;

		public static final int friday_selector = 0x7f020047;

		public static final int gray_p = 0x7f020048;

		public static final int green_p = 0x7f020049;

		public static final int guide_icon = 0x7f02004a;

		public static final int head_default = 0x7f02004b;

		public static final int head_portrait = 0x7f02004c;

		public static final int home_business_selector = 0x7f02004d;

		public static final int home_buy_sell_off = 0x7f02004e;

		public static final int home_buy_sell_on = 0x7f02004f;

		public static final int home_ibtn_selector = 0x7f020050;

		public static final int home_insurance_selector = 0x7f020051;

		public static final int home_more_off = 0x7f020052;

		public static final int home_more_on = 0x7f020053;

		public static final int home_more_selector = 0x7f020054;

		public static final int home_safe_off = 0x7f020055;

		public static final int home_safe_on = 0x7f020056;

		public static final int home_service_off = 0x7f020057;

		public static final int home_service_on = 0x7f020058;

		public static final int home_service_selector = 0x7f020059;

		public static final int ib_back = 0x7f02005a;

		public static final int ic_launcher = 0x7f02005b;

		public static final int imageload = 0x7f02005c;

		public static final int img_cancel = 0x7f02005d;

		public static final int information_icon = 0x7f02005e;

		public static final int information_icon_select = 0x7f02005f;

		public static final int information_selector = 0x7f020060;

		public static final int insurance = 0x7f020061;

		public static final int insurance_click = 0x7f020062;

		public static final int issue = 0x7f020063;

		public static final int issue_btn = 0x7f020064;

		public static final int issue_icon = 0x7f020065;

		public static final int issue_icon2 = 0x7f020066;

		public static final int january = 0x7f020067;

		public static final int january_select = 0x7f020068;

		public static final int january_selector = 0x7f020069;

		public static final int july = 0x7f02006a;

		public static final int july_select = 0x7f02006b;

		public static final int july_selector = 0x7f02006c;

		public static final int june = 0x7f02006d;

		public static final int june_select = 0x7f02006e;

		public static final int june_selector = 0x7f02006f;

		public static final int key_icon = 0x7f020070;

		public static final int l1 = 0x7f020071;

		public static final int l2 = 0x7f020072;

		public static final int left_item_selector = 0x7f020073;

		public static final int light_blue_point = 0x7f020074;

		public static final int line = 0x7f020075;

		public static final int line_diviver = 0x7f020076;

		public static final int list_icon = 0x7f020077;

		public static final int list_navigation = 0x7f020078;

		public static final int list_pencil = 0x7f020079;

		public static final int list_selector = 0x7f02007a;

		public static final int location = 0x7f02007b;

		public static final int location_gps = 0x7f02007c;

		public static final int location_icon = 0x7f02007d;

		public static final int login_btn_bg = 0x7f02007e;

		public static final int logo_bluetooth = 0x7f02007f;

		public static final int logo_douban = 0x7f020080;

		public static final int logo_dropbox = 0x7f020081;

		public static final int logo_email = 0x7f020082;

		public static final int logo_evernote = 0x7f020083;

		public static final int logo_facebook = 0x7f020084;

		public static final int logo_facebookmessenger = 0x7f020085;

		public static final int logo_flickr = 0x7f020086;

		public static final int logo_foursquare = 0x7f020087;

		public static final int logo_googleplus = 0x7f020088;

		public static final int logo_instagram = 0x7f020089;

		public static final int logo_instapaper = 0x7f02008a;

		public static final int logo_kaixin = 0x7f02008b;

		public static final int logo_kakaostory = 0x7f02008c;

		public static final int logo_kakaotalk = 0x7f02008d;

		public static final int logo_laiwang = 0x7f02008e;

		public static final int logo_laiwangmoments = 0x7f02008f;

		public static final int logo_line = 0x7f020090;

		public static final int logo_linkedin = 0x7f020091;

		public static final int logo_mingdao = 0x7f020092;

		public static final int logo_pinterest = 0x7f020093;

		public static final int logo_pocket = 0x7f020094;

		public static final int logo_qq = 0x7f020095;

		public static final int logo_qzone = 0x7f020096;

		public static final int logo_renren = 0x7f020097;

		public static final int logo_shortmessage = 0x7f020098;

		public static final int logo_sinaweibo = 0x7f020099;

		public static final int logo_sohusuishenkan = 0x7f02009a;

		public static final int logo_tencentweibo = 0x7f02009b;

		public static final int logo_tumblr = 0x7f02009c;

		public static final int logo_twitter = 0x7f02009d;

		public static final int logo_vkontakte = 0x7f02009e;

		public static final int logo_wechat = 0x7f02009f;

		public static final int logo_wechatfavorite = 0x7f0200a0;

		public static final int logo_wechatmoments = 0x7f0200a1;

		public static final int logo_whatsapp = 0x7f0200a2;

		public static final int logo_yixin = 0x7f0200a3;

		public static final int logo_yixinmoments = 0x7f0200a4;

		public static final int logo_youdao = 0x7f0200a5;

		public static final int map = 0x7f0200a6;

		public static final int march = 0x7f0200a7;

		public static final int march_select = 0x7f0200a8;

		public static final int march_selector = 0x7f0200a9;

		public static final int may = 0x7f0200aa;

		public static final int may_select = 0x7f0200ab;

		public static final int may_selector = 0x7f0200ac;

		public static final int monday = 0x7f0200ad;

		public static final int monday_select = 0x7f0200ae;

		public static final int monday_selector = 0x7f0200af;

		public static final int money_icon = 0x7f0200b0;

		public static final int more = 0x7f0200b1;

		public static final int more_click = 0x7f0200b2;

		public static final int more_functions_selector = 0x7f0200b3;

		public static final int my_appointment_icon = 0x7f0200b4;

		public static final int my_appointment_icon_select = 0x7f0200b5;

		public static final int my_appointment_selector = 0x7f0200b6;

		public static final int my_car_selector = 0x7f0200b7;

		public static final int my_space_icon = 0x7f0200b8;

		public static final int my_space_icon_select = 0x7f0200b9;

		public static final int my_ticket_icon = 0x7f0200ba;

		public static final int my_ticket_icon_select = 0x7f0200bb;

		public static final int my_ticket_selector = 0x7f0200bc;

		public static final int my_wallet = 0x7f0200bd;

		public static final int nav = 0x7f0200be;

		public static final int nav_blue_icon = 0x7f0200bf;

		public static final int november = 0x7f0200c0;

		public static final int november_select = 0x7f0200c1;

		public static final int novenber_selector = 0x7f0200c2;

		public static final int october = 0x7f0200c3;

		public static final int october_select = 0x7f0200c4;

		public static final int october_selector = 0x7f0200c5;

		public static final int orange_dot = 0x7f0200c6;

		public static final int orange_point = 0x7f0200c7;

		public static final int order_detail_icon = 0x7f0200c8;

		public static final int order_ibtn_selector = 0x7f0200c9;

		public static final int order_icon = 0x7f0200ca;

		public static final int p_icon = 0x7f0200cb;

		public static final int pan_icon = 0x7f0200cc;

		public static final int pan_select = 0x7f0200cd;

		public static final int person_back = 0x7f0200ce;

		public static final int person_feedback_off = 0x7f0200cf;

		public static final int person_feedback_on = 0x7f0200d0;

		public static final int person_feedback_selector = 0x7f0200d1;

		public static final int person_issue = 0x7f0200d2;

		public static final int person_order = 0x7f0200d3;

		public static final int person_v_line = 0x7f0200d4;

		public static final int person_wallet_off = 0x7f0200d5;

		public static final int person_wallet_on = 0x7f0200d6;

		public static final int person_wallet_selector = 0x7f0200d7;

		public static final int personal_bar = 0x7f0200d8;

		public static final int personal_icon = 0x7f0200d9;

		public static final int pic_invoice = 0x7f0200da;

		public static final int pic_travel = 0x7f0200db;

		public static final int pin = 0x7f0200dc;

		public static final int point_red = 0x7f0200dd;

		public static final int popup = 0x7f0200de;

		public static final int popup_png = 0x7f0200df;

		public static final int prepaid_icon = 0x7f0200e0;

		public static final int property_image = 0x7f0200e1;

		public static final int release_carpark_selector = 0x7f0200e2;

		public static final int release_icon = 0x7f0200e3;

		public static final int rigth_arrow = 0x7f0200e4;

		public static final int ring = 0x7f0200e5;

		public static final int saturday = 0x7f0200e6;

		public static final int saturday_select = 0x7f0200e7;

		public static final int saturday_selector = 0x7f0200e8;

		public static final int sbox = 0x7f0200e9;

		public static final int scan_icon = 0x7f0200ea;

		public static final int search = 0x7f0200eb;

		public static final int search_box = 0x7f0200ec;

		public static final int search_top_icon = 0x7f0200ed;

		public static final int september = 0x7f0200ee;

		public static final int september_select = 0x7f0200ef;

		public static final int september_selector = 0x7f0200f0;

		public static final int serve = 0x7f0200f1;

		public static final int serve_click = 0x7f0200f2;

		public static final int set_icon = 0x7f0200f3;

		public static final int set_icon_select = 0x7f0200f4;

		public static final int setting_selector = 0x7f0200f5;

		public static final int share_bg = 0x7f0200f6;

		public static final int show_box = 0x7f0200f7;

		public static final int skyblue_actionbar_back_btn = 0x7f0200f8;

		public static final int skyblue_actionbar_ok_btn = 0x7f0200f9;

		public static final int skyblue_editpage_bg = 0x7f0200fa;

		public static final int skyblue_editpage_close = 0x7f0200fb;

		public static final int skyblue_editpage_divider = 0x7f0200fc;

		public static final int skyblue_editpage_image_bg = 0x7f0200fd;

		public static final int skyblue_editpage_image_remove = 0x7f0200fe;

		public static final int skyblue_logo_baidutieba = 0x7f0200ff;

		public static final int skyblue_logo_baidutieba_checked = 0x7f020100;

		public static final int skyblue_logo_bluetooth = 0x7f020101;

		public static final int skyblue_logo_bluetooth_checked = 0x7f020102;

		public static final int skyblue_logo_douban = 0x7f020103;

		public static final int skyblue_logo_douban_checked = 0x7f020104;

		public static final int skyblue_logo_dropbox = 0x7f020105;

		public static final int skyblue_logo_dropbox_checked = 0x7f020106;

		public static final int skyblue_logo_email = 0x7f020107;

		public static final int skyblue_logo_email_checked = 0x7f020108;

		public static final int skyblue_logo_evernote = 0x7f020109;

		public static final int skyblue_logo_evernote_checked = 0x7f02010a;

		public static final int skyblue_logo_facebook = 0x7f02010b;

		public static final int skyblue_logo_facebook_checked = 0x7f02010c;

		public static final int skyblue_logo_facebookmessenger = 0x7f02010d;

		public static final int skyblue_logo_facebookmessenger_checked = 0x7f02010e;

		public static final int skyblue_logo_flickr = 0x7f02010f;

		public static final int skyblue_logo_flickr_checked = 0x7f020110;

		public static final int skyblue_logo_foursquare = 0x7f020111;

		public static final int skyblue_logo_foursquare_checked = 0x7f020112;

		public static final int skyblue_logo_googleplus = 0x7f020113;

		public static final int skyblue_logo_googleplus_checked = 0x7f020114;

		public static final int skyblue_logo_instagram = 0x7f020115;

		public static final int skyblue_logo_instagram_checked = 0x7f020116;

		public static final int skyblue_logo_instapaper = 0x7f020117;

		public static final int skyblue_logo_instapaper_checked = 0x7f020118;

		public static final int skyblue_logo_kaixin = 0x7f020119;

		public static final int skyblue_logo_kaixin_checked = 0x7f02011a;

		public static final int skyblue_logo_kakaostory = 0x7f02011b;

		public static final int skyblue_logo_kakaostory_checked = 0x7f02011c;

		public static final int skyblue_logo_kakaotalk = 0x7f02011d;

		public static final int skyblue_logo_kakaotalk_checked = 0x7f02011e;

		public static final int skyblue_logo_laiwangmoments = 0x7f02011f;

		public static final int skyblue_logo_laiwangmoments_checked = 0x7f020120;

		public static final int skyblue_logo_line = 0x7f020121;

		public static final int skyblue_logo_line_checked = 0x7f020122;

		public static final int skyblue_logo_linkedin = 0x7f020123;

		public static final int skyblue_logo_linkedin_checked = 0x7f020124;

		public static final int skyblue_logo_mingdao = 0x7f020125;

		public static final int skyblue_logo_mingdao_checked = 0x7f020126;

		public static final int skyblue_logo_neteasemicroblog = 0x7f020127;

		public static final int skyblue_logo_neteasemicroblog_checked = 0x7f020128;

		public static final int skyblue_logo_pinterest = 0x7f020129;

		public static final int skyblue_logo_pinterest_checked = 0x7f02012a;

		public static final int skyblue_logo_pocket = 0x7f02012b;

		public static final int skyblue_logo_pocket_checked = 0x7f02012c;

		public static final int skyblue_logo_qq = 0x7f02012d;

		public static final int skyblue_logo_qq_checked = 0x7f02012e;

		public static final int skyblue_logo_qzone = 0x7f02012f;

		public static final int skyblue_logo_qzone_checked = 0x7f020130;

		public static final int skyblue_logo_renren = 0x7f020131;

		public static final int skyblue_logo_renren_checked = 0x7f020132;

		public static final int skyblue_logo_shortmessage = 0x7f020133;

		public static final int skyblue_logo_shortmessage_checked = 0x7f020134;

		public static final int skyblue_logo_sinaweibo = 0x7f020135;

		public static final int skyblue_logo_sinaweibo_checked = 0x7f020136;

		public static final int skyblue_logo_sohumicroblog = 0x7f020137;

		public static final int skyblue_logo_sohumicroblog_checked = 0x7f020138;

		public static final int skyblue_logo_sohusuishenkan = 0x7f020139;

		public static final int skyblue_logo_sohusuishenkan_checked = 0x7f02013a;

		public static final int skyblue_logo_tencentweibo = 0x7f02013b;

		public static final int skyblue_logo_tencentweibo_checked = 0x7f02013c;

		public static final int skyblue_logo_tumblr = 0x7f02013d;

		public static final int skyblue_logo_tumblr_checked = 0x7f02013e;

		public static final int skyblue_logo_twitter = 0x7f02013f;

		public static final int skyblue_logo_twitter_checked = 0x7f020140;

		public static final int skyblue_logo_vkontakte = 0x7f020141;

		public static final int skyblue_logo_vkontakte_checked = 0x7f020142;

		public static final int skyblue_logo_wechat = 0x7f020143;

		public static final int skyblue_logo_wechat_checked = 0x7f020144;

		public static final int skyblue_logo_wechatfavorite = 0x7f020145;

		public static final int skyblue_logo_wechatfavorite_checked = 0x7f020146;

		public static final int skyblue_logo_wechatmoments = 0x7f020147;

		public static final int skyblue_logo_wechatmoments_checked = 0x7f020148;

		public static final int skyblue_logo_whatsapp = 0x7f020149;

		public static final int skyblue_logo_whatsapp_checked = 0x7f02014a;

		public static final int skyblue_logo_yixin = 0x7f02014b;

		public static final int skyblue_logo_yixin_checked = 0x7f02014c;

		public static final int skyblue_logo_yixinmoments = 0x7f02014d;

		public static final int skyblue_logo_yixinmoments_checked = 0x7f02014e;

		public static final int skyblue_logo_youdao = 0x7f02014f;

		public static final int skyblue_logo_youdao_checked = 0x7f020150;

		public static final int skyblue_platform_checked = 0x7f020151;

		public static final int skyblue_platform_checked_disabled = 0x7f020152;

		public static final int skyblue_platform_list_item = 0x7f020153;

		public static final int skyblue_platform_list_item_selected = 0x7f020154;

		public static final int skyblue_platform_list_selector = 0x7f020155;

		public static final int sline = 0x7f020156;

		public static final int solid_divider_ccc = 0x7f020157;

		public static final int solid_divider_fff = 0x7f020158;

		public static final int ssdk_auth_title_back = 0x7f020159;

		public static final int ssdk_back_arr = 0x7f02015a;

		public static final int ssdk_logo = 0x7f02015b;

		public static final int ssdk_oks_ptr_ptr = 0x7f02015c;

		public static final int ssdk_oks_shake_to_share_back = 0x7f02015d;

		public static final int ssdk_oks_yaoyiyao = 0x7f02015e;

		public static final int ssdk_title_div = 0x7f02015f;

		public static final int start = 0x7f020160;

		public static final int submit_icon = 0x7f020161;

		public static final int sunday = 0x7f020162;

		public static final int sunday_select = 0x7f020163;

		public static final int sunday_selector = 0x7f020164;

		public static final int textview_bar = 0x7f020165;

		public static final int thursday = 0x7f020166;

		public static final int thursday_select = 0x7f020167;

		public static final int thursday_selector = 0x7f020168;

		public static final int ticket1 = 0x7f020169;

		public static final int ticket2 = 0x7f02016a;

		public static final int ticket3 = 0x7f02016b;

		public static final int ticket_gray = 0x7f02016c;

		public static final int ticket_have_use = 0x7f02016d;

		public static final int ticket_no_use = 0x7f02016e;

		public static final int time_icon = 0x7f02016f;

		public static final int title_back = 0x7f020170;

		public static final int title_bg = 0x7f020171;

		public static final int title_shadow = 0x7f020172;

		public static final int top_add_icon = 0x7f020173;

		public static final int transparent_bg = 0x7f020174;

		public static final int tuesday = 0x7f020175;

		public static final int tuesday_select = 0x7f020176;

		public static final int tuesday_selector = 0x7f020177;

		public static final int type_icon = 0x7f020178;

		public static final int up_btn = 0x7f020179;

		public static final int user_icon = 0x7f02017a;

		public static final int v_line = 0x7f02017b;

		public static final int vehicle_insurance_selector = 0x7f02017c;

		public static final int wallet_icon = 0x7f02017d;

		public static final int wednesday = 0x7f02017e;

		public static final int wednesday_select = 0x7f02017f;

		public static final int wednesday_selector = 0x7f020180;

		public static final int weixin = 0x7f020181;

		public static final int welcome2 = 0x7f020182;

		public static final int wheel_bg_hor = 0x7f020183;

		public static final int wheel_bg_ver = 0x7f020184;

		public static final int wheel_val = 0x7f020185;

		public static final int xlistview_arrow = 0x7f020186;
	}

	public static final class id {
		public static final int actionbarLayout = 0x7f0a011b;

		public static final int ad_pic = 0x7f0a0064;

		public static final int atDescTextView = 0x7f0a0127;

		public static final int atLayout = 0x7f0a0122;

		public static final int atTextView = 0x7f0a0126;

		public static final int backImageView = 0x7f0a012a;

		public static final int bt_addParking = 0x7f0a00a6;

		public static final int bt_break_pay = 0x7f0a011a;

		public static final int bt_enough = 0x7f0a0098;

		public static final int bt_submit = 0x7f0a0051;

		public static final int bt_suitcase = 0x7f0a009d;

		public static final int btn_code = 0x7f0a0043;

		public static final int btn_delete = 0x7f0a0025;

		public static final int btn_detail_break = 0x7f0a00c9;

		public static final int btn_detail_cancel = 0x7f0a00ca;

		public static final int btn_detail_navigation = 0x7f0a00c7;

		public static final int btn_detail_pay = 0x7f0a00c8;

		public static final int btn_hour_add = 0x7f0a0039;

		public static final int btn_hour_minus = 0x7f0a003b;

		public static final int btn_login = 0x7f0a005f;

		public static final int btn_min_add = 0x7f0a003c;

		public static final int btn_min_minus = 0x7f0a003e;

		public static final int btn_next = 0x7f0a007c;

		public static final int btn_ok = 0x7f0a0033;

		public static final int btn_out_login = 0x7f0a0101;

		public static final int btn_pay = 0x7f0a00f4;

		public static final int btn_register = 0x7f0a010d;

		public static final int btn_release = 0x7f0a00c1;

		public static final int btn_share = 0x7f0a0143;

		public static final int btn_submit = 0x7f0a0046;

		public static final int btn_suitcase = 0x7f0a0134;

		public static final int cameraPreview = 0x7f0a0136;

		public static final int cb_buy = 0x7f0a0087;

		public static final int cb_choose = 0x7f0a010e;

		public static final int cb_commutation = 0x7f0a00e9;

		public static final int cb_equity = 0x7f0a0104;

		public static final int cb_fixate = 0x7f0a0105;

		public static final int cb_hour = 0x7f0a006c;

		public static final int cb_month = 0x7f0a006d;

		public static final int cb_prompt = 0x7f0a00c2;

		public static final int cb_revise = 0x7f0a00ac;

		public static final int cb_sale = 0x7f0a0086;

		public static final int center_frame = 0x7f0a0031;

		public static final int checkedImageView = 0x7f0a012f;

		public static final int closeImageView = 0x7f0a011f;

		public static final int datepicker = 0x7f0a0037;

		public static final int divider = 0x7f0a0120;

		public static final int dp_day = 0x7f0a0032;

		public static final int et_business_SpaceNo = 0x7f0a0089;

		public static final int et_business_buy_contens = 0x7f0a0092;

		public static final int et_business_buy_endPrice = 0x7f0a0091;

		public static final int et_business_buy_linkman = 0x7f0a0094;

		public static final int et_business_buy_linkphone = 0x7f0a0093;

		public static final int et_business_buy_startPrice = 0x7f0a0090;

		public static final int et_business_contens = 0x7f0a008e;

		public static final int et_business_linkman = 0x7f0a008d;

		public static final int et_business_linkphone = 0x7f0a008c;

		public static final int et_business_parkAddress = 0x7f0a0085;

		public static final int et_business_parkName = 0x7f0a0084;

		public static final int et_business_price = 0x7f0a008a;

		public static final int et_car_letter = 0x7f0a00fd;

		public static final int et_car_master = 0x7f0a0103;

		public static final int et_car_num = 0x7f0a00fe;

		public static final int et_carl = 0x7f0a00fc;

		public static final int et_code = 0x7f0a0042;

		public static final int et_content_notice = 0x7f0a0050;

		public static final int et_feedback = 0x7f0a0049;

		public static final int et_mobile = 0x7f0a0041;

		public static final int et_money = 0x7f0a010c;

		public static final int et_month_everyday = 0x7f0a00b6;

		public static final int et_nickname = 0x7f0a00fb;

		public static final int et_parking_space = 0x7f0a0110;

		public static final int et_password = 0x7f0a0044;

		public static final int et_rent_add = 0x7f0a00bb;

		public static final int et_rent_first = 0x7f0a00b8;

		public static final int et_repassword = 0x7f0a0045;

		public static final int et_search = 0x7f0a002c;

		public static final int et_suitcase_money = 0x7f0a0131;

		public static final int et_suitcase_name = 0x7f0a0132;

		public static final int et_suitcase_num = 0x7f0a0133;

		public static final int gridView = 0x7f0a012c;

		public static final int hScrollView = 0x7f0a0124;

		public static final int ib_back = 0x7f0a0018;

		public static final int ib_book_space = 0x7f0a0015;

		public static final int ib_bottom_back = 0x7f0a00cd;

		public static final int ib_bottom_issue = 0x7f0a00cf;

		public static final int ib_bottom_order = 0x7f0a00ce;

		public static final int ib_detail = 0x7f0a0012;

		public static final int ib_feedback = 0x7f0a00fa;

		public static final int ib_insure = 0x7f0a0068;

		public static final int ib_issue = 0x7f0a0114;

		public static final int ib_like_car = 0x7f0a0067;

		public static final int ib_list = 0x7f0a000a;

		public static final int ib_map = 0x7f0a00cb;

		public static final int ib_modity = 0x7f0a00f6;

		public static final int ib_more = 0x7f0a0069;

		public static final int ib_my_wallet = 0x7f0a00f9;

		public static final int ib_order = 0x7f0a00d0;

		public static final int ib_person = 0x7f0a0008;

		public static final int ib_release = 0x7f0a00e0;

		public static final int ib_release_space = 0x7f0a0016;

		public static final int ib_sale = 0x7f0a0066;

		public static final int ib_search = 0x7f0a000b;

		public static final int ib_submit = 0x7f0a00f5;

		public static final int ib_sweep = 0x7f0a0063;

		public static final int ib_takephone = 0x7f0a00f8;

		public static final int imageRemoveBtn = 0x7f0a0129;

		public static final int imageView = 0x7f0a0128;

		public static final int imagesLinearLayout = 0x7f0a0125;

		public static final int iv_ad_pic = 0x7f0a0003;

		public static final int iv_alipay = 0x7f0a00ee;

		public static final int iv_appointment = 0x7f0a0014;

		public static final int iv_arrow = 0x7f0a00d9;

		public static final int iv_carpro = 0x7f0a0109;

		public static final int iv_drive = 0x7f0a0100;

		public static final int iv_endtime = 0x7f0a0072;

		public static final int iv_endtime2 = 0x7f0a0079;

		public static final int iv_endtime_month = 0x7f0a00b5;

		public static final int iv_ghead = 0x7f0a00f7;

		public static final int iv_h_line = 0x7f0a00db;

		public static final int iv_head = 0x7f0a0054;

		public static final int iv_left = 0x7f0a00d3;

		public static final int iv_line = 0x7f0a0137;

		public static final int iv_location = 0x7f0a000d;

		public static final int iv_monthtime = 0x7f0a0108;

		public static final int iv_nav = 0x7f0a0013;

		public static final int iv_pic = 0x7f0a00c0;

		public static final int iv_picture = 0x7f0a0028;

		public static final int iv_point = 0x7f0a0004;

		public static final int iv_release = 0x7f0a0113;

		public static final int iv_release_pic = 0x7f0a00e2;

		public static final int iv_starttime = 0x7f0a0070;

		public static final int iv_starttime2 = 0x7f0a0076;

		public static final int iv_starttime_month = 0x7f0a00b2;

		public static final int iv_update = 0x7f0a013e;

		public static final int iv_wallet = 0x7f0a00f3;

		public static final int iv_weixin = 0x7f0a00f0;

		public static final int iv_welcome = 0x7f0a0147;

		public static final int left_frame = 0x7f0a005d;

		public static final int line = 0x7f0a0116;

		public static final int listView = 0x7f0a0117;

		public static final int list_view = 0x7f0a0148;

		public static final int ll_alipay = 0x7f0a00ed;

		public static final int ll_bg = 0x7f0a0144;

		public static final int ll_booking_list = 0x7f0a00bd;

		public static final int ll_business_buy = 0x7f0a008f;

		public static final int ll_business_sale = 0x7f0a0088;

		public static final int ll_buy = 0x7f0a002e;

		public static final int ll_car_park = 0x7f0a004b;

		public static final int ll_cb_hour_month = 0x7f0a00af;

		public static final int ll_commutation = 0x7f0a00e8;

		public static final int ll_deposit = 0x7f0a00c4;

		public static final int ll_detail = 0x7f0a00df;

		public static final int ll_drive = 0x7f0a00ff;

		public static final int ll_end_time = 0x7f0a0071;

		public static final int ll_end_time2 = 0x7f0a0077;

		public static final int ll_end_time_month = 0x7f0a00b3;

		public static final int ll_go_here = 0x7f0a00dd;

		public static final int ll_hour = 0x7f0a006e;

		public static final int ll_info = 0x7f0a000f;

		public static final int ll_item = 0x7f0a00e1;

		public static final int ll_map = 0x7f0a00e4;

		public static final int ll_menu = 0x7f0a0053;

		public static final int ll_month = 0x7f0a0073;

		public static final int ll_month_time = 0x7f0a0106;

		public static final int ll_my_buy_sell = 0x7f0a0057;

		public static final int ll_my_parking_space = 0x7f0a0056;

		public static final int ll_my_reservation = 0x7f0a0055;

		public static final int ll_notice = 0x7f0a007a;

		public static final int ll_order = 0x7f0a00dc;

		public static final int ll_order_and_here = 0x7f0a00da;

		public static final int ll_order_list = 0x7f0a00be;

		public static final int ll_order_reserve = 0x7f0a00de;

		public static final int ll_order_time = 0x7f0a00d1;

		public static final int ll_pic = 0x7f0a0048;

		public static final int ll_point = 0x7f0a0001;

		public static final int ll_release_carpark = 0x7f0a00e3;

		public static final int ll_rent_end = 0x7f0a00ba;

		public static final int ll_rent_first = 0x7f0a00b7;

		public static final int ll_sale = 0x7f0a002d;

		public static final int ll_search = 0x7f0a0009;

		public static final int ll_start_time = 0x7f0a006f;

		public static final int ll_start_time2 = 0x7f0a0074;

		public static final int ll_start_time_month = 0x7f0a00b0;

		public static final int ll_system_message = 0x7f0a0059;

		public static final int ll_system_setting = 0x7f0a005b;

		public static final int ll_teltephone = 0x7f0a005c;

		public static final int ll_time = 0x7f0a0035;

		public static final int ll_vouchers = 0x7f0a0058;

		public static final int ll_wallet = 0x7f0a00f1;

		public static final int ll_weixin = 0x7f0a00ef;

		public static final int logoImageView = 0x7f0a012d;

		public static final int lv_MyPurse = 0x7f0a009e;

		public static final int lv_buy = 0x7f0a0030;

		public static final int lv_carinsure = 0x7f0a0027;

		public static final int lv_function = 0x7f0a0047;

		public static final int lv_like_car = 0x7f0a005e;

		public static final int lv_myBusiness = 0x7f0a00a7;

		public static final int lv_myParking = 0x7f0a00ab;

		public static final int lv_myReserve = 0x7f0a00a3;

		public static final int lv_mybookingList = 0x7f0a007f;

		public static final int lv_parking_lot = 0x7f0a00cc;

		public static final int lv_sale = 0x7f0a002f;

		public static final int lv_search = 0x7f0a0119;

		public static final int lv_system_message = 0x7f0a0138;

		public static final int lv_voucher = 0x7f0a00a4;

		public static final int mainRelLayout = 0x7f0a011c;

		public static final int mlist = 0x7f0a0052;

		public static final int mv_map = 0x7f0a000c;

		public static final int myNeiRong = 0x7f0a00e5;

		public static final int nameTextView = 0x7f0a012e;

		public static final int okImageView = 0x7f0a012b;

		public static final int order_list = 0x7f0a00bf;

		public static final int pb_update = 0x7f0a013f;

		public static final int right_frame = 0x7f0a0118;

		public static final int rl_function_introduce = 0x7f0a007d;

		public static final int rl_head = 0x7f0a0099;

		public static final int rl_heads = 0x7f0a009a;

		public static final int rl_idea_feedback = 0x7f0a013d;

		public static final int rl_main = 0x7f0a0065;

		public static final int rl_software_share = 0x7f0a013c;

		public static final int rl_sweep = 0x7f0a0135;

		public static final int rl_tilte = 0x7f0a0017;

		public static final int rl_user_know = 0x7f0a013b;

		public static final int rl_version_update = 0x7f0a007e;

		public static final int slidingMenu = 0x7f0a0062;

		public static final int textCounterTextView = 0x7f0a0123;

		public static final int textEditText = 0x7f0a0121;

		public static final int timepicker = 0x7f0a0038;

		public static final int title = 0x7f0a0115;

		public static final int titleEditText = 0x7f0a011e;

		public static final int titleLayout = 0x7f0a011d;

		public static final int titles = 0x7f0a00c3;

		public static final int tv_accept = 0x7f0a0006;

		public static final int tv_address = 0x7f0a0026;

		public static final int tv_business_contents = 0x7f0a0096;

		public static final int tv_business_status = 0x7f0a0097;

		public static final int tv_business_title = 0x7f0a0095;

		public static final int tv_can_order_number = 0x7f0a00d8;

		public static final int tv_car_park = 0x7f0a001b;

		public static final int tv_carinsure = 0x7f0a0029;

		public static final int tv_checkStatus = 0x7f0a00a8;

		public static final int tv_choose_pay_type = 0x7f0a00ec;

		public static final int tv_content = 0x7f0a0005;

		public static final int tv_contents = 0x7f0a013a;

		public static final int tv_createTime = 0x7f0a0139;

		public static final int tv_deal = 0x7f0a010f;

		public static final int tv_deposit = 0x7f0a00c5;

		public static final int tv_distance = 0x7f0a00d4;

		public static final int tv_endtime = 0x7f0a001d;

		public static final int tv_endtime2 = 0x7f0a0078;

		public static final int tv_endtime_month = 0x7f0a00b4;

		public static final int tv_exit = 0x7f0a003f;

		public static final int tv_forget_password = 0x7f0a0061;

		public static final int tv_hour = 0x7f0a003a;

		public static final int tv_house_num = 0x7f0a00e6;

		public static final int tv_min = 0x7f0a003d;

		public static final int tv_money = 0x7f0a009c;

		public static final int tv_monthtime = 0x7f0a0107;

		public static final int tv_name = 0x7f0a0010;

		public static final int tv_name_id = 0x7f0a009b;

		public static final int tv_next = 0x7f0a0040;

		public static final int tv_not_accept = 0x7f0a0007;

		public static final int tv_not_voucher = 0x7f0a00a5;

		public static final int tv_notice = 0x7f0a007b;

		public static final int tv_now_register = 0x7f0a0060;

		public static final int tv_num = 0x7f0a0011;

		public static final int tv_number = 0x7f0a0145;

		public static final int tv_order_number = 0x7f0a0019;

		public static final int tv_order_price = 0x7f0a004e;

		public static final int tv_order_status = 0x7f0a004f;

		public static final int tv_order_time = 0x7f0a004c;

		public static final int tv_order_type = 0x7f0a004d;

		public static final int tv_other_pay = 0x7f0a010b;

		public static final int tv_park_can_order = 0x7f0a00d7;

		public static final int tv_park_number = 0x7f0a00d6;

		public static final int tv_park_space_number = 0x7f0a00d5;

		public static final int tv_parking = 0x7f0a001a;

		public static final int tv_parking_SpaceNo = 0x7f0a002b;

		public static final int tv_parking_contents = 0x7f0a0022;

		public static final int tv_parking_id = 0x7f0a006b;

		public static final int tv_parking_link = 0x7f0a0023;

		public static final int tv_parking_linkman = 0x7f0a0024;

		public static final int tv_parking_lot_add = 0x7f0a002a;

		public static final int tv_parking_lot_name = 0x7f0a0020;

		public static final int tv_parking_lot_type = 0x7f0a00ad;

		public static final int tv_parking_orderid = 0x7f0a006a;

		public static final int tv_parking_price = 0x7f0a0021;

		public static final int tv_parking_space = 0x7f0a00ae;

		public static final int tv_parklot_name = 0x7f0a00d2;

		public static final int tv_pay_status = 0x7f0a00e7;

		public static final int tv_periods = 0x7f0a00aa;

		public static final int tv_point_red = 0x7f0a005a;

		public static final int tv_price = 0x7f0a001e;

		public static final int tv_process = 0x7f0a0140;

		public static final int tv_purse_price = 0x7f0a00a0;

		public static final int tv_purse_status = 0x7f0a00a2;

		public static final int tv_purse_time = 0x7f0a00a1;

		public static final int tv_purse_type = 0x7f0a009f;

		public static final int tv_real_payment = 0x7f0a00eb;

		public static final int tv_real_payment_commutation = 0x7f0a00ea;

		public static final int tv_recharge = 0x7f0a010a;

		public static final int tv_release_parkName = 0x7f0a0080;

		public static final int tv_release_price = 0x7f0a0083;

		public static final int tv_release_state = 0x7f0a0081;

		public static final int tv_release_time = 0x7f0a0082;

		public static final int tv_remain = 0x7f0a004a;

		public static final int tv_rent_day = 0x7f0a0112;

		public static final int tv_rent_month = 0x7f0a0111;

		public static final int tv_starttime = 0x7f0a001c;

		public static final int tv_starttime2 = 0x7f0a0075;

		public static final int tv_starttime_month = 0x7f0a00b1;

		public static final int tv_status = 0x7f0a001f;

		public static final int tv_suitcase_allmoney = 0x7f0a0130;

		public static final int tv_time = 0x7f0a00a9;

		public static final int tv_time_add = 0x7f0a00bc;

		public static final int tv_time_first = 0x7f0a00b9;

		public static final int tv_title = 0x7f0a0002;

		public static final int tv_total_price = 0x7f0a00c6;

		public static final int tv_wallet = 0x7f0a00f2;

		public static final int vp_ad = 0x7f0a0000;

		public static final int vp_info = 0x7f0a000e;

		public static final int vp_photo = 0x7f0a0102;

		public static final int wv_hour = 0x7f0a0036;

		public static final int wv_min = 0x7f0a0034;

		public static final int wv_user_deal = 0x7f0a0141;

		public static final int wv_user_know = 0x7f0a0142;

		public static final int wv_warm_prompt = 0x7f0a0146;

		public static final int xlistview_footer_content = 0x7f0a0149;

		public static final int xlistview_footer_hint_textview = 0x7f0a014b;

		public static final int xlistview_footer_progressbar = 0x7f0a014a;

		public static final int xlistview_header_arrow = 0x7f0a0150;

		public static final int xlistview_header_content = 0x7f0a014c;

		public static final int xlistview_header_hint_textview = 0x7f0a014e;

		public static final int xlistview_header_progressbar = 0x7f0a0151;

		public static final int xlistview_header_text = 0x7f0a014d;

		public static final int xlistview_header_time = 0x7f0a014f;

		public static final int yuan = 0x7f0a008b;
	}

	public static final class layout {
		public static final int ad = 0x7f030000;

		public static final int ad_pic = 0x7f030001;

		public static final int ad_point = 0x7f030002;

		public static final int automatic_match = 0x7f030003;

		public static final int book_space = 0x7f030004;

		public static final int booking_detail = 0x7f030005;

		public static final int car_buy_detail_item = 0x7f030006;

		public static final int car_buy_list_item = 0x7f030007;

		public static final int car_insure_list = 0x7f030008;

		public static final int car_insure_list_item = 0x7f030009;

		public static final int car_sale_detail_item = 0x7f03000a;

		public static final int car_sale_list = 0x7f03000b;

		public static final int car_sale_list_item = 0x7f03000c;

		public static final int center_frame = 0x7f03000d;

		public static final int choose_day = 0x7f03000e;

		public static final int choose_rent_time = 0x7f03000f;

		public static final int choose_time = 0x7f030010;

		public static final int common_date = 0x7f030011;

		public static final int common_datetime = 0x7f030012;

		public static final int enter_success = 0x7f030013;

		public static final int exit = 0x7f030014;

		public static final int find_password = 0x7f030015;

		public static final int function_intro = 0x7f030016;

		public static final int function_intro_list_item = 0x7f030017;

		public static final int idea_feedback = 0x7f030018;

		public static final int income_detail = 0x7f030019;

		public static final int into_notice = 0x7f03001a;

		public static final int left = 0x7f03001b;

		public static final int left_frame = 0x7f03001c;

		public static final int like_car_list = 0x7f03001d;

		public static final int like_car_list_item = 0x7f03001e;

		public static final int line = 0x7f03001f;

		public static final int login = 0x7f030020;

		public static final int main = 0x7f030021;

		public static final int main_center = 0x7f030022;

		public static final int modernize_pay = 0x7f030023;

		public static final int more_layout = 0x7f030024;

		public static final int my_booking_list = 0x7f030025;

		public static final int my_booking_list_item = 0x7f030026;

		public static final int my_business_detail = 0x7f030027;

		public static final int my_business_list_item = 0x7f030028;

		public static final int my_carpork = 0x7f030029;

		public static final int my_purse = 0x7f03002a;

		public static final int my_purse_list_item = 0x7f03002b;

		public static final int my_reserve_list = 0x7f03002c;

		public static final int my_reserve_list_item = 0x7f03002d;

		public static final int my_voucher = 0x7f03002e;

		public static final int mybusiness_main = 0x7f03002f;

		public static final int myparking_list_item = 0x7f030030;

		public static final int myparking_main = 0x7f030031;

		public static final int online_share_parking = 0x7f030032;

		public static final int order_carpork = 0x7f030033;

		public static final int order_detail = 0x7f030034;

		public static final int order_parking_lot = 0x7f030035;

		public static final int order_parking_lot_detail = 0x7f030036;

		public static final int order_parking_lot_lit_item = 0x7f030037;

		public static final int out_prompt = 0x7f030038;

		public static final int out_success = 0x7f030039;

		public static final int park_info_item = 0x7f03003a;

		public static final int parking_lot = 0x7f03003b;

		public static final int parking_lot_detail = 0x7f03003c;

		public static final int parking_lot_list_item = 0x7f03003d;

		public static final int parking_lot_overlay = 0x7f03003e;

		public static final int pay = 0x7f03003f;

		public static final int pay_result = 0x7f030040;

		public static final int personal = 0x7f030041;

		public static final int photo = 0x7f030042;

		public static final int pop_car_info = 0x7f030043;

		public static final int pop_confirm_wallet = 0x7f030044;

		public static final int pop_pay = 0x7f030045;

		public static final int recharge = 0x7f030046;

		public static final int register = 0x7f030047;

		public static final int release_carpork = 0x7f030048;

		public static final int release_info_item = 0x7f030049;

		public static final int release_parking_lot_detail = 0x7f03004a;

		public static final int release_space = 0x7f03004b;

		public static final int renew_pay = 0x7f03004c;

		public static final int right = 0x7f03004d;

		public static final int right_frame = 0x7f03004e;

		public static final int search = 0x7f03004f;

		public static final int search_list_item = 0x7f030050;

		public static final int show_text = 0x7f030051;

		public static final int skyblue_editpage = 0x7f030052;

		public static final int skyblue_editpage_at_layout = 0x7f030053;

		public static final int skyblue_editpage_inc_image_layout = 0x7f030054;

		public static final int skyblue_share_actionbar = 0x7f030055;

		public static final int skyblue_share_platform_list = 0x7f030056;

		public static final int skyblue_share_platform_list_item = 0x7f030057;

		public static final int suitcase_detail = 0x7f030058;

		public static final int sweep_qrcode = 0x7f030059;

		public static final int system_message = 0x7f03005a;

		public static final int system_message_detail = 0x7f03005b;

		public static final int system_message_list_item = 0x7f03005c;

		public static final int system_setting = 0x7f03005d;

		public static final int updates = 0x7f03005e;

		public static final int user_deal = 0x7f03005f;

		public static final int user_know = 0x7f030060;

		public static final int voucher = 0x7f030061;

		public static final int voucher_list_item = 0x7f030062;

		public static final int warm_prompt = 0x7f030063;

		public static final int welcome = 0x7f030064;

		public static final int xlistview_base = 0x7f030065;

		public static final int xlistview_footer = 0x7f030066;

		public static final int xlistview_header = 0x7f030067;
	}

	public static final class string {

		public static final int accept = 0x7f080110;

		public static final int address = 0x7f080105;

		public static final int admission_notice = 0x7f0800c6;

		public static final int alipay = 0x7f0800dc;

		public static final int all_evaluation = 0x7f08005e;

		public static final int already_agree = 0x7f08008a;

		public static final int app_name = 0x7f080056;

		public static final int app_tip = 0x7f080120;

		public static final int baidutieba = 0x7f08004c;

		public static final int baidutieba_client_inavailable = 0x7f08001e;

		public static final int beark_price = 0x7f0800d5;

		public static final int bluetooth = 0x7f080042;

		public static final int book_search_hint = 0x7f080095;

		public static final int can_input_limit = 0x7f0800af;

		public static final int can_order = 0x7f08011a;

		public static final int cancel = 0x7f080001;

		public static final int cancel_order = 0x7f0800d6;

		public static final int capital_letter = 0x7f08010d;

		public static final int capital_letter_num = 0x7f08010e;

		public static final int car_insure = 0x7f080066;

		public static final int car_master_hint = 0x7f080108;

		public static final int car_num = 0x7f0800ec;

		public static final int car_num_abbreviation = 0x7f08010c;

		public static final int car_num_hint = 0x7f08010a;

		public static final int car_park = 0x7f0800f5;

		public static final int car_sales = 0x7f080065;

		public static final int carport_count = 0x7f08009d;

		public static final int cb_already_choosed = 0x7f08007f;

		public static final int choose_other_pay = 0x7f080113;

		public static final int choose_pay_type = 0x7f0800db;

		public static final int confirm_recharge = 0x7f0800fe;

		public static final int customer_service_telephone = 0x7f080062;

		public static final int customer_service_telephone_bun = 0x7f080063;

		public static final int dealer_number = 0x7f0800f3;

		public static final int delete = 0x7f080124;

		public static final int deposit = 0x7f080123;

		public static final int detail_renew = 0x7f0800d4;

		public static final int douban = 0x7f08002f;

		public static final int dropbox = 0x7f080039;

		public static final int email = 0x7f08002a;

		public static final int endtime = 0x7f0800c0;

		public static final int enter_success = 0x7f0800de;

		public static final int et_parking_space_add = 0x7f0800bb;

		public static final int evernote = 0x7f080031;

		public static final int exit = 0x7f0800e6;

		public static final int exit_hint = 0x7f080057;

		public static final int facebook = 0x7f080026;

		public static final int facebookmessenger = 0x7f08004b;

		public static final int feedback_hint = 0x7f0800ae;

		public static final int feedback_no_in_range = 0x7f080082;

		public static final int feedback_no_input = 0x7f080081;

		public static final int feedback_success = 0x7f080083;

		public static final int find_password = 0x7f08008e;

		public static final int find_success = 0x7f08007d;

		public static final int finish = 0x7f080002;

		public static final int flickr = 0x7f080037;

		public static final int for_pay = 0x7f0800dd;

		public static final int forget_password = 0x7f080071;

		public static final int foursquare = 0x7f080034;

		public static final int function_introduce = 0x7f0800a9;

		public static final int gd = 0x7f08010b;

		public static final int get_code = 0x7f08008c;

		public static final int get_code_success = 0x7f08007c;

		public static final int get_coding = 0x7f08007b;

		public static final int go_here = 0x7f08009a;

		public static final int google_plus_client_inavailable = 0x7f080015;

		public static final int googleplus = 0x7f080033;

		public static final int here_is_nickname = 0x7f080059;

		public static final int hint_code = 0x7f080087;

		public static final int hint_input_moible = 0x7f080086;

		public static final int hint_input_password = 0x7f080088;

		public static final int hint_mobile = 0x7f08006e;

		public static final int hint_password = 0x7f08006f;

		public static final int hint_repassword = 0x7f080089;

		public static final int home = 0x7f080064;

		public static final int hour = 0x7f0800cb;

		public static final int idea_feedback = 0x7f0800ad;

		public static final int income_detail = 0x7f080103;

		public static final int instagram = 0x7f08003b;

		public static final int instagram_client_inavailable = 0x7f080018;

		public static final int instapager_email_or_password_incorrect = 0x7f08004a;

		public static final int instapager_login_html = 0x7f080000;

		public static final int instapaper = 0x7f080045;

		public static final int instapaper_email = 0x7f080046;

		public static final int instapaper_login = 0x7f080048;

		public static final int instapaper_logining = 0x7f080049;

		public static final int instapaper_pwd = 0x7f080047;

		public static final int into_notice = 0x7f080098;

		public static final int kaixin = 0x7f080029;

		public static final int kakaostory = 0x7f080040;

		public static final int kakaostory_client_inavailable = 0x7f08001c;

		public static final int kakaotalk = 0x7f08003f;

		public static final int kakaotalk_client_inavailable = 0x7f08001b;

		public static final int laiwang = 0x7f08004d;

		public static final int laiwang_client_inavailable = 0x7f08001f;

		public static final int laiwangmoments = 0x7f08004e;

		public static final int like_car = 0x7f0800e5;

		public static final int line = 0x7f080041;

		public static final int line_client_inavailable = 0x7f08001a;

		public static final int linkedin = 0x7f080032;

		public static final int list_friends = 0x7f08000a;

		public static final int list_order = 0x7f08011c;

		public static final int login = 0x7f08006d;

		public static final int login_success = 0x7f080080;

		public static final int manage_platform = 0x7f0800a8;

		public static final int maybe = 0x7f08009e;

		public static final int menu_settings = 0x7f080058;

		public static final int min = 0x7f0800cc;

		public static final int mingdao = 0x7f08003e;

		public static final int mingdao_share_content = 0x7f080052;

		public static final int mobile_error = 0x7f080077;

		public static final int monthtime = 0x7f0800bf;

		public static final int multi_share = 0x7f080006;

		public static final int my_business = 0x7f08009f;

		public static final int my_buy = 0x7f0800a2;

		public static final int my_buy_depict = 0x7f0800a5;

		public static final int my_buy_sell = 0x7f08005c;

		public static final int my_carport = 0x7f080099;

		public static final int my_cost = 0x7f0800a4;

		public static final int my_depict = 0x7f0800a0;

		public static final int my_order = 0x7f08009c;

		public static final int my_parking_space = 0x7f08005b;

		public static final int my_purse = 0x7f080092;

		public static final int my_reservation = 0x7f08005a;

		public static final int my_sale = 0x7f0800a1;

		public static final int my_spaceNo = 0x7f0800a3;

		public static final int navigatioin_here = 0x7f08011b;

		public static final int neteasemicroblog = 0x7f08002e;

		public static final int network_error = 0x7f08007a;

		public static final int new_password = 0x7f08008f;

		public static final int new_repassword = 0x7f080090;

		public static final int next = 0x7f0800d2;

		public static final int next2 = 0x7f0800e7;

		public static final int nickname = 0x7f0800ea;

		public static final int no_in_range = 0x7f080078;

		public static final int no_input_code = 0x7f080079;

		public static final int no_input_mobile = 0x7f080072;

		public static final int no_input_new_password = 0x7f080074;

		public static final int no_input_password = 0x7f080073;

		public static final int no_input_repassword = 0x7f080075;

		public static final int no_same_password = 0x7f080076;

		public static final int not_accept = 0x7f080111;

		public static final int not_voucher = 0x7f080100;

		public static final int now_register = 0x7f080070;

		public static final int ok = 0x7f0800ca;

		public static final int online_share_parking = 0x7f0800a6;

		public static final int order = 0x7f08009b;

		public static final int order_detail = 0x7f0800f0;

		public static final int order_detail_navigation = 0x7f0800f1;

		public static final int order_list = 0x7f0800c7;

		public static final int order_list_ = 0x7f0800c8;

		public static final int order_list_detail = 0x7f0800c9;

		public static final int order_number = 0x7f0800f2;

		public static final int order_park = 0x7f0800fa;

		public static final int order_price = 0x7f0800f7;

		public static final int order_staus = 0x7f0800f8;

		public static final int order_time = 0x7f0800f6;

		public static final int order_total_price = 0x7f080122;

		public static final int order_type = 0x7f080104;

		public static final int out_login = 0x7f080093;

		public static final int out_success = 0x7f0800df;

		public static final int park_space_number = 0x7f080119;

		public static final int parkiing_lot_detail = 0x7f0800a7;

		public static final int parking = 0x7f0800f4;

		public static final int parking_SpaceNo = 0x7f0800b3;

		public static final int parking_add_hint = 0x7f0800e0;

		public static final int parking_budget = 0x7f0800b5;

		public static final int parking_buy = 0x7f0800e4;

		public static final int parking_buy_item = 0x7f0800e3;

		public static final int parking_buycontents = 0x7f0800b7;

		public static final int parking_contents = 0x7f0800b6;

		public static final int parking_link = 0x7f0800b8;

		public static final int parking_linkman = 0x7f0800b9;

		public static final int parking_lot = 0x7f080096;

		public static final int parking_lot_add = 0x7f0800b2;

		public static final int parking_lot_name = 0x7f0800b1;

		public static final int parking_lot_type = 0x7f0800ba;

		public static final int parking_nav = 0x7f0800ee;

		public static final int parking_nav_pic = 0x7f0800ef;

		public static final int parking_price = 0x7f0800b4;

		public static final int parking_sale = 0x7f0800e1;

		public static final int parking_sale_item = 0x7f0800e2;

		public static final int parking_space = 0x7f0800d7;

		public static final int parking_space_hint = 0x7f0800cd;

		public static final int pay = 0x7f0800d3;

		public static final int pay_hint = 0x7f080112;

		public static final int pay_result_callback_msg = 0x7f08011f;

		public static final int pay_result_tip = 0x7f08011e;

		public static final int personal = 0x7f0800e8;

		public static final int personal_msg = 0x7f0800e9;

		public static final int phone = 0x7f0800eb;

		public static final int pinterest = 0x7f080036;

		public static final int pinterest_client_inavailable = 0x7f080017;

		public static final int please_login = 0x7f080084;

		public static final int pocket = 0x7f080044;

		public static final int price_hint = 0x7f0800fd;

		public static final int pull_to_refresh = 0x7f08000c;

		public static final int qq = 0x7f080035;

		public static final int qq_client_inavailable = 0x7f080016;

		public static final int qzone = 0x7f080022;

		public static final int real_payment = 0x7f0800d9;

		public static final int real_payment_commutation = 0x7f0800da;

		public static final int recharge = 0x7f0800fb;

		public static final int recharge_price = 0x7f0800fc;

		public static final int refreshing = 0x7f08000e;

		public static final int register = 0x7f080085;

		public static final int register_success = 0x7f08007e;

		public static final int release_admission_notice = 0x7f0800ce;

		public static final int release_carport = 0x7f080097;

		public static final int release_circle = 0x7f0800c1;

		public static final int release_month_time = 0x7f08008d;

		public static final int release_to_refresh = 0x7f08000d;

		public static final int renren = 0x7f080028;

		public static final int rent_add = 0x7f0800c5;

		public static final int rent_first = 0x7f0800c2;

		public static final int rent_hour = 0x7f0800bc;

		public static final int rent_month = 0x7f0800bd;

		public static final int rent_month_everyday = 0x7f0800c3;

		public static final int rent_month_hint = 0x7f0800f9;

		public static final int save = 0x7f080115;

		public static final int select_a_friend = 0x7f080010;

		public static final int select_one_plat_at_least = 0x7f080009;

		public static final int shake2share = 0x7f08000f;

		public static final int share = 0x7f080005;

		public static final int share_canceled = 0x7f080008;

		public static final int share_completed = 0x7f080007;

		public static final int share_explain = 0x7f080101;

		public static final int share_failed = 0x7f08000b;

		public static final int share_to = 0x7f080004;

		public static final int share_to_baidutieba = 0x7f08004f;

		public static final int share_to_mingdao = 0x7f080053;

		public static final int share_to_qq = 0x7f080051;

		public static final int share_to_qzone = 0x7f080050;

		public static final int share_to_qzone_default = 0x7f080054;

		public static final int sharing = 0x7f080003;

		public static final int shortmessage = 0x7f08002b;

		public static final int sinaweibo = 0x7f080020;

		public static final int software_share = 0x7f0800ac;

		public static final int sohumicroblog = 0x7f08002c;

		public static final int sohusuishenkan = 0x7f08002d;

		public static final int starttime = 0x7f0800be;

		public static final int submit = 0x7f0800b0;

		public static final int sure_submit = 0x7f080091;

		public static final int sweep = 0x7f0800cf;

		public static final int sweep_hint = 0x7f0800d0;

		public static final int symbol = 0x7f080102;

		public static final int system_message = 0x7f08005f;

		public static final int system_message_detail = 0x7f080060;

		public static final int system_setting = 0x7f080061;

		public static final int tencentweibo = 0x7f080021;

		public static final int time_order = 0x7f0800d1;

		public static final int tip = 0x7f080114;

		public static final int title_order_yw = 0x7f080117;

		public static final int title_release_yw = 0x7f080118;

		public static final int tumblr = 0x7f080038;

		public static final int tv_car_master = 0x7f080106;

		public static final int tv_car_master_choose = 0x7f080107;

		public static final int tv_car_num = 0x7f080109;

		public static final int twitter = 0x7f080027;

		public static final int undo = 0x7f080116;

		public static final int upload_drive = 0x7f0800ed;

		public static final int use_login_button = 0x7f080055;

		public static final int userInfo_deal = 0x7f080094;

		public static final int user_deal = 0x7f08008b;

		public static final int user_know = 0x7f0800ab;

		public static final int version_update = 0x7f0800aa;

		public static final int vkontakte = 0x7f08003a;

		public static final int voucher = 0x7f0800ff;

		public static final int vouchers = 0x7f08005d;

		public static final int wait_for_pay = 0x7f0800d8;

		public static final int wallet = 0x7f08010f;

		public static final int web = 0x7f08011d;

		public static final int wechat = 0x7f080023;

		public static final int wechat_client_inavailable = 0x7f080014;

		public static final int wechatfavorite = 0x7f080025;

		public static final int wechatmoments = 0x7f080024;

		public static final int weibo_oauth_regiseter = 0x7f080011;

		public static final int weibo_upload_content = 0x7f080013;

		public static final int website = 0x7f080012;

		public static final int whatsapp = 0x7f080043;

		public static final int whatsapp_client_inavailable = 0x7f08001d;

		public static final int xlistview_footer_hint_normal = 0x7f08006b;

		public static final int xlistview_footer_hint_ready = 0x7f08006c;

		public static final int xlistview_header_hint_loading = 0x7f080069;

		public static final int xlistview_header_hint_normal = 0x7f080067;

		public static final int xlistview_header_hint_ready = 0x7f080068;

		public static final int xlistview_header_last_time = 0x7f08006a;

		public static final int yixin = 0x7f08003c;

		public static final int yixinmoments = 0x7f08003d;

		public static final int yixin_client_inavailable = 0x7f080019;

		public static final int youdao = 0x7f080030;

		public static final int yuan = 0x7f0800c4;

		public static final int wxpay = 0x7f080121;
	}

	public static final class style {

		public static final int AppBaseTheme = 0x7f090000;

		public static final int AppTheme = 0x7f090001;

		public static final int NavPage = 0x7f09001d;

		public static final int Transparent = 0x7f09001a;

		public static final int bt_add = 0x7f090018;

		public static final int cb_selector_style = 0x7f09000f;

		public static final int et_release = 0x7f090014;

		public static final int h_line_style = 0x7f090010;

		public static final int ib_title_left = 0x7f090007;

		public static final int ib_title_right = 0x7f090008;

		public static final int income_left_text_style = 0x7f09001b;

		public static final int income_right_text_style = 0x7f09001c;

		public static final int iv_left_item = 0x7f090003;

		public static final int iv_v_style = 0x7f090017;

		public static final int ll_h_style = 0x7f09000a;

		public static final int ll_left_item = 0x7f090002;

		public static final int ll_v_match_style = 0x7f090016;

		public static final int ll_v_style = 0x7f090009;

		public static final int login_btn_style = 0x7f09000e;

		public static final int login_edit_style = 0x7f09000c;

		public static final int login_h_iv_style = 0x7f09000b;

		public static final int login_text_bule_style = 0x7f09000d;

		public static final int right_arrow_style = 0x7f090011;

		public static final int rl_title_bg = 0x7f090006;

		public static final int scrollView_style = 0x7f090015;

		public static final int system_setting_text_style = 0x7f090012;

		public static final int tv_left_item = 0x7f090004;

		public static final int tv_list_item = 0x7f090019;

		public static final int tv_release = 0x7f090013;

		public static final int tv_title = 0x7f090005;
	}

	public static final class styleable {

		public static final int[] AbstractWheelView =
				new int[]{
						0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
						0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
						0x7f010008};

		public static final int AbstractWheelView_isAllVisible = 1;

		public static final int AbstractWheelView_isCyclic = 8;

		public static final int AbstractWheelView_itemOffsetPercent = 2;

		public static final int AbstractWheelView_itemsDimmedAlpha = 7;

		public static final int AbstractWheelView_itemsPadding = 3;

		public static final int AbstractWheelView_selectionDivider = 6;

		public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;

		public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;

		public static final int AbstractWheelView_visibleItems = 0;

		public static final int[] WheelHorizontalView =
				new int[]{0x7f01000a};

		public static final int WheelHorizontalView_selectionDividerWidth = 0;

		public static final int[] WheelVerticalView =
				new int[]{0x7f010009};

		public static final int WheelVerticalView_selectionDividerHeight = 0;
	}
}
