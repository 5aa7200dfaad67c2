/*
 * Drives the home screen's screen-recording button and the shortcut to MulpActivity. A tap on
 * either button only stores the pressed view in currentView and calls showInterstitial. The real
 * action runs in onRecordClick, which dispatchPendingClick calls once audio and storage
 * permissions check out; otherwise a dialog offers to request them. Starting asks
 * MediaProjectionHelper for a projection, and onScreenCaptureResult, given the capture result,
 * swaps the button to its stop look and starts the recorder and the on-screen chronometer. When
 * the recorder reports a finished file, the file is copied into the app's save folder and the
 * temporary file is deleted.
 */
package com.renlerio.igaoi.zouq.fragment;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.renlerio.igaoi.zouq.App;
import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ViewIds;
import com.renlerio.igaoi.zouq.activty.MulpActivity;
import com.renlerio.igaoi.zouq.ad.AdFragment;
import com.renlerio.igaoi.zouq.notification.NotificationHelper;
import com.renlerio.igaoi.zouq.util.FileNameUtil;
import com.renlerio.igaoi.zouq.util.MediaLoader;
import com.renlerio.igaoi.zouq.util.TimeUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.HashMap;

import h.b.a.Permissions;
import h.d.a.a.MediaRecorderCallback;
import h.d.a.a.NotificationEngine;
import h.d.a.b.MediaProjectionHelper;

/**
 * 首页
 */
public final class HomeFrament1 extends AdFragment {

    /**
     * Last button tapped; onRecordClick compares it by identity with cached views, so it has to be
     * the same instance that findCachedView returns.
     */
    private View currentView;
    /**
     * True from startProjection until the recorder's onSuccess or a null capture result, and
     * decides whether the record button starts or stops; the stop branch itself leaves it true.
     */
    private boolean isRecording;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        final QMUITopBarLayout topbar = (QMUITopBarLayout) this.findCachedView(ViewIds.topbar);
        FrameLayout ad_container = (FrameLayout) this.findCachedView(ViewIds.ad_container);
        topbar.setTitle("录屏大师");
        addAdContainer(ad_container);
        // Besides the record button listener, setupClickListeners also registers the notification
        // engine with MediaProjectionHelper.
        this.setupClickListeners();
        final QMUIAlphaImageButton freeMakeBtn = (QMUIAlphaImageButton) this.findCachedView(ViewIds.free_make);
        freeMakeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                currentView = v;
                showInterstitial();
            }
        });
    }


    @Override
    protected void onRecordClick() {
        super.onRecordClick();
        // The identity comparison works because findCachedView hands back the same cached instance
        // that the click listener received.
        if (currentView == this.findCachedView(ViewIds.start_lz)) {
            if (isRecording) {
                // 停止录屏
                Chronometer chronometer = (Chronometer) findCachedView(ViewIds.c_time);
                chronometer.stop();
                // A Chronometer shows elapsedRealtime minus base, so setting base to the current
                // elapsedRealtime makes the stopped display read 00:00.
                chronometer.setBase(SystemClock.elapsedRealtime());
                // Only the projection is stopped here; the saved file arrives later through the
                // MediaRecorderCallback given in startRecording.
                stopProjection();
                ((QMUIAlphaImageButton) findCachedView(ViewIds.start_lz)).setImageResource(R.mipmap.start_bg);
                // Shows the title again that onScreenCaptureResult hid when recording began.
                findCachedView(ViewIds.start_title).setVisibility(View.VISIBLE);
            } else {
                // 开始录屏
                startProjection();
                startRecording();
            }
        } else if (currentView == this.findCachedView(ViewIds.free_make)) {
            // The free_make button opens MulpActivity instead of recording.
            startActivity(new Intent(activity, MulpActivity.class));
        }
    }

    /**
     * Starts the recorder, handing it the chronometer view and a callback whose onSuccess receives
     * the recorded temporary file.
     */
    private void startRecording() {
        Log.d("LuPinFragment", "doMediaRecorderStart");
        MediaProjectionHelper.getInstance().startMediaRecorder((Chronometer) findCachedView(ViewIds.c_time), true, new MediaRecorderCallback() {
            @Override
            public void onSuccess(final File file) {
                super.onSuccess(file);
                Log.d("LuPinFragment", "MediaProjectionHelper onSuccess");
                System.out.println(file.getAbsoluteFile());
                Log.d("LuPinFragment", "file.absoluteFile " + file.getAbsoluteFile());
                // The target name is the app save folder plus "/vid_", the TimeUtils current time
                // and ".mp4".
                final String savePath = App.getContext().getSavePath() + "/vid_" + TimeUtils.getCurrentTime() + ".mp4";
                // The copy comes before the delete, so the temporary file is removed only after
                // the copy and the MediaLoader.scanFile call have returned.
                FileNameUtil.copyFile(file.getAbsolutePath(), savePath);
                MediaLoader.scanFile(HomeFrament1.this.getContext(), savePath);
                // Clearing the flag here lets the next tap on the record button start a new
                // recording.
                isRecording = false;
                FileNameUtil.deleteFile(file.getAbsolutePath());
                Toast.makeText(HomeFrament1.this.getContext(), "录屏已保存！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startProjection() {
        isRecording = true;
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        MediaProjectionHelper.getInstance().startMediaProjection(requireActivity());
    }

    private void stopProjection() {
        MediaProjectionHelper.getInstance().stopMediaProjection(requireActivity());
    }

    /**
     * Handles the screen-capture request result: non-null data lets capture begin, while null data
     * undoes the state that startProjection set.
     */
    public final void onScreenCaptureResult(int requestCode, int resultCode, Intent data) {
        Log.d("LuPinFragment", "luping data" + data);
        if (data != null) {
            // 如果 data 不为 null，则开始录制屏幕
            Log.d("LuPinFragment", "luping 开始录屏");

            findCachedView(ViewIds.start_title).setVisibility(View.GONE);

            QMUIAlphaImageButton recordButton = (QMUIAlphaImageButton) findCachedView(ViewIds.start_lz);
            recordButton.setImageResource(R.mipmap.stop_lz);
            // The helper receives the capture result first; only then is startRecording called and
            // the chronometer zeroed and started.
            MediaProjectionHelper.getInstance().onActivityResult(requestCode, resultCode, data, true, true);
            startRecording();
            Chronometer chronometer = (Chronometer) findCachedView(ViewIds.c_time);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
        } else {
            // 如果 data 为 null，则停止屏幕录制
            Log.d("LuPinFragment", "luping 停止屏幕录制");
            // The button was never switched to its stop look on this path, so only the flag, the
            // projection and the recorder are reset.
            isRecording = false;
            stopProjection();
            MediaProjectionHelper.getInstance().stopMediaRecorder();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without clearing them, a recreated view
        // would be compared against stale instances and findCachedView would keep returning
        // detached views.
        this.clearViewCache();
    }

    @Override
    protected void dispatchPendingClick() {
        super.dispatchPendingClick();
        QMUIAlphaImageButton recordButton = (QMUIAlphaImageButton) findCachedView(ViewIds.start_lz);
        // Posting to the record button defers the permission check to the main thread's queue,
        // after the current call returns.
        recordButton.post(new Runnable() {
            @Override
            public final void run() {
                // Requires RECORD_AUDIO plus either MANAGE_EXTERNAL_STORAGE or
                // WRITE_EXTERNAL_STORAGE; for example, audio granted with only write storage
                // granted still passes.
                if (Permissions.isGranted(HomeFrament1.this.getActivity(), "android.permission.RECORD_AUDIO")
                        && (Permissions.isGranted(
                        HomeFrament1.this.getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")
                        || Permissions.isGranted(HomeFrament1.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE"))) {
                    HomeFrament1.this.onRecordClick();
                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示：");
                    builder.setMessage("未授予录音权限及储存权限，无法使用录屏功能");
                    builder.addAction("取消", DismissDialogListener.INSTANCE);
                    builder.addAction("去授权", new QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // Requests MANAGE_EXTERNAL_STORAGE and RECORD_AUDIO; the pending
                            // action is not retried here, so the user has to tap again after
                            // granting.
                            requestPermission("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Lazily created map from view id to the view found for it, emptied by clearViewCache.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Installs a NotificationEngine that builds a new notification on every getNotification call
     * from the shared NotificationHelper builder: ongoing, titled and ticked with the
     * service_start string, and using all default sound, vibration and light settings.
     */
    private final void setupNotification() {
        MediaProjectionHelper.getInstance().setNotificationEngine(new NotificationEngine() {
            @Override
            public final Notification getNotification() {
                String string = HomeFrament1.this.getString(R.string.service_start);
                NotificationCompat.Builder builder = NotificationHelper.getInstance().getBuilder();
                builder.setOngoing(true);
                builder.setTicker(string);
                builder.setContentTitle(string);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                return builder.build();
            }
        });
    }

    private final void setupClickListeners() {
        // 设置录制按钮的监听器
        QMUIAlphaImageButton recordButton = (QMUIAlphaImageButton) findCachedView(ViewIds.start_lz);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                currentView = view;
                showInterstitial();
            }
        });
        // 设置通知
        setupNotification();
    }


    /**
     * Looks the id up under getView() only on a cache miss; with no root view it returns null and
     * caches nothing. If findViewById finds nothing, null is stored, which HashMap.get cannot tell
     * apart from absence, so that id is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


}
