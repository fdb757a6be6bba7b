/*
 * Binds tariff relation entries to invoice-dialog rows with the same fields as the plain dialog
 * list, except that the total cell is fixed at "0.00" whatever the price and count.
 */
package com.mobile.app.code.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.app.R;
import com.mobile.app.code.bean.TariffDetailBean;

public class DialgoInvoiceAdapter extends BaseQuickAdapter<TariffDetailBean.DataBean.RelationListBean, BaseViewHolder> {
    public DialgoInvoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TariffDetailBean.DataBean.RelationListBean item) {
        helper.setText(R.id.name, item.getProjectName());
        helper.setText(R.id.type, item.getManifestTypeName());
        helper.setText(R.id.price, item.getUnitPrice() + "");
        helper.setText(R.id.unit, item.getUnitId());
        helper.setText(R.id.number, item.getManifestNumber()+"");
        helper.setText(R.id.allMoney, "0.00");
    }
}
