package cn.britenor.ywtc.entity;

/**
 * A wallet recharge order. Nothing reads its fields.
 */
public class Recharge {
}
