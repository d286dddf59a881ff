/*
 * Inflates the coupon row once per holder and caches its views; bind then fills the text fields
 * for one CouponEntity. The check box is only looked up here, and bind leaves its state alone. Row
 * taps go to whatever listener setOnClickListener was given.
 */
package cn.britenor.ywtc.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CouponEntity;

/**
 * A coupon row (item_coupon): value, name, park, expiry date, and a check box for choosing it.
 */
class CouponHolder extends RecyclerView.ViewHolder {
    final TextView valueTv;
    final TextView nameTv;
    final TextView parkTv;
    final TextView dateTv;
    final CheckBox checkBox;

    CouponHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attaching to RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
        valueTv = (TextView) itemView.findViewById(R.id.tv_coupon_value);
        nameTv = (TextView) itemView.findViewById(R.id.tv_coupon_name);
        parkTv = (TextView) itemView.findViewById(R.id.tv_coupon_park);
        dateTv = (TextView) itemView.findViewById(R.id.tv_coupon_date);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_coupon);
    }

    void bind(CouponEntity coupon) {
        // The value goes in as text to the money_sign format string.
        valueTv.setText(itemView.getContext().getString(R.string.money_sign, String.valueOf(coupon.getFValue())));
        nameTv.setText(coupon.getCouponName());
        parkTv.setText(coupon.getParkName());
        dateTv.setText("有效期至：" + coupon.getFExpirationDate());
    }

    void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
