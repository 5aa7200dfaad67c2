package com.renlerio.igaoi.zouq.activty;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlerio.igaoi.zouq.App;
import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ad.BaseActivity;
import com.renlerio.igaoi.zouq.adapter.MediaAdapter;
import com.renlerio.igaoi.zouq.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My works (J8): the videos in the works folder, newest first; a tap plays one. */
public class MyZuoPinActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker_video;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("我的作品");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        File[] files = new File(App.getInstance().getSaveDir()).listFiles();
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<MediaModel> list = new ArrayList<>();
        for (File file : files) {
            list.add(new MediaModel(file.getAbsolutePath()));
        }
        MediaAdapter adapter = new MediaAdapter(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            File file = new File(list.get(position).path);
            VideoPreviwActivity.navigator.start3(this, file.getName(), file.getPath());
        });
        RecyclerView rv = findViewById(R.id.recyclerPickerVideo);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        if (list.isEmpty()) {
            ((QMUIEmptyView) findViewById(R.id.emptyView)).show("还没有作品", null);
        }
    }
}
