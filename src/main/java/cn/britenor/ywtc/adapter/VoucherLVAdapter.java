/*
 * Lists vouchers with a whole-number amount, a validity range, the serial code, and a background
 * that depends on whether the voucher has been used. Creation and expiry times arrive as text in
 * one pattern and are parsed and reformatted into a date-only pattern for display. Rows are
 * recycled through an itemView holder in the view tag.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.Voucher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class VoucherLVAdapter extends ArrayAdapter<Voucher> {

    /**
     * sdf parses the incoming timestamps, and sdf2 formats them as year.month.day, dropping the
     * time of day.
     */
    private SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat sdf2 =new SimpleDateFormat("yyyy.MM.dd");
    private int itemLayout;
    private LayoutInflater inflater;
    public VoucherLVAdapter(Context context,
                            int itemLayout, List<Voucher> list) {
        super(context, itemLayout, list);
        this.itemLayout = itemLayout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int psoition, View view, ViewGroup parent) {
        Voucher voucher = getItem(psoition);
        itemView itemview;
        if (view == null) {
            view = inflater.inflate(itemLayout, null);
            itemview = new itemView();
            itemview.tv_money = (TextView) view
                    .findViewById(R.id.tv_money);
            itemview.tv_starttime = (TextView) view
                    .findViewById(R.id.tv_starttime);
            itemview.tv_endtime= (TextView) view
                    .findViewById(R.id.tv_endtime);
            itemview.tv_number= (TextView) view
                    .findViewById(R.id.tv_number);
            itemview.ll_bg= (LinearLayout) view
                    .findViewById(R.id.ll_bg);
            view.setTag(itemview);
        } else {
            itemview = (itemView) view.getTag();
        }
        // The cast drops any fraction, so an amount of 12.9 shows as 12. Appending the empty
        // string makes the int text, so setText does not treat it as a resource id.
        itemview.tv_money.setText((int)voucher.getMoney()+"");
        // Both times are parsed before either view is written. If either fails to match yyyy-MM-dd
        // HH:mm:ss, the exception is caught and both date views keep whatever text they had.
        try {
            String startTime=sdf2.format(sdf.parse(voucher.getCreateTime()));
            String endTime=sdf2.format(sdf.parse(voucher.getExpireTime()));
            itemview.tv_starttime.setText(startTime+"-");
            itemview.tv_endtime.setText(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        itemview.tv_number.setText(voucher.getSncode());
        // Status 0 gets the unused ticket background; any other status gets the used one.
        if(voucher.getStatus()==0){
            itemview.ll_bg.setBackgroundResource(R.drawable.ticket_no_use);
        }else{
            itemview.ll_bg.setBackgroundResource(R.drawable.ticket_have_use);
        }
        return view;
    }

    static class itemView {
        TextView tv_money;
        TextView tv_starttime;
        TextView tv_endtime;
        TextView tv_number;
        LinearLayout ll_bg;
    }
}
