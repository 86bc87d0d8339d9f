// Replacement for com.bigkoo.pickerview.OptionsPickerView: 1-3 linked option wheels in a bottom dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one NumberPicker per option level in buildWheels, each listing String.valueOf of its
 * items. With linkage on, turning the first wheel refills the second from options2Items at the new
 * index, passing 0 in place of the stored selection, and a change on either wheel refills the
 * third; with linkage off, columns two and three come from index 0. A null list, or an index
 * outside one, gives an empty column. onConfirm stores and reports the wheel values, with 0 for
 * absent wheels.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage = true;
    private boolean cyclic;
    private float textSizeSp;
    private String label1, label2, label3;
    private int select1, select2, select3;
    private NumberPicker wheel1, wheel2, wheel3;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        this.textSizeSp = 0;
    }

    /** One column of house addresses, shown at the given text size in sp so long addresses fit. */
    @SuppressWarnings("unchecked")
    public void setPickerFangchan(ArrayList<String> items, int textSize) {
        setPicker((ArrayList<T>) items);
        this.textSizeSp = textSize;
    }

    public void setLabels(String label1) {
        this.label1 = label1;
    }

    public void setLabels(String label1, String label2, String label3) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.select1 = option1;
        this.select2 = option2;
        this.select3 = option3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    void buildWheels() {
        wheel1 = addWheel(label1, textSizeSp);
        fill(wheel1, texts(options1Items), select1, cyclic);
        wheel2 = null;
        wheel3 = null;
        if (options2Items != null) {
            wheel2 = addWheel(label2, textSizeSp);
            fill(wheel2, texts(column2(wheel1.getValue())), select2, cyclic);
        }
        if (options3Items != null) {
            wheel3 = addWheel(label3, textSizeSp);
            fill(wheel3, texts(column3(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue())), select3, cyclic);
        }
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage && wheel2 != null) {
                    fill(wheel2, texts(column2(newVal)), 0, cyclic);
                }
                refreshThird();
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshThird();
                }
            });
        }
    }

    private void refreshThird() {
        if (linkage && wheel3 != null) {
            fill(wheel3, texts(column3(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue())), 0, cyclic);
        }
    }

    private List<T> column2(int index1) {
        return pick(options2Items, linkage ? index1 : 0);
    }

    private List<T> column3(int index1, int index2) {
        List<ArrayList<T>> byFirst = pick(options3Items, linkage ? index1 : 0);
        return pick(byFirst, linkage ? index2 : 0);
    }

    private static <E> List<E> pick(List<? extends List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return new ArrayList<>();
        }
        return lists.get(index);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    void onConfirm() {
        select1 = wheel1.getValue();
        select2 = wheel2 == null ? 0 : wheel2.getValue();
        select3 = wheel3 == null ? 0 : wheel3.getValue();
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(select1, select2, select3);
        }
    }
}
