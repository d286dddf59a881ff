/*
 * Declares no fields or methods, so instances carry no data.
 */
package cn.britenor.ywtc.entity;

public class Usecoupon {
}
