package com.jz.experiment.module.data;

/**
 * One entry of a filter list: the name shown, the value it stands for and whether it is selected.
 */
public class StringSelectable {
    private String name;
    private String val;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
