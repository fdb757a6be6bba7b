/*
 * Editable list of drug or service items, where each row's quantity box writes straight back into
 * its item. An edit stores the new count, recomputes the amount with getAmount, refreshes that
 * row's total and reports to the optional listener. Because rows are recycled, the watcher from
 * the previous binding is kept in the EditText tag and removed before the text is reset, so one
 * view never carries watchers for two items.
 */
package com.mobile.app.code.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.app.R;
import com.mobile.app.code.bean.PatientDrugDetailsBean;
import com.mobile.app.utils.Utils;
import com.mobile.app.utils.log.LogUtils;

public class DialgoMainListAdapter extends BaseQuickAdapter<PatientDrugDetailsBean, BaseViewHolder> {

    /**
     * Optional; while it is null, edits still update the item but nothing is notified.
     */
    private OnAfterTextChangedListener onAfterTextChangedListener;

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener onAfterTextChangedListener) {
        this.onAfterTextChangedListener = onAfterTextChangedListener;
    }

    public interface OnAfterTextChangedListener {
        /**
         * count is the item count just applied, never below 1.
         */
        void onSuccess(int count, PatientDrugDetailsBean item);
    }

    public DialgoMainListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Pricing: with no start distance and start price, total = unit × count; above the start
     * distance, total = start price + (count − start distance) × unit, e.g. 10 + (5 − 3) × 2 =
     * 14; otherwise the start price alone. Rounded to two decimals.
     */
    public static double getAmount(PatientDrugDetailsBean item) {
        double v = 0;
        if (item.getStartDistance() == 0 && item.getStartPrice() == 0) {
            v = (item.getUnitPrice() * item.getManifestNumber());
        } else if (item.getManifestNumber() > item.getStartDistance()) {
            v = (item.getStartPrice() + (item.getManifestNumber() - item.getStartDistance()) * (item.getUnitPrice()));
        } else {
            v = item.getStartPrice();
        }
        return Utils.getTwoDecimal(v);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PatientDrugDetailsBean item) {
        helper.setText(R.id.name, item.getProjectName());
        helper.setText(R.id.price, item.getUnitPrice() + "");
        helper.setText(R.id.unit, item.getUnitName());
        // Computed fresh from the item rather than read from its stored amount, which is set only
        // once the count is edited.
        helper.setText(R.id.allMoney, getAmount(item) + "");
        helper.addOnClickListener(R.id.delete);
        //构建输入框
        final EditText numberED = helper.getView(R.id.number);
        // Without this removal, the setText below would run the previous item's watcher and write
        // this item's count into that other item.
        if (numberED.getTag() instanceof TextWatcher) {
            numberED.removeTextChangedListener((TextWatcher) numberED.getTag());
        }
        // Set while no watcher is attached, so binding alone does not trigger afterTextChanged or
        // the listener.
        numberED.setText(item.getManifestNumber() + "");

        // On focus loss, empty or zero text becomes "1"; that setText runs the watcher, which then
        // stores count 1.
        numberED.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = numberED.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        numberED.setText("1");
                    } else {
                        int anInt = Integer.parseInt(s);
                        if (anInt == 0) {
                            numberED.setText("1");
                        }
                    }
                }
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                LogUtils.debug("mtag", "number:" + s.toString());
                int count = 0;
                // parseInt accepts only text that fits in an int. Empty or non-positive text
                // counts as 1, e.g. "0" gives 1 and "5" gives 5, while the box keeps the typed
                // text until focus leaves.
                if (!TextUtils.isEmpty(s.toString()) && Integer.parseInt(s.toString()) > 0) {
                    count = Integer.parseInt(s.toString());
                } else {
                    count = 1;
                }
                // The bound item is changed in place, so the adapter's data holds the new count
                // without a notify call.
                item.setManifestNumber(count);
                LogUtils.debug("mtag", "item.getManifestNumber():" + item.getManifestNumber());
                LogUtils.debug("mtag", "item.getStartDistance():" + item.getStartDistance());
                LogUtils.debug("mtag", "item.getUnitPrice():" + item.getUnitPrice());
                item.setAmount(getAmount(item));
                // Only this row's total text changes; other rows are not rebound.
                helper.setText(R.id.allMoney, item.getAmount() + "");
                // Fires on every text change, including the one caused by focus-loss
                // normalisation.
                if (onAfterTextChangedListener != null) {
                    onAfterTextChangedListener.onSuccess(count, item);

                }
            }
        };
        numberED.addTextChangedListener(textWatcher);
        // Kept in the tag so the next binding of this view can detach it first.
        numberED.setTag(textWatcher);
    }


}
