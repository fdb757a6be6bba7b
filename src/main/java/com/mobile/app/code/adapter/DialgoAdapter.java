/*
 * Binds tariff relation entries to list rows, showing project, type, unit price, unit and count,
 * plus a total of unit price times count, e.g. 12.5 × 3 shown as "37.50".
 */
package com.mobile.app.code.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.app.R;
import com.mobile.app.code.bean.TariffDetailBean;

public class DialgoAdapter extends BaseQuickAdapter<TariffDetailBean.DataBean.RelationListBean, BaseViewHolder> {
    public DialgoAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, TariffDetailBean.DataBean.RelationListBean item) {
        helper.setText(R.id.name, item.getProjectName());
        helper.setText(R.id.type, item.getManifestTypeName());
        helper.setText(R.id.price, item.getUnitPrice() + "");
        helper.setText(R.id.unit, item.getUnitId());
        helper.setText(R.id.number, item.getManifestNumber()+"");
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        helper.setText(R.id.allMoney, String.format("%.2f", (item.getUnitPrice() * item.getManifestNumber())));
    }
}
