/*
 * Backs an ExpandableListView with one group per month of a year and that month's entries as
 * children. setMonths sets the groups and clears every month's children. Each month's entries then
 * arrive one group at a time through setGroupChildren, so a group shows no children until that
 * call. The months and children lists run in parallel: index i of children holds the entries of
 * month i.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.WalletDetailChild;
import cn.britenor.ywtc.bean.WalletMonthFeeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet bill of one year: a group per month (WalletMonthFeeResult.MonthEntity) with its total,
 * the month's entries (WalletDetailChild) as its children once they are loaded.
 */
public class WalletDetailAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private int walletType;
    /**
     * Used only to build the group title, and it stays 0 until setYear is called.
     */
    private int year;
    private List<WalletMonthFeeResult.MonthEntity> months = new ArrayList<>();
    private List<List<WalletDetailChild>> children = new ArrayList<>();

    public WalletDetailAdapter(Context context) {
        this.context = context;
    }

    /** 0 all entries, 1 recharges, 2 payments */
    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** Replaces the months; their entries are loaded again. */
    public void setMonths(List<WalletMonthFeeResult.MonthEntity> months) {
        // Copied, so later changes to the caller's list do not reach the groups.
        this.months = new ArrayList<>(months);
        // Rebuilt with one empty list per month, which keeps children the same length as months;
        // the entries of the previous months are dropped.
        children = new ArrayList<>();
        for (int i = 0; i < months.size(); i++) {
            children.add(new ArrayList<WalletDetailChild>());
        }
        notifyDataSetChanged();
    }

    public void setGroupChildren(int groupPosition, List<WalletDetailChild> list) {
        // Also copied, and null gives an empty group.
        List<WalletDetailChild> groupChildren = new ArrayList<>();
        if (list != null) {
            groupChildren.addAll(list);
        }
        // groupPosition must lie below the month count, or set throws IndexOutOfBoundsException.
        children.set(groupPosition, groupChildren);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return months.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public WalletMonthFeeResult.MonthEntity getGroup(int groupPosition) {
        return months.get(groupPosition);
    }

    @Override
    public WalletDetailChild getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which change when the months are replaced, so hasStableIds returns
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_detail_month, parent, false);
        }
        WalletMonthFeeResult.MonthEntity month = months.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_wallet_month)).setText(year + "年" + month.getMonth() + "月");
        ((TextView) convertView.findViewById(R.id.tv_wallet_month_amount))
                .setText(context.getString(R.string.money_sign, String.valueOf(month.getAmount())));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_detail_child, parent, false);
        }
        WalletDetailChild child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_wallet_trade_type)).setText(child.getTypeName());
        ((TextView) convertView.findViewById(R.id.tv_wallet_trade_way)).setText(child.getWayName());
        ((TextView) convertView.findViewById(R.id.tv_wallet_trade_time)).setText(child.getFCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_wallet_trade_amount))
                .setText(context.getString(R.string.money_sign, String.valueOf(child.getFAmount())));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Entries are shown only and are never selectable.
        return false;
    }
}
