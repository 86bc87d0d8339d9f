package com.brarotia.zhilincommunity.view.goods_info_dialog.model;

/**
 * One spec option shown as a tag: its text, whether it is chosen, and the group type it was made
 * for.
 */
public class TagInfo {

    private boolean checked;
    private boolean select;
    private String type;
    private String text;

    public TagInfo(boolean checked, String type) {
        this.checked = checked;
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
