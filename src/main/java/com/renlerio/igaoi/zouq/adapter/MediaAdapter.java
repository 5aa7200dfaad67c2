package com.renlerio.igaoi.zouq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlerio.igaoi.zouq.entity.MediaModel;

import java.io.File;
import java.util.List;

/** The local files by name; a tap picks one (marked), a tap on the picked one clears it. */
public class MediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public interface MediaSelectionListener {
        void onMediaSelected(MediaModel media);
    }

    private MediaSelectionListener listener;
    private MediaModel picked;

    public MediaAdapter(List<MediaModel> list) {
        super(android.R.layout.simple_list_item_1, list);
        setOnItemClickListener((adapter, view, position) -> {
            MediaModel item = getItem(position);
            picked = item == picked ? null : item;
            notifyDataSetChanged();
            listener.onMediaSelected(picked);
        });
    }

    public void setListener(MediaSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        holder.setText(android.R.id.text1, new File(item.path).getName())
                .setBackgroundColor(android.R.id.text1, item == picked ? 0xFFB3D4FC : 0);
    }
}
