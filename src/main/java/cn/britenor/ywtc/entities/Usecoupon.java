/*
 * Empty class with no fields or methods, so it carries no data.
 */
package cn.britenor.ywtc.entities;

public class Usecoupon {
}
