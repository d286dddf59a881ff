package cn.britenor.ywtc.bean;

import java.util.List;

/**
 * Wallet details of one year, one entry per month. The entries of a month are loaded separately
 * as WalletDetailChild items.
 */
public class WalletMonthFeeResult {
    private int year;
    private List<MonthEntity> list;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<MonthEntity> getList() {
        return list;
    }

    public void setList(List<MonthEntity> list) {
        this.list = list;
    }

    public static class MonthEntity {
        private int month;
        private float amount;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }
    }
}
