/*
 * Lists experiments in a recycler view through two delegates, registered in addDelegate: an add
 * entry and history rows. The history delegate records the long-pressed position and a list of
 * checked ids. The adapter reads both to pick which experiments a context-menu action acts on.
 */
package com.jz.experiment.module.expe.adapter;

import android.app.Activity;

import com.jz.experiment.R;
import com.selmetix.base.adapter.BaseDelegateRecyclerAdapter;
import com.selmetix.data.expe.bean.HistoryExperiment;

import java.util.ArrayList;
import java.util.List;

public class ExperimentAdapter extends BaseDelegateRecyclerAdapter {
    /**
     * Set only inside addDelegate, so both getters below need that method to have run first.
     */
    private ExperimentDelegate mExperimentDelegate;

    public ExperimentAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void addDelegate() {
        manager.addDelegate(new ExperimentAddDelegate(mActivity, R.layout.item_expe_add))
                .addDelegate(mExperimentDelegate=new ExperimentDelegate(mActivity, R.layout.item_history_expe, this));

    }


    public HistoryExperiment getLongClickItemData() {
        return (HistoryExperiment) getItem(mExperimentDelegate.getContextMenuPosition());
    }

    public List<HistoryExperiment> getExperimentItemData() {
        List<Long> selectedBox = mExperimentDelegate.getSelectedBox();
        List<HistoryExperiment> experiments = new ArrayList<>();
        HistoryExperiment historyExperiment = (HistoryExperiment) getItem(mExperimentDelegate.getContextMenuPosition());
        // With nothing checked, or with the pressed row not among the checked ids, only the
        // pressed row is returned. For example, checked ids 5 and 7 with row 9 pressed gives just
        // row 9. Otherwise every checked row is collected in list order.
        if (selectedBox.size() ==0||!selectedBox.contains(historyExperiment.getId())) {
            experiments.add(historyExperiment);
        } else {
            // position 0 holds the "add" item, so start at 1
            for (int position = 1; position < items.size(); position++) {
                HistoryExperiment data = (HistoryExperiment) getItem(position);
                for (long id : selectedBox) {
                    if (id == data.getId()) {
                        experiments.add(data);
                    }
                }
            }
            mExperimentDelegate.getSelectedBox().clear();
        }
        return experiments;
    }
}
