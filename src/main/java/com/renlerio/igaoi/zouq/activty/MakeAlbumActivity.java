package com.renlerio.igaoi.zouq.activty;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.n_2;
import com.renlerio.igaoi.zouq.App;
import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ad.BaseActivity;
import com.renlerio.igaoi.zouq.entity.DzxcModel;
import com.renlerio.igaoi.zouq.util.FileNameUtil;
import com.renlerio.igaoi.zouq.util.MediaLoader;

import java.util.List;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/** Photo album (J9): shows the picked photos and makes one slideshow video of them, 2 s each. */
public class MakeAlbumActivity extends BaseActivity {
    private List<n_2> models;
    private QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_album;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        topbar = findViewById(R.id.topbar);
        topbar.setTitle("电子相册");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        models = (List<n_2>) getIntent().getSerializableExtra("models");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(new BaseQuickAdapter<n_2, BaseViewHolder>(R.layout.item_photo, models) {
            @Override
            protected void convert(BaseViewHolder holder, n_2 item) {
                holder.setImageBitmap(R.id.iv, BitmapFactory.decodeFile(item.getPath()));
            }
        });
        findViewById(R.id.btn_make).setOnClickListener(this::make);
    }

    private void make(View view) {
        String path = App.getInstance().getSaveDir() + "/" + FileNameUtil.newFileName() + ".mp4";
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        StringBuilder filter = new StringBuilder();
        StringBuilder inputs = new StringBuilder();
        for (int i = 0; i < models.size(); i++) {
            cmd.append("-loop");
            cmd.append("1");
            cmd.append("-t");
            cmd.append("2");
            cmd.append("-i");
            cmd.append(models.get(i).getPath());
            filter.append("[").append(i).append(":v]scale=540:960:force_original_aspect_ratio=decrease,")
                    .append("pad=540:960:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25[v").append(i).append("];");
            inputs.append("[v").append(i).append("]");
        }
        cmd.append("-filter_complex");
        cmd.append(filter + inputs.toString() + "concat=n=" + models.size() + ":v=1:a=0,format=yuv420p");
        cmd.append(path);
        showLoading("正在生成相册...");
        RxFFmpegInvoke.a().c(cmd.build()).f(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                hideLoading();
                DzxcModel model = new DzxcModel();
                model.path = path;
                model.save();
                MediaLoader.scanFile(activity, path);
                finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showTip(topbar, "生成失败：" + message);
            }
        });
    }
}
