// Small stand-in for Android-PickerView's OptionsPickerView, written from this project's callers
// (widget/MyPickerView). Not the real library.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * One to three wheels over lists. setPicker links them: the second wheel shows
 * options2.get(first index), the third options3.get(first).get(second), and they refill when
 * a wheel before them turns (keeping their index where it still exists). setNPicker gives
 * independent wheels. Submit calls OnOptionsSelectListener with the three indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private boolean mLinked;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private List<T> mNOptions2;
    private List<T> mNOptions3;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private NumberPicker mWheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mLinked = true;
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options2Items == null ? null : options3Items;
        createWheels(mOptions2 != null, mOptions3 != null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        mLinked = false;
        mOptions1 = options1Items;
        mNOptions2 = options2Items;
        mNOptions3 = options2Items == null ? null : options3Items;
        createWheels(mNOptions2 != null, mNOptions3 != null);
    }

    private void createWheels(boolean second, boolean third) {
        mWheelRow.removeAllViews();
        mWheel1 = addWheel();
        mWheel2 = second ? addWheel() : null;
        mWheel3 = third ? addWheel() : null;
        setWheel(mWheel1, texts(mOptions1, mPickerOptions.label1), mPickerOptions.option1);
        fillAfterFirst(mPickerOptions.option2, mPickerOptions.option3);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mLinked) {
                fillAfterFirst(mWheel2 == null ? 0 : mWheel2.getValue(), mWheel3 == null ? 0 : mWheel3.getValue());
            }
        });
        if (mWheel2 != null) {
            mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (mLinked && mWheel3 != null) {
                    setWheel(mWheel3, texts(level3(mWheel1.getValue(), newVal), mPickerOptions.label3), mWheel3.getValue());
                }
            });
        }
    }

    /**
     * Refills the second and third wheels for the first wheel's index.
     */
    private void fillAfterFirst(int index2, int index3) {
        if (mWheel2 == null) {
            return;
        }
        setWheel(mWheel2, texts(level2(mWheel1.getValue()), mPickerOptions.label2), index2);
        if (mWheel3 != null) {
            setWheel(mWheel3, texts(level3(mWheel1.getValue(), mWheel2.getValue()), mPickerOptions.label3), index3);
        }
    }

    private List<T> level2(int index1) {
        if (!mLinked) {
            return mNOptions2;
        }
        return index1 < mOptions2.size() ? mOptions2.get(index1) : null;
    }

    private List<T> level3(int index1, int index2) {
        if (!mLinked) {
            return mNOptions3;
        }
        if (index1 >= mOptions3.size() || mOptions3.get(index1) == null || index2 >= mOptions3.get(index1).size()) {
            return null;
        }
        return mOptions3.get(index1).get(index2);
    }

    private static String[] texts(List<?> items, String label) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[size];
        for (int i = 0; i < size; i++) {
            // Each item is shown by toString, with the label after every item. Android-PickerView
            // uses getPickerViewText for items that implement its IPickerViewData and, by default,
            // puts the label only beside the selected item.
            texts[i] = items.get(i) + (label == null ? "" : label);
        }
        return texts;
    }

    private static int size(List<?> items) {
        return items == null ? 0 : items.size();
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.optionsSelectListener == null || mWheel1 == null) {
            return;
        }
        // Indexes are checked against the lists, as NumberPicker.setValue does not refill the
        // linked wheels.
        int index1 = clamp(mWheel1.getValue(), size(mOptions1));
        int index2 = mWheel2 == null ? 0 : clamp(mWheel2.getValue(), size(level2(index1)));
        int index3 = mWheel3 == null ? 0 : clamp(mWheel3.getValue(), size(level3(index1, index2)));
        mPickerOptions.optionsSelectListener.onOptionsSelect(index1, index2, index3, submit);
    }
}
