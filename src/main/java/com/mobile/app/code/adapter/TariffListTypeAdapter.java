/*
 * Binds tariff items to rows in one of two layouts, picked by the isPatient flag. Patient mode
 * adds a price-per-unit label and an add button, while the other mode has no click handler.
 */
package com.mobile.app.code.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.app.R;
import com.mobile.app.code.bean.TariffListTypeBean;

import java.util.List;

public class TariffListTypeAdapter extends BaseQuickAdapter<TariffListTypeBean.PageBean.ListBean, BaseViewHolder> {
    /**
     * Read at each bind; the layout passed to the constructor must hold the ids that the chosen
     * mode fills.
     */
    private boolean isPatient=false;

    public boolean isPatient() {
        return isPatient;
    }

    public void setPatient(boolean patient) {
        isPatient = patient;
    }

    public TariffListTypeAdapter(int layoutResId, @Nullable List<TariffListTypeBean.PageBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TariffListTypeBean.PageBean.ListBean item) {
        if(isPatient){
            helper.setText(R.id.title,item.getProjectName());
            // INVISIBLE keeps the remark's space in the row, so the patient layout stays aligned.
            helper.getView(R.id.remake).setVisibility(View.INVISIBLE);
            helper.setText(R.id.money,item.getUnitPrice()+"");
            helper.setText(R.id.unit,"元/"+item.getUnitId());
            helper.addOnClickListener(R.id.add);
        }else {
            helper.setText(R.id.name, item.getProjectName());
            helper.setText(R.id.unit, item.getUnitId());
            helper.setText(R.id.money, item.getUnitPrice() + "");
        }
    }
}
