package cn.britenor.ywtc.entity;

/**
 * A WeChat payment order. Nothing reads its fields.
 */
public class WXOrder {
}
