package com.renlerio.igaoi.zouq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlerio.igaoi.zouq.entity.DzxcModel;

import java.io.File;
import java.util.List;

/** The stored photo albums by file name. */
public class DzxcAdapter extends BaseQuickAdapter<DzxcModel, BaseViewHolder> {
    public DzxcAdapter(List<DzxcModel> list) {
        super(android.R.layout.simple_list_item_1, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DzxcModel item) {
        holder.setText(android.R.id.text1, new File(item.path).getName());
    }
}
