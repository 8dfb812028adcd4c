package com.lorlaro.health.modules.archive.beans;

/**
 * A selectable filter label: its shown name, its id (the value sent) and whether it is selected.
 */
public class LabelBean {
    public String name;
    public String id;
    public boolean isSelected;

    public LabelBean(String name, String id, boolean isSelected) {
        this.name = name;
        this.id = id;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A second-level growth label.
     */
    public static class ChildLabelBean {
        public String tag_name;
        public boolean isSelected;
    }
}
