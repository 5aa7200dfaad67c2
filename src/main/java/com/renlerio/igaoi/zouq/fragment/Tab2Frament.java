/*
 * Video-editing tab: a grid of locally stored DzxcModel entries plus buttons that open trimming,
 * music, filter, watermark, works and album-making flows. A button tap only stores the view id in
 * pendingViewId and calls showInterstitial; dispatchPendingClick later runs the stored action on
 * the main thread and resets the id. Filter, watermark and album picks go through pickerLauncher,
 * whose callback routes the chosen media by the type number set on the request. The grid reloads
 * from LitePal in initView and on every onResume.
 */
package com.renlerio.igaoi.zouq.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.activty.MakeAlbumActivity;
import com.renlerio.igaoi.zouq.activty.MyZuoPinActivity;
import com.renlerio.igaoi.zouq.activty.PickerVideoActivity;
import com.renlerio.igaoi.zouq.activty.PickerVideoActivity1;
import com.renlerio.igaoi.zouq.activty.SimplePlayer;
import com.renlerio.igaoi.zouq.activty.function.FilterActivity;
import com.renlerio.igaoi.zouq.activty.function.WatermarkActivity;
import com.renlerio.igaoi.zouq.ad.AdFragment;
import com.renlerio.igaoi.zouq.adapter.DzxcAdapter;
import com.renlerio.igaoi.zouq.decoration.SpaceItemDecoration;
import com.renlerio.igaoi.zouq.entity.DzxcModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.litepal.LitePal;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private DzxcAdapter adapter;
    /**
     * -1 equals View.NO_ID, so it cannot clash with the id of a real button.
     */
    private int pendingViewId = -1; // 用于保存待处理

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        addAdContainer(fl_feed);
        topbar.setTitle("视频编辑");
        // AndroidX accepts registerForActivityResult only before the fragment reaches STARTED, so
        // this registration has to stay in setup code that runs that early.
        pickerLauncher = registerForActivityResult(new PickContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult model) {
                // When isPicker is false, the callback does nothing.
                if (model.isPicker()) {
                    // The type echoes the type(...) value set in dispatchPendingClick: 1 opens
                    // FilterActivity, 2 WatermarkActivity, 3 MakeAlbumActivity. Types 1 and 2 read
                    // the first item, so getResultData() must not be empty.
                    int type = model.getType();
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 3) {
                                Intent intent = new Intent();
                                intent.setClass(activity, MakeAlbumActivity.class);
                                // The whole result list goes to MakeAlbumActivity under the
                                // "models" extra; any type other than 1, 2 or 3 is dropped.
                                intent.putExtra("models",  model.getResultData());
                                startActivity(intent);
                            }
                        } else {
                            WatermarkActivity.Companion.start(activity,
                                    model.getResultData().get(0).getPath(),
                                    1);
                        }
                    } else {
                        FilterActivity.start(activity,
                                model.getResultData().get(0).getPath());
                    }
                }
            }
        });

        // Three columns, matching the 3 passed to SpaceItemDecoration.
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        // dp2px converts both spacing values for the current density; for example, at density 3.0,
        // 12dp becomes 36px and 5dp becomes 15px.
        rv.addItemDecoration(new SpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 5)));
        // The adapter is created with no data; loadData fills it right after the adapter is
        // attached.
        adapter = new DzxcAdapter(null);
        rv.setAdapter(adapter);
        loadData();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Opens the tapped entry's stored path in SimplePlayer under the title "查看相册".
                DzxcModel item = Tab2Frament.this.adapter.getItem(position);
                SimplePlayer.navigator.start(context, "查看相册", item.path);
            }
        });

    }

    /**
     * Loads every DzxcModel row and replaces the adapter's list, so the grid mirrors the whole
     * table, including entries saved by other screens.
     */
    private void loadData() {
        List<DzxcModel> list = LitePal.findAll(DzxcModel.class);
        adapter.setList(list);
    }

    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    @OnClick
    public void onClick(View view) {
        // Only one tap is remembered; a second tap before dispatch overwrites the first.
        pendingViewId = view.getId();
        showInterstitial();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on return lets entries saved by the editing screens appear without recreating
        // the tab.
        loadData();
    }

    @Override
    protected void dispatchPendingClick() {
        // Posted to topbar, so the stored action runs on the main thread after the current message
        // completes.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingViewId != -1) {
                    // 执行之前保存的点击事件
                    switch (pendingViewId) {
                        case R.id.img1:
                            // PickerVideoActivity is started with 4 for trimming, and
                            // PickerVideoActivity1 below with 12 for adding music.
                            PickerVideoActivity.Companion.start(context, 4, "视频裁剪");
                            break;
                        case R.id.img2:
                            PickerVideoActivity1.Companion.start(context, 12, "视频加音乐");
                            break;
                        case R.id.img3:
                            // type(1) and type(2) mark the request so the result callback can tell
                            // filter from watermark.
                            PickerMediaParameter pickFilterModel = new PickerMediaParameter();
                            pickFilterModel.video();
                            pickFilterModel.type(1);
                            pickerLauncher.launch(pickFilterModel);
                            break;
                        case R.id.img4:
                            PickerMediaParameter pickWatermarkModel = new PickerMediaParameter();
                            pickWatermarkModel.video();
                            pickWatermarkModel.type(2);
                            pickerLauncher.launch(pickWatermarkModel);
                            break;
                        case R.id.my_zp:
                            startActivity(new Intent(context, MyZuoPinActivity.class));
                            break;
                        case R.id.add_btn:
                            PickerMediaParameter pickPhotoModel = new PickerMediaParameter();
                            // Picture picker in a 4-column grid that allows up to 99 selections.
                            pickPhotoModel.picture();
                            pickPhotoModel.spanCount(4);
                            pickPhotoModel.max(99);
                            // type(3) routes the result to MakeAlbumActivity.
                            pickPhotoModel.type(3);
                            pickerLauncher.launch(pickPhotoModel);
                            break;
                    }
                }
                // The reset runs even for ids matched by no case, so a stored id never fires
                // twice.
                pendingViewId = -1;
            }
        });
    }
}
