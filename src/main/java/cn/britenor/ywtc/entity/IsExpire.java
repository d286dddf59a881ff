/*
 * Wraps one boolean, exposed as bean property expire, default false.
 */
package cn.britenor.ywtc.entity;

public class IsExpire {
	private boolean isExpire;

	public boolean isExpire() {
		return isExpire;
	}

	public void setExpire(boolean expire) {
		isExpire = expire;
	}
}
