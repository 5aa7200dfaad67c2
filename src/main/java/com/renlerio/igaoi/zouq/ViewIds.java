/*
 * Gathers the R.id values that the screens look up into int constants, each equal to the generated
 * id of the same name, so a layout id change carries through here. The class holds only these
 * constants and cannot be instantiated.
 */
package com.renlerio.igaoi.zouq;

/**
 * The view ids that the screens look up, each the R.id of the same name.
 */
public final class ViewIds {
    public static final int ad_container = R.id.ad_container;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int c_time = R.id.c_time;
    public static final int emptyView = R.id.emptyView;
    public static final int flAdBottom = R.id.flAdBottom;
    public static final int flAdTop = R.id.flAdTop;
    public static final int free_make = R.id.free_make;
    public static final int ibPickerVideo = R.id.ibPickerVideo;
    public static final int ivEmpty = R.id.ivEmpty;
    public static final int play_button = R.id.play_button;
    public static final int recyclerPickerVideo = R.id.recyclerPickerVideo;
    public static final int start_lz = R.id.start_lz;
    public static final int start_title = R.id.start_title;
    public static final int topBar = R.id.topBar;
    /**
     * topBar and topbar are two separate ids: activity_picker_video screens look up topBar, while
     * the text and video function screens look up topbar.
     */
    public static final int topbar = R.id.topbar;
    public static final int video_player = R.id.video_player;
    public static final int video_view = R.id.video_view;

    private ViewIds() {
    }
}
