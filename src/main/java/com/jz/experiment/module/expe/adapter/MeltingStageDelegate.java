/*
 * Binds melting-stage items in a RecyclerView to a vernier drag layout that shows their
 * temperature scale. Binding links the stage and the layout both ways, fills the layout from the
 * stage's scales and temperature and from the Settings singleton's limits, and then re-aligns the
 * current scale in a posted task.
 */
package com.jz.experiment.module.expe.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jz.experiment.R;
import com.jz.experiment.util.Settings;
import com.selmetix.base.adapter.BaseAdapterDelegate;
import com.selmetix.base.adapter.DisplayItem;
import com.selmetix.base.bean.MeltingStage;
import com.selmetix.base.widget.VernierDragLayout;

import java.util.List;

public class MeltingStageDelegate extends BaseAdapterDelegate<MeltingStageDelegate.ViewHolder> {



    public MeltingStageDelegate(Activity activity, int viewType) {
        super(activity, viewType);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DisplayItem> items, int position) {
        return items.get(position) instanceof MeltingStage;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DisplayItem> dataList, int position, @NonNull RecyclerView.ViewHolder _holder, @NonNull List<Object> payloads) {
        ViewHolder vh = (ViewHolder) _holder;
        // A zero width means no shared width has been set, so the item keeps its layout width.
        if(StageAdapter.STAGE_ITEM_WIDTH != 0){
            vh.stageItemView.getLayoutParams().width = StageAdapter.STAGE_ITEM_WIDTH;
        }
        final MeltingStage meltingStage = (MeltingStage) dataList.get(position);
        // Every bind overwrites the stage's step name with this fixed label.
        meltingStage.setStepName("step 1");
        float startScale,curScale;
        startScale = meltingStage.getStartScale();
        curScale = meltingStage.getCurScale();
        vh.vernier_drag_layout.setLink(meltingStage);
        vh.vernier_drag_layout.setStartScale(startScale);
        vh.vernier_drag_layout.setCurScale(curScale);
        vh.vernier_drag_layout.setTemp(meltingStage.getTemp());
        // Melting stages show only temperature, so the time controls are hidden.
        vh.vernier_drag_layout.setTimeLayoutVisibility(View.GONE);
        vh.vernier_drag_layout.setMinTemp(Settings.getInstance().getMinTemp());
        vh.vernier_drag_layout.setMaxTemp(Settings.getInstance().getMaxTemp());
        // The stage keeps a reference to the layout bound to it, which pairs with setLink above.
        meltingStage.setLayout(vh.vernier_drag_layout);
        // This runs after onBindViewHolder returns, through the view's message queue, and resets
        // the current scale from the stage temperature.
        vh.vernier_drag_layout.post(new Runnable() {
            @Override
            public void run() {
                vh.vernier_drag_layout.resetCurScale(meltingStage.getTemp());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View stageItemView;
        VernierDragLayout vernier_drag_layout;

        public ViewHolder(View view) {
            super(view);
            stageItemView = view.findViewById(R.id.ll_stage_item);
            vernier_drag_layout = view.findViewById(R.id.vernier_drag_layout);
        }
    }
}
