package com.dorritro.player;

public final class R {
    private R() {}

    public static final class attr {
        public static int download_bg_line_color = 2130969094;
        public static int download_bg_line_width = 2130969095;
        public static int download_line_color = 2130969096;
        public static int download_line_width = 2130969097;
        public static int download_text_color = 2130969098;
        public static int download_text_size = 2130969099;
        public static int play_bg_line_color = 2130969714;
        public static int play_bg_line_width = 2130969715;
        public static int play_line_color = 2130969716;
        public static int play_line_width = 2130969717;
        private attr() {}
    }

    public static final class bool {
        public static int list_mode = 2131034119;
        public static int time_stretching_default = 2131034121;
        private bool() {}
    }

    public static final class color {
        public static int bottom_container_bg = 2131099692;
        public static int style_color = 2131100600;
        private color() {}
    }

    public static final class dimen {
        public static int brightness_icon = 2131165271;
        public static int seek_bar_image = 2131166115;
        public static int video_progress_dialog_margin_top = 2131166152;
        public static int video_volume_dialog_margin_left = 2131166153;
        private dimen() {}
    }

    public static final class drawable {
        public static int empty_drawable = 2131230968;
        public static int ic_volume_close = 2131231269;
        public static int ic_volume_open = 2131231270;
        public static int lock = 2131231292;
        public static int unlock = 2131231531;
        public static int video_back = 2131231532;
        public static int video_backward_icon = 2131231533;
        public static int video_bottom_bg = 2131231534;
        public static int video_brightness_6_white_36dp = 2131231535;
        public static int video_click_error_selector = 2131231536;
        public static int video_click_pause_selector = 2131231537;
        public static int video_click_play_selector = 2131231538;
        public static int video_dialog_progress = 2131231539;
        public static int video_dialog_progress_bg = 2131231540;
        public static int video_enlarge = 2131231541;
        public static int video_error_normal = 2131231542;
        public static int video_error_pressed = 2131231543;
        public static int video_forward_icon = 2131231544;
        public static int video_jump_btn_bg = 2131231545;
        public static int video_loading = 2131231546;
        public static int video_loading_bg = 2131231547;
        public static int video_pause_normal = 2131231548;
        public static int video_pause_pressed = 2131231549;
        public static int video_play_normal = 2131231550;
        public static int video_play_pressed = 2131231551;
        public static int video_progress = 2131231552;
        public static int video_seek_progress = 2131231553;
        public static int video_seek_progress_tiny = 2131231554;
        public static int video_seek_thumb = 2131231555;
        public static int video_seek_thumb_normal = 2131231556;
        public static int video_seek_thumb_pressed = 2131231557;
        public static int video_seek_thumb_tiny = 2131231558;
        public static int video_seek_thumb_tiny_normal = 2131231559;
        public static int video_seek_thumb_tiny_pressed = 2131231560;
        public static int video_shrink = 2131231561;
        public static int video_small_close = 2131231562;
        public static int video_title_bg = 2131231563;
        public static int video_title_bg1 = 2131231564;
        public static int video_volume_icon = 2131231565;
        public static int video_volume_progress_bg = 2131231566;
        private drawable() {}
    }

    public static final class id {
        public static int ad_full_id = 2131361871;
        public static int ad_small_id = 2131361883;
        public static int ad_time = 2131361886;
        public static int app_video_brightness = 2131361915;
        public static int app_video_brightness_box = 2131361916;
        public static int app_video_brightness_icon = 2131361917;
        public static int back = 2131361927;
        public static int back_tiny = 2131361928;
        public static int bottom_progressbar = 2131361941;
        public static int content = 2131362036;
        public static int current = 2131362046;
        public static int duration_image_tip = 2131362105;
        public static int duration_progressbar = 2131362106;
        public static int full_id = 2131362241;
        public static int fullscreen = 2131362242;
        public static int jump_ad = 2131362307;
        public static int layout_bottom = 2131362312;
        public static int layout_top = 2131362317;
        public static int loading = 2131362340;
        public static int lock_screen = 2131362351;
        public static int preview_layout = 2131362566;
        public static int progress = 2131362568;
        public static int small_close = 2131362684;
        public static int small_id = 2131362685;
        public static int start = 2131362716;
        public static int start_layout = 2131362720;
        public static int surface_container = 2131362739;
        public static int thumb = 2131362786;
        public static int title = 2131362790;
        public static int total = 2131362811;
        public static int tv_current = 2131362827;
        public static int tv_duration = 2131362830;
        public static int volume_progressbar = 2131362878;
        public static int widget_container = 2131362882;
        private id() {}
    }

    public static final class layout {
        public static int video_brightness = 2131558684;
        public static int video_layout_ad = 2131558685;
        public static int video_layout_custom = 2131558686;
        public static int video_layout_normal = 2131558687;
        public static int video_layout_sample_ad = 2131558688;
        public static int video_layout_standard = 2131558689;
        public static int video_progress_dialog = 2131558690;
        public static int video_volume_dialog = 2131558691;
        private layout() {}
    }

    public static final class string {
        public static int jump_ad = 2131951994;
        public static int no_net = 2131952188;
        public static int no_url = 2131952189;
        public static int tips_not_wifi = 2131952293;
        public static int tips_not_wifi_cancel = 2131952294;
        public static int tips_not_wifi_confirm = 2131952295;
        private string() {}
    }

    public static final class style {
        public static int video_popup_toast_anim = 2132018406;
        public static int video_style_dialog_progress = 2132018407;
        public static int video_vertical_progressBar = 2132018408;
        private style() {}
    }

    public static final class styleable {
        /** Attributes that can be used with a download.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #download_download_bg_line_color com.dorritro.player:download_bg_line_color}</code></td><td></td></tr>
       <tr><td><code>{@link #download_download_bg_line_width com.dorritro.player:download_bg_line_width}</code></td><td></td></tr>
       <tr><td><code>{@link #download_download_line_color com.dorritro.player:download_line_color}</code></td><td></td></tr>
       <tr><td><code>{@link #download_download_line_width com.dorritro.player:download_line_width}</code></td><td></td></tr>
       <tr><td><code>{@link #download_download_text_color com.dorritro.player:download_text_color}</code></td><td></td></tr>
       <tr><td><code>{@link #download_download_text_size com.dorritro.player:download_text_size}</code></td><td></td></tr>
       </table>
       @see #download_download_bg_line_color
       @see #download_download_bg_line_width
       @see #download_download_line_color
       @see #download_download_line_width
       @see #download_download_text_color
       @see #download_download_text_size
       */
        public static int[] download = {
            2130969094, 2130969095, 2130969096, 2130969097,
            2130969098, 2130969099
        };
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#download_bg_line_color}
  attribute's value can be found in the {@link #download} array.

  @attr name com.dorritro.player:download_bg_line_color
*/
        public static int download_download_bg_line_color = 0;
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#download_bg_line_width}
  attribute's value can be found in the {@link #download} array.

  @attr name com.dorritro.player:download_bg_line_width
*/
        public static int download_download_bg_line_width = 1;
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#download_line_color}
  attribute's value can be found in the {@link #download} array.

  @attr name com.dorritro.player:download_line_color
*/
        public static int download_download_line_color = 2;
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#download_line_width}
  attribute's value can be found in the {@link #download} array.

  @attr name com.dorritro.player:download_line_width
*/
        public static int download_download_line_width = 3;
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#download_text_color}
  attribute's value can be found in the {@link #download} array.

  @attr name com.dorritro.player:download_text_color
*/
        public static int download_download_text_color = 4;
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#download_text_size}
  attribute's value can be found in the {@link #download} array.

  @attr name com.dorritro.player:download_text_size
*/
        public static int download_download_text_size = 5;
        /** Attributes that can be used with a play.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #play_play_bg_line_color com.dorritro.player:play_bg_line_color}</code></td><td></td></tr>
       <tr><td><code>{@link #play_play_bg_line_width com.dorritro.player:play_bg_line_width}</code></td><td></td></tr>
       <tr><td><code>{@link #play_play_line_color com.dorritro.player:play_line_color}</code></td><td></td></tr>
       <tr><td><code>{@link #play_play_line_width com.dorritro.player:play_line_width}</code></td><td></td></tr>
       </table>
       @see #play_play_bg_line_color
       @see #play_play_bg_line_width
       @see #play_play_line_color
       @see #play_play_line_width
       */
        public static int[] play = {
            2130969714, 2130969715, 2130969716, 2130969717
        };
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#play_bg_line_color}
  attribute's value can be found in the {@link #play} array.

  @attr name com.dorritro.player:play_bg_line_color
*/
        public static int play_play_bg_line_color = 0;
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#play_bg_line_width}
  attribute's value can be found in the {@link #play} array.

  @attr name com.dorritro.player:play_bg_line_width
*/
        public static int play_play_bg_line_width = 1;
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#play_line_color}
  attribute's value can be found in the {@link #play} array.

  @attr name com.dorritro.player:play_line_color
*/
        public static int play_play_line_color = 2;
        /** <p>This symbol is the offset where the {@link com.dorritro.player.R.attr#play_line_width}
  attribute's value can be found in the {@link #play} array.

  @attr name com.dorritro.player:play_line_width
*/
        public static int play_play_line_width = 3;
        private styleable() {}
    }
}
