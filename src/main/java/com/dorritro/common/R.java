package com.dorritro.common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int anim_bottom_in = 2130771980;
        public static int anim_bottom_out = 2130771981;
        public static int anim_left_in = 2130771990;
        public static int anim_left_out = 2130771991;
        public static int anim_right_in = 2130771992;
        public static int anim_right_out = 2130771993;
        public static int anim_top_in = 2130771994;
        public static int anim_top_out = 2130771995;

        private anim() {
        }
    }

    public static final class attr {
        public static int AnimationDuration = 2130968576;
        public static int allowInteractive = 2130968635;
        public static int bg = 2130968714;
        public static int bgTint = 2130968715;
        public static int bottom = 2130968725;
        public static int center = 2130968828;
        public static int checkedSolidColor = 2130968846;
        public static int civ_arrow_height = 2130968885;
        public static int civ_arrow_offset = 2130968886;
        public static int civ_arrow_top = 2130968887;
        public static int civ_arrow_width = 2130968888;
        public static int civ_border_color = 2130968889;
        public static int civ_border_overlay = 2130968890;
        public static int civ_border_width = 2130968891;
        public static int civ_direction = 2130968892;
        public static int civ_fill_color = 2130968893;
        public static int civ_ninePNG = 2130968894;
        public static int civ_radius = 2130968895;
        public static int cornersBottomLeftRadius = 2130969026;
        public static int cornersBottomRightRadius = 2130969027;
        public static int cornersRadius = 2130969028;
        public static int cornersTopLeftRadius = 2130969029;
        public static int cornersTopRightRadius = 2130969030;
        public static int dec_color = 2130969058;
        public static int dec_size = 2130969059;
        public static int disableSolidColor = 2130969082;
        public static int dot_color = 2130969092;
        public static int dot_size = 2130969093;
        public static int fitTextSize = 2130969202;
        public static int imgPressedAlpha = 2130969305;
        public static int imgTint = 2130969306;
        public static int integer_color = 2130969317;
        public static int integer_size = 2130969318;
        public static int left = 2130969440;
        public static int lineMargin = 2130969449;
        public static int minTextSize = 2130969564;
        public static int mvAnimDuration = 2130969620;
        public static int mvDirection = 2130969621;
        public static int mvFont = 2130969622;
        public static int mvGravity = 2130969623;
        public static int mvInterval = 2130969624;
        public static int mvSingleLine = 2130969625;
        public static int mvTextColor = 2130969626;
        public static int mvTextSize = 2130969627;
        public static int normalBackground = 2130969639;
        public static int npv_AlternativeHint = 2130969640;
        public static int npv_AlternativeTextArrayWithMeasureHint = 2130969641;
        public static int npv_AlternativeTextArrayWithoutMeasureHint = 2130969642;
        public static int npv_DividerColor = 2130969643;
        public static int npv_DividerHeight = 2130969644;
        public static int npv_DividerMarginLeft = 2130969645;
        public static int npv_DividerMarginRight = 2130969646;
        public static int npv_EmptyItemHint = 2130969647;
        public static int npv_HintText = 2130969648;
        public static int npv_ItemPaddingHorizontal = 2130969649;
        public static int npv_ItemPaddingVertical = 2130969650;
        public static int npv_MarginEndOfHint = 2130969651;
        public static int npv_MarginStartOfHint = 2130969652;
        public static int npv_MaxValue = 2130969653;
        public static int npv_MinValue = 2130969654;
        public static int npv_RespondChangeInMainThread = 2130969655;
        public static int npv_RespondChangeOnDetached = 2130969656;
        public static int npv_ShowCount = 2130969657;
        public static int npv_ShowDivider = 2130969658;
        public static int npv_TextArray = 2130969659;
        public static int npv_TextColorHint = 2130969660;
        public static int npv_TextColorNormal = 2130969661;
        public static int npv_TextColorSelected = 2130969662;
        public static int npv_TextEllipsize = 2130969663;
        public static int npv_TextSizeHint = 2130969664;
        public static int npv_TextSizeNormal = 2130969665;
        public static int npv_TextSizeSelected = 2130969666;
        public static int npv_WrapSelectorWheel = 2130969667;
        public static int precision = 2130969732;
        public static int pressedBackground = 2130969747;
        public static int pressedSolidColor = 2130969748;
        public static int pstsDividerColor = 2130969753;
        public static int pstsDividerPadding = 2130969754;
        public static int pstsExpandWrap = 2130969755;
        public static int pstsIndicatorBottomHeight = 2130969756;
        public static int pstsIndicatorColor = 2130969757;
        public static int pstsIndicatorHeight = 2130969758;
        public static int pstsIndicatorPadding = 2130969759;
        public static int pstsLineBottomPadding = 2130969760;
        public static int pstsLineWidth = 2130969761;
        public static int pstsScrollOffset = 2130969762;
        public static int pstsShouldExpand = 2130969763;
        public static int pstsSmoothScroll = 2130969764;
        public static int pstsTabBackground = 2130969765;
        public static int pstsTabPaddingLeft = 2130969766;
        public static int pstsTabPaddingLeftRight = 2130969767;
        public static int pstsTextAllCaps = 2130969768;
        public static int pstsTextSize = 2130969769;
        public static int pstsUnderlineColor = 2130969770;
        public static int pstsUnderlineHeight = 2130969771;
        public static int right = 2130969798;
        public static int shape = 2130969834;
        public static int sign_color = 2130969871;
        public static int sign_size = 2130969872;
        public static int sl_animateViewChanges = 2130969882;
        public static int sl_emptyView = 2130969883;
        public static int sl_errorView = 2130969884;
        public static int sl_loadingView = 2130969885;
        public static int sl_viewState = 2130969886;
        public static int solidColor = 2130969896;
        public static int strokeDashGap = 2130969939;
        public static int strokeDashWidth = 2130969940;
        public static int strokeShapeColor = 2130969941;
        public static int strokeShapeWidth = 2130969942;
        public static int tagMargin = 2130970002;
        public static int textPaddingBottom = 2130970066;
        public static int textPaddingLeft = 2130970067;
        public static int textPaddingRight = 2130970068;
        public static int textPaddingTop = 2130970069;
        public static int tipsIcon = 2130970104;
        public static int unableBackground = 2130970177;

        private attr() {
        }
    }

    public static final class color {
        public static int background_tab_pressed = 2131099690;
        public static int btn_blue_nor = 2131099703;
        public static int btn_blue_pre = 2131099704;
        public static int btn_dis = 2131099705;
        public static int btn_dis_text_color = 2131099706;
        public static int btn_green_nor = 2131099707;
        public static int btn_green_pre = 2131099708;
        public static int btn_red_nor = 2131099709;
        public static int btn_red_pre = 2131099710;
        public static int btn_shelves = 2131099711;
        public static int btn_text_color = 2131099712;
        public static int btn_white_nor = 2131099713;
        public static int btn_white_pre = 2131099714;
        public static int btn_yellow_nor = 2131099715;
        public static int btn_yellow_pre = 2131099716;
        public static int common_pressed = 2131099839;
        public static int common_title_color = 2131099840;
        public static int message_tip_normal = 2131100479;
        public static int message_tip_pressed = 2131100480;
        public static int nav_second_divider_color = 2131100553;
        public static int simple_title_Right_Pressed_color = 2131100593;
        public static int simple_title_Right_color = 2131100594;
        public static int simple_title_bg_default_color = 2131100595;
        public static int simple_title_bg_default_color_dark = 2131100596;
        public static int simple_title_divider_color = 2131100597;
        public static int simple_title_font_default_color = 2131100598;
        public static int simple_title_textview_selector = 2131100599;
        public static int tablayout_custom_view_text_color = 2131100607;
        public static int tag_btn_normal = 2131100608;
        public static int tag_btn_normal2 = 2131100609;
        public static int tag_btn_press = 2131100610;
        public static int tag_btn_press2 = 2131100611;
        public static int title_default_color = 2131100614;
        public static int transparent_black = 2131100618;
        public static int transparent_black_guid = 2131100619;

        private color() {
        }
    }

    public static final class dimen {
        public static int emoticons_popup_height = 2131165387;
        public static int emotion_span_size = 2131165388;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int am = 2131230845;
        public static int bb = 2131230851;
        public static int bq = 2131230858;
        public static int bs = 2131230859;
        public static int by = 2131230873;
        public static int bz = 2131230874;
        public static int cc = 2131230932;
        public static int cy = 2131230953;
        public static int dai = 2131230954;
        public static int dao = 2131230955;
        public static int default_portrait_140_140 = 2131230956;
        public static int dot_weixuanzhong = 2131230964;
        public static int dot_xuanzhong = 2131230965;
        public static int dx = 2131230966;
        public static int dy = 2131230967;
        public static int fd = 2131231048;
        public static int feijipiao_bg = 2131231049;
        public static int fn = 2131231057;
        public static int gz = 2131231060;
        public static int hk = 2131231061;
        public static int hp = 2131231062;
        public static int hx = 2131231063;
        public static int ico_close_gray = 2131231271;
        public static int icon_emot_del = 2131231272;
        public static int icon_loading = 2131231273;
        public static int icon_plane20 = 2131231274;
        public static int jy = 2131231275;
        public static int ka = 2131231276;
        public static int kb = 2131231277;
        public static int kl = 2131231278;
        public static int kul = 2131231279;
        public static int kun = 2131231280;
        public static int kw = 2131231281;
        public static int kx = 2131231282;
        public static int kz = 2131231283;
        public static int lh = 2131231289;
        public static int ll = 2131231290;
        public static int lw = 2131231293;
        public static int mg = 2131231325;
        public static int ng = 2131231392;
        public static int ok = 2131231407;
        public static int op_ic_auction_bidding_num_dot = 2131231408;
        public static int ot = 2131231409;
        public static int pressedpecycle_pressed_selector = 2131231419;
        public static int pst_background_tab = 2131231420;
        public static int psts_round_tab_background = 2131231421;
        public static int pz = 2131231422;
        public static int qd = 2131231423;
        public static int qq = 2131231424;
        public static int quntouxiang = 2131231466;
        public static int ruo = 2131231467;
        public static int sd = 2131231468;
        public static int se = 2131231469;
        public static int sj = 2131231510;
        public static int sjt = 2131231511;
        public static int sl = 2131231512;
        public static int tablayout_custom_view_indicator = 2131231513;
        public static int tp = 2131231517;
        public static int tx = 2131231518;
        public static int wen = 2131231567;
        public static int wq = 2131231568;
        public static int ws = 2131231569;
        public static int wx = 2131231570;
        public static int xd = 2131231571;
        public static int xjt = 2131231572;
        public static int xs = 2131231573;
        public static int xu = 2131231574;
        public static int yb = 2131231575;
        public static int yjt = 2131231576;
        public static int yun = 2131231577;
        public static int yw = 2131231578;
        public static int yx = 2131231579;
        public static int zan = 2131231580;
        public static int zd = 2131231581;
        public static int zjt = 2131231582;
        public static int zk = 2131231583;
        public static int zs = 2131231584;
        public static int zt = 2131231585;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottom_to_top = 2131361942;
        public static int center = 2131362005;
        public static int content = 2131362036;
        public static int cursor_layout = 2131362048;
        public static int dec = 2131362055;
        public static int disable_view = 2131362077;
        public static int dot = 2131362080;
        public static int emoticon_layout = 2131362117;
        public static int emoticon_view = 2131362118;
        public static int emoticons_grid = 2131362119;
        public static int emoticons_pager = 2131362120;
        public static int empty = 2131362121;
        public static int error = 2131362131;
        public static int integer = 2131362279;
        public static int left = 2131362318;
        public static int left_to_right = 2131362321;
        public static int line = 2131362324;
        public static int loading = 2131362340;
        public static int oval = 2131362536;
        public static int rectangle = 2131362590;
        public static int right = 2131362603;
        public static int right_to_left = 2131362608;
        public static int ring = 2131362609;
        public static int root = 2131362622;
        public static int sign = 2131362667;
        public static int simple_textview_title_right = 2131362668;
        public static int simple_title_bottom = 2131362669;
        public static int simple_title_center = 2131362670;
        public static int simple_title_center_image = 2131362671;
        public static int simple_title_center_text = 2131362672;
        public static int simple_title_left = 2131362673;
        public static int simple_title_right = 2131362674;
        public static int tagViewHolder = 2131362745;
        public static int tag_status_layout = 2131362755;
        public static int title_bottom_line = 2131362793;
        public static int title_center = 2131362794;
        public static int title_center_onclick = 2131362795;
        public static int title_left = 2131362796;
        public static int title_right = 2131362798;
        public static int top_to_bottom = 2131362810;
        public static int tv_tag_item_contain = 2131362844;
        public static int tv_tag_item_delete = 2131362845;

        private id() {
        }
    }

    public static final class layout {
        public static int emoticons_grid = 2131558478;
        public static int emoticons_item = 2131558479;
        public static int emoticons_layout = 2131558480;
        public static int layout_price_view = 2131558539;
        public static int layout_simple_title_bottom = 2131558552;
        public static int layout_simple_title_center = 2131558553;
        public static int layout_simple_title_left = 2131558554;
        public static int layout_simple_title_left_gallery = 2131558555;
        public static int layout_simple_title_right = 2131558556;
        public static int layout_simple_title_textview_right = 2131558557;
        public static int layout_tablayout_custom_view = 2131558560;
        public static int layout_title_bar_base = 2131558561;
        public static int tagview_item = 2131558675;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131951656;
        public static int file_not_find = 2131951942;
        public static int str_friend_head_index_url_format = 2131952282;

        private string() {
        }
    }

    public static final class styleable {
        public static int AutoTextView_fitTextSize = 0;
        public static int AutoTextView_minTextSize = 1;
        public static int AutoTextView_precision = 2;
        public static int ChatImageView_civ_arrow_height = 0;
        public static int ChatImageView_civ_arrow_offset = 1;
        public static int ChatImageView_civ_arrow_top = 2;
        public static int ChatImageView_civ_arrow_width = 3;
        public static int ChatImageView_civ_direction = 4;
        public static int ChatImageView_civ_ninePNG = 5;
        public static int ChatImageView_civ_radius = 6;
        public static int CircleImageView_border_color = 0;
        public static int CircleImageView_border_overlay = 1;
        public static int CircleImageView_border_width = 2;
        public static int CircleImageView_civ_border_color = 3;
        public static int CircleImageView_civ_border_overlay = 4;
        public static int CircleImageView_civ_border_width = 5;
        public static int CircleImageView_civ_fill_color = 6;
        public static int CircleImageView_fill_color = 7;
        public static int EasyClearEditText_allowInteractive = 0;
        public static int EasyClearEditText_tipsIcon = 1;
        public static int MarqueeViewStyle_mvAnimDuration = 0;
        public static int MarqueeViewStyle_mvDirection = 1;
        public static int MarqueeViewStyle_mvFont = 2;
        public static int MarqueeViewStyle_mvGravity = 3;
        public static int MarqueeViewStyle_mvInterval = 4;
        public static int MarqueeViewStyle_mvSingleLine = 5;
        public static int MarqueeViewStyle_mvTextColor = 6;
        public static int MarqueeViewStyle_mvTextSize = 7;
        public static int NumberPickerView_npv_AlternativeHint = 0;
        public static int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 1;
        public static int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 2;
        public static int NumberPickerView_npv_DividerColor = 3;
        public static int NumberPickerView_npv_DividerHeight = 4;
        public static int NumberPickerView_npv_DividerMarginLeft = 5;
        public static int NumberPickerView_npv_DividerMarginRight = 6;
        public static int NumberPickerView_npv_EmptyItemHint = 7;
        public static int NumberPickerView_npv_HintText = 8;
        public static int NumberPickerView_npv_ItemPaddingHorizontal = 9;
        public static int NumberPickerView_npv_ItemPaddingVertical = 10;
        public static int NumberPickerView_npv_MarginEndOfHint = 11;
        public static int NumberPickerView_npv_MarginStartOfHint = 12;
        public static int NumberPickerView_npv_MaxValue = 13;
        public static int NumberPickerView_npv_MinValue = 14;
        public static int NumberPickerView_npv_RespondChangeInMainThread = 15;
        public static int NumberPickerView_npv_RespondChangeOnDetached = 16;
        public static int NumberPickerView_npv_ShowCount = 17;
        public static int NumberPickerView_npv_ShowDivider = 18;
        public static int NumberPickerView_npv_TextArray = 19;
        public static int NumberPickerView_npv_TextColorHint = 20;
        public static int NumberPickerView_npv_TextColorNormal = 21;
        public static int NumberPickerView_npv_TextColorSelected = 22;
        public static int NumberPickerView_npv_TextEllipsize = 23;
        public static int NumberPickerView_npv_TextSizeHint = 24;
        public static int NumberPickerView_npv_TextSizeNormal = 25;
        public static int NumberPickerView_npv_TextSizeSelected = 26;
        public static int NumberPickerView_npv_WrapSelectorWheel = 27;
        public static int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static int PagerSlidingTabStrip_pstsExpandWrap = 2;
        public static int PagerSlidingTabStrip_pstsIndicatorBottomHeight = 3;
        public static int PagerSlidingTabStrip_pstsIndicatorColor = 4;
        public static int PagerSlidingTabStrip_pstsIndicatorHeight = 5;
        public static int PagerSlidingTabStrip_pstsIndicatorPadding = 6;
        public static int PagerSlidingTabStrip_pstsLineBottomPadding = 7;
        public static int PagerSlidingTabStrip_pstsLineWidth = 8;
        public static int PagerSlidingTabStrip_pstsScrollOffset = 9;
        public static int PagerSlidingTabStrip_pstsShouldExpand = 10;
        public static int PagerSlidingTabStrip_pstsSmoothScroll = 11;
        public static int PagerSlidingTabStrip_pstsTabBackground = 12;
        public static int PagerSlidingTabStrip_pstsTabPaddingLeft = 13;
        public static int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 14;
        public static int PagerSlidingTabStrip_pstsTextAllCaps = 15;
        public static int PagerSlidingTabStrip_pstsTextSize = 16;
        public static int PagerSlidingTabStrip_pstsUnderlineColor = 17;
        public static int PagerSlidingTabStrip_pstsUnderlineHeight = 18;
        public static int PriceView_dec_color = 0;
        public static int PriceView_dec_size = 1;
        public static int PriceView_dot_color = 2;
        public static int PriceView_dot_size = 3;
        public static int PriceView_integer_color = 4;
        public static int PriceView_integer_size = 5;
        public static int PriceView_sign_color = 6;
        public static int PriceView_sign_size = 7;
        public static int ShapeView_checkedSolidColor = 0;
        public static int ShapeView_cornersBottomLeftRadius = 1;
        public static int ShapeView_cornersBottomRightRadius = 2;
        public static int ShapeView_cornersRadius = 3;
        public static int ShapeView_cornersTopLeftRadius = 4;
        public static int ShapeView_cornersTopRightRadius = 5;
        public static int ShapeView_disableSolidColor = 6;
        public static int ShapeView_pressedSolidColor = 7;
        public static int ShapeView_shape = 8;
        public static int ShapeView_solidColor = 9;
        public static int ShapeView_strokeDashGap = 10;
        public static int ShapeView_strokeDashWidth = 11;
        public static int ShapeView_strokeShapeColor = 12;
        public static int ShapeView_strokeShapeWidth = 13;
        public static int StateImageView_AnimationDuration = 0;
        public static int StateImageView_normalBackground = 1;
        public static int StateImageView_pressedBackground = 2;
        public static int StateImageView_unableBackground = 3;
        public static int StateLayout_sl_animateViewChanges = 0;
        public static int StateLayout_sl_emptyView = 1;
        public static int StateLayout_sl_errorView = 2;
        public static int StateLayout_sl_loadingView = 3;
        public static int StateLayout_sl_viewState = 4;
        public static int TagView_lineMargin = 0;
        public static int TagView_tagMargin = 1;
        public static int TagView_textPaddingBottom = 2;
        public static int TagView_textPaddingLeft = 3;
        public static int TagView_textPaddingRight = 4;
        public static int TagView_textPaddingTop = 5;
        public static int TintButton_bgTint = 0;
        public static int TintButton_imgPressedAlpha = 1;
        public static int TintButton_imgTint = 2;
        public static int title_bar_style_bg = 0;
        public static int title_bar_style_bottom = 1;
        public static int title_bar_style_center = 2;
        public static int title_bar_style_left = 3;
        public static int title_bar_style_right = 4;
        public static int[] AutoTextView = new int[]{2130969202, 2130969564, 2130969732};
        public static int[] ChatImageView = new int[]{2130968885, 2130968886, 2130968887, 2130968888, 2130968892, 2130968894, 2130968895};
        public static int[] CircleImageView = new int[]{2130968721, 2130968722, 2130968723, 2130968889, 2130968890, 2130968891, 2130968893, 2130969197};
        public static int[] EasyClearEditText = new int[]{2130968635, 2130970104};
        public static int[] MarqueeViewStyle = new int[]{2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627};
        public static int[] NumberPickerView = new int[]{2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667};
        public static int[] PagerSlidingTabStrip = new int[]{2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771};
        public static int[] PriceView = new int[]{2130969058, 2130969059, 2130969092, 2130969093, 2130969317, 2130969318, 2130969871, 2130969872};
        public static int[] ShapeView = new int[]{2130968846, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969082, 2130969748, 2130969834, 2130969896, 2130969939, 2130969940, 2130969941, 2130969942};
        public static int[] StateImageView = new int[]{2130968576, 2130969639, 2130969747, 2130970177};
        public static int[] StateLayout = new int[]{2130969882, 2130969883, 2130969884, 2130969885, 2130969886};
        public static int[] TagView = new int[]{2130969449, 2130970002, 2130970066, 2130970067, 2130970068, 2130970069};
        public static int[] TintButton = new int[]{2130968715, 2130969305, 2130969306};
        public static int[] title_bar_style = new int[]{2130968714, 2130968725, 2130968828, 2130969440, 2130969798};

        private styleable() {
        }
    }
}
