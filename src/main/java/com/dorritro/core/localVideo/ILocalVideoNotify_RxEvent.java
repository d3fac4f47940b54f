/*
 * Turns each ILocalVideoNotify callback into an RxEvent posted on RxBus, so bus listeners receive
 * the notifications without holding a reference to this object. Each event carries its method's
 * own long constant followed by the call's arguments, which lets a receiver tell the six callbacks
 * apart. One shared instance is reached through getInstance.
 */
package com.dorritro.core.localvideo;

import com.dorritro.core.localvideo.bean.VideoDriInfo;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.framework.rx.bus.RxBus;
import com.dorritro.framework.rx.bus.RxEvent;

import java.util.List;

public final class ILocalVideoNotify_RxEvent implements ILocalVideoNotify {

    /**
     * Event ids; each one is posted only by the callback its name spells out.
     */
    public static final long onGetVideoInfoFromDB_List = 1875398606L;
    public static final long onGetVideoInfoFromSDCard_List = 1641101739L;
    public static final long onDeletedVideoResult_int_int = 2064485523L;
    public static final long onReNameVideoFile_VideoInfo = -950594385L;
    public static final long onReNameVideoDri_VideoDriInfo = 2132718075L;
    public static final long onShowFbt_boolean = -2069827376L;

    protected ILocalVideoNotify_RxEvent() {
    }

    public static ILocalVideoNotify_RxEvent getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onGetVideoInfoFromDB(List<VideoInfo> list) {
        RxBus.post(new RxEvent(onGetVideoInfoFromDB_List, list));
    }

    @Override
    public void onGetVideoInfoFromSDCard(List<VideoInfo> list) {
        RxBus.post(new RxEvent(onGetVideoInfoFromSDCard_List, list));
    }

    @Override
    public void onDeletedVideoResult(int result, int count) {
        // Both ints travel in one event, in the order result, count.
        RxBus.post(new RxEvent(onDeletedVideoResult_int_int, result, count));
    }

    @Override
    public void onReNameVideoFile(VideoInfo info) {
        RxBus.post(new RxEvent(onReNameVideoFile_VideoInfo, info));
    }

    @Override
    public void onReNameVideoDri(VideoDriInfo info) {
        RxBus.post(new RxEvent(onReNameVideoDri_VideoDriInfo, info));
    }

    @Override
    public void onShowFbt(boolean show) {
        RxBus.post(new RxEvent(onShowFbt_boolean, show));
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, when getInstance first touches
     * this class.
     */
    private static class InstanceHolder {

        private static ILocalVideoNotify_RxEvent INSTANCE = new ILocalVideoNotify_RxEvent();
    }

}
