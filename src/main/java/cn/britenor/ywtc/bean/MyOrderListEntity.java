/*
 * Declares an empty class with no fields or methods.
 */
package cn.britenor.ywtc.bean;

public class MyOrderListEntity {
}
